/*
 * Purchase dialog for a 480-by-800 screen. It draws a full-screen backdrop, a nine-patch frame,
 * the selected item's icon, buy and close buttons, and the price with a coin beside the buy
 * button. show() builds the textures and buttons on its first call and re-adds the buttons on
 * every call. BuyClickListener reads selected and prices to charge, and CloseRunnable closes the
 * dialog through PanelManager. A SupplementDialog panel, once added, is brought to the front every
 * frame.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.ui.SupplementDialog;

public final class BuyDialog extends Group implements Disposable {

	private NinePatch background;
	
	private TextureRegion titleRegion;
	private TextureRegion coinRegion;
	
	private TextureRegion[] icons;
	
	private ImageButton buyButton;
	private AnimatedImage closeButton;
	
	/**
	 * Indexed by selected, like icons, and holds two entries. draw indexes both arrays with
	 * selected, so selected must stay 0 or 1.
	 */
	final int[] prices = new int[] { 200, 200 };
	
	/**
	 * BuyClickListener rebuilds this panel and adds it as a child when the balance is too low;
	 * act() keeps it in front while it is non-null.
	 */
	public SupplementDialog panel;
	
	public boolean hidden;
	
	int selected = 0;
	
	public void show() {
		setBounds(0, 0, 480, 800);
		
		// A null icons array marks the first call, so this block runs once and later show() calls
		// reuse the same buttons and listeners.
		if (null == icons) {
			icons = new TextureRegion[2];
			for (int i = 0; i < 2; ++i) {
				icons[i] = new TextureRegion(Atlases.uiAtlas.findRegion("buy" + i));
			}
			
			background = new NinePatch(AssetLoader.publicResAtlas.findRegion("bgk-9"), 100, 100, 100, 100);
			titleRegion = new TextureRegion(AssetLoader.publicResAtlas.findRegion("tm"));
			coinRegion = Atlases.uiAtlas.findRegion("zuanshi1");
			buyButton = new ImageButton(new TextureRegionDrawable(Atlases.uiAtlas.findRegion("goumai", 0)), new TextureRegionDrawable(Atlases.uiAtlas.findRegion("goumai", 1)));
			buyButton.addListener(new BuyClickListener(this));
			// Centres the button on x 240, with its vertical centre at y 310.
			buyButton.setPosition(240 - buyButton.getWidth() / 2, 300 - buyButton.getHeight() / 2 + 10);
			closeButton = new AnimatedImage(Atlases.uiAtlas.findRegion("close"));
			closeButton.setRunAction(new CloseRunnable(this));
			// Puts the button's right edge at x 390 and its top at y 500, the top-right corner of
			// the 300x200 frame drawn from (90, 300).
			closeButton.setPosition(390 - closeButton.getWidth(), 500 - closeButton.getHeight());
		}
			
		// Re-adding on later calls does not duplicate the buttons, because a scene2d actor has
		// only one parent.
		addActor(buyButton);
		addActor(closeButton);
	}

	@Override
	public void dispose() {
	}
	
	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(titleRegion, 0, 0, 480, 800);
		background.draw(batch, 90, 300, 300, 200);
		// Centres the icon on x 240, with its vertical centre at y 435, inside the upper part of
		// the frame.
		batch.draw(icons[selected], 240 - icons[selected].getRegionWidth() / 2, 300 - icons[selected].getRegionHeight() / 2 + 135);
		
		// Children, including the buttons and any panel, are drawn after the frame and icon so
		// they appear on top.
		super.draw(batch, parentAlpha);
		
		// BuyClickListener sets hidden when the balance is too low, which hides the price label
		// while panel is up. The close of panel (GameScreen.switchScene) clears it.
		if (!hidden) {
			int offset = 0;
			// Drops the coin and price 3 pixels while the button is held.
			if (buyButton.isPressed()) offset = 3;
			batch.draw(coinRegion, buyButton.getX() + 62, buyButton.getY() + 22 - offset);
			FontRenderer.setColorRgba(255, 255, 255, 255);
			// The text starts 100 px right of the button's x and the coin 62 px right, so a button
			// at x 180 puts the coin at 242 and the text at 280.
			FontRenderer.drawMultiLineAligned(batch, "" + prices[selected], buyButton.getX() + 90 + 10, buyButton.getY() + 26 + 15 - offset, 0, Align.left);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Runs every frame so the panel stays above actors added after it, such as the buttons
		// that show() re-adds.
		if (panel != null) panel.toFront();
	}
	
}
