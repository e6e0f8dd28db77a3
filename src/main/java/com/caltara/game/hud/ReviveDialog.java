/*
 * Full-screen revive overlay. It shows revive progress, the current multiplier and three buttons:
 * paid revive, VIP revive and exit. initShop must run before init, since init calls
 * vipPanel.buildLayout. updateState then picks the state and percentage that draw uses. Resuming
 * play (close or a VIP revive) removes the dialog, revives the plane, clears its targets,
 * unpauses, raises the multiplier, saves and advances the stage. Exiting goes through
 * onReviveClick.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.ui.VipPanel;
import app.font.FontRenderer;
import app.prefs.GameSaver;
import sound.SoundIds;
import app.ui.Alignment;
import app.ui.NumberDrawer;

public final class ReviveDialog extends Group implements Disposable {

	private NinePatch topPatch;
	private NinePatch framePatch;
	private NinePatch panelPatch;
	private TextureRegion statusRegion;
	private TextureRegion iconRegion;
	private TextureRegion lifeTopRegion;
	private TextureRegion inBattleRegion;
	private TextureRegion attributeRegion;
	private TextureRegion progressRegion;
	private TextureRegion vipRegion;
	private AnimatedImage reviveButton;
	private AnimatedImage vipButton;
	private AnimatedImage exitButton;
	private Sprite backgroundSprite;
	/**
	 * The whole-number revive progress shown by draw. It keeps its previous value for states
	 * outside 0 to 4.
	 */
	private int percent;
	private final int baseX = 0;
	private final int baseY = 390;
	VipPanel vipPanel;

	/**
	 * Copied from PlayerState shots by updateState. States 2 and 3 hide the progress row and state
	 * 3 changes exit handling.
	 */
	private int state = 0;

	public ReviveDialog() {
	}

	public final void initShop() {
		if (vipPanel == null)
			vipPanel = new VipPanel();
	}

	@Override
	public final void act(final float delta) {
		super.act(delta);
	}

	/** Initializes the panel. */
	public final void init() {
		// The overlay covers the full 480 by 800 screen.
		this.setBounds(0.0F, 0.0F, 480, 800);
		// The sprite and patches are created only once. Regions and buttons are fetched and built
		// again on every call.
		if (backgroundSprite == null) {
			this.backgroundSprite = AssetLoader.publicResAtlas
					.createSprite("tm");
		}
		this.backgroundSprite.setSize(480, 800);
		if (this.panelPatch == null) {

			this.panelPatch = new NinePatch(AssetLoader.publicResAtlas
					.findRegion("bgk-9"), 104, 104, 112, 112);

			this.topPatch = new NinePatch(AssetLoader.publicResAtlas
					.findRegion("topk-9"), 15, 15, 44, 0);
			this.lifeTopRegion = Atlases.uiAtlas.findRegion("ui-life-top");
			this.framePatch = new NinePatch(Atlases.uiAtlas
					.findRegion("kuangkuang"), 16, 16, 16, 16);
		}
		statusRegion = Atlases.uiAtlas.findRegion("ui-fuhuozhuangtai");
		iconRegion = Atlases.uiAtlas.findRegion("ui-fuhuotubiao");
		inBattleRegion = Atlases.uiAtlas.findRegion("ui-fuhuozaizhan");
		attributeRegion = Atlases.uiAtlas.findRegion("ui-fuhuoshuxing");
		this.vipRegion = Atlases.uiAtlas.findRegion("ui-fuhuovip");
		this.progressRegion = Atlases.uiAtlas.findRegion("ui-fuhuojindu");
		this.reviveButton = new AnimatedImage(Atlases.uiAtlas
				.findRegion("ui-fuhuowanmei"));
		this.reviveButton.setRunAction(new Runnable() {

			@Override
			public void run() {
				// The paid revive only sends event 6 to the listener. This dialog takes no further
				// step itself.
				JalneTorGame.jalneTor.slistener.send(6);
			}
		});
		this.vipButton = new AnimatedImage(Atlases.uiAtlas
				.findRegion("ui-vipfuhuo"));
		this.vipButton.setRunAction(new Runnable() {

			@Override
			public void run() {
				// With revives left, this performs the same resume steps as close and also spends
				// one revive and logs event 11.
				if (GameData.getfuhuoNum() > 0) {
					remove();
					GameScreen.instance.mainPanel.monster.revivePlane();
					PlaneGroup.getPlane().stopTargets();
					GameScreen.paused = false;
					GameData.addfuhuoNum(-1);
					GameData.addZuanShi(0);
					ScoreCounter.instance.incrementMultiplier();
					GameSaver.instance.save();
					PlayerState.instance.stage++;
					JalneTorGame.statisticsService.onEvent(11, null);
				} else {
					// With no revives left, the VIP panel opens only while the VIP level is below
					// the number of VIP entries; otherwise a message popup is shown.
					if (GameData.vipLv < GameData.dataVip.size) {
						vipPanel.refreshState();
						addActor(vipPanel);
					} else {
						MessagePopup.instance.show("复活次数已用完");
					}
				}
			}
		});

		this.exitButton = new AnimatedImage(Atlases.uiAtlas
				.findRegion("ui-fuhuotuichu"));
		this.exitButton.setClickAction(SoundIds.sound_ui_close,
				new Runnable() {

					@Override
					public void run() {
						onReviveClick();
					}
				});
		// This works out to x = 386 - width / 2 and y = 586 - height, near the panel's top right.
		// updateState repeats the same formula.
		this.exitButton.setPosition(baseX + 160 - exitButton.getWidth() / 2
				+ 266 - 40, baseY - exitButton.getHeight() - 10 + 206);
		// reviveButton sits at 168 - width / 2 and vipButton at 305 - width / 2, so the two share
		// a row under the panel.
		this.reviveButton.setPosition(baseX + 480 / 2
				- reviveButton.getWidth() / 2 - 32 - 40, 286
				- reviveButton.getHeight());
		this.vipButton.setPosition(baseX + 480 / 2 - vipButton.getWidth() / 2
				+ 40 + 65 - 40, 285 - vipButton.getHeight());
		vipPanel.buildLayout();
		this.addActor(this.reviveButton);
		this.addActor(this.exitButton);
		this.addActor(this.vipButton);
	}

	/** Updates the state and the revive progress. */
	public final void updateState() {
		JalneTorGame.statisticsService.onEvent(7, null);
		this.state = PlayerState.instance.getShots();
		// In states 0, 1 and 4, percent is the remaining share of the level bonus, using integer
		// arithmetic. For example, with levelBonus 30 and bonusStage 120: 3000 / 120 = 25, so
		// percent is 75.
		switch (this.state) {
		case 0:
			percent = 100
					- ScoreCounter.instance.levelBonus * 100
					/ ScoreCounter.instance.bonusStage;
			break;
		case 1:
			percent = 100
					- ScoreCounter.instance.levelBonus * 100
					/ ScoreCounter.instance.bonusStage;
			break;

		case 2:
			percent = 0;
			break;
		case 3:
			percent = 0;
			break;
		case 4:
			percent = 100
					- ScoreCounter.instance.levelBonus * 100
					/ ScoreCounter.instance.bonusStage;
			// In state 4, a negative result is shown as 1 rather than below zero.
			if (percent < 0) {
				percent = 1;
			}
			break;
		}

		this.reviveButton.setVisible(true);
		this.exitButton.setPosition(baseX + 160 - exitButton.getWidth() / 2
				+ 266 - 40, baseY - exitButton.getHeight() - 10 + 206);

	}

	/**
	 * Resumes play: the plane flies in again, enemy bullets are cleared, the game is unpaused, the
	 * multiplier rises, progress is saved and the stage advances.
	 */
	public final void close() {
		// The dialog is removed first, so the revived game no longer has the overlay on top.
		remove();
		GameScreen.instance.mainPanel.monster.revivePlane();
		PlaneGroup.getPlane().stopTargets();
		GameScreen.paused = false;
		ScoreCounter.instance.incrementMultiplier();
		GameSaver.instance.save();
		PlayerState.instance.stage++;
	}

	@Override
	public final void dispose() {

		this.clear();
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		// Layers are drawn back to front: the dimming sprite, then the panel, the frame and the
		// header. super.draw comes last so the buttons and any open VIP panel sit on top.
		this.backgroundSprite.draw(batch);
		this.panelPatch.draw(batch, baseX + 65, 190, 350, 400);
		this.framePatch.draw(batch, baseX + 92, 320, 296, 130);
		this.topPatch.draw(batch, baseX + 165 + 10, 558, 130, 44);
		batch.draw(this.lifeTopRegion, baseX + 480 / 2
				- this.lifeTopRegion.getRegionWidth() / 2, 580
				- this.lifeTopRegion.getRegionHeight() / 2);
		if (this.state != 2 && this.state != 3) {
			batch.draw(this.progressRegion, baseX + 480 / 2
					- this.progressRegion.getRegionWidth() / 2, 527
					- this.progressRegion.getRegionHeight() / 2);
			// percent is right-aligned to end at x 189, and glyph 10 is drawn starting at that
			// same x.
			NumberDrawer
					.drawNumber(batch, AssetLoader.numBlueRegions, percent,
							baseX + 189, 533
									- this.progressRegion.getRegionHeight() / 2,
							Alignment.Right_Bottom);
			batch.draw((TextureRegion) AssetLoader.numBlueRegions.get(10), baseX + 189,
					533 - this.progressRegion.getRegionHeight() / 2);

		}
		batch.draw(this.inBattleRegion, baseX + 480 / 2
				- this.inBattleRegion.getRegionWidth() / 2, 490
				- this.inBattleRegion.getRegionHeight() / 2);
		batch.draw(this.statusRegion, baseX + 480 / 2
				- this.statusRegion.getRegionWidth() / 2, 390
				- this.statusRegion.getRegionHeight() / 2 + 30);
		batch.draw(this.iconRegion, baseX + 120, 340);
		batch.draw((TextureRegion) AssetLoader.numFuhuoRegions.get(10), baseX + 165, 340);
		// The multiplier follows a glyph 10 from the revive digit set. The value drawn after
		// attributeRegion is multiplier times maxStage.
		NumberDrawer.drawNumber(batch, AssetLoader.numFuhuoRegions,
				ScoreCounter.instance.multiplier, baseX + 180, 339,
				Alignment.Left_Bottom);
		batch.draw(this.attributeRegion, baseX + 205, 347);
		NumberDrawer.drawNumber(batch, AssetLoader.numBlueRegions,
				ScoreCounter.instance.multiplier
						* ScoreCounter.instance.maxStage, baseX + 205
						+ this.attributeRegion.getRegionWidth(), 353,
				Alignment.Left_Bottom);
		batch.draw((TextureRegion) AssetLoader.numBlueRegions.get(10), baseX + 205
				+ this.attributeRegion.getRegionWidth() + 20, 353);

		// The remaining-revive count is drawn under the VIP button only for players with a VIP
		// level above 0.
		if (GameData.vipLv > 0) {
			FontRenderer.setColorRgba(255.0F, 255.0F, 0.0F, 255.0F);
			FontRenderer.drawWrappedSmallAligned(batch, "今日剩余次数:"
					+ GameData.getfuhuoNum(), vipButton.getX(),
					vipButton.getY() - 10, vipButton.getWidth(),
					Align.center);
		}
		if (JalneTorGame.isDrawRMB) {
			FontRenderer.setColorRgba(255.0F, 255.0F, 0.0F, 255.0F);
			FontRenderer.drawWrappedSmallAligned(batch, "￥2.00元", reviveButton
					.getX(), reviveButton.getY() - 10, reviveButton.getWidth(),
					Align.center);
		}
		super.draw(batch, parentAlpha);
	}

	/** Called when the exit button is clicked. */
	public final void onReviveClick() {
		// When the player is locked, the stats panel opens only from state 3. Otherwise it always
		// opens. In every case the dialog is removed.
		if (PlayerState.instance.isLocked()) {
			if (this.state == 3) {
				PanelManager.instance.showStats();
			}
			this.remove();
		} else {
			PanelManager.instance.showStats();
			this.remove();
		}

	}
}
