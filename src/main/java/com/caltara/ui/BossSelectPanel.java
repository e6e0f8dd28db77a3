/*
 * Carousel panel for choosing a boss: one BossGroup card per dataBoss row is laid out 480 px apart
 * and shifted by scrollX, with the current boss's name, stats, four drop slots and page indicators
 * drawn around it. A pan of more than 150 px or a click on an arrow action sets slideState. act
 * then moves the cards 40 px per frame until a full 480 px step is done, when bossIndex changes
 * and the name image, drop animations and owned flags are refreshed. build must run before act or
 * draw, since both read the cards and regions it creates. draw also reads ownedDrops, which only
 * refreshOwned fills.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.boss.BossGroup;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

/**
 * Boss选择页面
 */
public final class BossSelectPanel extends Group implements GestureListener, Disposable{

    private BossGroup[] bossCards;
    private NinePatch nameFrame;
    private TextureRegion dropIcon;
    private TextureRegion dropIconSelected;
    private TextureRegion ownPowerIcon;
    private TextureRegion stageRewardIcon;
    private TextureRegion bossNameImage;
    private TextureRegion energyCostIcon;
    private AnimatedImage leftArrow;
    private AnimatedImage rightArrow;
    /** 0 = idle, 1 = sliding to previous, 2 = sliding to next */
    public int slideState;
    /** Horizontal scroll offset of the boss cards. */
    public int scrollX;
    /**
     * Progress of the running slide, moving by 40 per act call from 0 toward -480 or 480 and reset
     * to 0 when it gets there.
     */
    int slideOffset = 0;
    /**
     * Index of the shown boss in GameData.dataBoss and bossCards; every per-boss lookup in draw
     * and in the refresh methods reads it.
     */
    public int bossIndex;
    private NinePatch hpBar;
    /**
     * One flag per drop slot, true when a matching dataBeibao entry has yongyou set; rebuilt by
     * refreshOwned.
     */
    boolean[] ownedDrops;
    /**
     * X coordinate at the start of a pan gesture.
     */
    float touchStartX;
    /**
     * Current drag X coordinate during pan.
     */
    float dragX;
    /** Icons for box drops */
    private TextureRegion[] boxIcons;
    private TextureRegion ownedLabel;
    private TextureRegion enemyPowerIcon;
    /**
     * Four clickable slot actors whose animation follows the current boss's drops; the drop icons
     * themselves are drawn over them in draw.
     */
    private AnimationActor[] dropSlots;

    @Override
    public final boolean touchDown(float x, float y, int pointer, int button) {
    	// Start points are only recorded while GameScreen.pendingSceneId is 11, so gestures on
    	// other scenes leave touchStartX untouched.
    	if(GameScreen.pendingSceneId == 11) {
    		this.touchStartX = x;
    	}
        return false;
    }

    @Override
    public final boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public final boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        if (GameScreen.pendingSceneId == 11) {
            // A touchStartX of 0 means no armed drag: it is cleared once a slide starts, so one
            // long drag triggers at most one step.
            if (touchStartX > 0.0f) {
                dragX = x;
                // Dragging left by more than 150 px moves to the next boss, and dragging right by
                // more than 150 px moves to the previous one; e.g. a start at 300 needs x below
                // 150 or above 450. Neither fires past the first or last card, or while a slide is
                // running.
                if (dragX < touchStartX - 150.0f && bossIndex < bossCards.length - 1) {
                    if (slideState == 0) {
                        slideState = 2;
                        touchStartX = 0.0f;
                    }
                }else if (dragX > touchStartX + 150.0f && bossIndex > 0 && slideState == 0) {
					slideState = 1;
					touchStartX = 0.0f;
				}
            }
        }
        return false;
    }

    @Override
    public final boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public final void pinchStop() {
    }

    @Override
    public final boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

	@Override
	public final void act(float delta) {
		// State 1 slides back 40 px per frame: after 12 frames slideOffset reaches -480 and the
		// slide ends. bossIndex then drops by one before the name, drop animations and owned flags
		// are reloaded for the new boss.
		if (slideState == 1) {
			slideOffset -= 40;
			scrollX -= 40;
			if (slideOffset <= -480) {
				slideState = 0;
				slideOffset = 0;
				bossIndex--;
				bossNameImage = MenuRes.uiAtlas.findRegion("bossName", bossIndex);
				refreshDropActions();
				refreshOwned();
			}
		} else if (slideState == 2) {
			slideOffset += 40;
			scrollX += 40;
			if (slideOffset >= 480) {
				slideState = 0;
				slideOffset = 0;
				bossIndex++;
				bossNameImage = MenuRes.uiAtlas.findRegion("bossName", bossIndex);
				refreshDropActions();
				refreshOwned();
			}
		}
		// Card i sits at x = 240 + 480*i - scrollX. Each finished slide moves scrollX by exactly
		// 480, so if it starts at 0 and nothing else writes it, scrollX equals 480*bossIndex and
		// the chosen card lands at 240, e.g. card 2 at 240 + 960 - 960.
		for (int i = 0; i < bossCards.length; i++) {
			bossCards[i].setPosition(480 / 2 + 480 * i - scrollX, 300);
		}
		super.act(delta);
	}

	public final void build() {
		// Arrows, drop slots and cards are created only on the first call; later calls re-fetch
		// the texture regions, reposition the arrows and re-add the actors.
		setSize(480, 542);
		if (leftArrow == null) {
			TextureRegion region = MenuRes.uiAtlas.findRegion("jiantou");
			region.flip(false, false);
			leftArrow = new AnimatedImage(region);
			leftArrow.setClickAction(SoundIds.sound_ui_select_fighter, new PrevBossAction(this));
		}
		if (rightArrow == null) {
			// The right arrow flips a copy, so the shared atlas region, which the left arrow draws
			// unflipped, is not mirrored too.
			TextureRegion region = new TextureRegion(MenuRes.uiAtlas.findRegion("jiantou"));
			region.flip(true, false);
			rightArrow = new AnimatedImage(region);
			rightArrow.setClickAction(SoundIds.sound_ui_select_fighter, new NextBossAction(this));
		}
		if (dropSlots == null) {
			dropSlots = new AnimationActor[4];
			for (int i = 0; i < dropSlots.length; i++) {
				// The slots take the drops of whichever boss is current when build first runs;
				// refreshDropActions updates them after each slide.
				DataBoss boss = (DataBoss) GameData.dataBoss.get(bossIndex);
				// A drop type below 4 is matched against dataItem by type and id, and the
				// animation follows that item's pinzhi. Without a matching row the slot gets no
				// animation.
				if (boss.diaoluoType[i] < 4) {
					for (int itemIndex = 0; itemIndex < GameData.dataItem.size; itemIndex++) {
						DataItem item = (DataItem) GameData.dataItem.get(itemIndex);
						if (boss.diaoluoType[i] == item.type && boss.diaoluoID[i] == item.id) {
							dropSlots[i] = new AnimationActor(MenuRes.zhuangbeiData);
							dropSlots[i].setAnimation("action_" + item.pinzhi, true);
							break;
						}
					}
				} else {
					// Drop types 4 and above all use action_1.
					dropSlots[i] = new AnimationActor(MenuRes.zhuangbeiData);
					dropSlots[i].setAnimation("action_1", true);
				}
				// Fallback for a type below 4 with no dataItem match, so every slot still exists
				// and takes clicks.
				if (dropSlots[i] == null) {
					dropSlots[i] = new AnimationActor(MenuRes.zhuangbeiData);
				}
				dropSlots[i].setSize(63, 63);
				// Slots sit 80 px apart from x 134, at 134, 214, 294 and 374, matching the icon
				// positions used in draw.
				dropSlots[i].setPosition(134 + 80 * i, getY() + 15);
				dropSlots[i].clearListeners();
				dropSlots[i].addListener(new DropSlotListener(this, i));
				addActor(dropSlots[i]);
			}
		}
		dropIcon = MenuRes.buttonAtlas.findRegion("icon", 7);
		dropIconSelected = MenuRes.buttonAtlas.findRegion("icon", 8);
		nameFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		bossNameImage = MenuRes.uiAtlas.findRegion("bossName", bossIndex);
		hpBar = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
		energyCostIcon = MenuRes.uiAtlas.findRegion("tilixiaohao");
		enemyPowerIcon = MenuRes.uiAtlas.findRegion("difangzhanli");
		ownPowerIcon = MenuRes.uiAtlas.findRegion("wofangzhanli");
		stageRewardIcon = MenuRes.uiAtlas.findRegion("guanqiajiangli");
		ownedLabel = MenuRes.uiAtlas.findRegion("yiyongyou");
		boxIcons = new TextureRegion[3];
		boxIcons[0] = MenuRes.uiAtlas.findRegion("box-icon1");
		boxIcons[1] = MenuRes.uiAtlas.findRegion("box-icon0");
		boxIcons[2] = MenuRes.uiAtlas.findRegion("box-icon2");
		//生成Cards
		if (bossCards == null) {
			// One card per dataBoss row, built in row order so that card i matches boss i.
			bossCards = new BossGroup[GameData.dataBoss.size];
			for (int i = 0; i < bossCards.length; i++) {
				bossCards[i] = new BossGroup();
				bossCards[i].setup(i);
				// A boss is unlocked once its unlockMapID is at most GameData.getGuanqia(). Locked
				// cards are tinted black and get a message holding unlockMapID + 1, e.g. 5 for an
				// unlockMapID of 4.
				if (((DataBoss) GameData.dataBoss.get(i)).unlockMapID <= GameData.getGuanqia()) {
					bossCards[i].setTint(Color.WHITE);
					bossCards[i].setLockState(false, "");
				} else {
					bossCards[i].setTint(Color.BLACK);
					bossCards[i].setLockState(true, "通过闯关普通难度第" + (((DataBoss) GameData.dataBoss.get(i)).unlockMapID + 1) + "关解锁");
				}
				addActor(bossCards[i]);
			}
		}
		leftArrow.setPosition(25f, 280f);
		// The right arrow is placed 25 px in from the right edge, mirroring the left arrow's 25 px
		// margin.
		rightArrow.setPosition(getWidth() - rightArrow.getWidth() - 25f, 280f);
		addActor(leftArrow);
		addActor(rightArrow);
	}

    private void drawIndicators(Batch batch, float offsetX) {
        // Indicators are centred on offsetX, one gap step per boss. E.g. 5 bosses and a 20 px
        // region give a gap of 25 and startX = -125/2 = -62 by integer division, so dot i is drawn
        // at offsetX - 62 - 10 + 25*i.
        int count = bossCards.length;
        int gap = dropIconSelected.getRegionWidth() + 5;
        int startX = -count * gap / 2;
        for (int i = 0; i < count; i++) {
            if (i == bossIndex) {
                // The current boss uses the selected region and all others the plain one, both at
                // y 290.
                batch.draw(dropIconSelected, startX + offsetX - dropIconSelected.getRegionWidth() / 2 + gap * i, 290.0f);
                continue;
            }
            batch.draw(dropIcon, startX + offsetX - dropIcon.getRegionWidth() / 2 + gap * i, 290.0f);
        }
    }

    /**
     * Public refresh hook — rebuild all boss card states.
     */
    public final void refreshBossCards() {
        // Repeats the lock test from build so the cards reflect progress made since then, then
        // rebuilds the owned flags.
        for (int i = 0; i < bossCards.length; ++i) {
            if (((DataBoss)GameData.dataBoss.get(i)).unlockMapID <= GameData.getGuanqia()) {
                bossCards[i].setTint(Color.WHITE);
                bossCards[i].setLockState(false, "");
                continue;
            }
            bossCards[i].setTint(Color.BLACK);
            bossCards[i].setLockState(true, "通过闯关普通难度第" + (((DataBoss)GameData.dataBoss.get(i)).unlockMapID + 1) + "关解锁");
        }
        refreshOwned();
    }

    private void refreshOwned() {
        // A new array is made on each call, so slots never keep flags from another boss; drop
        // types 4 and above are never marked.
        ownedDrops = new boolean[4];
		for (int i = 0; i < 4; ++i) {
			if (((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i] < 4) {
				for (int j = 0; j < GameData.dataBeibao.size; ++j) {
					// Skips entries unless type, id and yongyou all match; the first full match
					// marks the slot.
					if (((DataBeibao)GameData.dataBeibao.get(j)).type != ((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i] || ((DataBeibao)GameData.dataBeibao.get(j)).id != ((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoID[i] || !((DataBeibao)GameData.dataBeibao.get(j)).yongyou) continue;
					ownedDrops[i] = true;
					break;
				}
			}
		}
    }

    private void refreshDropActions() {
        for (int i = 0; i < dropSlots.length; ++i) {
            DataBoss boss = (DataBoss)GameData.dataBoss.get(bossIndex);
            // Unlike build, a type below 4 with no matching item leaves the slot's previous
            // animation in place.
            if (boss.diaoluoType[i] < 4) {
                for (int j = 0; j < GameData.dataItem.size; ++j) {
                    DataItem item = (DataItem)GameData.dataItem.get(j);
                    if (boss.diaoluoType[i] != item.type || boss.diaoluoID[i] != item.id) continue;
                    dropSlots[i].setAnimation("action_" + item.pinzhi, true);
                    break;
                }
                continue;
            }
            dropSlots[i].setAnimation("action_1", true);
        }
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
        // Drawing order matters: the frame, labels and stats go first, and super.draw then draws
        // the cards, arrows and slot animations. The drop icons and owned labels are drawn last so
        // they sit on top of the slots.
        MenuRes.drawKuang1WithGlow(batch, getX() + 7.0f, getY(), 466.0f, 564.0f);
        nameFrame.draw(batch, getX() + getWidth() / 2.0f - 60.0f, getY() + 565.0f - 44.0f, 120.0f, 44.0f);
        batch.draw(bossNameImage, getX() + getWidth() / 2.0f - bossNameImage.getRegionWidth() / 2, getY() + 565.0f - 37.0f);
        hpBar.draw(batch, getX() + 20.0f, getY() + 115.0f, 440.0f, 25.0f);
        batch.draw(energyCostIcon, getX() + 330.0f, getY() + 142.0f);
        // Energy cost is the boss's tili and enemy power is the boss's power, while own power
        // comes from the selected DataFeiji.
        FontRenderer.drawMultiLineAligned(batch, new StringBuilder(String.valueOf(((DataBoss)GameData.dataBoss.get(bossIndex)).tili)).toString(), getX() + 330.0f + energyCostIcon.getRegionWidth(), getY() + 162.0f, 0.0f, Align.left);
        batch.draw(enemyPowerIcon, getX() + 35.0f, getY() + 93.0f);
        FontRenderer.drawMultiLineAligned(batch, new StringBuilder(String.valueOf(((DataBoss)GameData.dataBoss.get(bossIndex)).power)).toString(), getX() + 35.0f + enemyPowerIcon.getRegionWidth(), getY() + 113.0f, 0.0f, Align.left);
        batch.draw(ownPowerIcon, getX() + 290.0f, getY() + 93.0f);
        FontRenderer.drawMultiLineAligned(batch, new StringBuilder(String.valueOf(((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).getPower())).toString(), getX() + 290.0f + ownPowerIcon.getRegionWidth(), getY() + 113.0f, 0.0f, Align.left);
        batch.draw(stageRewardIcon, getX() + 35.0f, getY() + 35.0f);
        super.draw(batch, parentAlpha);
        for (int i = 0; i < 4; ++i) {
            if (((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i] < 4) {
                // Types below 4 index MenuRes.iconRegions by type and id, type 4 picks boxIcons by
                // diaoluoID, type 5 always uses boxIcons[2], and other types draw no icon. Icons
                // are inset 3 px into the 63 px slot.
                batch.draw(MenuRes.iconRegions[((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i]][((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoID[i]], getX() + 134.0f + i * 80 + 3.0f, getY() + 15.0f + 3.0f);
            } else if (((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i] == 4) {
                batch.draw(boxIcons[((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoID[i]], getX() + 134.0f + i * 80 + 3.0f, getY() + 15.0f + 3.0f);
            } else if (((DataBoss)GameData.dataBoss.get(bossIndex)).diaoluoType[i] == 5) {
                batch.draw(boxIcons[2], getX() + 134.0f + i * 80 + 3.0f, getY() + 15.0f + 3.0f);
            }
            if (!ownedDrops[i]) continue;
            batch.draw(ownedLabel, getX() + 134.0f + i * 80, getY() + 40.0f);
        }
        // Indicators are centred on the panel's horizontal middle, 240 px in.
        drawIndicators(batch, 240.0f + getX());
    }

    public static void warmUp() {
    }
}
