/*
 * Main-menu bottom bar. buildLayout loads the regions and creates four buttons once: jiku with
 * JikuClickListener, huodong with ActivityClickListener (which does nothing), boss with
 * BossClickListener and chuangguan with ChuangguanClickListener. It positions only jiku and
 * huodong. The boss and chuangguan buttons get their positions from showButtons and hideButtons,
 * which do nothing until buildLayout has run. draw paints the base and two pulsing corner glows on
 * every frame.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;

/**
 * Main-menu bottom bar: base strip with a pulsing glow on both corners,
 * the jiku and huodong animated buttons, and the boss and chuangguan
 * ImageButtons.
 * <p>
 * {@link #showButtons}/{@link #hideButtons} slide the boss and chuangguan
 * buttons in from below and back out again.
 * </p>
 */
public final class MenuPanel extends Group implements Disposable {
	private TextureRegion groundRegion;
	private TextureRegion lightRegion;
	private TextureRegion flippedLightRegion;
	private ImageButton bossButton;
	private ImageButton chuangguanButton;
	private AnimatedImage jikuButton;
	private AnimatedImage activityButton;
	/**
	 * 0 while the glows fade and 1 while they brighten; this state is separate from BackPanel's.
	 */
	int pulsePhase = 0;
	float pulseAlpha = 1;

	public static void preload() {}

	public MenuPanel() {
	}

	/**
	 * Puts the buttons below the bar (y -110 and -50), then animates them up to y 90 and 150 over
	 * 0.05 s, keeping chuangguan 60 px above boss.
	 */
	public final void showButtons() {
		// Only bossButton is checked, because chuangguanButton is created in the same buildLayout
		// call.
		if (bossButton != null) {
			bossButton.setPosition(getWidth() / 2f - bossButton.getWidth() / 2, -110);
			chuangguanButton.setPosition(getWidth() / 2f - chuangguanButton.getWidth() / 2, -50);
			bossButton.addAction(Actions.sequence(Actions.moveTo(getWidth() / 2f - bossButton.getWidth() / 2, 90, 0.05f)));
			chuangguanButton.addAction(Actions.sequence(Actions.moveTo(getWidth() / 2f - chuangguanButton.getWidth() / 2, 150, 0.05f)));
		}
	}

	/**
	 * Starts from the shown positions and moves the buttons down to y -560 and -500 over 0.1 s,
	 * keeping the 60 px gap.
	 */
	public final void hideButtons() {
		if (bossButton != null) {
			bossButton.setPosition(getWidth() / 2 - bossButton.getWidth() / 2, 90);
			chuangguanButton.setPosition(getWidth() / 2 - chuangguanButton.getWidth() / 2, 150);
			bossButton.addAction(Actions.sequence(Actions.moveTo(getWidth() / 2 - bossButton.getWidth() / 2, -560, 0.1f)));
			chuangguanButton.addAction(
					Actions.sequence(Actions.moveTo(getWidth() / 2 - chuangguanButton.getWidth() / 2, -500, 0.1f)));
		}
	}

	public final void buildLayout() {

		setSize(480, 200);

		if (groundRegion == null) {
			groundRegion = MenuRes.uiAtlas.findRegion("dizuo");
			lightRegion = MenuRes.buttonAtlas.findRegion("zuoguang");
			// The flipped copy is a new TextureRegion, so lightRegion, taken straight from the
			// atlas, stays unflipped for the left corner.
			flippedLightRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
			flippedLightRegion.flip(true, false);
		}

		if (jikuButton == null) {
			jikuButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("jiku"));
			jikuButton.setRunAction(new JikuClickListener(this));
		}

		if (activityButton == null) {
			activityButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("huodong"));
			activityButton.setRunAction(new ActivityClickListener(this));
		}

		if (bossButton == null) {
			bossButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("boss", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("boss", 1)));
			bossButton.addListener(new BossClickListener(this));
		}

		if (chuangguanButton == null) {
			chuangguanButton = new ImageButton(
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chuangguan", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chuangguan", 1)));
			chuangguanButton.addListener(new ChuangguanClickListener(this));
		}

		jikuButton.setPosition(8, 38);
		// Mirrors jiku: 8 px in from the right edge, at the same y of 38.
		activityButton.setPosition(getWidth() - activityButton.getWidth() - 8, 38);

		addActor(jikuButton);
		addActor(activityButton);
		addActor(bossButton);
		addActor(chuangguanButton);

	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Children are drawn first, so the base and glows are painted after the buttons.
		super.draw(batch, parentAlpha);
		batch.setColor(1f, 1f, 1f, 1f);
		batch.draw(groundRegion, getX(), getY());
		batch.setColor(1, 1, 1, pulseAlpha);
		batch.draw(lightRegion, getX(), getY());
		// The right glow starts at 480 minus its width, so it ends flush with the bar's right
		// edge.
		batch.draw(flippedLightRegion, getX() + 480f - flippedLightRegion.getRegionWidth(), getY());
		// glow alpha pulses between 0.2 and 1
		if (pulsePhase == 0) {
			// Alpha drops 0.01 per frame from 1 to about 0.2, which takes about 80 frames, then
			// climbs back, so a full pulse takes roughly 160 frames.
			if (pulseAlpha > 0.2) {
				pulseAlpha -= 0.01;
			} else {
				pulsePhase = 1;
			}
		} else {
			if (pulseAlpha < 1) {
				pulseAlpha += 0.01;
			} else {
				pulsePhase = 0;
			}
		}

		// Resets the batch colour so later draws are not tinted by the glow alpha.
		batch.setColor(1f, 1f, 1f, 1f);
	}

	@Override
	public final void dispose() {
	}

}
