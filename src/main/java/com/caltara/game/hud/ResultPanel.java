/*
 * Shows a full-screen 480×800 result panel after a run, with its layout, rewards and buttons
 * chosen by the current mode from PlayerState.getShots(). initialize() must run first: it looks up
 * the shared atlas regions and creates the buttons, images, animation and number labels that
 * show() and draw() use. show() clears old children, sets the mode-specific fields and actors,
 * plays the lose sound, stops the plane firing and makes the panel visible. draw() then paints the
 * background, the child actors and mode-specific overlays from the regions and labels that show()
 * filled in. In mode 3 the score is uploaded, and applyResultScore() or showNetworkError() later
 * change the labels and the error state that draw() reads.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.LevelRanges;
import com.caltara.game.data.MapConfig;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.ui.PlaneIds;
import com.caltara.ui.PlaneUnlockPanel;
import app.font.FontRenderer;
import app.ui.Alignment;
import app.loading.ResourceLoader;
import sound.SoundPlayer;
import sound.SoundIds;

import java.util.Date;

public final class ResultPanel extends Group implements Disposable {
	/**
	 * Set to 1 or 2 by openUpgrade just before the upgrade screen load starts; other code can read
	 * it after the load.
	 */
	public static int pendingAction;
	/**
	 * True only in mode 3 when the score was uploaded online; while true, draw shows only the
	 * score label and hides the rank and change labels, until applyResultScore clears it.
	 */
	private boolean networked;
	/**
	 * Type of GameData.resultScore, read in show and applyResultScore; the values -1 to 2 pick the
	 * animation, the label layout and which labels draw paints in mode 3.
	 */
	private int resultType;
	private Image linkImage;
	private TextureRegion background;
	private TextureRegion topRegion;
	private TextureRegion txtRegion;
	private TextureRegion dividerRegion;
	private NinePatch frame;
	private TextureRegion rewardRegion;
	private TextureRegion slotRegion;
	private TextureRegion itemRegion;
	private TextureRegion moneyRegion;
	private TextureRegion achievementRegion;

	/**
	 * Cleared by initialize and set at the end of show, so it is true only once show has filled in
	 * the mode state.
	 */
	boolean loaded = false;
	private AnimatedImage nextButton;

	private Image topImage;
	private Image powerupImage0;
	private Image powerupImage1;
	private Image powerupImage2;
	private Image powerupImage3;
	private AnimationActor animation;
	private AnimationActor leftButton;
	private AnimationActor rightButton;
	/**
	 * Raised once for each show in modes 0 and 1; draw takes it modulo tips.length, so after five
	 * such shows it picks tips[1].
	 */
	private int tipIndex = 0;
	/**
	 * Four tip texts drawn in the lower box; modes 0 and 1 rotate through them, and drawResultBody
	 * always uses the first.
	 */
	final String[] tips = new String[] { "购买更牛逼的战机，可有效增强战斗力", "提升战机等级，能够提高战机攻击力", "升级装备能够提供大量属性，增加战斗力",
			"更高的装备品质能够带来更多的战斗力成长" };
	/**
	 * Created together in initialize, so rankLabel and changeLabel are never null once scoreLabel
	 * exists; show and applyResultScore set their value, position, scale and digit frames.
	 */
	NumberDisplay scoreLabel;
	NumberDisplay rankLabel;
	NumberDisplay changeLabel;
	int mode;
	PlaneUnlockPanel rootWindow;

	/**
	 * Set by showNetworkError and cleared by show and applyResultScore; in mode 3, draw prints the
	 * upload-failed text while it is set.
	 */
	private boolean uploadFailed = false;

	// Records the chosen upgrade option and opens the upgrade screen
	static void openUpgrade(int option) {
		// Option 0 logs event 28 and sets pendingAction to 1, and option 1 logs event 27 and sets
		// it to 2; both start the same load (1, 6), and any other option does nothing.
		if (option == 0) {
			JalneTorGame.statisticsService.onEvent(28, null);
			pendingAction = 1;
			ResourceLoader.instance.startLoad(1, 6);
		} else if (option == 1) {
			JalneTorGame.statisticsService.onEvent(27, null);
			pendingAction = 2;
			ResourceLoader.instance.startLoad(1, 6);
		}
	}

	/**
	 * Used by modes 2 and 4. It has the same layout as the mode 0/1 branch of draw, but skips the
	 * slot and item images when show left them null (when getBombs() is negative) and always shows
	 * the first tip.
	 */
	private void drawResultBody(Batch batch, float parentAlpha) {
		// Images are centred on x = 240, half the 480 width, using integer halves of the region
		// size. The top banner is centred at y = 625 (400 + 225), the reward header at 525 and the
		// slot/item at 445.
		batch.draw(topRegion, 240 - topRegion.getRegionWidth() / 2, 400 - topRegion.getRegionHeight() / 2 + 225);

		frame.draw(batch, 65f, 330f, 350f, 235f);
		batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 330f);
		batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 565f);
		batch.draw(rewardRegion, 240 - rewardRegion.getRegionWidth() / 2,
				400 - rewardRegion.getRegionHeight() / 2 + 125);
		// slotRegion and itemRegion are null in modes 2 and 4 when there is no item to show, so
		// they are checked before drawing.
		if (slotRegion != null) {
			batch.draw(slotRegion, 240 - slotRegion.getRegionWidth() / 2, 400 - slotRegion.getRegionHeight() / 2 + 45);
		}
		if (itemRegion != null) {
			batch.draw(itemRegion, 240 - itemRegion.getRegionWidth() / 2, 400 - itemRegion.getRegionHeight() / 2 + 45);
		}
		batch.draw(moneyRegion, 195f, 360f);
		batch.draw(achievementRegion, 230f, 360f);
		scoreLabel.draw(batch, parentAlpha);

		drawTip(batch, tips[0]);

	}

	/**
	 * Draws a second framed box from y = 210 to 310, with dividers on its top and bottom edges,
	 * and wraps the tip text across 340 px starting at x = 70, centred.
	 */
	private void drawTip(Batch batch, String tip) {
		frame.draw(batch, 65f, 210f, 350f, 100f);
		batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 310f);
		batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 210f);

		// The colour channels are passed on a 0–255 scale, matching the other
		// FontRenderer.setColorRgba calls here.
		FontRenderer.setColorRgba(0f, 156f, 255f, 255f);

		FontRenderer.drawWrappedAligned(batch, tip, 70f, 277f, 340f, Align.center);
	}

	// Hides the panel and returns to the screen belonging to the current mode
	static void leave(ResultPanel panel) {
		panel.setVisible(false);
		panel.remove();
		// Each mode starts a different load; modes 0 and 1 share one target. Any other mode only
		// hides and detaches the panel and starts no load.
		switch (panel.mode) {
		case 0:
		case 1:
			ResourceLoader.instance.startLoad(1, 2);
			break;
		case 2:
			ResourceLoader.instance.startLoad(1, 5);
			break;
		case 3:
			ResourceLoader.instance.startLoad(1, 3);
			break;
		case 4:
			ResourceLoader.instance.startLoad(1, 4);
			break;
		default:
			break;
		}
	}

	// Suggests the next plane when the current level lies in a plane's range and no better plane is owned
	static void updateRecommendedPlane() {
		// Only set by the hard-mode loop below; the normal-mode loop keeps its own found flag.
		boolean ownsBetterPlane = false;
		if (PlayerState.instance.getShots() == 0) {
			// The first range whose inclusive [min, max] bounds contain the target id decides the
			// result. If no range matches, PlaneIds.planeId is left unchanged.
			for (int range = 0; range < LevelRanges.normal.length; range++) {
				if (PlayerState.instance.getTargetId() >= LevelRanges.normal[range][0]
						&& PlayerState.instance.getTargetId() <= LevelRanges.normal[range][1]) {
					boolean found = false;
					// Scans owned planes from the last index down to 1 (index 0 is never checked),
					// looking for one whose index is above the matched range index.
					for (int plane = GameData.dataFeiji.size - 1; plane > 0; plane--) {
						if (GameData.dataFeiji.get(plane).yongyou && plane > range) {
							found = true;
							break;
						}
					}
					// Example: target in range 2 and no owned plane above index 2 → planeId
					// becomes 3. If plane 3 or any higher plane is owned, the suggestion stays as
					// it was.
					if (!found) {
						PlaneIds.planeId = range + 1;
					}
					break;
				}
			}
		}
		// Same search against LevelRanges.hard; this branch returns whether or not a range
		// matched.
		if (PlayerState.instance.getShots() == 1) {
			for (int range = 0; range < LevelRanges.hard.length; range++) {
				if (PlayerState.instance.getTargetId() >= LevelRanges.hard[range][0]
						&& PlayerState.instance.getTargetId() <= LevelRanges.hard[range][1]) {
					for (int plane = GameData.dataFeiji.size - 1; plane > 0; plane--) {
						if (GameData.dataFeiji.get(plane).yongyou && plane > range) {
							ownsBetterPlane = true;
							break;
						}
					}
					if (!ownsBetterPlane) {
						PlaneIds.planeId = range + 1;
					}
					return;
				}
			}
			return;
		}
	}

	// After a plane is bought from the lose screen the suggestion is worked out again
	public final void refresh() {
		// Uses the current PlayerState, so the suggestion can change only when getShots() is 0 or
		// 1.
		updateRecommendedPlane();
	}

	public final void initialize() {
		// Fixed 480×800 bounds; every coordinate in show and draw assumes this space.
		this.setBounds(0f, 0f, 480f, 800f);

		// The background, top image, text, divider and frame are fetched again on every call, but
		// the actors below are created only once.
		this.background = AssetLoader.publicResAtlas.findRegion("tm");
		this.topImage = new Image(Atlases.uiAtlas.findRegion("ui-lose-top"));
		this.txtRegion = Atlases.uiAtlas.findRegion("ui-lose-txt");
		this.dividerRegion = Atlases.uiAtlas.findRegion("ui-lose-line");
		// Nine-patch with 9 px left/right and 7 px top/bottom borders, stretched by drawTip and by
		// the reward box.
		this.frame = new NinePatch(Atlases.uiAtlas.findRegion("ui-lose-txtk"), 9, 9, 7, 7);

		// The null checks mean repeated initialize calls reuse the actors and do not add a second
		// listener to any of them.
		if (nextButton == null) {
			nextButton = new AnimatedImage(Atlases.uiAtlas.findRegion("ui-win-next"));
			nextButton.setRunAction(new ScreenRunnable(this));
		}

		if (powerupImage0 == null) {
			powerupImage0 = new Image(Atlases.uiAtlas.findRegion("ui-lose-powerup0"));
			powerupImage0.addListener(new FirstNoOpListener(this));
		}

		if (powerupImage1 == null) {
			powerupImage1 = new Image(Atlases.uiAtlas.findRegion("ui-lose-powerup1"));
			powerupImage1.addListener(new SecondNoOpListener(this));
		}

		if (powerupImage2 == null) {
			powerupImage2 = new Image(Atlases.uiAtlas.findRegion("ui-lose-powerup2"));
			powerupImage2.addListener(new ThirdNoOpListener(this));
		}

		if (powerupImage3 == null) {
			powerupImage3 = new Image(Atlases.uiAtlas.findRegion("ui-lose-powerup3"));
			powerupImage3.addListener(new FourthNoOpListener(this));
		}

		if (animation == null) {
			animation = new AnimationActor(Atlases.contestResultAnimation);
		}
		// The looping animation resets to action_0 on every initialize, even when the actor
		// already exists.
		animation.setAnimation("action_0", true);
		if (scoreLabel == null) {
			scoreLabel = new NumberDisplay(Alignment.Middle_Top);
			rankLabel = new NumberDisplay(Alignment.Middle_Top);
			changeLabel = new NumberDisplay(Alignment.Middle_Top);
		}
		if (linkImage == null) {
			linkImage = new Image(Atlases.uiAtlas.findRegion("ui-lose-restlink"));
			linkImage.addListener(new HideListener(this));
		}

		if (leftButton == null) {
			leftButton = new AnimationActor(MenuRes.sjzjData);
			leftButton.setAnimation("action_0", true);
			leftButton.setSize(110f, 45f);
			leftButton.addListener(new FirstOptionListener(this));
		}
		if (rightButton == null) {
			rightButton = new AnimationActor(MenuRes.sjzbData);
			rightButton.setAnimation("action_0", true);
			rightButton.setSize(110f, 45f);
			rightButton.addListener(new SecondOptionListener(this));
		}

		// The panel starts hidden, so act and draw do nothing until show makes it visible.
		loaded = false;
		this.setVisible(false);
	}

	@Override
	public final void act(float p1) {
		// Actions and children advance only while visible, so the one-second touch delay set in
		// show counts from when the panel appears.
		if (this.isVisible()) {
			super.act(p1);
		}
	}

	public final void dismiss() {
		rootWindow.remove();
	}

	public final void show() {
		// Removes every child and pending action from the previous showing, so buttons from
		// another mode (left/right buttons, link image) don't remain.
		this.clear();

		uploadFailed = false;
		// The mode is taken from getShots() once here; draw and leave read this stored copy
		// afterwards.
		mode = PlayerState.instance.getShots();
		switch (mode) {
		case 3: // 积分模式
			scoreLabel.setScale(0.3f);
			rankLabel.setScale(0.3f);
			changeLabel.setScale(0.3f);
			// Both branches show the local score with the +5% bonus from computeScore; online play
			// also uploads it first.
			if (JalneTorGame.isNetwork) {
				networked = true;
				uploadScore();
				scoreLabel.value = computeScore();
			} else {
				networked = false;
				scoreLabel.value = computeScore();
			}
			// A result already stored in GameData.resultScore is laid out at once;
			// applyResultScore repeats this layout and also sets the label values.
			if (GameData.resultScore != null) {
				nextButton.setPosition(240f, 280f, Align.center);
				resultType = GameData.resultScore.getType();
				// 分数刷新
				switch (resultType) {
				case -1:
					animation.setAnimation("action_3", true);
					break;
				case 0:
					scoreLabel.setPosition(240f, 518f);
					rankLabel.setPosition(240f, 455f);
					animation.setAnimation("action_0", true);
					break;
				case 1:
					scoreLabel.setPosition(240f, 518f);
					rankLabel.setPosition(240f, 455f);
					changeLabel.frames = AssetLoader.numBlueRegions;
					changeLabel.setScale(1f);
					changeLabel.setPosition(277f, 404f);
					animation.setAnimation("action_1", true);
					break;
				case 2:
					scoreLabel.setPosition(240f, 510f);
					rankLabel.frames = AssetLoader.numBlueRegions;
					rankLabel.setScale(1f);
					rankLabel.setPosition(292f, 437f);
					changeLabel.frames = AssetLoader.numBlueRegions;
					changeLabel.setScale(1f);
					changeLabel.setPosition(292f, 403f);
					animation.setAnimation("action_2", true);
					break;
				}
			}
			addActor(nextButton);
			addActor(animation);
			// Passes the chain count and kill streak to GameData.setAddChengjiu under ids 2 and 9.
			GameData.setAddChengjiu(2, ScoreCounter.instance.chainCount);
			GameData.setAddChengjiu(9, ScoreCounter.instance.killStreak);
			break;
		case 0:
		case 1:
			JalneTorGame.statisticsService.onEvent(26, null);
			JalneTorGame.statisticsService.onLevelMy(2, mode, PlayerState.instance.getTargetId());
			topRegion = Atlases.uiAtlas.findRegion("ui-lose-top");
			rewardRegion = Atlases.uiAtlas.findRegion("losejiangli");
			itemRegion = Atlases.uiAtlas.findRegion("baoxiang");
			// 装备框
			slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
			moneyRegion = Atlases.uiAtlas.findRegion("win-money");
			achievementRegion = Atlases.uiAtlas.findRegion("win-cheng");
			nextButton.setPosition(240f, 100f, Align.center);
			leftButton.setPosition(150f - leftButton.getWidth() / 2, 155f);
			rightButton.setPosition(330f - rightButton.getWidth() / 2, 155f);
			this.addActor(leftButton);
			this.addActor(rightButton);
			this.addActor(nextButton);
			scoreLabel.setPosition(280f, 385f);
			scoreLabel.setScale(0.3f);

			int score;
			// Base reward comes from the level table for normal (0) or from the second table
			// scaled by the HP factor (1). Example: jiangliNum 150 and hpScale 1.5 → 225,
			// truncated by the int cast.
			if (PlayerState.instance.getShots() == 0) {
				score = GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).jiangliNum;
			} else if (PlayerState.instance.getShots() == 1) {
				DataGuanqia dataGuanqia = GameData.dataGuanqia1.get(PlayerState.instance.getTargetId());
				float hpScale = GameModeConfig.instance.getHpScale();
				score = (int) (dataGuanqia.jiangliNum * hpScale);
			} else {
				score = 0;
			}
			// Plane bonus as a percentage in integer arithmetic. Example: base 200 with
			// addMapMoney 15 → 200 × 115 / 100 = 230.
			score = score * (GameData.dataFeiji.get(PlayerState.instance.getFeijiIndex()).getFeiji_addMapMoney() + 100)
					/ 100;
			scoreLabel.value = score;
			tipIndex++;

			// Touch is blocked now; the sequence runs TouchableEnabler after one second of visible
			// time.
			this.setTouchable(Touchable.disabled);
			addAction(Actions.sequence(Actions.delay(1f), Actions.run(new TouchableEnabler(this))));
			break;
		case 2:
			JalneTorGame.statisticsService.onEvent(26, null);
			JalneTorGame.statisticsService.onLevelMy(2, mode, PlayerState.instance.getTargetId());
			topRegion = Atlases.uiAtlas.findRegion("ui-tzlose-top");
			rewardRegion = Atlases.uiAtlas.findRegion("losejiangli");

			itemRegion = null;
			slotRegion = null;
			// getBombs() acts as the item type and getMissiles() as its id; a negative type leaves
			// both regions null. Types 4–7 use fixed regions with frame 1.
			if (PlayerState.instance.getBombs() >= 0) {
				if (PlayerState.instance.getBombs() == 4) {
					if (PlayerState.instance.getMissiles() == 0) {
						itemRegion = MenuRes.uiAtlas.findRegion("chengjiubaohu");
					} else {
						itemRegion = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
					}
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 5) {
					itemRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 6) {
					itemRegion = MenuRes.uiAtlas.findRegion("jb" + PlayerState.instance.getMissiles());
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 7) {
					itemRegion = MenuRes.uiAtlas.findRegion("zs" + PlayerState.instance.getMissiles());
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else {
					itemRegion = MenuRes.iconRegions[PlayerState.instance.getBombs()][PlayerState.instance.getMissiles()];
					int pinzhi = 0;
					// The frame quality comes from the last dataItem entry matching the type and
					// id, since the loop doesn't stop at the first match; it stays 0 if none
					// match.
					for (int i = 0; i < GameData.dataItem.size; i++) {
						if (GameData.dataItem.get(i).type == PlayerState.instance.getBombs()
								&& GameData.dataItem.get(i).id == PlayerState.instance.getMissiles()) {
							pinzhi = GameData.dataItem.get(i).pinzhi;
						}
					}
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi);
				}
			}

			moneyRegion = Atlases.uiAtlas.findRegion("win-money");
			achievementRegion = Atlases.uiAtlas.findRegion("win-cheng");
			nextButton.setPosition(240f, 130f, Align.center);
			this.addActor(nextButton);
			scoreLabel.setPosition(280f, 385f);
			scoreLabel.setScale(0.3f);
			// Mode 2 shows the player's run score directly, with no plane bonus.
			scoreLabel.value = PlayerState.instance.getScore();
			break;
		case 4:
			JalneTorGame.statisticsService.onEvent(26, null);
			topRegion = Atlases.uiAtlas.findRegion("ui-tzlose-top");
			rewardRegion = Atlases.uiAtlas.findRegion("losejiangli");

			itemRegion = null;
			slotRegion = null;
			if (PlayerState.instance.getBombs() >= 0) {
				if (PlayerState.instance.getBombs() == 4) {
					if (PlayerState.instance.getMissiles() == 0) {
						itemRegion = MenuRes.uiAtlas.findRegion("chengjiubaohu");
					} else {
						itemRegion = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
					}
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 5) {
					itemRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 6) {
					itemRegion = MenuRes.uiAtlas.findRegion("jb" + PlayerState.instance.getMissiles());
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else if (PlayerState.instance.getBombs() == 7) {
					itemRegion = MenuRes.uiAtlas.findRegion("zs" + PlayerState.instance.getMissiles());
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1);
				} else {
					itemRegion = MenuRes.iconRegions[PlayerState.instance.getBombs()][PlayerState.instance.getMissiles()];
					int pinzhi = 0;
					for (int i = 0; i < GameData.dataItem.size; i++) {
						if (GameData.dataItem.get(i).type == PlayerState.instance.getBombs()
								&& GameData.dataItem.get(i).id == PlayerState.instance.getMissiles()) {
							pinzhi = GameData.dataItem.get(i).pinzhi;
						}
					}
					slotRegion = MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi);
				}
 
			}

			moneyRegion = Atlases.uiAtlas.findRegion("win-gem");
			achievementRegion = Atlases.uiAtlas.findRegion("win-cheng");
			nextButton.setPosition(240f, 130f, Align.center);
			this.addActor(nextButton);
			scoreLabel.setPosition(280f, 385f);
			scoreLabel.setScale(0.3f);
			int i;
			// The value shown depends on PlayerState.kills: 0 and 4 use map totals, 2 and 3 use
			// map counts, and 1 or any other value shows 0. Only 0, 2 and 3 report a level
			// statistic.
			switch (PlayerState.instance.kills) {
			default:
				i = 0;
				break;
			case 0:
				i = MapConfig.instance.fightMap0.getTotal();
				JalneTorGame.statisticsService.onLevelMy(2, 3, MapConfig.instance.fightMap0.phase);
				break;
			case 1:
				i = 0;

				break;
			case 2:
				i = MapConfig.instance.fightMap3.getCount();
				JalneTorGame.statisticsService.onLevelMy(2, 4, MapConfig.instance.fightMap3.phase);
				break;
			case 3:
				i = MapConfig.instance.fightMap2.getCount();
				JalneTorGame.statisticsService.onLevelMy(2, 5, MapConfig.instance.fightMap2.phase);
				break;
			case 4:
				i = MapConfig.instance.fightMap1.getTotal();

				break;
			}
			// 更新Coins
			scoreLabel.value = i;
			break;
		}
		// Runs for every mode, including values outside 0–4, which get an empty cleared panel.
		SoundPlayer.play(SoundIds.s_gamelose);
		PlaneGroup.getPlane().setFiring(false);
		loaded = true;
		this.setVisible(true);
	}

	/**
	 * Centres the link image at x = 240 and sets uploadFailed, so the next mode 3 draw also prints
	 * the upload-failed line; applyResultScore later removes the image.
	 */
	public final void showNetworkError() {
		MessagePopup.instance.show("网络连接异常，请重试。  ");
		linkImage.setPosition(240f - linkImage.getWidth() / 2, 382f);
		this.addActor(linkImage);
		uploadFailed = true;
	}

	/**
	 * Releases nothing; every region drawn here is looked up from the shared atlases in
	 * AssetLoader, Atlases and MenuRes.
	 */
	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (this.isVisible()) {
			batch.draw(background, 0, 0, 480f, 800f);
			batch.draw(background, 0, 0, 480f, 800f);
			// Children (buttons, animation) are drawn after the background but before the mode
			// overlays below, so the overlays appear on top of them.
			super.draw(batch, parentAlpha);
			switch (mode) {
			case 0:
			case 1:
				batch.draw(topRegion, 240 - topRegion.getRegionWidth() / 2,
						400 - topRegion.getRegionHeight() / 2 + 225);

				frame.draw(batch, 65f, 330f, 350f, 235f);
				batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 330f);
				batch.draw(dividerRegion, 240 - dividerRegion.getRegionWidth() / 2, 565f);
				batch.draw(rewardRegion, 240 - rewardRegion.getRegionWidth() / 2,
						400 - rewardRegion.getRegionHeight() / 2 + 125);

				FontRenderer.setColorRgba(255f, 255f, 255f, 255f);
				FontRenderer.drawMultiLineAligned(batch, "有几率掉落", 240f, 510f, 0f, Align.center);

				// No null check is needed here, because show always sets slotRegion and itemRegion
				// in modes 0 and 1.
				batch.draw(slotRegion, 240 - slotRegion.getRegionWidth() / 2, 400 - slotRegion.getRegionHeight() / 2
						+ 45); // 装备背景框
				batch.draw(itemRegion, 240 - itemRegion.getRegionWidth() / 2, 400 - itemRegion.getRegionHeight() / 2
						+ 45); // 宝箱
				batch.draw(moneyRegion, 195f, 360f);
				batch.draw(achievementRegion, 230f, 360f);
				scoreLabel.draw(batch, parentAlpha);
				drawTip(batch, tips[tipIndex % tips.length]);
				break;
			case 2:
				drawResultBody(batch, parentAlpha);
				break;
			case 3:
				if (uploadFailed) {
					FontRenderer.drawMultiLine(batch, "网络异常,上传分数失败,请重试", 240f, 460f, Align.center);
				}
				// The "+5%" note appears under the same condition that makes computeScore add 5%.
				if (PlayerState.instance.getWeaponType() > 0) {
					FontRenderer.setColorRgba(255f, 255f, 0f, 255f);
					FontRenderer.drawMultiLineScaled(0.7f, batch, "分数加成", 321f, 546f, Align.center);
					FontRenderer.drawMultiLineScaled(0.7f, batch, "+5%", 321f, 532f, Align.center);
				}
				switch (resultType) {
				case -1:
					scoreLabel.draw(batch, parentAlpha);
					break;
				case 0:
					scoreLabel.draw(batch, parentAlpha);
					// Rank and change labels appear only once networked is false, i.e. offline or
					// after applyResultScore.
					if (!networked) {
						rankLabel.draw(batch, parentAlpha);
					}
					break;
				case 1:
					scoreLabel.draw(batch, parentAlpha);
					if (!networked) {
						rankLabel.draw(batch, parentAlpha);
						changeLabel.draw(batch, parentAlpha);
					}
					break;
				case 2:
					scoreLabel.draw(batch, parentAlpha);
					if (!networked) {
						rankLabel.draw(batch, parentAlpha);
						changeLabel.draw(batch, parentAlpha);
					}
					break;
				}
				break;
			case 4:
				drawResultBody(batch, parentAlpha);
				break;
			}
		}
	}

	public final void applyResultScore() {
		resultType = GameData.resultScore.getType();
		// Clearing networked lets draw show the rank and change labels from the server result.
		networked = false;
		linkImage.remove();
		uploadFailed = false;
		switch (resultType) {
		case -1:
			MessagePopup.instance.show("对不起，活动已结束，无法上传分数。");
			break;
		case 0:
			scoreLabel.value = GameData.resultScore.getScore();
			rankLabel.value = GameData.resultScore.getRank();
			scoreLabel.setPosition(240f, 518f);
			rankLabel.setPosition(240f, 455f);
			animation.setAnimation("action_0", true);
			break;
		case 1:
			scoreLabel.value = GameData.resultScore.getScore();

			rankLabel.value = GameData.resultScore.getRank();
			// Change is the old rank minus the new rank; for example, moving from 12 to 8 shows 4.
			changeLabel.value = GameData.resultScore.getOldRank() - GameData.resultScore.getRank();

			scoreLabel.setPosition(240f, 518f);
			rankLabel.setPosition(240f, 455f);
			changeLabel.frames = AssetLoader.numBlueRegions;
			changeLabel.setScale(1f);
			changeLabel.setPosition(277f, 404f);
			animation.setAnimation("action_1", true);
			break;
		case 2:
			// For type 2 the main label keeps the local bonus score, while rankLabel shows the
			// server score and changeLabel shows the rank, both with blue digits.
			scoreLabel.value = computeScore();
			rankLabel.value = GameData.resultScore.getScore();
			changeLabel.value = GameData.resultScore.getRank();
			scoreLabel.setPosition(240f, 510f);
			rankLabel.frames = AssetLoader.numBlueRegions;
			rankLabel.setScale(1f);
			rankLabel.setPosition(292f, 437f);
			changeLabel.frames = AssetLoader.numBlueRegions;
			changeLabel.setScale(1f);
			changeLabel.setPosition(292f, 403f);
			animation.setAnimation("action_2", true);
			break;
		}
	}

	static void uploadScore() {
		// Builds a semicolon-separated record in GameData.cheat: channel, version, tag, the three
		// level fields, the bonus score and the current date.
		GameData.cheat = "c:" + GameData.channel + ";v:" + GameData.apkVer + ";" + PlayerState.instance.tag + ";l0:"
				+ PlayerState.instance.stage + ";l1:" + PlayerState.instance.skill + ";l2:" + PlayerState.instance.rank
				+ ";s:" + computeScore() + ";d1:" + new Date() + ";";
		JalneTorGame.statisticsService.onUploadScore(computeScore(), GameData.sv_huodong_go.getId(),
				GameData.sv_huodong_go.getActivityId());
	}

	private static int computeScore() {
		int score = ScoreCounter.instance.getScore();
		// Integer +5% bonus: 1999 × 105 / 100 = 2098. The result is exact while score × 105 fits
		// in an int, which holds for scores up to 20,452,225.
		return PlayerState.instance.getWeaponType() > 0 ? score * 105 / 100 : score;
	}
}
