/*
 * Shows a level-selection map with a normal mode and an extra mode, each a path of nodes read from
 * a Tiled map and shown in its own ScrollPane. buildUI loads the regions, the nodes and both mode
 * buttons, and places one shared table holding the map actor in the pane of the current mode. The
 * switch Runnables change the static currentMode and call swapScrollPane. On each frame, act
 * slides the two buttons toward their places for that mode and applies any pending scroll refresh,
 * and draw gates input by the tutorial step and overlays the power readout. drawPath draws one
 * path segment, and on the segment leaving the current level it also steps the unlock animation
 * kept in GameData.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import sound.SoundPlayer;
import sound.SoundIds;
import app.font.FontRenderer;
import app.prefs.GameSaver;

public final class LevelMapGroup extends Group implements Disposable {
    TmxMapLoader mapLoader;
    TiledMap normalMap;
    TiledMap extraMap;
    
    public int focusedLevel = -1;
    
    public int levelCursor;
    
    /**
     * Static, so every instance shares it. 0 selects the normal map and its data and any other
     * value selects the extra one; the switch Runnables set it to 0 or 1.
     */
    public static int currentMode = 0;
    
    int lastModeIndex = 0;
    
    /**
     * Copied from GameData by loadLevelMaps; the scroll updates centre on these node indices
     * rather than on the live GameData values.
     */
    int currentNormalLevel;
    int currentExtraLevel;
    
    public boolean touchLocked;

    public ScrollPane normalScroll;
    public ScrollPane extraScroll;
    
    Table levelTable;
    /**
     * Set by buildUI and requestRefresh and consumed in act, so both panes are repositioned on the
     * next frame rather than at once.
     */
    boolean needsRefresh;
    
    /**
     * Current x of the normal and extra mode buttons. act moves them 8 units per frame toward
     * their targets for the current mode.
     */
    float panelXLeft;
    float panelXRight;
    
    /**
     * Set by drawPath to the segment's whole dot count once every dot is lit; the unlock step runs
     * only while this is above zero.
     */
    int animStepsNormal;
    int animStepsExtra;
    
    TextureRegion[] zodiacRegions;
    float[] zodiacScales;
    TextureRegion[] levelNameRegions;
    private TextureRegion currentPowerRegion;
    TextureRegion decorRegion;
    AnimationActor[] rotatingEffects;
    
    /**
     * One [x, y] pair per object in layer 1 of the mode's Tiled map, in layer order; drawPath
     * joins node i to node i + 1, so index + 1 must exist.
     */
    float[][] normalNodes;
    float[][] extraNodes;
    
    public LevelMapGroup() {
    }
    
    @Override
    public final void dispose() {
    }
    
    /**
     * Draws the dotted path from node {@code index} to the next one; while a level is
     * being completed the dots of that segment light up one after another and the next
     * level is unlocked once the whole segment is lit.
     */
    static void drawPath(LevelMapGroup group, Batch batch, int index, float offsetX, float offsetY) {
        // Both branches do the same work, but the normal branch uses normalNodes, iconRegions and
        // wcId, and the extra one uses extraNodes, iconRegionsAlt and wcId1.
        if(currentMode == 0) {
            float[] polar = polarFromPoints(group.normalNodes[index][0], group.normalNodes[index][1],
                                            group.normalNodes[index + 1][0], group.normalNodes[index + 1][1]);
            // The step between dots is one icon width along the segment's direction. For a segment
            // straight down, the angle is 270 degrees, so stepX is 0 and stepY equals minus the
            // width.
            float stepX = (float)Math.cos(polar[2]) * group.iconRegions[7].getRegionWidth();
            float stepY = (float)Math.sin(Math.toRadians(polar[1])) * group.iconRegions[7].getRegionWidth();
            // A segment 100 long with 20-wide icons draws dots 0 to 4; at 105 long the float
            // quotient is 5.25, so a sixth dot is drawn.
            for(int dot = 0; dot < polar[0] / group.iconRegions[7].getRegionWidth(); dot++) {
                int iconIndex;
                // Only the segment leaving the current level animates, and only while wcId is
                // non-negative.
                if(index == GameData.getGuanqia()) {
                    if(GameData.wcId >= 0) {
                        group.animStepsNormal = 0;
                        // wcId grows once per dot drawn in each call, and every 30 counts light
                        // one more dot, since dot <= wcId / 30 picks icon 8.
                        GameData.wcId++;
                        // Once wcId / 30 reaches the dot count, the whole segment is lit;
                        // animStepsNormal then becomes the integer dot count, which enables the
                        // unlock below.
                        if(polar[0] / group.iconRegions[7].getRegionWidth() <= GameData.wcId / 30) {
                            group.animStepsNormal = (int)polar[0] / group.iconRegions[7].getRegionWidth();
                            iconIndex = 8;
                        } else {
                            iconIndex = dot <= GameData.wcId / 30 ? 8 : 7;
                        }
                        if(group.animStepsNormal > 0
                                && GameData.wcId / 30 >= polar[0] / group.iconRegions[7].getRegionWidth()) {
                            // On the last level, progress is not advanced, but the animation still
                            // ends and is saved below.
                            if(GameData.getGuanqia() < GameData.dataGuanqia.size - 1) {
                                GameData.setGuanqia(GameData.getGuanqia() + 1, 1);
                                SoundPlayer.play(SoundIds.sound_ui_level_unlock);
                                // Reaching the boss unlock map shows the unlock popup and moves
                                // the tutorial to step 26.
                                if(GameData.getGuanqia() == ((DataBoss)GameData.dataBoss.get(0)).unlockMapID) {
                                    MessagePopup.instance.show("boss模式已解锁，挑战boss模式，有几率掉落装备");
                                    TutorialGuide.step = 26;
                                }
                                // Reloads so currentNormalLevel and the star arrays reflect the
                                // new progress.
                                group.loadLevelMaps();
                            }
                            // -1 ends the animation, so later frames fall back to the plain icon
                            // choice and the unlock cannot fire twice.
                            GameData.wcId = -1;
                            GameSaver.save();
                        }
                    } else {
                        iconIndex = 7;
                    }
                } else if(index < GameData.getGuanqia()) {
                    iconIndex = 8;
                } else {
                    iconIndex = 7;
                }
                // fade dots out towards the top of the view
                if(group.normalNodes[index][1] + offsetY + dot * stepY > 560.0F) {
                    // The dots fade over the 120 units above y 560. A dot at 620 gets alpha 0.5,
                    // and one at 680 or higher is held at 0.2 so it stays visible.
                    float alpha = 1.0F - (group.normalNodes[index][1] + offsetY + dot * stepY - 560.0F) / 120.0F;
                    if(alpha < 0.2F) alpha = 0.2F;
                    batch.setColor(1.0F, 1.0F, 1.0F, alpha);
                } else {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                }
                // Both icons are drawn at the size of icon 7, with the origin at their centre and
                // no rotation.
                batch.draw(group.iconRegions[iconIndex],
                           dot * stepX + (group.normalNodes[index][0] + offsetX),
                           dot * stepY + (group.normalNodes[index][1] + offsetY),
                           group.iconRegions[7].getRegionWidth() / 2, group.iconRegions[7].getRegionHeight() / 2,
                           group.iconRegions[7].getRegionWidth(), group.iconRegions[7].getRegionHeight(),
                           1.0F, 1.0F, 0.0F);
                // Resets the tint so the fade does not leak into later draws on the same batch.
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
            return;
        }
        // The extra path has no boss unlock and no tutorial step.
        float[] polar = polarFromPoints(group.extraNodes[index][0], group.extraNodes[index][1],
                                        group.extraNodes[index + 1][0], group.extraNodes[index + 1][1]);
        float stepX = (float)Math.cos(polar[2]) * group.iconRegionsAlt[7].getRegionWidth();
        float stepY = (float)Math.sin(Math.toRadians(polar[1])) * group.iconRegionsAlt[7].getRegionWidth();
        for(int dot = 0; dot < polar[0] / group.iconRegionsAlt[7].getRegionWidth(); dot++) {
            // Through iconIndexMap, iconRegionsAlt[7] is atlas icon 7 and iconRegionsAlt[8] is
            // atlas icon 18.
            int iconIndex = 7;
            if(index == GameData.getGuanqia1()) {
                if(GameData.wcId1 >= 0) {
                    group.animStepsExtra = 0;
                    GameData.wcId1++;
                    if(polar[0] / group.iconRegionsAlt[7].getRegionWidth() <= GameData.wcId1 / 30) {
                        iconIndex = 8;
                        group.animStepsExtra = (int)polar[0] / group.iconRegionsAlt[7].getRegionWidth();
                    } else if(dot <= GameData.wcId1 / 30) {
                        iconIndex = 8;
                    }
                    if(group.animStepsExtra > 0
                            && GameData.wcId1 / 30 >= polar[0] / group.iconRegionsAlt[7].getRegionWidth()) {
                        if(GameData.getGuanqia1() < GameData.dataGuanqia1.size - 1) {
                            GameData.setGuanqia1(GameData.getGuanqia1() + 1, 1);
                            SoundPlayer.play(SoundIds.sound_ui_level_unlock);
                            group.loadLevelMaps();
                        }
                        GameData.wcId1 = -1;
                        GameSaver.save();
                    }
                }
            } else if(index < GameData.getGuanqia1()) {
                iconIndex = 8;
            }
            // fade dots out towards the top of the view
            if(group.extraNodes[index][1] + offsetY + dot * stepY > 560.0F) {
                float alpha = 1.0F - (group.extraNodes[index][1] + offsetY + dot * stepY - 560.0F) / 120.0F;
                if(alpha < 0.2F) alpha = 0.2F;
                batch.setColor(1.0F, 1.0F, 1.0F, alpha);
            } else {
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
            batch.draw(group.iconRegionsAlt[iconIndex],
                       dot * stepX + (group.extraNodes[index][0] + offsetX),
                       dot * stepY + (group.extraNodes[index][1] + offsetY),
                       group.iconRegionsAlt[7].getRegionWidth() / 2, group.iconRegionsAlt[7].getRegionHeight() / 2,
                       group.iconRegionsAlt[7].getRegionWidth(), group.iconRegionsAlt[7].getRegionHeight(),
                       1.0F, 1.0F, 0.0F);
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
    
    /**
     * Calculate polar coordinates from two points.
     * @return [length, angleDegrees, angleRadians]
     */
    static float[] polarFromPoints(float startX, float startY, 
                                   float endX, float endY) {
        float[] result = new float[3];
        float deltaX = endX - startX;
        float deltaY = endY - startY;
        result[0] = (float)Math.sqrt(Math.pow(deltaX, 2.0D) + 
                                     Math.pow(deltaY, 2.0D));
        // Two equal points would divide by zero below; with a length of 1 the result is 90
        // degrees.
        if(result[0] == 0.0F) result[0] = 1.0F;
        // acos only returns 0 to pi, so the sign of deltaY is restored below through the degree
        // value.
        result[2] = (float)Math.acos(deltaX / result[0]);
        // Multiplies the radians by 180 / pi to give degrees.
        result[1] = (float)(180.0D / (3.141592653589793D / (double)result[2]));
        // A delta of (0, -10) gives acos 90 degrees, which is negated and then raised by 360,
        // giving 270; the radians in result[2] stay positive, which cos does not mind.
        if(deltaY < 0.0F) result[1] = -result[1];
        else if(deltaY == 0.0F && deltaX < 0.0F) result[1] = 180.0F;
        if(deltaY < 0.0F) result[1] += 360.0F;
        return result;
    }
    
    @Override
    public final void act(float deltaTime) {
        // Scroll percentages are applied here, on a frame after buildUI or requestRefresh has set
        // the flag.
        if(needsRefresh) {
            updateNormalScroll();
            updateExtraScroll();
            needsRefresh = false;
        }
        avatarEffect.act(deltaTime);
        // swapScrollPane re-adds a pane as the last child, which would otherwise draw over the
        // buttons.
        normalModeButton.toFront();
        extraModeButton.toFront();
        
        if(currentMode == 0) {
            // In normal mode the normal button slides left until its right edge meets x 480, and
            // the extra button slides right to 430. A 100-wide button moving from 430 reaches 380
            // in 7 frames, with the last step clamped.
            if(panelXLeft > 480.0F - normalModeButton.getWidth()) {
                panelXLeft -= 8.0F;
                if(panelXLeft < 480.0F - normalModeButton.getWidth()) {
                    panelXLeft = 480.0F - normalModeButton.getWidth();
                }
                normalModeButton.setPosition(panelXLeft, normalModeButton.getY());
            }
            if(panelXRight < 430.0F) {
                panelXRight += 8.0F;
                if(panelXRight > 430.0F) panelXRight = 430.0F;
                extraModeButton.setPosition(panelXRight, extraModeButton.getY());
            }
        } else {
            // In extra mode the roles are swapped: the extra button comes out and the normal
            // button goes back to 430.
            if(panelXRight > 480.0F - extraModeButton.getWidth()) {
                panelXRight -= 8.0F;
                if(panelXRight < 480.0F - extraModeButton.getWidth()) {
                    panelXRight = 480.0F - extraModeButton.getWidth();
                }
                extraModeButton.setPosition(panelXRight, extraModeButton.getY());
            }
            if(panelXLeft < 430.0F) {
                panelXLeft += 8.0F;
                if(panelXLeft > 430.0F) panelXLeft = 430.0F;
                normalModeButton.setPosition(panelXLeft, normalModeButton.getY());
            }
        }
        super.act(deltaTime);
    }
    
    public final void updateNormalScroll() {
        int levelIndex = currentNormalLevel;
        // During an unlock animation the view centres on the level being unlocked.
        if(GameData.wcId >= 0) levelIndex++;
        // In a ScrollPane, y percent 1 is the bottom. Nodes up to 600 keep the view at the bottom.
        // Otherwise, with a node at y 1000, a first node at 100 and a second-to-last at 2100, the
        // percent is 1 - 800/2000 = 0.6.
        if(normalNodes[levelIndex][1] > 600.0F) {
            normalScroll.setScrollPercentY(1.0F - 
                (normalNodes[levelIndex][1] - 200.0F) / 
                (normalNodes[normalNodes.length - 2][1] - normalNodes[0][1]));
        } else {
            normalScroll.setScrollPercentY(1.0F);
        }
        // Jumps the shown position to the new value instead of easing toward it.
        normalScroll.updateVisualScroll();
    }
    
    public final void updateExtraScroll() {
        int levelIndex = currentExtraLevel;
        // Mirrors updateNormalScroll, using wcId1 and the extra nodes.
        if(GameData.wcId1 >= 0) levelIndex++;
        if(extraNodes[levelIndex][1] > 600.0F) {
            extraScroll.setScrollPercentY(1.0F - 
                (extraNodes[levelIndex][1] - 200.0F) / 
                (extraNodes[extraNodes.length - 2][1] - extraNodes[0][1]));
        } else {
            extraScroll.setScrollPercentY(1.0F);
        }
        extraScroll.updateVisualScroll();
    }
    
    final void loadLevelMaps() {
        // Snapshots the progress and stars used by the scroll updates and, through the stars
        // arrays, by other code.
        currentNormalLevel = GameData.getGuanqia();
        currentExtraLevel = GameData.getGuanqia1();
        for(int i = 0; i < normalStars.length; i++) {
            normalStars[i] = GameData.getGuanqiaStar(i);
        }
        for(int i = 0; i < extraStars.length; i++) {
            extraStars[i] = GameData.getGuanqiaStar1(i);
        }
        
        if(mapLoader == null) {
            mapLoader = new TmxMapLoader();
        }
        // Maps loaded by an earlier call are disposed before being replaced.
        if(normalMap != null) normalMap.dispose();
        if(extraMap != null) extraMap.dispose();
        normalMap = mapLoader.load("menu/level.tmx");
        extraMap = mapLoader.load("menu/levelH.tmx");
        
        // The node path is layer index 1 of each map; each object must have x and y properties.
        MapObjects normalObjects = normalMap.getLayers().get(1).getObjects();
        normalNodes = new float[normalObjects.getCount()][2];
        for(int i = 0; i < normalObjects.getCount(); i++) {
            normalNodes[i][0] = 
                Float.parseFloat("" + normalObjects.get(i).getProperties().get("x"));
            normalNodes[i][1] = 
                Float.parseFloat("" + normalObjects.get(i).getProperties().get("y"));
        }
        // Only the node coordinates are kept, so the map is released right after they are read.
        normalMap.dispose();
        
        MapObjects extraObjects = extraMap.getLayers().get(1).getObjects();
        extraNodes = new float[extraObjects.getCount()][2];
        for(int i = 0; i < extraObjects.getCount(); i++) {
            extraNodes[i][0] = 
                Float.parseFloat("" + extraObjects.get(i).getProperties().get("x"));
            extraNodes[i][1] = 
                Float.parseFloat("" + extraObjects.get(i).getProperties().get("y"));
        }
        extraMap.dispose();
    }
    
    public final void requestRefresh() {
        // Defers the scroll update to the next act.
        needsRefresh = true;
    }
    
    /* ================================================================
     *  Data fields
     * ================================================================ */
    
    public int[] normalStars = new int[GameData.dataGuanqia.size];
    /**
     * Sized from GameData at construction; loadLevelMaps fills one entry per level for each mode.
     */
    public int[] extraStars = new int[GameData.dataGuanqia1.size];
    
    public AnimatedImage normalModeButton;
    public AnimatedImage extraModeButton;
    
    TextureRegion[] iconRegions;
    TextureRegion[] iconRegionsAlt;
    TextureRegion redBackground;
    public AnimationActor avatarEffect;
    
    /**
     * Atlas icon numbers used for iconRegionsAlt, with slot i taking icon iconIndexMap[i].
     */
    int[] iconIndexMap = {12, 14, 16, 3, 13, 15, 17, 7, 18, 19, 20, 11};
    
    int[] levelThresholds = {0, 6, 14, 24, 36, 47};
    
    int[] rowPhase = new int[6];
    
    int tickCounter = 0;
    
    int[] lanePositions = {-240, -260, -300, -270, -130, 130};
    
    int pendingTicks = 0;
    int pendingIndex;
    
    public final void swapScrollPane() {
        // The shared levelTable can belong to only one pane, so both panes are detached, and the
        // table is handed to the pane of the current mode, which is then re-added.
        normalScroll.remove();
        extraScroll.remove();
        if(currentMode == 0) {
            if(normalScroll != null) {
                normalScroll.setWidget(levelTable);
                normalScroll.layout();
            }
            addActor(normalScroll);
        } else {
            if(extraScroll != null) {
                extraScroll.setWidget(levelTable);
                extraScroll.layout();
            }
            addActor(extraScroll);
        }
    }
    
    public static void resetStatics() {
    }
    
    public final void buildUI() {
        // The panes are created only once and reused by later buildUI calls.
        if(normalScroll == null) {
            normalScroll = new ScrollPane(null, MenuRes.skin);
        }
        if(extraScroll == null) {
            extraScroll = new ScrollPane(null, MenuRes.skin);
        }
        
        loadLevelMaps();
        
        if(zodiacRegions == null) {
            zodiacRegions = new TextureRegion[6];
            zodiacScales = new float[6];
            for(int i = 0; i < zodiacScales.length; i++) {
                // The zodiac regions are stored in reverse, so atlas index 0 ends up in the last
                // slot.
                zodiacRegions[zodiacRegions.length - 1 - i] = 
                    MenuRes.uiAtlas.findRegion("xingzuo", i);
                zodiacScales[i] = 1.0F;
            }
        }
        levelNameRegions = new TextureRegion[6];
        for(int i = 0; i < levelNameRegions.length; i++) {
            levelNameRegions[i] = MenuRes.uiAtlas.findRegion("guanqiaName", i);
        }
        currentPowerRegion = MenuRes.uiAtlas.findRegion("dangqianzhandouli");
        decorRegion = MenuRes.uiAtlas.findRegion("xx1");
        redBackground = MenuRes.uiAtlas.findRegion("hongdi");
        
        // Both arrays must hold at least 9 entries, since drawPath uses indices 7 and 8.
        iconRegions = new TextureRegion[12];
        for(int i = 0; i < iconRegions.length; i++) {
            iconRegions[i] = MenuRes.buttonAtlas.findRegion("icon", i);
        }
        iconRegionsAlt = new TextureRegion[12];
        for(int i = 0; i < iconRegionsAlt.length; i++) {
            iconRegionsAlt[i] = MenuRes.buttonAtlas.findRegion("icon", iconIndexMap[i]);
        }
        
        if(avatarEffect == null) {
            avatarEffect = new AnimationActor(MenuRes.xuanzeData);
        }
        avatarEffect.setAnimation("action_0", true);
        
        if(rotatingEffects == null) {
            rotatingEffects = new AnimationActor[4];
            for(int i = 0; i < 4; i++) {
                rotatingEffects[i] = new AnimationActor(MenuRes.menuBackData[i]);
                rotatingEffects[i].setAnimation("action_0", true);
                // Effects 0 and 2 are flattened to half height, tilted 45 degrees either way and
                // played at 0.3 speed; 1 and 3 keep their defaults.
                if(i == 2) {
                    rotatingEffects[2].setScaleY(0.5F);
                    rotatingEffects[2].setRotation(-45.0F);
                    rotatingEffects[2].setTimeScale(0.3F);
                } else if(i == 0) {
                    rotatingEffects[0].setScaleY(0.5F);
                    rotatingEffects[0].setRotation(45.0F);
                    rotatingEffects[0].setTimeScale(0.3F);
                }
            }
        }
        
        if(normalModeButton == null) {
            normalModeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegions("bq_pt"));
            normalModeButton.setRunAction(new NormalModeSwitch(this));
            // The normal button starts flush with the right edge at y 630. The extra button starts
            // at x 430 and y 580, matching the normal-mode targets in act.
            normalModeButton.setPosition(480.0F - normalModeButton.getWidth(), 
                                         800.0F - 170.0F);
            panelXLeft = 480.0F - normalModeButton.getWidth();
        }
        if(extraModeButton == null) {
            extraModeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegions("bq_yx"));
            extraModeButton.setRunAction(new ExtraModeSwitch(this));
            extraModeButton.setPosition(430.0F, 800.0F - 220.0F);
            panelXRight = 430.0F;
        }
        
        if(normalNodes == null) {
            loadLevelMaps();
        }
        Actor mapActor = new StageMapActor(this);
        // The map actor is as tall as the second-to-last node plus 300, which gives the ScrollPane
        // its scroll range.
        mapActor.setSize(480.0F, normalNodes[normalNodes.length - 2][1] + 300.0F);
        mapActor.addListener(new StageClickListener(this));
        
        // The table is reused across buildUI calls and cleared, so the old map actor is not kept.
        if(levelTable == null) {
            levelTable = new Table(MenuRes.skin);
        } else {
            levelTable.clear();
        }
        levelTable.add(mapActor);
        levelTable.row();
        levelTable.left();
        levelTable.top();
        levelTable.layout();
        
        normalScroll.setPosition(0.0F, 0.0F);
        normalScroll.setSize(480.0F, 800.0F);
        extraScroll.setPosition(0.0F, 0.0F);
        extraScroll.setSize(480.0F, 800.0F);
        // Puts the table in the pane of the current mode before the buttons are added, so the
        // buttons end up on top.
        swapScrollPane();
        needsRefresh = true;
        addActor(normalModeButton);
        addActor(extraModeButton);
    }
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // A non-negative value in columns 21, 22 and 23 of the current tutorial step locks the
        // normal button, the extra button and normal-pane flicking.
        if(TutorialGuide.stepTable[TutorialGuide.step][21] >= 0) {
            normalModeButton.setTouchable(Touchable.disabled);
        } else {
            normalModeButton.setTouchable(Touchable.enabled);
        }
        if(TutorialGuide.stepTable[TutorialGuide.step][22] >= 0) {
            extraModeButton.setTouchable(Touchable.disabled);
        } else {
            extraModeButton.setTouchable(Touchable.enabled);
        }
        if(TutorialGuide.stepTable[TutorialGuide.step][23] >= 0) {
            normalScroll.setFlickScroll(false);
        } else {
            normalScroll.setFlickScroll(true);
        }
        
        // The power label is drawn after the children, so it stays above the scrolling map.
        super.draw(batch, parentAlpha);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // The label region sits 10 units from the left, with its top 105 below y 800.
        batch.draw(currentPowerRegion, 
                   getX() + 10.0F, 
                   getY() + 800.0F - 105.0F - (float)currentPowerRegion.getRegionHeight());
        // Green, with channels given on a 0 to 255 scale; the text starts at the right edge of the
        // label region.
        FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
        // Shows the power of the aircraft entry selected by feijiID.
        String powerText = "" + ((DataFeiji)GameData.dataFeiji.get(GameData.feijiID)).getPower();
        float textX = getX() + 10.0F;
        FontRenderer.drawMultiLineAligned(batch, powerText, 
                      (float)currentPowerRegion.getRegionWidth() + textX, 
                      getY() + 800.0F - 105.0F - 8.0F, 
                      0.0F, Align.left);
    }
}
