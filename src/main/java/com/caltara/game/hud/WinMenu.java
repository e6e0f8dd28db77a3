/*
 * Victory screen that, after a level ends, picks one of four layouts from the player's shots mode
 * and counts score, coins, gems and three progress bars up frame by frame. It awards up to three
 * stars, and on the next button either jumps the counters to their final values, shows a reward
 * panel, or pays out and starts loading. showResult must run first for each showing: it resets
 * counters and phases, records progress and achievements, and fixes the targets the counters
 * approach. act advances the counters using mode, animPhase and finished, and draw renders the
 * layer for that state. onNextClicked checks whether the counters have reached their targets to
 * choose its action, and refreshRewards must create rewardTable before initComponents dereferences
 * it.
 */
package com.caltara.game.hud;

import app.font.FontRenderer;
import app.prefs.GameSaver;
import app.loading.ResourceLoader;
import sound.SoundIds;
import sound.SoundPlayer;
import app.ui.Alignment;
import app.ui.ScreenMetrics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.MapConfig;
import com.caltara.game.plane.PlaneGroup;

/**
 * Children added to this group are painted by super.draw under the mode overlay; bonusAnim is
 * never added as a child, so act and draw drive it by hand.
 */
public final class WinMenu extends Group implements Disposable {

	/**
	 * Copied from PlayerState shots in showResult. Modes 0 and 1 use the three-bar battle layout,
	 * 2 the score and coin layout, and 4 the challenge gem layout; any other value gets no
	 * mode-specific work in act, draw or onNextClicked.
	 */
	int mode;
	/** 当前显示到哪个星星 */
	private int starIndex = 0;
	/** 奖励已经领过 */
	boolean claimed = false;

	private TextureRegion bgRegion;
	private TextureRegion mapRemainRegion;
	private TextureRegion mapScoreRegion;
	private TextureRegion planeHpRegion;
	private TextureRegion gemRegion;
	private TextureRegion moneyRegion;
	private TextureRegion chengRegion;
	private NinePatch barBgPatch;
	private NinePatch barFillLow;
	private NinePatch barFillHigh;
	private Array<TextureRegion> iconRegions;
	private Image[] starImages;
	private TextureRegion defenRegion;
	/** 获得奖励 */
	private TextureRegion rewardTitleRegion;
	private TextureRegion statusRegion;

	private NumberDisplay effectA;
	private NumberDisplay effectB;
	/**
	 * Target ids that unlock an achievement on a mode 0 or 1 win; a match at index i calls
	 * setChengjiu(1, i), so level 23 records index 2.
	 */
	int[] achievementLevels = new int[] { 5, 13, 23, 35, 46, 59, };
	/**
	 * Displayed count that eases toward its target. It holds the score in mode 2 but the gem count
	 * in modes 0 and 1, where it is shown through effectA.
	 */
	int shownScore;
	int shownMoney;
	/**
	 * Goal for shownMoney in modes 0, 1 and 4; in mode 4 it is the gem amount shown beside
	 * gemRegion and paid with addZuanShi.
	 */
	int targetMoney;
	/**
	 * Gems earned in modes 0 and 1; stays 0 unless every check in showResult passes.
	 */
	int gemReward = 0;
	/**
	 * Fill widths of the three bars in pixels, 0 to 100, matching the 100-pixel span inside the
	 * 104-pixel bar background.
	 */
	private int barHpPercent;
	private int barEnergyPercent;
	private int barThirdPercent;
	AnimationActor titleAnim;
	/**
	 * Gates all counting in act and every overlay in draw; showResult and initComponents clear it.
	 */
	boolean active = false;
	// 演完了
	int finished = 0;
	/**
	 * Step of the mode 0 and 1 sequence: 0 fills the kill bar, 1 the score bar, 2 the hp bar, 3
	 * lasts one frame, 4 counts coins and gems. onNextClicked ignores clicks until it passes 3.
	 */
	int animPhase = 0;
	/** 单局战斗 三条进度条的显示值 */
	private int barHpDisplay;
	private int barEnergyDisplay;
	private int barThirdDisplay;

	/**
	 * Score needed for the score star, read from getLuckBonus and used as the divisor in phase 1.
	 */
	private int maxScore;
	/**
	 * Hp percent needed for the third star, read from getShieldBonus.
	 */
	private int maxHp;
	private int hits;
	/**
	 * Mode 4 step: 0 shows the gem counter and bonusAnim, 1 follows the first completed click and
	 * shows rewardTable, 2 is set by finishRewardPhase; draw treats 1 and 2 alike.
	 */
	int rewardPhase;
	AnimationActor bonusAnim;

	RewardPanel rewardTable;
	private TextureRegion rewardRegion;
	AnimatedImage nextButton;
	Image chestImage;
	/**
	 * True only in mode 2 when a weapon reward exists; it decides whether draw also paints
	 * chestImage under rewardRegion.
	 */
	boolean hasReward;

	public WinMenu() {
	}

	/**
	 * Looks up regions and patches for a 480 by 800 screen and leaves the menu hidden. The null
	 * checks let repeated calls reuse the stars, chest, button, counters and animations, while
	 * regions and patches are fetched again. rewardTable must already exist from refreshRewards.
	 */
	public void initComponents() {
		setBounds(0, 0, 480, 800);

		rewardTable.initActors();
		rewardTable.setCallback(new ResultFinishCallback(this));

		bgRegion = AssetLoader.publicResAtlas.findRegion("tm");

		mapRemainRegion = Atlases.uiAtlas.findRegion("win-mapremain");
		mapScoreRegion = Atlases.uiAtlas.findRegion("win-mapscore");
		planeHpRegion = Atlases.uiAtlas.findRegion("win-planehp");
		gemRegion = Atlases.uiAtlas.findRegion("win-gem");
		moneyRegion = Atlases.uiAtlas.findRegion("win-money");
		chengRegion = Atlases.uiAtlas.findRegion("win-cheng");

		// NinePatch borders are left 3, right 3, top 10 and bottom 0 for the background, and top 6
		// for the fills. drawBattleResult draws them exactly 10 and 6 high, so only the width
		// stretches.
		barBgPatch = new NinePatch(Atlases.uiAtlas.findRegion("win-tiao0"), 3, 3, 10, 0);
		barFillLow = new NinePatch(Atlases.uiAtlas.findRegion("win-tiao1"), 3, 3, 6, 0);
		barFillHigh = new NinePatch(Atlases.uiAtlas.findRegion("win-tiao2"), 3, 3, 6, 0);
		iconRegions = AssetLoader.winNumRegions;

		// Three stars, one per battle bar; popStar indexes them with starIndex, and each bar pops
		// at most one per showing.
		if (starImages == null) {
			starImages = new Image[3];
			for (int i = 0; i < starImages.length; i++) {
				starImages[i] = new Image(Atlases.uiAtlas.findRegion("ui-win-xx"));
			}
		}
		if (chestImage == null) {
			chestImage = new Image(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 0));
			chestImage.addListener(new RewardIconClickListener(this));
		}
		if (nextButton == null) {
			TextureRegion nextRegion = Atlases.uiAtlas.findRegion("ui-win-next");
			nextButton = new AnimatedImage(nextRegion);
			nextButton.setRunAction(new ResultExitRunnable(this));
		}
		if (effectA == null) {
			effectA = new NumberDisplay(Alignment.Left_Bottom);
			effectB = new NumberDisplay(Alignment.Left_Bottom);
		}
		if (titleAnim == null) {
			titleAnim = new AnimationActor(Atlases.menuWinAnimation);
		}
		titleAnim.setPosition(40, 100);

		if (bonusAnim == null) {
			bonusAnim = new AnimationActor(Atlases.winBoxAnimation);
		}
		bonusAnim.setPosition(240, 100);
		// Only titleAnim gets ResultAnimListener here; bonusAnim receives its own listener in
		// showResult for mode 4.
		ResultAnimListener animListener = new ResultAnimListener(this);
		titleAnim.setListener(animListener);
		active = false;
		setVisible(false);
	}

	/**
	 * Runs each frame while visible. Each mode eases its counters toward their targets and pushes
	 * them into effectA and effectB. super.act then runs child actions, such as the star pops and
	 * the delayed steps queued in showResult.
	 */
	@Override
	public void act(float delta) {
		if (!isVisible()) {
			return;
		}
		switch (mode) {
		case 2:
			if (active) {

				if (finished == 0) {

					// Counters step every third frame of ScreenMetrics.counter. Larger gaps take
					// bigger steps and no step exceeds its gap, so the value lands exactly on
					// target. For example, 3500 from 0 goes 1000, 2000, 2500, 2700, 2900, 3100,
					// then steps of 50 while more than 200 remains.
					if (ScreenMetrics.counter % 3 == 0) {
						if (calcScore() - shownScore > 2000) {
							shownScore += 1000;
						} else if (calcScore() - shownScore > 1000) {
							shownScore += 500;
						} else if (calcScore() - shownScore > 500) {
							shownScore += 200;
						} else if (calcScore() - shownScore > 200) {
							shownScore += 50;
						} else if (calcScore() - shownScore > 50) {
							shownScore += 20;
						} else if (calcScore() - shownScore > 10) {
							shownScore += 10;
						} else if (calcScore() - shownScore > 0) {
							shownScore += 1;
						}
						if (calcMoneyReward() - shownMoney > 2000) {
							shownMoney += 1000;
						} else if (calcMoneyReward() - shownMoney > 1000) {
							shownMoney += 500;
						} else if (calcMoneyReward() - shownMoney > 500) {
							shownMoney += 200;
						} else if (calcMoneyReward() - shownMoney > 200) {
							shownMoney += 50;
						} else if (calcMoneyReward() - shownMoney > 50) {
							shownMoney += 20;
						} else if (calcMoneyReward() - shownMoney > 10) {
							shownMoney += 10;
						} else if (calcMoneyReward() - shownMoney > 0) {
							shownMoney += 1;
						}
					}

					// calcScore and calcMoneyReward are recomputed from live state on every call,
					// so the targets are read fresh each frame rather than stored.
					if (calcMoneyReward() == shownMoney && calcScore() == shownScore) {
						finished = 1;
					}
				}
				// These calls run every frame even when the value is unchanged, which is what
				// drives the shrink back after each pop.
				setEffectA(shownScore);
				setEffectB(shownMoney);

			}
			break;
		case 1:
		case 0:
			if (active) {
				if (animPhase == 0) {
					// Percent of levelBonus over bonusStage, e.g. 18 of 24 gives 75.
					int hp = ScoreCounter.instance.levelBonus * 100 / ScoreCounter.instance.bonusStage;

					// Percent and display rise together every frame, not every third: by 5 while
					// the gap is over 50, 2 while over 20, then 1. A target of 73 steps by 5 up to
					// 25, by 2 up to 53, then by 1.
					if (barHpPercent < hp) {
						if (hp - barHpPercent > 50) {
							barHpPercent += 5;
							barHpDisplay += 5;
						} else if (hp - barHpPercent > 20) {
							barHpPercent += 2;
							barHpDisplay += 2;
						} else if (hp - barHpPercent > 0) {
							barHpPercent += 1;
							barHpDisplay += 1;
						}
						if (barHpPercent > hp) {
							barHpPercent = hp;
						}
						if (barHpDisplay > hp) {
							barHpDisplay = hp;
						}
					} else {

						// 下一阶段
						animPhase = 1;
						// Phase 0 ends on the first frame the bar is at or past its target; only a
						// full 100 earns the first star.
						if (barHpPercent >= 100) {
							// 满了就一颗星星
							popStar();
						}
					}

				} else if (animPhase == 1) {
					// Score as a percent of maxScore, capped at 100, e.g. 2300 of 2000 gives 115,
					// then 100.
					int energy = calcScore() * 100 / maxScore;
					if (energy > 100) {
						energy = 100;
					}

					// The number label has its own step table (1000, 100, 50, 10, 5, 1), applied
					// every frame and clamped to the score, so it can keep counting after the bar
					// has stopped.
					if (calcScore() - barEnergyDisplay > 2000) {
						barEnergyDisplay += 1000;
					} else if (calcScore() - barEnergyDisplay > 1000) {
						barEnergyDisplay += 100;
					} else if (calcScore() - barEnergyDisplay > 100) {
						barEnergyDisplay += 50;
					} else if (calcScore() - barEnergyDisplay > 50) {
						barEnergyDisplay += 10;
					} else if (calcScore() - barEnergyDisplay > 10) {
						barEnergyDisplay += 5;
					} else if (calcScore() - barEnergyDisplay > 0) {
						barEnergyDisplay += 1;
					}
					if (barEnergyDisplay >= calcScore()) {
						barEnergyDisplay = calcScore();
					}
					if (barEnergyPercent < energy) {
						if (energy - barEnergyPercent > 50) {
							barEnergyPercent += 5;
						} else if (energy - barEnergyPercent > 20) {
							barEnergyPercent += 2;
						} else if (energy - barEnergyPercent > 0) {
							barEnergyPercent += 1;
						}

						if (barEnergyPercent > energy) {
							barEnergyPercent = energy;
						}
					}
					// Both ifs can fire in one frame. When the bar is full, the second also pops
					// the star, and because animPhase is already 2 it pops only once.
					if (barEnergyPercent == energy && barEnergyDisplay == calcScore()) {
						animPhase = 2;
					}
					if (barEnergyPercent >= 100 && barEnergyDisplay == calcScore()) {
						// 下一阶段
						animPhase = 2;
						// 满了就一颗星星
						popStar();
					}

				} else if (animPhase == 2) {
					// 当前血量
					int thirdCur = PlaneGroup.getPlane().getController().getHpPercent();
					// Both values read the current hp percent. tempMaxHp is capped at maxHp for the
					// label count, and thirdPercent is capped at 100 for the bar: hp 40% of maxHp 80
					// gives 50.
					int tempMaxHp = PlaneGroup.getPlane().getController().getHpPercent();
					int thirdPercent;
					// A current value at or above maxHp fills the bar without dividing, which also
					// covers maxHp of 0 when the value is not negative.
					if (thirdCur >= maxHp) {
						thirdPercent = 100;
					} else {
						thirdPercent = thirdCur * 100 / maxHp;
					}
					if (tempMaxHp >= maxHp) {
						tempMaxHp = maxHp;
					}

					if (barThirdDisplay < tempMaxHp) {
						if (tempMaxHp - barThirdDisplay > 50) {
							barThirdDisplay += 5;
						} else if (tempMaxHp - barThirdDisplay > 20) {
							barThirdDisplay += 2;
						} else if (tempMaxHp - barThirdDisplay > 0) {
							barThirdDisplay += 1;
						}
						if (barThirdDisplay > tempMaxHp) {
							barThirdDisplay = tempMaxHp;
						}
					}

					if (barThirdPercent < thirdPercent) {
						if (thirdPercent - barThirdPercent > 50) {
							barThirdPercent += 5;
						} else if (thirdPercent - barThirdPercent > 20) {
							barThirdPercent += 2;
						} else if (thirdPercent - barThirdPercent > 0) {
							barThirdPercent += 1;
						}
						if (barThirdPercent > thirdPercent) {
							barThirdPercent = thirdPercent;
						}

					}

					// Phase 2 ends only when both label and bar reach their values; the third star
					// needs hp at or above maxHp.
					if (barThirdDisplay == tempMaxHp && barThirdPercent == thirdPercent) {
						// 下一阶段
						animPhase = 3;
						if (barThirdPercent >= 100) {
							// 满了就一颗星星
							popStar();
						}
					}
				} else if (animPhase == 3) {
					// Phase 3 passes to 4 after one frame, and at 4 drawBattleResult starts
					// drawing the gem counter or statusRegion.
					animPhase = 4;
				} else if (animPhase == 4) {
					if (finished == 0) {

						if (ScreenMetrics.counter % 3 == 0) {
							// Same step table as mode 2, but shownScore now eases toward gemReward
							// and shownMoney toward targetMoney, which showResult set from
							// calcMoneyReward for these modes.
							if (gemReward - shownScore > 2000) {
								shownScore += 1000;
							} else if (gemReward - shownScore > 1000) {
								shownScore += 500;
							} else if (gemReward - shownScore > 500) {
								shownScore += 200;
							} else if (gemReward - shownScore > 200) {
								shownScore += 50;
							} else if (gemReward - shownScore > 50) {
								shownScore += 20;
							} else if (gemReward - shownScore > 10) {
								shownScore += 10;
							} else if (gemReward - shownScore > 0) {
								shownScore += 1;
							}
							if (targetMoney - shownMoney > 2000) {
								shownMoney += 1000;
							} else if (targetMoney - shownMoney > 1000) {
								shownMoney += 500;
							} else if (targetMoney - shownMoney > 500) {
								shownMoney += 200;
							} else if (targetMoney - shownMoney > 200) {
								shownMoney += 50;
							} else if (targetMoney - shownMoney > 50) {
								shownMoney += 20;
							} else if (targetMoney - shownMoney > 10) {
								shownMoney += 10;
							} else if (targetMoney - shownMoney > 0) {
								shownMoney += 1;
							}
						}

						if (targetMoney == shownMoney && gemReward == shownScore) {
							finished = 1;
						}
					}
					setEffectB(shownMoney);
					setEffectA(shownScore);
				}
			}
			break;
		case 4:
			if (active) {
				// Only the gem count moves here. effectA is pinned at 100, and bonusAnim is
				// advanced by hand because it is never a child.
				if (finished == 0 && ScreenMetrics.counter % 3 == 0) {
					if (targetMoney - shownMoney > 2000) {
						shownMoney += 1000;
					} else if (targetMoney - shownMoney > 1000) {
						shownMoney += 500;
					} else if (targetMoney - shownMoney > 500) {
						shownMoney += 200;
					} else if (targetMoney - shownMoney > 200) {
						shownMoney += 50;
					} else if (targetMoney - shownMoney > 50) {
						shownMoney += 20;
					} else if (targetMoney - shownMoney > 10) {
						shownMoney += 10;
					} else if (targetMoney - shownMoney > 0) {
						shownMoney += 1;
					}

					if (targetMoney == shownMoney) {
						finished = 1;
					}
				}
				setEffectB(shownMoney);
				setEffectA(100);
				bonusAnim.act(delta);
			}
			break;
		default:
			break;
		}

		super.act(delta);
	}

	/**
	 * Paints the full-screen background, then the children, then the mode overlay. The overlay is
	 * skipped once claimed is set, while the unfinished tutorial sits at step 19, or while active
	 * is false.
	 */
	@Override
	public void draw(Batch batch, float delta) {
		if (!isVisible()) {
			return;
		}
		batch.setColor(Color.WHITE);
		batch.draw(bgRegion, 0, 0, 480, 800);
		super.draw(batch, delta);
		batch.setColor(Color.WHITE);

		if (!claimed) {

			boolean showLayer = false;
			if (TutorialGroup.finished || !TutorialGroup.getInstance().isStep(19)) {
				showLayer = true;
			}

			if (showLayer && active) {
				switch (mode) {
				case 2:
					// Layout centres on x 240 of the 480-wide screen: defenRegion ends at the
					// centre, where the score number starts.
					batch.draw(defenRegion, 240 - defenRegion.getRegionWidth(), 380);
					batch.draw(rewardTitleRegion, 240 - rewardTitleRegion.getRegionWidth() / 2, 330);
					chestImage.setPosition(240, 252, Align.center);

					// rewardRegion is centred on chestImage's centre; the chest frame itself is
					// painted here only when hasReward is set.
					if (rewardRegion != null) {
						if (hasReward) {
							chestImage.draw(batch, delta);
						}
						batch.draw(rewardRegion, chestImage.getX(Align.center) - rewardRegion.getRegionWidth() / 2,
								chestImage.getY(Align.center) - rewardRegion.getRegionHeight() / 2);
					}
					effectB.setPosition(240, 290);
					effectB.draw(batch, delta);
					effectA.setPosition(240, 380);
					effectA.draw(batch, delta);
					batch.draw(moneyRegion, 240 - moneyRegion.getRegionWidth() - 30, 290);
					batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 10, 290);

					break;
				case 1:
				case 0:
					drawBattleResult(batch, delta);

					break;
				case 4:

					// Before the first completed click, the gem counter and bonusAnim show; after
					// it, only rewardTable is drawn in the overlay.
					if (rewardPhase == 0) {
						batch.draw(rewardTitleRegion, 240 - rewardTitleRegion.getRegionWidth() / 2, 380);
						chestImage.setPosition(240, 280, Align.center);

						effectB.setPosition(240, 330);
						effectB.draw(batch, delta);
						batch.draw(gemRegion, 240 - gemRegion.getRegionWidth() - 30, 330);
						batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 10, 330);

						bonusAnim.draw(batch, delta);
					}

					if (rewardPhase > 0) {
						rewardTable.draw(batch, delta);
					}

					break;
				default:
					break;
				}
			}
		}
	}

	/** 绘制出战战绩 */
	private void drawBattleResult(Batch batch, float delta) {
		// Three rows 40 pixels apart, for kills, score and hp: a label region, a value-over-max
		// text, a 104-wide background and a fill that switches to the high patch at 100. The coin
		// counter follows, then the phase-4 line and the next button.
		batch.draw(mapRemainRegion, 125, 395);
		drawBarLabel(batch, 380, barHpDisplay, 100, iconRegions.get(10));
		barBgPatch.draw(batch, 125, 380, 104, 10);
		// The fill starts 2 pixels inside the background and is barHpPercent pixels wide, so 100
		// leaves a 2-pixel margin on each side of the 104-pixel frame.
		if (barHpPercent > 0) {
			if (barHpPercent < 100) {
				barFillLow.draw(batch, 127, 382, barHpPercent, 6);
			} else {
				barFillHigh.draw(batch, 127, 382, barHpPercent, 6);
			}
		}
		batch.draw(mapScoreRegion, 125, 355);
		drawBarLabel(batch, 340, barEnergyDisplay, maxScore, null);
		barBgPatch.draw(batch, 125, 340, 104, 10);
		if (barEnergyPercent > 0) {
			if (barEnergyPercent < 100) {
				barFillLow.draw(batch, 127, 342, barEnergyPercent, 6);
			} else {
				barFillHigh.draw(batch, 127, 342, barEnergyPercent, 6);
			}
		}
		batch.draw(planeHpRegion, 125, 315);
		drawBarLabel(batch, 300, barThirdDisplay, maxHp, iconRegions.get(10));
		barBgPatch.draw(batch, 125, 300, 104, 10);
		if (barThirdPercent > 0) {
			if (barThirdPercent < 100) {
				barFillLow.draw(batch, 127, 302, barThirdPercent, 6);
			} else {
				barFillHigh.draw(batch, 127, 302, barThirdPercent, 6);
			}
		}

		effectB.setPosition(240, 266);
		effectB.draw(batch, delta);
		batch.draw(moneyRegion, 240 - moneyRegion.getRegionWidth() - 30, 266);
		batch.draw(chengRegion, 240 - chengRegion.getRegionWidth() - 5, 266);
		// Without the bonus flag, a null statusRegion means every check passed, so the gem counter
		// shows. With the flag, only statusRegion shows and no gems are counted.
		if (!PlayerState.instance.bonus) {
			if (animPhase == 4) {
				if (statusRegion != null) {
					batch.draw(statusRegion, 240 - statusRegion.getRegionWidth() / 2, 232);
				} else {
					effectA.setPosition(240, 220);
					effectA.draw(batch, delta);
					batch.draw(gemRegion, 240 - gemRegion.getRegionWidth() - 30, 220);
					batch.draw(chengRegion, 240 - chengRegion.getRegionWidth(), 220);
				}
			}

		} else {

			if (animPhase == 4) {
				if (statusRegion != null) {
					batch.draw(statusRegion, 240 - statusRegion.getRegionWidth() / 2, 232);
				}
			}

		}
		nextButton.setPosition(240, 150, Align.center);
		nextButton.draw(batch, delta);
	}

	/**
	 * regionPer is only tested for null: any region switches the text to percent form. For
	 * example, 73 and 100 give 73%/100%, while null with 1800 and 2000 gives 1800/2000.
	 */
	private static void drawBarLabel(Batch batch, float y, int value, int max, TextureRegion regionPer) {
		// 稍微居中
		y += 14;
		FontRenderer.setColorRgba(64, 244, 255, 255);
		if (regionPer == null) {
			FontRenderer.drawMultiLine(batch, value + "/" + max, 305, y, Align.center);
		} else {
			FontRenderer.drawMultiLine(batch, value + "%/" + max + "%", 305, y, Align.center);
		}
	}

	final float minScaleA = 0.3f;
	/**
	 * Last value passed to setEffectA; starting at -1 makes the first call count as a change.
	 */
	int effectTypeA = -1;
	float effectScaleA = 0.4f;

	/**
	 * Each new value pops the number to scale 0.4. Repeated calls with the same value shrink it by
	 * 0.03 per call to 0.3 (0.37, 0.34, about 0.31, then clamped to 0.3), after which the scale is
	 * no longer touched.
	 */
	final void setEffectA(int value) {

		if (effectTypeA != value) {
			effectScaleA = 0.4f;
			effectTypeA = value;
			effectA.value = effectTypeA;
		} else {
			if (effectScaleA > minScaleA) {
				effectScaleA -= 0.03f;
				if (effectScaleA < minScaleA) {
					effectScaleA = 0.3f;
				}
			} else {
				return;
			}
		}
		effectA.setScale(effectScaleA);
	}

	final float minScaleB = 0.3f;
	int effectTypeB = -1;
	float effectScaleB = 0.4f;

	/**
	 * Same pop and shrink as setEffectA, with separate state so effectB animates independently.
	 */
	final void setEffectB(int value) {

		if (effectTypeB != value) {
			effectScaleB = 0.4f;
			effectTypeB = value;
			effectB.value = effectTypeB;
		} else {
			if (effectScaleB > minScaleB) {
				effectScaleB -= 0.03f;
				if (effectScaleB < minScaleB) {
					effectScaleB = 0.3f;
				}
			} else {
				return;
			}
		}
		effectB.setScale(effectScaleB);
	}

	public static void initStatic() {
	}

	/**
	 * Stars are centred at x 170, 240 and 310, 70 apart and symmetric about the screen centre, at
	 * y 492. Each starts invisible at scale 5 and waits 0.1 s per index, then fades in over 0.1 s
	 * while shrinking to 1 over 0.2 s. Afterwards starIndex equals the stars earned, which
	 * settleRewards stores.
	 */
	private void popStar() {
		starImages[starIndex].clearActions();
		starImages[starIndex].setColor(1, 1, 1, 0);
		starImages[starIndex].setOrigin(starImages[starIndex].getWidth() / 2, starImages[starIndex].getHeight() / 2);
		starImages[starIndex].setPosition(starIndex * 70 + 170 - starImages[starIndex].getWidth() / 2, 492 - starImages[starIndex].getHeight() / 2);
		starImages[starIndex].setScale(5);
		starImages[starIndex].remove();
		starImages[starIndex].addAction(Actions.sequence(//
				Actions.delay(starIndex * 0.1f), //
				Actions.parallel(//
						Actions.alpha(1, 0.1f), //
						Actions.scaleTo(1, 1, 0.2f)//
				), //
				Actions.run(new NoopRunnable(this)) //
				));
		addActor(starImages[starIndex]);
		starIndex++;
	}

	/** 本局得分（含飞机加成） */
	private static int calcScore() {
		int playerScore = ScoreCounter.instance.getScore();
		return (100 + GameData.dataFeiji.get(PlayerState.instance.getFeijiIndex()).getFeiji_addMapScore()) * playerScore / 100;
	}

	/** 本局金币奖励（含飞机加成） */
	static int calcMoneyReward() {
		int jiangli;
		if (PlayerState.instance.getShots() == 0) {
			jiangli = GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).jiangliNum;
		} else if (PlayerState.instance.getShots() == 1) {
			jiangli = (int) (GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).jiangliNum * GameModeConfig.instance.getHpScale());
		} else if (PlayerState.instance.getShots() == 2) {
			jiangli = PlayerState.instance.getScore();
		} else {
			jiangli = 0;
		}

		jiangli = (100 + GameData.dataFeiji.get(PlayerState.instance.getFeijiIndex()).getFeiji_addMapMoney()) * jiangli / 100;

		return jiangli;
	}

	/**
	 * Prepares a fresh showing: clears children and counters, stops the plane firing, then per
	 * mode picks sounds, regions, animations and counter targets. Modes 0 and 1 also write best
	 * progress and achievements and save. It ends by queuing two one-second delayed steps,
	 * re-adding titleAnim and making the menu visible.
	 */
	public final void showResult() {
		GameScreen.gameReady = true;
		claimed = false;
		// Removes earlier stars, chest, rewardTable and titleAnim; titleAnim is added back at the
		// end.
		clear();
		PlaneGroup.getPlane().setFiring(false);

		mode = PlayerState.instance.getShots();
		hits = PlayerState.instance.getHits();

		shownScore = 0;
		shownMoney = 0;
		gemReward = 0;
		finished = 0;
		animPhase = 0;
		rewardPhase = 0;
		starIndex = 0;

		active = false;
		rewardRegion = null;
		statusRegion = null;
		barHpPercent = 0;
		barEnergyPercent = 0;
		barThirdPercent = 0;
		barHpDisplay = 0;
		barEnergyDisplay = 0;
		barThirdDisplay = 0;
		chestImage.setVisible(false);
		hasReward = false;

		switch (mode) {
		case 4:
			// 播放胜利音效
			SoundPlayer.play(SoundIds.voice_congratulations);

			defenRegion = Atlases.uiAtlas.findRegion("ui-win-defen");
			rewardTitleRegion = Atlases.uiAtlas.findRegion("ui-win-huodejiangli");

			titleAnim.setAnimation("action_4", "action_5");

			bonusAnim.setAnimation("action_0", true);
			bonusAnim.setPosition(240, 278);
			bonusAnim.setScale(0.5f);
			bonusAnim.setListener(new ResultSecondAnimListener(this));

			if (PlayerState.instance.getWeaponId() >= 0) {
				rewardRegion = MenuRes.iconRegions[PlayerState.instance.getWeaponId()][PlayerState.instance.getAmmo()];
				int pinzhi = 0;
				// The loop keeps the last item whose type and id match; with no match the chest
				// uses frame 0.
				for (int i = 0; i < GameData.dataItem.size; i++) {
					if (GameData.dataItem.get(i).type == PlayerState.instance.getWeaponId()//
							&& GameData.dataItem.get(i).id == PlayerState.instance.getAmmo()) {
						pinzhi = GameData.dataItem.get(i).pinzhi;

					}
				}

				chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi)));
			}

			effectB.setScale(0.3f);
			effectB.setPosition(240, 244);
			nextButton.setPosition(240 - nextButton.getWidth() / 2, 100);

			targetMoney = 0;
			// kills picks the gem target: 4 uses the fightMap1 total, 0 the fightMap0 total, 3 the
			// fightMap2 count and 2 the fightMap3 count, and any other value gives 0. Kills 0, 2
			// and 3 also report a statistics event.
			switch (PlayerState.instance.kills) {
			case 4:
				targetMoney = MapConfig.instance.fightMap1.getTotal();
				break;
			case 0:
				targetMoney = MapConfig.instance.fightMap0.getTotal();
				JalneTorGame.statisticsService.onLevelMy(1, 3, MapConfig.instance.fightMap0.phase);
				break;
			case 3:
				targetMoney = MapConfig.instance.fightMap2.getCount();
				JalneTorGame.statisticsService.onLevelMy(1, 5, MapConfig.instance.fightMap2.phase);
				break;
			case 2:
				targetMoney = MapConfig.instance.fightMap3.getCount();
				JalneTorGame.statisticsService.onLevelMy(1, 4, MapConfig.instance.fightMap3.phase);

				break;
			default:
				break;
			}
			break;
		case 2:
			// 播放胜利音效
			JalneTorGame.statisticsService.onLevelMy(1, mode, PlayerState.instance.getTargetId());
			SoundPlayer.play(SoundIds.voice_congratulations);

			// The chest is detached first and re-added only when a weapon reward exists, so a win
			// without one shows no chest.
			chestImage.remove();

			defenRegion = Atlases.uiAtlas.findRegion("ui-win-defen");
			rewardTitleRegion = Atlases.uiAtlas.findRegion("ui-win-huodejiangli");

			titleAnim.setAnimation("action_6", "action_7");
			if (PlayerState.instance.getWeaponId() >= 0) {
				// Ids 4 to 7 each pick a named region with chest frame 1; other ids use the icon
				// table and the matching item's pinzhi frame.
				if (PlayerState.instance.getWeaponId() == 4) {// 道具
					if (PlayerState.instance.getAmmo() == 0) {
						rewardRegion = MenuRes.uiAtlas.findRegion("chengjiubaohu");
					} else {
						rewardRegion = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
					}
					chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
				} else if (PlayerState.instance.getWeaponId() == 5) {// 卷轴
					rewardRegion = MenuRes.uiAtlas.findRegion("juanzhouda");
					chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
				} else if (PlayerState.instance.getWeaponId() == 6) {// 金币
					rewardRegion = MenuRes.uiAtlas.findRegion("jb" + PlayerState.instance.getAmmo());
					chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
				} else if (PlayerState.instance.getWeaponId() == 7) {// 钻石
					rewardRegion = MenuRes.uiAtlas.findRegion("zs" + PlayerState.instance.getAmmo());
					chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", 1)));
				} else {
					rewardRegion = MenuRes.iconRegions[PlayerState.instance.getWeaponId()][PlayerState.instance.getAmmo()];
					int pinzhi = 0;
					for (int i = 0; i < GameData.dataItem.size; i++) {
						if (GameData.dataItem.get(i).type == PlayerState.instance.getWeaponId()//
								&& GameData.dataItem.get(i).id == PlayerState.instance.getAmmo()) {
							pinzhi = GameData.dataItem.get(i).pinzhi;

						}
					}
					chestImage.setDrawable(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion("zhuangbeikuang", pinzhi)));
				}

				addActor(chestImage);
				hasReward = true;
			}

			effectB.setScale(0.3f);
			effectB.setPosition(240, 244);
			nextButton.setPosition(240 - nextButton.getWidth() / 2, 70);
			break;
		case 1: // 出战战绩
		case 0: // 出战战绩
			// 播放胜利音效
			JalneTorGame.statisticsService.onLevelMy(1, mode, PlayerState.instance.getTargetId());
			SoundPlayer.play(SoundIds.s_gamewin);

			targetMoney = calcMoneyReward();

			// Stops at the first match; a level not in the list records no achievement here.
			for (int i = 0; i < achievementLevels.length; i++) {
				if (PlayerState.instance.getTargetId() == achievementLevels[i]) {
					GameData.setChengjiu(1, i);
					break;
				}
			}
			if (mode == 0) {
				GameData.setChengjiu(3, PlayerState.instance.getTargetId() + 1);
			} else if (mode == 1) {
				GameData.setChengjiu(10, PlayerState.instance.getTargetId() + 1);

			}

			GameSaver.save();

			maxScore = 0; // 分数
			maxHp = 0; // 血量
			// Modes 0 and 1 write to their own level table: completion set to 100, plus the best
			// score and best hp percent. A second save follows.
			if (mode == 0) {
				maxScore = PlayerState.instance.getLuckBonus();
				maxHp = PlayerState.instance.getShieldBonus();
				// 进度
				GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).tongguanJindu = 100;
				if (GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).tongguanCount < ScoreCounter.instance.getScore()) {
					GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).tongguanCount = ScoreCounter.instance.getScore();
				}
				if (GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).tongguanHp < PlaneGroup.getPlane().getController().getHpPercent()) {
					GameData.dataGuanqia.get(PlayerState.instance.getTargetId()).tongguanHp = PlaneGroup.getPlane().getController().getHpPercent();
				}

			} else if (mode == 1) {
				maxScore = PlayerState.instance.getLuckBonus();
				maxHp = PlayerState.instance.getShieldBonus();
				// 进度
				GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).tongguanJindu = 100;
				if (GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).tongguanCount < ScoreCounter.instance.getScore()) {
					GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).tongguanCount = ScoreCounter.instance.getScore();
				}
				if (GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).tongguanHp < PlaneGroup.getPlane().getController().getHpPercent()) {
					GameData.dataGuanqia1.get(PlayerState.instance.getTargetId()).tongguanHp = PlaneGroup.getPlane().getController().getHpPercent();
				}
			}

			GameSaver.save();

			titleAnim.setAnimation("action_0", "action_1");
			// A level whose bonus was already taken earns no gems. Otherwise gems need levelBonus
			// exactly equal to bonusStage, score at or above maxScore and hp at or above maxHp.
			// These are the same checks behind the three stars, except that the first star accepts
			// any levelBonus at or above bonusStage.
			if (PlayerState.instance.bonus) {
				statusRegion = Atlases.uiAtlas.findRegion("win-yilingqu");
			} else {
				boolean win = ScoreCounter.instance.levelBonus == ScoreCounter.instance.bonusStage; // 怪全打死了
				{
					if (calcScore() < maxScore) {
						win = false;
					}
					if (PlaneGroup.getPlane().getController().getHpPercent() < maxHp) {
						win = false;
					}
				}
				if (win) {
					statusRegion = null;
					// 获得钻石
					gemReward = PlayerState.instance.getScore();

				} else {
					statusRegion = Atlases.uiAtlas.findRegion("win-weiwancheng");
				}
				System.out.println("关卡 挑战is=" + win + "   " + ("gameModeGetGem=" + gemReward));
			}

			// Resetting the types to -1 makes the next setEffect call count as a change and pop
			// the number.
			effectA.value = 0;
			effectTypeA = -1;
			effectA.setScale(0.3f);
			effectB.value = 0;
			effectTypeB = -1;
			effectB.setScale(0.3f);
			effectB.setPosition(240, 244);
			nextButton.setPosition(240 - nextButton.getWidth() / 2, 100);

			break;
		default:
			break;
		}
		// clearActions drops any queued actions, so only this sequence's two delayed steps follow
		// this call.
		clearActions();
		addAction(Actions.sequence(//
				Actions.delay(1), //
				Actions.run(new ResetRunnable(this)), //
				Actions.delay(1), //
				Actions.run(new ResultRefreshRunnable(this)) //
				));
		effectA.setScale(0.3f);
		effectA.setPosition(240, 200);
		addActor(titleAnim);

		setVisible(true);
		// Chain and streak counts are added to achievements on every showing, whatever the mode.
		GameData.setAddChengjiu(2, ScoreCounter.instance.chainCount);
		System.out.println("UI_WinMenu.setChengJiu_smallDead()enemyDead_bomber==" + ScoreCounter.instance.killStreak);
		GameData.setAddChengjiu(9, ScoreCounter.instance.killStreak);
	}

	/**
	 * Pays out when leaving: coins from calcMoneyReward, gemReward gems, and a stamina cost of
	 * getSpeedBonus. For modes 0 and 1 it raises the frontier flag and stores starIndex + 1 when
	 * higher than the saved value, then grants the weapon reward. onNextClicked calls it just
	 * before loading starts.
	 */
	final void settleRewards() {
		// 奖励
		// 金币
		GameData.addJinBi(calcMoneyReward());
		// 钻石
		GameData.addZuanShi(gemReward);
		// 体力减少
		GameData.addTiLi(-PlayerState.instance.getSpeedBonus());

		if (mode == 0) {
			// The flag is raised only when the cleared level is the current frontier and below 59.
			if (PlayerState.instance.getTargetId() == GameData.getGuanqia()) {
				if (PlayerState.instance.getTargetId() < 59) {
					GameData.wcId = 1;
				}
			}
			if (GameData.getGuanqiaStar(PlayerState.instance.getTargetId()) < starIndex + 1) {
				GameData.setGuanqia(PlayerState.instance.getTargetId(), starIndex + 1);
			}
		} else if (mode == 1) {
			if (PlayerState.instance.getTargetId() == GameData.getGuanqia1()) {
				if (PlayerState.instance.getTargetId() < 59) {
					GameData.wcId1 = 1;
				}
			}
			if (GameData.getGuanqiaStar1(PlayerState.instance.getTargetId()) < starIndex + 1) {
				GameData.setGuanqia1(PlayerState.instance.getTargetId(), starIndex + 1);
			}
		}

		// Starts the stamina timer if none is running, tiliHuifuTime minutes ahead; 5 gives now
		// plus 300000 ms.
		if (GameData.tiliTime <= 0) {
			GameData.tiliTime = System.currentTimeMillis() + GameData.tiliHuifuTime * 60 * 1000;
		}
		// 记录飞机炸弹和护盾数量
		GameData.setInitbombNum(ScoreCounter.instance.playerLevel);
		GameData.setInithudunNum(ScoreCounter.instance.playerSpeed);

		// Weapon ids 4 to 7 give consumables or currency; other ids mark the matching backpack
		// entries owned and count an equipment achievement.
		if (PlayerState.instance.getWeaponId() >= 0) {
			if (PlayerState.instance.getWeaponId() == 4) { // 道具(护盾 炸弹)
				if (PlayerState.instance.getAmmo() == 0) {
					GameData.addhudunNum(1);
				} else {
					GameData.addbombNum(1);
				}

			} else if (PlayerState.instance.getWeaponId() == 5) { // 卷轴
				GameData.addjuanzhouNum(1);

			} else if (PlayerState.instance.getWeaponId() == 6) { // 金币
				GameData.addJinBi(GameData.getItemRes(6, PlayerState.instance.getAmmo()).num);

			} else if (PlayerState.instance.getWeaponId() == 7) { // 钻石
				GameData.addZuanShi(GameData.getItemRes(7, PlayerState.instance.getAmmo()).num);

			} else {
				for (DataBeibao data : GameData.dataBeibao) {
					if (data.type == PlayerState.instance.getWeaponId() && data.id == PlayerState.instance.getAmmo()) {
						data.yongyou = true;
					}
				}
				GameData.setAddChengjiu(5, 1);
			}
		}
	}

	/** 点击下一步：数字未演完时直接显示结果，否则发放奖励或离开 */
	final void onNextClicked() {
		int challengeIndex = 0;
		switch (mode) {
		case 0:
		case 1:
			// Clicks during the bar phases are ignored. After that, the first click jumps both
			// counters to their final values and the next one acts.
			if (animPhase > 3) {
				if (shownMoney == calcMoneyReward() && shownScore == gemReward) {
					// While the tutorial is unfinished, only step 18 does anything: it grants item
					// type 1 id 0 and swaps the screen for rewardTable, and claimed then hides the
					// overlay in draw.
					if (!TutorialGroup.finished) {
						if (TutorialGroup.getInstance().isStep(18)) {
							TutorialGroup.getInstance().advance();
							int[][] rewards = new int[1][];
							int[] item = new int[2];
							item[0] = 1;
							rewards[0] = item;
							rewardTable.showRewards(rewards);
							GameData.addItem(1, 0, 1);
							GameData.setAddChengjiu(5, 1);
							clear();
							addActor(rewardTable);
							claimed = true;
						}
					} else {
						// Reward rows are type, id and an optional level. Type 4 with id 0 or 1
						// calls addhudunNum or addbombNum, 5 adds a scroll, 6 and 7 add coins or
						// gems through getItemRes, 8 unlocks plane id at level row[2], and other
						// types become items.
						if (PlayerState.instance.isInvincible()) {
							int[][] rewards = PlayerState.instance.getCollisionGrid();
							rewardTable.showRewards(rewards);
							for (int i = 0; i < rewards.length; i++) {
								switch (rewards[i][0]) {
								case 4: // 道具(护盾 炸弹)
									if (rewards[i][1] == 0) {
										GameData.addhudunNum(1);
									} else if (rewards[i][1] == 1) {
										GameData.addbombNum(1);
									}
									break;
								case 5: // 卷轴
									GameData.addjuanzhouNum(1);
									break;
								case 6: // 金币
									GameData.addJinBi(GameData.getItemRes(6, rewards[i][1]).num);
									break;
								case 7: // 钻石
									GameData.addZuanShi(GameData.getItemRes(7, rewards[i][1]).num);
									break;
								case 8:
									GameData.dataFeiji.get(rewards[i][1]).yongyou = true;
									GameData.dataFeiji.get(rewards[i][1]).lv = rewards[i][2];
									break;
								default:
									if (rewards[i].length > 2) {
										GameData.addItem(rewards[i][0], rewards[i][1], 1, rewards[i][2]);
									} else {
										GameData.addItem(rewards[i][0], rewards[i][1], 1);
									}
									GameData.setAddChengjiu(5, 1);
									break;
								}
							}
							clear();
							addActor(rewardTable);
							claimed = true;
						} else {
							// Without extra rewards the result is settled and loading starts at
							// once; the reward-panel branch does not call settleRewards here.
							GameScreen.gameReady = false;
							setVisible(false);
							remove();
							settleRewards();
							ResourceLoader.instance.startLoad(1, 1);
						}
						// Runs after either branch, so finishing level 3 moves TutorialGuide to at
						// least step 13.
						if (PlayerState.instance.getTargetId() == 3 && TutorialGuide.step < 13) {
							TutorialGuide.step = 13;
							System.out.println("开启挑战教学");
						}
					}
				} else {
					shownMoney = calcMoneyReward();
					shownScore = gemReward;
					setEffectB(shownMoney);
					setEffectA(shownScore);
					finished = 1;
				}
				GameSaver.save();
			}
			break;
		case 2:
			// Mode 2 has no phases: the first click completes the coin count, the second settles
			// and leaves.
			if (shownMoney == calcMoneyReward()) {
				GameScreen.gameReady = false;
				setVisible(false);
				remove();
				settleRewards();
				ResourceLoader.instance.startLoad(1, 1);
			} else {
				shownMoney = calcMoneyReward();
				setEffectB(shownMoney);
				finished = 1;
			}
			GameSaver.save();
			break;
		case 4:
			if (shownMoney == targetMoney) {
				// Only the first completed click grants anything: it spends one challenge attempt
				// and adds the targetMoney gems and the grid rewards. Later clicks only reach the
				// tutorial and save steps.
				if (rewardPhase == 0) {
					int[][] rewards = PlayerState.instance.getCollisionGrid();
					rewardTable.showRewards(rewards);
					GameData.addTiaozhanNum(-1);
					GameData.addZuanShi(targetMoney);
					addActor(rewardTable);
					for (int i = 0; i < rewards.length; i++) {
						switch (rewards[i][0]) {
						// In challenge mode, shields and bombs go to ScoreCounter playerSpeed and
						// playerLevel, which the setInit calls below persist; any id other than 0
						// counts as playerLevel.
						case 4:
							if (rewards[i][1] == 0) {
								ScoreCounter.instance.playerSpeed++;
								System.out.println("护盾++");
								break;
							}
							ScoreCounter.instance.playerLevel++;
							System.out.println("核弹++");
							break;
						case 5:
							GameData.addjuanzhouNum(1);
							System.out.println("寻宝卷++");
							break;
						case 6:
							System.out.println("金币+" + GameData.getItemRes(6, rewards[i][1]).num);
							GameData.addJinBi(GameData.getItemRes(6, rewards[i][1]).num);
							break;
						case 7:
							System.out.println("钻石+" + GameData.getItemRes(7, rewards[i][1]).num);
							GameData.addZuanShi(GameData.getItemRes(7, rewards[i][1]).num);
							break;
						default:
							GameData.addItem(rewards[i][0], rewards[i][1], 1);
							GameData.setAddChengjiu(5, 1);
							System.out.println("装备++");
							break;
						}
					}
					// kills 2 and 3 map to challenge entries 1 and 2, any other value to entry 0;
					// each entry's lv rises by one per win, up to 30.
					switch (PlayerState.instance.kills) {
					case 2:
						challengeIndex = 1;
						break;
					case 3:
						challengeIndex = 2;
						break;
					default:
						break;
					}
					if (GameData.dataTiaozhan.get(challengeIndex).lv < 30) {
						GameData.dataTiaozhan.get(challengeIndex).lv++;
					}
					// 记录飞机炸弹和护盾数量
					GameData.setInitbombNum(ScoreCounter.instance.playerLevel);
					GameData.setInithudunNum(ScoreCounter.instance.playerSpeed);
					GameSaver.save();
					rewardPhase = 1;
				} else if (rewardPhase != 1) {
				}
			} else {
				shownMoney = targetMoney;
				setEffectB(shownMoney);
				finished = 1;
			}
			// Every mode 4 click advances the tutorial unless the hint was skipped, including
			// clicks that only complete the count.
			if (!TutorialGroup.hintSkipped) {
				TutorialGroup.getInstance().advance();
			}
			GameSaver.save();
			break;
		default:
			break;
		}
	}

	/**
	 * After this, draw still shows rewardTable and onNextClicked grants nothing further.
	 */
	final void finishRewardPhase() {
		rewardPhase = 2;
	}

	@Override
	public final void dispose() {
	}

	/**
	 * Creates rewardTable once and reinitialises it on every call; this must run before
	 * initComponents, which calls rewardTable.initActors.
	 */
	public final void refreshRewards() {
		if (rewardTable == null) {
			rewardTable = new RewardPanel();
		}
		rewardTable.init();
	}

}
