/*
 * A full-screen 480x800 panel. build loads the background, the title frame and the title, and adds
 * a close button that is created only once but is placed and added again on every build. draw
 * paints the background only when the current scene is 18. It then paints the glowing frame, the
 * title frame and the title, and draws the children last. build must run before draw.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;

public final class DialogPanel extends Group implements Disposable {
	private TextureRegion titleRegion;
	private AnimatedImage closeButton;
    private NinePatch frame;
    TextureRegion background;

	public DialogPanel() {
	}

	public static void prepare() {
	}

	public final void build() {
	    this.setSize(480.0F, 800.0F);
	    this.background = MenuRes.buttonAtlas.findRegion("di");
		// NinePatch takes left, right, top and bottom, so the corners are 15 wide and 20 high and
		// stay sharp when the frame is stretched to 120x44.
		this.frame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_beibao");

		if (this.closeButton == null) {
			this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
			this.closeButton.setClickAction(SoundIds.sound_ui_close, new CloseDialogTask(this));
		}
		this.closeButton.setPosition(409.0F, 648.0F);
		this.addActor(this.closeButton);
	}

	@Override
	public void dispose() {
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Resets the batch colour so a tint left by earlier drawing does not affect this panel.
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		if (GameScreen.currentSceneId == 18) {
	         batch.draw(this.background, 0.0F, 0.0F, 480.0F, 800.0F);
		}

		MenuRes.drawKuangWithGlow(batch, getX() + 20.0F, getY() + 100.0F, 440.0F, 600.0F);
		// Centres the 120-wide title frame; with a width of 480 it spans x 180 to 300 and starts
		// 654 above the panel's y.
		this.frame.draw(batch, getX() + getWidth() / 2.0F - 60.0F, getY() + 700.0F - 46.0F, 120.0F, 44.0F);
		batch.draw(this.titleRegion, getX() + getWidth() / 2.0F - this.titleRegion.getRegionWidth() / 2,
				getY() + 700.0F - 38.0F);

		super.draw(batch, parentAlpha);
	}
}
