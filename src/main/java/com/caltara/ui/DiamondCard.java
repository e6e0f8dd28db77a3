/*
 * Draws one diamond purchase entry as a scene2d group with a nine-patch frame, a slot-specific
 * icon, an optional hot badge, wrapped description text and a buy button child. The constructor
 * looks up its data by slot and wires the button to a BuyClickAction for this card. On its first
 * act call the card moves to x=480, and on the second it queues a slide left by 480 that ends with
 * a SlideOutEnd.
 */
package com.caltara.ui;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

public final class DiamondCard extends Group implements Disposable{
	DataZuanshi diamondData;
	TextureRegion cardBg;
	TextureRegion buyIcon;
	TextureRegion hotIcon;
	AnimatedImage buyButton;
	NinePatch frame;
	int slot;
	int stage;
	int textHeight;
	
	public DiamondCard(int slot) {
		this.slot = slot;
		// The slot is the lookup key into GameData.dataZuanshi, and that entry supplies the text
		// and the hot flag.
		diamondData = GameData.dataZuanshi.get(this.slot);
		frame = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0), 32, 32, 42, 43);
		cardBg = MenuRes.uiAtlas.findRegion("chengjiukuang", -1);
		// The icon suffix counts down as the slot rises, so slot 0 loads "buy1-3" and slot 2 loads
		// "buy1-1".
		buyIcon = MenuRes.uiAtlas.findRegion("buy1" + "-" + (3 - slot));
		hotIcon = MenuRes.uiAtlas.findRegion("rexiao");
		if (buyButton == null) {
			buyButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("buyKey"));
			buyButton.setRunAction(new BuyClickAction(this));
		}
		buyButton.setPosition(350 - 50, 25);
		addActor(buyButton);
		setSize(364 + 6, 87);
		// The line count is computed once and used in draw to raise the text by half its lines.
		textHeight = FontRenderer.countLines(diamondData.infor);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1);
		FontRenderer.setColorRgba(255,255,255,255);
		frame.draw(batch, getX(), getY(), getWidth(), 85);
		batch.draw(cardBg, getX() + 10, getY() + 11);
		batch.draw(buyIcon, getX() + 10 + cardBg.getRegionWidth() / 2 - buyIcon.getRegionWidth() / 2, getY() + 11 + cardBg.getRegionHeight() / 2 - buyIcon.getRegionHeight() / 2);
		if (diamondData.rexiao > 0)
			batch.draw(hotIcon, getX() + 2, getY() + 43);
		// Integer division applies here, so 3 lines lift the text by 1 and a single line lifts it
		// by 0.
		FontRenderer.drawWrappedAligned(batch, diamondData.infor, getX() + 80, getY() + 60 + textHeight / 2, 200, Align.left);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void act(float delta) {
		// Start off-screen on the right, then slide in with a delay staggered by slot
		if (stage == 0) {
			setX(480);
			stage = 1;
		} else if (stage == 1) {
			// Each slot adds 0.05 s of delay, so slot 2 starts 0.1 s after slot 0. Stage 2 keeps
			// the slide from being queued again.
			addAction(sequence(delay(slot * 0.05f), 
					Actions.moveBy(-480, 0, 0.2f, Interpolation.pow5Out),
					run(new SlideOutEnd(this))
				)
			);
			stage = 2;
		}
		super.act(delta);
	}

	@Override
	public void dispose() {
		
	}
	
}
