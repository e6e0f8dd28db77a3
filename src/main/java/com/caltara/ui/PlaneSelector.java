/*
 * Runs a paged plane-selection panel on a scene2d stage. Four ParticleGroup plane views sit 480
 * pixels apart and scroll by scrollOffset; a swipe seen through the GestureListener callbacks
 * (touchDown records the start, pan starts a slide) makes act move the page 40 pixels per frame
 * until the next or previous plane is centred. When a slide ends, or the view is reset, the
 * buttons are swapped by the plane's yongyou flag: an owned plane gets the upgrade button and four
 * slot buttons, any other plane gets the buy button. draw paints the panel, stat bars read from
 * GameData, slot icons, hint markers and page dots, and it also advances the bar animation.
 * initPlanes must run before initView, and initView before act or draw, because they build the
 * arrays and actors the others read.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.ui.TextUtils;
import sound.SoundIds;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.game.particle.EffManager;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.boss.ParticleGroup;
import com.caltara.game.attack.BulletManager;
import com.caltara.gameactions.GameScreen;

/**
 * Serves both as the Group that holds the plane views and widgets and as the gesture listener
 * whose touchDown and pan drive paging; every boolean gesture callback here returns false.
 */
public final class PlaneSelector extends Group implements GestureListener, Disposable {
    /**
     * Three actors on the same animation data, drawn by hand rather than as children; their
     * playback speed moves between the min and max fields below, depending on whether the current
     * plane view reports isDone.
     */
    private AnimationActor glowLarge;
    private AnimationActor glowMedium;
    private AnimationActor glowSmall;
    /**
     * Loaded from the menu atlas and json named new in initView and never added as a child, so act
     * and draw drive it by hand; draw moves this one actor over each slot whose slotNew flag is
     * set, so it can be drawn several times per frame.
     */
    AnimationActor introAnim;
    private AnimationActor promoAnim;

    /**
     * Four equipment slot buttons placed 100 pixels apart from x 53; they are in the group only
     * while the current plane's yongyou flag is set.
     */
    public ImageButton[] slotButtons;

    private ImageButton buyButton;

    private AnimatedImage leftArrow;

    private AnimatedImage rightArrow;

    private NinePatch bottomBar;

    private AnimatedImage upgradeButton;

    private TextureRegion hpLabel;

    private TextureRegion attLabel;

    
    private TextureRegion auxLabel;

    
    private TextureRegion missileLabel;

    private NinePatch barBackground;

    
    private TextureRegion barFill;

    private TextureRegion[] slotFrames;
    private TextureRegion coinIcon;
    private TextureRegion gemIcon;

    /**
     * Indicators drawn beside equipped slots whose item is below its last level and whose coin
     * upgrade cost GameData.getJinBi() covers.
     */
    ArrowIndicator[] slotEffects;

    /**
     * Assigned only by refreshSlotFlags and read by draw for the red dots, so refreshSlotFlags
     * must run before an owned plane is drawn.
     */
    boolean[] slotUpgradable;

    private TextureRegion powerIcon;

    TextureRegion background;
    private AnimationActor superBoxAnim;
    /**
     * Created once by initPlanes with four entries; index i is the view for GameData.dataFeiji
     * entry i.
     */
    ParticleGroup[] planeViews;

    // 1 = removal of the super box requested, 2 = removed
    private int superBoxState;

    
    TextureRegion redDot;

    
    /**
     * True for a slot type when any backpack item of that type has isNew above 0; draw shows
     * introAnim there instead of the red dot.
     */
    boolean[] slotNew;

    /**
     * Static, so it is shared by every instance; it indexes planeViews, nameRegions and
     * GameData.dataFeiji throughout.
     */
    public static int currentPlane;

    /**
     * Plane i is placed at x 240 + i*480 - scrollOffset, so scrollOffset = currentPlane*480
     * centres the current plane; plane 2 needs 960.
     */
    public int scrollOffset;

    // 1 = sliding to the previous plane, 2 = sliding to the next plane
    public int slideDirection;

    /**
     * Pixels moved in the running slide, in steps of 40 up to plus or minus 480, and set back to 0
     * when the slide ends.
     */
    int slideOffset;

    /**
     * Vertical bob of the medium glow, swinging between about 0 and -10; glowSmallOffset moves the
     * other way at half the rate.
     */
    private float glowMediumOffset;

    private float glowSmallOffset;

    /**
     * True while glowMediumOffset is falling; flipped at each end of the swing.
     */
    private boolean bobUp;

    /**
     * Time-scale limits for the three glows; each glow starts at its min, which initView sets as
     * the first time scale.
     */
    private float glowLargeMin;

    private float glowLargeMax;

    private float glowMediumMin;

    private float glowMediumMax;

    private float glowSmallMin;

    private float glowSmallMax;

    private TextureRegion dotIdle;

    private TextureRegion dotActive;

    private NinePatch titleFrame;

    private TextureRegion[] nameRegions;
    private boolean promoVisible;
    /**
     * Scratch value reused for each stat row's bar target and recomputed on every draw.
     */
    int barTarget;
    /**
     * Animated bar widths in pixels, grown by 2 per draw toward barTarget and set to 0 on a plane
     * change so the bars refill.
     */
    int hpBarValue;
    int attBarValue;
    int auxBarValue;
    int missileBarValue;
    /**
     * 1 when the slot 1 row was drawn in this frame, which pushes the missile row down 30 pixels.
     */
    int auxSlotCount;

    /**
     * X of the last touchDown in scene 3; pan sets it to 0 once a slide starts, so one drag starts
     * at most one slide.
     */
    float touchStartX;

    float panX;

    /**
     * Sets defaults only; widgets and plane views are built later by initPlanes and initView.
     */
    public PlaneSelector() {
        promoVisible = false;
        superBoxState = 0;
        barTarget = 0;
        auxSlotCount = 0;
        slideOffset = 0;
        glowMediumOffset = 0.0F;
        glowSmallOffset = 0.0F;
        bobUp = true;
        glowLargeMin = 1.0F;
        glowLargeMax = 30F;
        glowMediumMin = 0.6F;
        glowMediumMax = 20F;
        glowSmallMin = 0.3F;
        glowSmallMax = 10F;
    }

    /**
     * Hides every plane view, then shows the current one and the one a slide will bring in:
     * direction 0 shows currentIndex - 1, any other value currentIndex + 1, which also gets
     * playIdle. pan checks the bounds before it calls this, so the neighbour index stays in range.
     */
    void showNeighborPlane(int direction, int currentIndex) {
        for (int i = 0; i < planeViews.length; i++) {
            planeViews[i].setVisible(false);
        }

        if (direction == 0) {
            planeViews[currentIndex].setVisible(true);
            planeViews[currentIndex - 1].setVisible(true);
            planeViews[currentIndex - 1].playIdle();
        } else {
            planeViews[currentIndex].setVisible(true);
            planeViews[currentIndex + 1].setVisible(true);
            planeViews[currentIndex + 1].playIdle();
        }
    }

    /**
     * One dot per plane view, centred on centerX, spaced by the active dot width plus 5. With four
     * dots 10 wide, spacing is 15 and startX is -30, so the dots start at centerX - 35, -20, -5
     * and +10; the active dot sits 1 pixel higher.
     */
    private void drawPageDots(Batch batch, float centerX) {
        int dotCount = planeViews.length;
        int spacing = dotActive.getRegionWidth() + 5;
        int startX = -dotCount * spacing / 2;
        for (int i = 0; i < dotCount; i++) {
            if (i == currentPlane) {
                batch.draw(dotActive, (startX + centerX) - dotActive.getRegionWidth() / 2 + spacing * i, 311F);
            } else {
                batch.draw(dotIdle, (startX + centerX) - dotIdle.getRegionWidth() / 2 + spacing * i, 310F);
            }
        }

    }

    private void hideAllPlanes() {
        for (int i = 0; i < planeViews.length; i++) {
            planeViews[i].setVisible(false);
        }

    }

    /**
     * Stops every plane view, empties its bullet and projectile lists and deactivates its effects,
     * then disposes the shared EffManager; pan calls it before a slide starts.
     */
    final void releasePlanes() {
        for (int i = 0; i < planeViews.length; i++) {
            planeViews[i].setAnimating(false);
            BulletManager bulletmanager = planeViews[i].getEffect().enemyGroup;
            bulletmanager.bullets.clear();
            bulletmanager.projectiles.clear();
            planeViews[i].getEffect().effectGroup.deactivateAll();
        }

        EffManager.dispose();
    }

    /**
     * Builds and initialises the four views only on the first call; later calls keep the existing
     * ones.
     */
    public final void initPlanes() {
        if (planeViews == null) {
            planeViews = new ParticleGroup[4];
            for (int i = 0; i < planeViews.length; i++) {
                planeViews[i] = new ParticleGroup();
                planeViews[i].init();
            }

        }
    }

    /**
     * Each zhuangbeiID entry is an index into GameData.dataBeibao, or negative for an empty slot,
     * and is turned into that item's id or -1. startEffect gets them in slot order 1, 2, 0, 3.
     * Example: zhuangbeiID {5, -1, 2, -1} gives liaojiID -1, daodanID = id of item 2, hujiaID = id
     * of item 5, xinpianID -1.
     */
    public final void setupPlane(int planeIndex) {
        int liaojiID = ((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[1] >= 0 ? ((DataBeibao) GameData.dataBeibao
                .get(((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[1])).id
                : -1;
        int daodanID = ((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[2] >= 0 ? ((DataBeibao) GameData.dataBeibao
                .get(((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[2])).id
                : -1;
        int hujiaID = ((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[0] >= 0 ? ((DataBeibao) GameData.dataBeibao
                .get(((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[0])).id
                : -1;
        int xinpianID = ((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[3] >= 0 ? ((DataBeibao) GameData.dataBeibao
                .get(((DataFeiji) GameData.dataFeiji.get(planeIndex)).zhuangbeiID[3])).id
                : -1;
        planeViews[planeIndex].startEffect(planeIndex, liaojiID, daodanID, hujiaID, xinpianID);
        // Writes the plane index and two of the ids to standard output.
        System.out.println((new StringBuilder()).append("planeID==").append(planeIndex).append("   hujiaID==").append(hujiaID).append("  xinpianID==").append(xinpianID).toString());
    }

    @Override
    public final void act(float delta) {
        // introAnim is not a child, so super.act would not advance it.
        if (introAnim != null)
            introAnim.act(delta);
        // Carries out a removal asked for by requestSuperBoxRemoval on the next act; state 2 keeps
        // it from running again.
        if (superBoxState == 1) {
            superBoxState = 2;
            superBoxAnim.remove();
        }
        // Slide to the previous plane: 12 frames of 40 pixels cover the 480-pixel page. Example:
        // from plane 2 with scrollOffset 960, after 12 frames scrollOffset is 480 and currentPlane
        // is 1.
        if (slideDirection == 1) {
            slideOffset -= 40;
            scrollOffset -= 40;
            if (slideOffset <= -480) {
                slideDirection = 0;
                slideOffset = 0;
                currentPlane--;
                // All buttons come off and the set that fits the new plane goes back on: upgrade
                // and slot buttons when yongyou is set, with GameData.feijiID moved to the plane;
                // otherwise the buy button, with the plane stored in PlaneIds.planeId.
                buyButton.remove();
                upgradeButton.remove();
                for (int i = 0; i < slotButtons.length; i++)
                    slotButtons[i].remove();

                if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
                    addActor(upgradeButton);
                    for (int i = 0; i < slotButtons.length; i++)
                        addActor(slotButtons[i]);

                    GameData.feijiID = currentPlane;
                    refreshSlotFlags();
                } else {
                    addActor(buyButton);
                    PlaneIds.planeId = currentPlane;
                }
                // Recomputes stats for the new plane, restarts its effect and animation, and
                // zeroes the four bar widths so draw grows them again from empty.
                GameData.initShuxing(currentPlane);
                setupPlane(currentPlane);
                planeViews[currentPlane].setAnimating(true);
                missileBarValue = 0;
                auxBarValue = 0;
                attBarValue = 0;
                hpBarValue = 0;
            }
        } else if (slideDirection == 2) {
            // Mirror of the branch above for a slide to the next plane, ending with currentPlane
            // one higher.
            slideOffset += 40;
            scrollOffset += 40;
            if (slideOffset >= 480) {
                slideDirection = 0;
                slideOffset = 0;
                currentPlane++;
                buyButton.remove();
                upgradeButton.remove();
                for (int i = 0; i < slotButtons.length; i++)
                    slotButtons[i].remove();

                if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
                    addActor(upgradeButton);
                    for (int i = 0; i < slotButtons.length; i++)
                        addActor(slotButtons[i]);

                    GameData.feijiID = currentPlane;
                    refreshSlotFlags();
                } else {
                    addActor(buyButton);
                    PlaneIds.planeId = currentPlane;
                }
                GameData.initShuxing(currentPlane);
                setupPlane(currentPlane);
                planeViews[currentPlane].setAnimating(true);
                missileBarValue = 0;
                auxBarValue = 0;
                attBarValue = 0;
                hpBarValue = 0;
            }
        }

        // Repositions every plane from scrollOffset on each frame, so during a slide both visible
        // planes move together.
        for (int i = 0; i < planeViews.length; i++) {
            planeViews[i].moveTo(getX() + 240F + i * 480 - scrollOffset, 250F);
        }

        // The glows and slotEffects are not children, so each needs its own act call after the
        // children's.
        super.act(delta);
        glowLarge.act(delta);
        glowMedium.act(delta);
        glowSmall.act(delta);

        for (int i = 0; i < slotEffects.length; i++) {
            slotEffects[i].act(delta);
        }

        // glowMediumOffset drops by 0.1 per frame until it is below -10, about 100 frames, then
        // rises until it is above 0; float steps make the turning points inexact.
        if (bobUp) {
            glowMediumOffset -= 0.1F;
            glowSmallOffset += 0.05F;
            if (glowMediumOffset < -10F) {
                bobUp = !bobUp;
            }
        } else {
            glowMediumOffset += 0.1F;
            glowSmallOffset -= 0.05F;
            if (glowMediumOffset > 0.0F) {
                bobUp = !bobUp;
            }
        }
        // While the current plane view reports isDone, each glow speeds up by 0.1, 0.06 or 0.03
        // per frame toward its max; otherwise it slows toward its min. The limit is checked before
        // the step, so a speed can pass its limit by at most one step.
        if (planeViews[currentPlane].isDone()) {
            if (glowLarge.getTimeScale() < glowLargeMax) {
                glowLarge.setTimeScale(glowLarge.getTimeScale() + 0.1F);
            }
            if (glowMedium.getTimeScale() < glowMediumMax) {
                glowMedium.setTimeScale(glowMedium.getTimeScale() + 0.06F);
            }
            if (glowSmall.getTimeScale() < glowSmallMax) {
                glowSmall.setTimeScale(glowSmall.getTimeScale() + 0.03F);
            }
        } else {
            if (glowLarge.getTimeScale() > glowLargeMin) {
                glowLarge.setTimeScale(glowLarge.getTimeScale() - 0.1F);
            }
            if (glowMedium.getTimeScale() > glowMediumMin) {
                glowMedium.setTimeScale(glowMedium.getTimeScale() - 0.06F);
            }
            if (glowSmall.getTimeScale() > glowSmallMin) {
                glowSmall.setTimeScale(glowSmall.getTimeScale() - 0.03F);
            }
        }
        // Glows follow the group's x so they slide with the panel; only the two smaller ones take
        // the bob offsets.
        glowLarge.setPosition(getX() + 240F, 390F);
        glowMedium.setPosition(getX() + 240F, 390F + glowMediumOffset);
        glowSmall.setPosition(getX() + 240F, 370F + glowSmallOffset);
    }

    /**
     * Builds the page for currentPlane: computes stats, creates the reusable widgets once, fetches
     * atlas regions again on every call, and adds the plane views and buttons as children. It
     * loops over planeViews, so initPlanes must have run first.
     */
    public final void initView() {
        GameData.initShuxing(currentPlane);
        GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(currentPlane)).getPower());
        setSize(480, 512);
        // Only the children take touches: the page reaches down over the mode bar's 闯关 and boss buttons.
        setTouchable(Touchable.childrenOnly);
        // Each null-guarded block runs once per instance, so calling initView again adds no second
        // listener.
        if (slotEffects == null) {
            slotEffects = new ArrowIndicator[4];
            for (int i = 0; i < slotEffects.length; i++) {
                // Indicators use the same x grid as the slot buttons: 53 + i*100.
                slotEffects[i] = new ArrowIndicator(53 + i * 100, 20F, 1);
            }

        }
        if (introAnim == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("menu/", (new StringBuilder()).append("new").append(".atlas").toString());
            String json_str = TextUtils.readTextFile((new StringBuilder()).append("menu/").append("new").append(".json").toString()).trim();
            introAnim = new AnimationActor(atlas, json_str);
            introAnim.setAnimation("action_0", true);
        }
        if (upgradeButton == null) {
            upgradeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shengji", -1));
            // Right-aligned 22 pixels from the edge at y 113; the buy button uses 32 pixels at the
            // same height, and only one of the two is in the group at a time.
            upgradeButton.setPosition(getWidth() - upgradeButton.getWidth() - 22F, 113F);
            upgradeButton.setRunAction(new DelayedActionRunnable(this));
        }
        if (superBoxAnim == null) {
            superBoxAnim = new AnimationActor(MenuRes.cjdlbData);
            superBoxAnim.setAnimation("action_0", true);
            superBoxAnim.addListener(new LockedTouchListener(this));
        }
        if (promoAnim == null) {
            promoAnim = new AnimationActor(MenuRes.winboxData);
            promoAnim.setAnimation("action_0", true);
            promoAnim.setPosition(420F, 410F);
            promoAnim.setSize(120F, 110F);
            promoAnim.setScale(0.7F);
            promoAnim.addListener(new SendCodeListener(this));
        }
        // promoAnim joins the group only while promoVisible is set; draw's fixed text next to it
        // needs the same flag.
        if (promoVisible)
            addActor(promoAnim);
        if (buyButton == null) {
            buyButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 0)),
                    new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("goumai", 1)));
            buyButton.setPosition(getWidth() - buyButton.getWidth() - 32F, 113F);
            buyButton.addListener(new Action51Listener(this));
        }
        if (slotButtons == null) {
            slotButtons = new ImageButton[4];

            for (int i = 0; i < slotButtons.length; i++) {
                // Slot i takes the region whose name ends in i + 1, and its listener receives the
                // slot index i.
                slotButtons[i] = new ImageButton(new TextureRegionDrawable(MenuRes.uiAtlas.findRegion((new StringBuilder()).append("jikukuang").append(i + 1).toString())));
                slotButtons[i].setPosition(53 + i * 100, 20F);
                slotButtons[i].addListener(new ItemEquipListener(this, i));
            }

        }
        if (leftArrow == null) {
            TextureRegion region = MenuRes.uiAtlas.findRegion("jiantou");
            region.flip(false, false);
            leftArrow = new AnimatedImage(region);
            leftArrow.setClickAction(SoundIds.sound_ui_select_fighter, new PrevPageRunnable(this));
        }
        if (rightArrow == null) {
            // The right arrow flips a copy, so the atlas region the left arrow uses stays as it
            // is.
            TextureRegion region = new TextureRegion(MenuRes.uiAtlas.findRegion("jiantou"));
            region.flip(true, false);
            rightArrow = new AnimatedImage(region);
            rightArrow.setClickAction(SoundIds.sound_ui_select_fighter, new NextPageRunnable(this));
        }
        // Unlike the widgets above, these regions and nine-patches are rebuilt on every initView
        // call.
        background = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        // One name region per dataFeiji entry; draw picks the one at currentPlane.
        nameRegions = new TextureRegion[GameData.dataFeiji.size];
        for (int i = 0; i < nameRegions.length; i++)
            nameRegions[i] = MenuRes.uiAtlas.findRegion("name", i);

        bottomBar = new NinePatch(MenuRes.uiAtlas.findRegion("tiao"), 128, 128, 12, 13);
        hpLabel = MenuRes.uiAtlas.findRegion("zhanjishengming");
        attLabel = MenuRes.uiAtlas.findRegion("zhanjigongji");
        auxLabel = MenuRes.uiAtlas.findRegion("liaojigongji");
        missileLabel = MenuRes.uiAtlas.findRegion("daodangongji");
        barBackground = new NinePatch(MenuRes.uiAtlas.findRegion("jdt", 0), 2, 2, 4, 4);
        barFill = new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 1));
        slotFrames = new TextureRegion[4];
        for (int i = 0; i < slotFrames.length; i++)
            slotFrames[i] = MenuRes.uiAtlas.findRegion("zhuangbeikuang", i);

        redDot = MenuRes.buttonAtlas.findRegion("hongdian");
        powerIcon = MenuRes.uiAtlas.findRegion("zhandouli");
        // Every view is rebuilt, stopped, placed at (240, 250), given its effect through
        // setupPlane and added as a child; act then moves each by scrollOffset.
        for (int i = 0; i < planeViews.length; i++) {
            planeViews[i].rebuild();
            planeViews[i].setAnimating(false);
            planeViews[i].moveTo(240F, 250F);
            planeViews[i].setAction(190);
            planeViews[i].setClipBounds(110, 390);
            setupPlane(i);
            addActor(planeViews[i]);
        }

        // Only the current plane stays visible; showNeighborPlane adds a second one during a
        // slide.
        hideAllPlanes();
        planeViews[currentPlane].setVisible(true);
        coinIcon = MenuRes.uiAtlas.findRegion("jinbi1");
        gemIcon = MenuRes.uiAtlas.findRegion("zuanshi1");
        leftArrow.setPosition(25F, 280F);
        rightArrow.setPosition(getWidth() - rightArrow.getWidth() - 25F, 280F);
        addActor(leftArrow);
        addActor(rightArrow);
        dotIdle = MenuRes.buttonAtlas.findRegion("icon", 7);
        dotActive = MenuRes.buttonAtlas.findRegion("icon", 8);
        // Removing and then adding again moves the slot buttons to the end of the child list, so
        // they draw after, and over, the plane views added above.
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            for (int i = 0; i < slotButtons.length; i++)
                slotButtons[i].remove();

            for (int i = 0; i < slotButtons.length; i++)
                addActor(slotButtons[i]);

        }
        // The same remove-then-add order puts whichever of buy or upgrade fits the plane on top.
        buyButton.remove();
        upgradeButton.remove();
        if (!((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            addActor(buyButton);
            PlaneIds.planeId = currentPlane;
        } else
            addActor(upgradeButton);
        // All three glows are built together on the first call, with falling scales and alphas of
        // 0.6, 1 and 0.3.
        if (glowLarge == null) {
            glowLarge = new AnimationActor(MenuRes.yuanData);
            glowLarge.setPosition(240F, 390F);
            glowLarge.setAnimation("action_0", true);
            glowLarge.setScaleX(0.97F);
            glowLarge.setScaleY(0.3F);
            glowLarge.setTint(new Color(1.0F, 1.0F, 1.0F, 0.6F));
            glowLarge.setTimeScale(1.0F);
            glowMedium = new AnimationActor(MenuRes.yuanData);
            glowMedium.setPosition(240F, 390F);
            glowMedium.setAnimation("action_1", true);
            glowMedium.setScaleX(0.6F);
            glowMedium.setScaleY(0.2F);
            glowMedium.setTint(new Color(1.0F, 1.0F, 1.0F, 1.0F));
            glowMedium.setTimeScale(0.6F);
            glowSmall = new AnimationActor(MenuRes.yuanData);
            glowSmall.setPosition(240F, 390F);
            glowSmall.setAnimation("action_0", true);
            glowSmall.setScaleX(0.45F);
            glowSmall.setScaleY(0.15F);
            glowSmall.setTint(new Color(1.0F, 1.0F, 1.0F, 0.3F));
            glowSmall.setTimeScale(0.3F);
        }
    }

    /**
     * Picks the highest-index plane whose yongyou is set; if none is set, GameData.feijiID keeps
     * its value. It then jumps with no slide, setting scrollOffset to index*480 (plane 3 gives
     * 1440), and swaps buttons and resets the bars as a finished slide does.
     */
    public final void selectOwnedPlane() {
        for (int i = GameData.dataFeiji.size - 1; i >= 0; i--) {
            if (((DataFeiji) GameData.dataFeiji.get(i)).yongyou) {
                GameData.feijiID = i;
                break;
            }
        }

        currentPlane = GameData.feijiID;
        scrollOffset = currentPlane * 480;
        buyButton.remove();
        upgradeButton.remove();
        for (int i = 0; i < slotButtons.length; i++)
            slotButtons[i].remove();

        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            addActor(upgradeButton);
            for (int i = 0; i < slotButtons.length; i++)
                addActor(slotButtons[i]);

            refreshSlotFlags();
        } else {
            addActor(buyButton);
            PlaneIds.planeId = currentPlane;
        }
        GameData.initShuxing(currentPlane);
        setupPlane(currentPlane);
        planeViews[currentPlane].setAnimating(true);
        missileBarValue = 0;
        auxBarValue = 0;
        attBarValue = 0;
        hpBarValue = 0;
    }

    /**
     * Swaps the buy button for the upgrade and slot buttons without checking the yongyou flag, so
     * the caller decides when the plane counts as owned.
     */
    public final void showUpgradeUi() {
        buyButton.remove();
        addActor(upgradeButton);
        for (int i = 0; i < slotButtons.length; i++)
            addActor(slotButtons[i]);

    }

    @Override
    public final void dispose() {
    }

    /**
     * Paints, in order: panel frame, bottom bar, glows and power value, then the children, then
     * title and name over them, the level and slot details or the description, the stat rows and
     * the page dots.
     */
    @Override
    public final void draw(Batch g, float parentAlpha) {
        // Touch rules come from the current TutorialGuide.stepTable row: a non-negative value in
        // entries 8, 9, 10 and 11 disables the left arrow, right arrow, upgrade button and buy
        // button, and entries 12 to 15 disable slot buttons 0 to 3.
        if (TutorialGuide.stepTable[TutorialGuide.step][8] >= 0)
            leftArrow.setTouchable(Touchable.disabled);
        else
            leftArrow.setTouchable(Touchable.enabled);
        if (TutorialGuide.stepTable[TutorialGuide.step][9] >= 0)
            rightArrow.setTouchable(Touchable.disabled);
        else
            rightArrow.setTouchable(Touchable.enabled);
        if (TutorialGuide.stepTable[TutorialGuide.step][10] >= 0)
            upgradeButton.setTouchable(Touchable.disabled);
        else
            upgradeButton.setTouchable(Touchable.enabled);
        if (TutorialGuide.stepTable[TutorialGuide.step][11] >= 0)
            buyButton.setTouchable(Touchable.disabled);
        else
            buyButton.setTouchable(Touchable.enabled);
        for (int i = 0; i < slotButtons.length; i++)
            if (TutorialGuide.stepTable[TutorialGuide.step][12 + i] >= 0)
                slotButtons[i].setTouchable(Touchable.disabled);
            else
                slotButtons[i].setTouchable(Touchable.enabled);

        FontRenderer.setColorRgba(255F, 255F, 255F, 255F);

        // The panel is drawn 7 pixels in from the group's left edge and 466 wide inside the
        // 480-wide group.
        float panelX = getX() + 7F;
        float panelY = getY();
        float panelWidth = 466F;
        float panelHeight = 512F;

        MenuRes.drawKuang1WithGlow(g, panelX, panelY, panelWidth, panelHeight);
        bottomBar.draw(g, 20F + getX(), 89F + getY(), 440F, 25F);
        // The glows are drawn before super.draw, so the plane views and buttons cover them.
        glowLarge.draw(g, parentAlpha);
        glowMedium.draw(g, parentAlpha);
        glowSmall.draw(g, parentAlpha);
        // The power icon and number appear only for owned planes, next to where the upgrade button
        // sits.
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            g.draw(powerIcon, getX() + 27F, getY() + 113F);
            FontRenderer.setColorRgba(255F, 255F, 255F, 255F);
            FontRenderer.drawMultiLineAligned(g, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).getPower()).toString(), 10F + getX() + 75F, 113F + 20F
                    + getY(), 0.0F, Align.left);
        }
        // Children are drawn here; the title frame and plane name come after so they sit on top of
        // the plane views.
        super.draw(g, parentAlpha);
        titleFrame.draw(g, getX() + getWidth() / 2.0F - 60F, (getY() + 557F) - 44F - 30F - 14F, 120F, 44F);
        // The name region is centred on the group's horizontal middle.
        g.draw(nameRegions[currentPlane], getX() + getWidth() / 2.0F - (nameRegions[currentPlane].getRegionWidth() / 2), getY() + 557F - 37F - 30F - 14F);

        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            FontRenderer.setColorRgba(255F, 255F, 255F, 255F);
            // A fixed label followed by lv + 1, so a 0-based level shows as 1-based, right-aligned
            // at x 440.
            FontRenderer.drawMultiLine(g, (new StringBuilder()).append("\u7B49\u7EA7\uFF1A").append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).lv + 1).toString(), getX() + 440F, getY()
                    + 470F, Align.right);
            // For each equipped slot it draws a frame chosen by the item's pinzhi, the icon picked
            // by item type and id, set 3 pixels in, and Lv: with the item's lv + 1. Every slot is
            // centred with the sizes of slotButtons[0] and slotFrames[0].
            int j = 0;
            do {
                if (j >= 4)
                    break;
                if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[j] >= 0) {
                    g.draw(slotFrames[((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[j])).getItem().pinzhi], ((getX() + 53F + j * 100)
                            + slotButtons[0].getWidth() / 2.0F) - slotFrames[0].getRegionWidth() / 2, getY() + 20F
                            + slotButtons[0].getHeight() / 2.0F - slotFrames[0].getRegionHeight() / 2);
                    g.draw(MenuRes.iconRegions[((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[j])).type][((DataBeibao) GameData.dataBeibao
                            .get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[j])).id], (((getX() + 53F + j * 100) + slotButtons[0].getWidth() / 2.0F)
                            - slotFrames[0].getRegionWidth() / 2)
                            + 3F, (getY() + 20F + slotButtons[0].getHeight() / 2.0F) - slotFrames[0].getRegionHeight() / 2 + 3F);
                    FontRenderer.drawMultiLine(g, (new StringBuilder()).append("Lv:").append(((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[j])).lv + 1).toString(),
                            (getX() + 53F + j * 100) + slotButtons[0].getWidth() / 2.0F, getY() + 24F, Align.center);
                }
                j++;
            } while (true);
            // An equipped slot gets its indicator unless the item has reached lvMax - 1 or the
            // coin total is below getJinbishengji at its level.
            for (int i = 0; i < slotEffects.length; i++) {
                if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[i] >= 0) {
                    DataBeibao data = (DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[i]);
                    if (data.lv >= data.getItem().lvMax - 1 || GameData.getJinBi() < data.getItem().getJinbishengji(data.lv)) {
                        continue;
                    }
                    slotEffects[i].setPosition(getX() + 109F + i * 100, getY() + 30F);
                    slotEffects[i].draw(g, parentAlpha);
                }
            }

            // Red dot only where slotUpgradable is set and slotNew is not. A filled slot becomes
            // upgradable only through a new item of its type, which also sets slotNew, so in
            // practice the dot marks empty slots that have a spare owned item.
            for (int i = 0; i < slotButtons.length; i++) {
                if (!slotUpgradable[i] || slotNew[i]) {
                    continue;
                }
                g.draw(redDot, getX() + 60F + i * 100, getY() + 68F);
            }

            // Where a new item exists, the shared introAnim is moved and drawn over that slot.
            for (int i = 0; i < slotButtons.length; i++) {
                if (slotNew[i]) {
                    introAnim.setPosition(getX() + 60F + i * 100, getY() + 76F);
                    introAnim.draw(g, parentAlpha);
                }
            }
        } else {
            // Unowned planes show their infor text wrapped to the group width less 100, in place
            // of the slot area.
            FontRenderer.drawWrapped(g, ((DataFeiji) GameData.dataFeiji.get(currentPlane)).infor, getX() + 50F, getY() + 90F, getWidth() - 100F);
        }
        // HP row: the plane's hp at its lv, plus the slot 0 item's getShuxing at its own lv when
        // slot 0 is filled, plus getXinpianPower(0).
        g.draw(hpLabel, getX() + 35F, (getY() + 485F) - 30F);
        int tempHp = 0;
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[0] >= 0) {
            tempHp = ((DataFeiji) GameData.dataFeiji.get(currentPlane)).getHp(((DataFeiji) GameData.dataFeiji.get(currentPlane)).lv)
                    + ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[0]))
                    .getShuxing(((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[0])).lv);
        } else {
            tempHp = ((DataFeiji) GameData.dataFeiji.get(currentPlane)).getHp(((DataFeiji) GameData.dataFeiji.get(currentPlane)).lv);
        }
        FontRenderer.drawMultiLine(g, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).getXinpianPower(0) + tempHp).toString(), getX() + 100F,
                (getY() + 485F + 18F) - 30F, Align.left);
        // Target width is max1 as a percentage of maxA, using integer division. Example: max1 80
        // and maxA 100 give 80, and hpBarValue reaches it in 40 draws of 2 pixels.
        barTarget = (GameData.max1 * 100) / GameData.maxA;
        barBackground.draw(g, 40F + getX(), (getY() + 477F) - 30F, hpBarValue, 8F);
        // Fill width scales the bar width less 2 by hp / max1; with hpBarValue 80, hp 40 and max1
        // 80 it is 78*40/80 = 39.
        barFill.setRegionWidth(((hpBarValue - 2) * GameData.hp) / GameData.max1);
        g.draw(barFill, getX() + 41F, (getY() + 478F) - 30F);
        // Growth happens in draw, so the fill speed follows the frame rate; the clamp stops at the
        // target when it is odd.
        if (hpBarValue < barTarget) {
            hpBarValue += 2;
            if (hpBarValue > barTarget) {
                hpBarValue = barTarget;
            }
        }
        // Attack row: the plane's att at its lv plus getXinpianPower(1), with no equipment term.
        g.draw(attLabel, getX() + 35F, (getY() + 455F) - 30F);
        int tempAtt = ((DataFeiji) GameData.dataFeiji.get(currentPlane)).getAtt(((DataFeiji) GameData.dataFeiji.get(currentPlane)).lv);
        FontRenderer.drawMultiLine(g, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).getXinpianPower(1) + tempAtt).toString(), getX() + 100F,
                (getY() + 455F + 18F) - 30F, Align.left);
        barTarget = (GameData.max2 * 100) / GameData.maxB;
        barBackground.draw(g, 40F + getX(), (getY() + 447F) - 30F, attBarValue, 8F);
        barFill.setRegionWidth(((attBarValue - 2) * GameData.att) / GameData.max2);
        g.draw(barFill, getX() + 41F, (getY() + 448F) - 30F);
        if (attBarValue < barTarget) {
            attBarValue += 2;
            if (attBarValue > barTarget) {
                attBarValue = barTarget;
            }
        }
        // Reset on every draw, so the missile row's position depends only on the current plane's
        // slot 1.
        auxSlotCount = 0;
        // The slot 1 row is drawn only when that slot is filled; its value is the item's
        // getShuxing plus getXinpianPower(2).
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[1] >= 0) {
            g.draw(auxLabel, getX() + 35F, (getY() + 425F) - 30F);
            int tempAux = ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[1]))
                    .getShuxing(((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[1])).lv);
            FontRenderer.drawMultiLine(g, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).getXinpianPower(2) + tempAux).toString(), getX() + 100F,
                    (getY() + 425F + 18F) - 30F, Align.left);
            barTarget = (GameData.max3 * 100) / GameData.maxC;
            barBackground.draw(g, 40F + getX(), (getY() + 417F) - 30F, auxBarValue, 8F);
            barFill.setRegionWidth(((auxBarValue - 2) * GameData.liaoji) / GameData.max3);
            g.draw(barFill, getX() + 41F, (getY() + 418F) - 30F);
            if (auxBarValue < barTarget) {
                auxBarValue += 2;
                if (auxBarValue > barTarget) {
                    auxBarValue = barTarget;
                }
            }
            auxSlotCount++;
        }
        // Missile row for slot 2: at y 395 when slot 1 is empty, taking the slot 1 row's place,
        // and 30 pixels lower when slot 1 is filled.
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[2] >= 0) {
            g.draw(missileLabel, getX() + 35F, (getY() + 395F) - auxSlotCount * 30);
            int tempMissile = ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[2]))
                    .getShuxing(((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[2])).lv);
            FontRenderer.drawMultiLine(g, (new StringBuilder()).append(((DataFeiji) GameData.dataFeiji.get(currentPlane)).getXinpianPower(3) + tempMissile).toString(), getX() + 100F, (getY()
                    + 395F + 18F)
                    - auxSlotCount * 30, Align.left);
            barTarget = (GameData.max4 * 100) / GameData.maxD;
            barBackground.draw(g, 40F + getX(), ((getY() + 417F) - auxSlotCount * 30) - 30F, missileBarValue, 8F);
            barFill.setRegionWidth(((missileBarValue - 2) * GameData.daodan) / GameData.max4);
            g.draw(barFill, getX() + 41F, ((getY() + 418F - auxSlotCount * 30) - 30F));
            if (missileBarValue < barTarget) {
                missileBarValue += 2;
                if (missileBarValue > barTarget) {
                    missileBarValue = barTarget;
                }
            }
        }
        // Fixed yellow text beside promoAnim, shown only when JalneTorGame.isDrawRMB and
        // promoVisible are both set.
        if (JalneTorGame.isDrawRMB && promoVisible) {
            FontRenderer.setColor(Color.YELLOW);
            FontRenderer.drawMultiLine(g, "\uFFE50.1", (promoAnim.getX() + getX()) - 13F, (promoAnim.getY() + getY()) - 40F, Align.left);
        }

        // Page dots are centred on the group's middle, 240 pixels from its x.
        drawPageDots(g, 240F + getX());
    }

    /**
     * Tutorial steps 0 and 7 show their step again; step 16 shows it and then moves to the next
     * step. Slot flags are then refreshed, and the super box leaves once GameData.superBox is 1.
     */
    public final void onUpgradeDone() {
        if (TutorialGuide.step == 0 || TutorialGuide.step == 7) {
            TutorialGuide.getInstance();
            TutorialGuide.show(TutorialGuide.step);
        }
        if (TutorialGuide.step == 16) {
            TutorialGuide.getInstance();
            TutorialGuide.show(TutorialGuide.step);
            TutorialGuide.getInstance().nextStep();
        }
        refreshSlotFlags();
        if (GameData.superBox == 1)
            superBoxAnim.remove();
    }

    /**
     * Adds the super box at (380, 170) only while GameData.superBox is 0.
     */
    public final void showSuperBoxAnim() {
        if (GameData.superBox == 0) {
            superBoxAnim.setPosition(380F, 170F);
            superBoxAnim.setSize(120F, 110F);
            superBoxAnim.setScale(1.0F);
            addActor(superBoxAnim);
        }
    }

    @Override
    public final boolean fling(float f, float f1, int i) {
        return false;
    }

    /**
     * slotUpgradable[i]: for an empty slot i, true when some owned item of type i is not equipped;
     * for a filled slot, true when some item of type i has isNew above 0. Both arrays are built
     * fresh on each call.
     */
    public final void refreshSlotFlags() {
        slotUpgradable = new boolean[4];
        for (int i = 0; i < slotUpgradable.length; i++) {
            if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).zhuangbeiID[i] < 0) {
                for (int j = 0; j < GameData.dataBeibao.size; j++) {
                    DataBeibao data = (DataBeibao) GameData.dataBeibao.get(j);
                    if (data.type == i && data.yongyou && !data.zhuangbei) {
                        slotUpgradable[i] = true;
                        break;
                    }
                }

                continue;
            }
            for (int j = 0; j < GameData.dataBeibao.size; j++) {
                DataBeibao data = (DataBeibao) GameData.dataBeibao.get(j);
                if (data.type == i && data.isNew > 0) {
                    slotUpgradable[i] = true;
                    break;
                }
            }

        }

        // slotNew[i] is true when any item of type i has isNew above 0, whether or not the slot is
        // filled.
        slotNew = new boolean[4];
        for (int i = 0; i < slotNew.length; i++) {
            for (int j = 0; j < GameData.dataBeibao.size; j++) {
                DataBeibao data = (DataBeibao) GameData.dataBeibao.get(j);
                if (data.type == i && data.isNew > 0) {
                    slotNew[i] = true;
                    break;
                }
            }

        }

    }

    /**
     * Stops every plane view but leaves bullets and effects as they are, unlike releasePlanes.
     */
    public final void deactivatePlanes() {
        for (int i = 0; i < planeViews.length; i++)
            planeViews[i].setAnimating(false);

    }

    /**
     * Restarts animation on the current plane view only.
     */
    public final void activateCurrentPlane() {
        planeViews[currentPlane].setAnimating(true);
    }

    /**
     * Restarts the current plane's effect, then runs releasePlanes on all views, and sets a clip
     * bound of 410 where initView uses 390. Arrows and buttons are removed and added again so they
     * sit at the end of the child list and draw on top.
     */
    public final void resetView() {
        setupPlane(currentPlane);
        releasePlanes();
        planeViews[currentPlane].setClipBounds(110, 410);
        leftArrow.remove();
        rightArrow.remove();
        addActor(leftArrow);
        addActor(rightArrow);
        buyButton.remove();
        upgradeButton.remove();
        if (!((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            addActor(buyButton);
            PlaneIds.planeId = currentPlane;
        } else
            addActor(upgradeButton);
        if (((DataFeiji) GameData.dataFeiji.get(currentPlane)).yongyou) {
            for (int i = 0; i < slotButtons.length; i++)
                slotButtons[i].remove();

            for (int i = 0; i < slotButtons.length; i++)
                addActor(slotButtons[i]);

        }
        GameData.initShuxing(currentPlane);
    }

    /**
     * Only sets a flag; act removes the super box at the start of its next call.
     */
    public final void requestSuperBoxRemoval() {
        superBoxState = 1;
    }

    @Override
    public final boolean longPress(float f, float f1) {
        return false;
    }

    /**
     * Starts a slide once the drag passes 150 pixels from touchStartX, and only in scene 3, after
     * a recorded touch, with no slide running. Dragging left goes to the next plane unless on the
     * last; dragging right goes to the previous one unless on the first. Example: touchDown at
     * 300, then pan at 140 on plane 1 sets slideDirection 2 and shows planes 1 and 2.
     */
    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        if (GameScreen.pendingSceneId == 3 && touchStartX > 0) {
            panX = x;
            if (panX < touchStartX - 150F && currentPlane < planeViews.length - 1) {
                if (slideDirection == 0) {
                    slideDirection = 2;
                    // Setting touchStartX to 0 disarms the drag, so further pan events on the same
                    // touch start nothing.
                    touchStartX = 0;
                    releasePlanes();
                    showNeighborPlane(1, currentPlane);
                }
            } else if (panX > touchStartX + 150F && currentPlane > 0) {
                if (slideDirection == 0) {
                    slideDirection = 1;
                    touchStartX = 0;
                    releasePlanes();
                    showNeighborPlane(0, currentPlane);
                }
            }
        }
        return false;
    }

    @Override
    public final boolean panStop(float f, float f1, int i, int j) {
        return false;
    }

    @Override
    public final boolean pinch(Vector2 vector2, Vector2 vector3, Vector2 vector4, Vector2 vector5) {
        return false;
    }

    @Override
    public final void pinchStop() {
    }

    /**
     * Stops plane animation and disposes the shared EffManager before the usual detach, and
     * returns super.remove()'s result.
     */
    @Override
    public final boolean remove() {
        for (int i = 0; i < planeViews.length; i++)
            planeViews[i].setAnimating(false);

        EffManager.dispose();
        return super.remove();
    }

    @Override
    public final boolean tap(float f, float f1, int i, int j) {
        return false;
    }

    /**
     * Records where a touch began only in scene 3; in other scenes touchStartX keeps its old
     * value.
     */
    @Override
    public final boolean touchDown(float x, float y, int i, int j) {
        if (GameScreen.pendingSceneId == 3)
            touchStartX = x;
        return false;
    }

    @Override
    public final boolean zoom(float f, float f1) {
        return false;
    }

}
