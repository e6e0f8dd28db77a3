/*
 * Runs scripted tutorial sequences as a numbered step machine drawn on the game stage. A start
 * method adds the single shared instance to the stage and enters a sequence at step 0, 1001, 2000
 * or 3000. setStep then resets the per-step counters and runs that step's entry action, such as
 * pausing GameScreen, showing a TypewriterPopup line or building an ok-button overlay. act polls
 * every frame and moves on when a popup closes, a tick count passes or a levelBonus condition
 * holds. draw paints a full-screen backdrop, plus a pointer or hint image for the steps that need
 * one. Steps with no case in act wait for advance or setStep from a click listener or other
 * caller, and the ending steps set the public static flags.
 */
package com.jalnetor.game.guide;

import app.prefs.GameSaver;
import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.anim.actor.AnimationActor;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.TypewriterPopup;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.Atlases;
import com.caltara.game.GameScreen;
import com.caltara.game.ScoreCounter;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.hud.PauseMenu;
import com.caltara.game.plane.PlaneGroup;

public final class TutorialGroup extends Group {

    /**
     * Set only on entering step 20, which also saves. While it stays false, isRunning reports
     * true.
     */
    public static boolean finished = false;
    /**
     * Set when the ambush sequence reaches step 1002.
     */
    public static boolean combatDone = false;
    /**
     * Set when the jamming sequence reaches step 2004.
     */
    public static boolean hintDismissed = false;
    /**
     * Set when the asteroid hint is closed at step 3002.
     */
    public static boolean hintSkipped = false;

    /**
     * Shared instance created by getInstance. The start methods add this field to the stage, not
     * the receiver, so getInstance must run first.
     */
    private static TutorialGroup instance;

    public static TutorialGroup getInstance() {
        if (instance == null) {
            instance = new TutorialGroup();
            // Both fields start null on a new instance, so the backdrop region and the arrow
            // animation are loaded right after construction.
            if (instance.background == null) {
                instance.background = AssetLoader.publicResAtlas.findRegion("tm");
                instance.guide = new AnimationActor(AssetLoader.jiantouSpine);
            }
        }
        return instance;
    }

    /**
     * Button highlighted in steps 14 and 17. It is set on entering those steps and drawn above the
     * backdrop.
     */
    private AnimatedImage target;
    private TextureRegion background;
    private AnimationActor guide;
    /**
     * Frames counted by act within the current step. setStep resets it to 0.
     */
    private int timer = 0;
    /**
     * Raised by each start method and cleared when a sequence ends at step 20, 2004 or 3002.
     */
    public boolean waiting = false;
    /**
     * Counted in draw, not act, during step 7. act leaves that step once the count exceeds 60.
     */
    private int frameCount;
    /**
     * -1 means no sequence has started. act has no case for it, so nothing happens until a start
     * method runs.
     */
    private int step = -1;

    /**
     * Overlay pieces for steps 2002 and 3001. They are built on entry and removed at 2003 or 3002.
     */
    private ImageButton okButton;
    private Image overlay;
    private TextureRegion hintRegion;
    /**
     * Four pairs passed to spawnEnemyShot by spawnEffects, one shot per pair.
     */
    final int[][] spawnPoints = {{1, 3}, {2, 5}, {3, 0}, {4, 2}};

    /**
     * Also true at -1 before any start. Sequences from 1001 upward count as not before battle.
     */
    public final boolean isBeforeBattle() {
        return !finished && step < 11;
    }

    /**
     * True during the drill before the battle (steps below 11), while which no wave fires.
     */
    public final boolean isActive() {
        return isBeforeBattle();
    }

    /**
     * Step 13 shows the popup about dense incoming fire.
     */
    public final boolean isFireWarning() {
        return step == 13;
    }

    public final boolean isEffectRunning() {
        // Mirrors the counting rule of step 15 in act, which only ticks while levelBonus is 5 and
        // advances after 220.
        return step == 15 && timer < 220 && ScoreCounter.instance.levelBonus == 5;
    }

    /**
     * The arrow is repositioned before each draw, so it follows the highlighted button.
     */
    private void drawGuide(Batch batch, float parentAlpha, float x, float y) {
        guide.setPosition(x, y);
        guide.draw(batch, parentAlpha);
    }

    public static boolean isRunning() {
        return !finished;
    }

    private void spawnEffects() {
        for (int i = 0; i < spawnPoints.length; i++) {
            final int[] points = spawnPoints[i];
            // Every shot uses the same arguments except the pair taken from spawnPoints. This runs
            // at tick 60 of steps 12 and 15.
            BulletManager.instance.spawnEnemyShot(0, 6, points[0], points[1], 30, 10, -1);
        }
    }

    // @formatter:off
    public final boolean isStep(int val) { return val == step; }

    @Override
    public final void act(float da) {
        super.act(da);

        // The arrow animation keeps playing even while PauseMenu.hidden holds back the step logic
        // below.
        if (guide != null) guide.act(da);
        if (PauseMenu.hidden) return;

        // Postfix timer++ compares the old value, so "timer++ > 130" fires on the 132nd counted
        // frame, when the old value is 131. Steps with no case here, such as 11, 14, 17, 18 and
        // 2003, stay put until something outside calls advance or setStep.
        switch (step) {
            case 0:
                if (timer++ > 130) advance();
                break;
            case 4:
                if (timer++ > 200) advance();
                break;
            case 5:
                if (timer++> 10) advance();
                break;
            case 1:
                // Step 1 jumps to 11 on its second frame, skipping the drill steps 2 to 10.
                if (timer++ > 0) setStep(11);
                break;
            case 2:
                // Step 2 jumps to 4 once its popup closes, so step 3's popup is not shown on this
                // path.
                if (timer++ > 0 && !TypewriterPopup.instance.active) setStep(4);
                break;
            case 3:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 6:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 7:
                // Depends on draw calls rather than act ticks.
                if (frameCount > 60) advance();
                break;
            case 9:
                // Both the success message (9) and the failure message (10) lead to step 12.
                if (!TypewriterPopup.instance.active) setStep(12);
                break;
            case 10:
                if (!TypewriterPopup.instance.active) setStep(12);
                break;
            case 12:
                // Counting runs only while levelBonus is 2. Shots spawn at timer 60, and the step
                // advances once timer passes 120.
                if (ScoreCounter.instance.levelBonus == 2) {
                    if (timer == 60) spawnEffects();
                    timer++;
                    if (timer > 120) advance();
                }
                break;
            case 13:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 15:
                if (ScoreCounter.instance.levelBonus == 5) {
                    if (timer == 60) spawnEffects();
                    timer++;
                    if (timer > 220) advance();
                }
                break;
            case 16:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 8:
                // Step 8 shows the pause panel on entry and moves to 9 after 186 counted frames.
                if (timer++ > 185) advance();
                break;
            case 1001:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 2000:
                // Skips 2001 and goes straight to the hint overlay.
                if (!TypewriterPopup.instance.active) setStep(2002);
                break;
            case 2002:
                // 等待点击确认按钮
                break;
            case 2001:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 3000:
                if (!TypewriterPopup.instance.active) advance();
                break;
            case 3001:
                // 等待点击确认按钮
                break;
        }

    }
    public final int getStep() {
        return step;
    }

    public final void setStep(int step) {
        // Resetting both counters gives each step its own count starting from zero.
        this.step = step;
        timer = 0;
        frameCount = 0;

        // Steps with no case here only change the step number.
        switch (this.step) {
            case 0:
                break;
            case 1:
                GameScreen.paused = true;
                break;
            case 2:
                TypewriterPopup.instance.show("长官，在我们出战之前，先进行一下操作演习，请您按照需要对敌机进行规避操作。");
                break;
            case 3:
                TypewriterPopup.instance.show("长官，请注意前方模拟敌机来袭！");
                break;
            case 4:
                GameScreen.paused = false;
                break;
            case 5:
                GameScreen.paused = true;
                break;
            case 6:
                TypewriterPopup.instance.show("长官，模拟敌机对我方展开的攻击，请在3秒后滑动屏幕移动敌机，进行规避操作！");
                break;
            case 7:
                break;
            case 8:
                PanelManager.instance.showPause();
                break;
            case 9:
                GameScreen.paused = true;
                TypewriterPopup.instance.show("做的好，长官，您娴熟的操作技巧依然不能让敌人伤你分毫。");
                break;
            case 10:
                GameScreen.paused = true;
                TypewriterPopup.instance.show("很遗憾，长官，我们并没有躲过敌人的攻击，但强大的战机依然能够自如作战。");
                break;
            case 11:
                TypewriterPopup.instance.show("武器系统已就绪，准备作战!");
                SoundPlayer.play(SoundIds.voice_tutorial_2);
                break;
            case 12:
                GameScreen.paused = false;
                break;
            case 13:
                GameScreen.paused = true;
                TypewriterPopup.instance.show("前方出现大量密集火力，请立刻使用我们最新研发的聚能核弹！");
                break;
            case 14:
                // draw paints this button above the backdrop, with the looping arrow beside it.
                target = PanelManager.instance.bgLayer.hedanButton;
                guide.setAnimation("action_3", true);
                break;
            case 15:
                GameScreen.paused = false;
                break;
            case 16:
                GameScreen.paused = true;
                TypewriterPopup.instance.show("敌人火力太过密集，快使用离子护盾撞击敌人！");
                break;
            case 17:
                target = PanelManager.instance.bgLayer.hudunButton;
                guide.setAnimation("action_3", true);
                break;
            case 18:
                GameScreen.paused = false;
                break;
            case 20:
                // Ends the main tutorial and stores progress through GameSaver.
                finished = true;
                waiting = false;
                GameSaver.instance.save();
                break;
            case 1001:   // 伏击战 教学
                GameScreen.paused = true;
                TypewriterPopup.instance.show("长官,小心四周炮台发出的子弹,坚持一段时间后便可通过.");
                break;
            case 1002:
                PanelManager.instance.showPause();
                combatDone = true;
                break;
            case 2000:   // 敌方电波 教学
                GameScreen.paused = true;
                TypewriterPopup.instance.show("不好，敌人的电波干扰了我们的武器系统，能量转换已开启，吸收敌人的火力来进行反击！");
                break;
            case 2001:
                GameScreen.paused = true;
                TypewriterPopup.instance.show("请注意战机能量盾的颜色，吸收对应颜色的子弹，可积攒能量进行反击！");
                break;
            case 2002:
                // Builds a 480x800 overlay image under an ok button. The button is centred
                // horizontally, so a width of 160 gives x = 160. Its listener advances to 2003.
                hintRegion = Atlases.uiAtlas.findRegion("study-hb");
                okButton = new ImageButton(
                    new TextureRegionDrawable(Atlases.uiAtlas.findRegion("iknow", 0)),
                    new TextureRegionDrawable(Atlases.uiAtlas.findRegion("iknow", 1)));
                overlay = new Image(AssetLoader.publicResAtlas.findRegion("alpha0"));
                overlay.setSize(480, 800);
                okButton.setPosition(240 - okButton.getWidth() / 2, 288);
                okButton.addListener(new HintOkListener(this));
                addActor(overlay);
                addActor(okButton);
                break;
            case 2003:
                // 2003 has no case in act, so reaching 2004 depends on an outside call.
                overlay.remove();
                okButton.remove();
                PanelManager.instance.showPause();
                break;
            case 2004:
                hintDismissed = true;
                waiting = false;
                break;
            case 3000:   // 陨石带 教学
                GameScreen.paused = true;
                TypewriterPopup.instance.show("长官，前方出现陨石带，红色陨石极不稳定，请优先攻击！");
                break;
            case 3001:
                hintRegion = Atlases.uiAtlas.findRegion("study-ys");
                okButton = new ImageButton(
                    new TextureRegionDrawable(Atlases.uiAtlas.findRegion("iknow", 0)),
                    new TextureRegionDrawable(Atlases.uiAtlas.findRegion("iknow", 1)));
                overlay = new Image(AssetLoader.publicResAtlas.findRegion("alpha0"));
                overlay.setSize(480, 800);
                okButton.setPosition(240 - okButton.getWidth() / 2, 328);
                // A click advances to 3002, which removes the overlay, sets hintSkipped and ends
                // the sequence.
                okButton.addListener(new HintOkAltListener(this));
                addActor(overlay);
                addActor(okButton);
                break;
            case 3002:
                overlay.remove();
                okButton.remove();
                hintSkipped = true;
                PanelManager.instance.showPause();
                waiting = false;
                break;
        }
    }

    public final void start() {
        // step is assigned without setStep, so no entry action runs and timer and frameCount keep
        // their current values.
        JalneTorGame.getGameStage().addActor(instance);
        step = 0;
        waiting = true;
    }

    public final void startAmbush() {
        JalneTorGame.getGameStage().addActor(instance);
        step = 1001;
        // setStep pauses the game and shows the ambush warning popup.
        setStep(step);
        waiting = true;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // This painting happens before super.draw, so children added at 2002 or 3001 appear above
        // the backdrop.
        switch (step) {
            case 7: {
                if (PlaneGroup.getPlane().getY() < 240f) {

                } else {

                }

                // Counting frames here is what lets act leave step 7.
                frameCount++;
                batch.draw(background, 0, 0, 480, 800);
                break;
            }
            case 14: {
                batch.draw(background, 0, 0, 480, 800);
                target.draw(batch, parentAlpha);

                // The arrow sits 65 px right of the button's origin and 11 px above it; step 17
                // uses 13.
                drawGuide(batch, parentAlpha, target.getX() + 65, target.getY() + 11);
                break;
            }
            case 17: {
                batch.draw(background, 0, 0, 480, 800);
                target.draw(batch, parentAlpha);

                drawGuide(batch, parentAlpha, target.getX() + 65, target.getY() + 13);
                break;
            }
            default:
                break;
            case 2002:
                batch.draw(background, 0, 0, 480, 800);
                // Centres the hint image horizontally, with its centre 100 px above mid-screen, so
                // a 300x200 region lands at (90, 400). Region sizes are ints, so the halving drops
                // the half pixel on odd sizes.
                batch.draw(hintRegion, 240 - hintRegion.getRegionWidth() / 2,
                    400 - hintRegion.getRegionHeight() / 2 + 100);
                break;
            case 3001:
                batch.draw(background, 0, 0, 480, 800);
                batch.draw(hintRegion, 240 - hintRegion.getRegionWidth() / 2,
                    400 - hintRegion.getRegionHeight() / 2 + 100);
                break;
        }
        // Children such as the overlay and the ok button are drawn last, on top.
        super.draw(batch, parentAlpha);
    }

    public final void startEnemyJam() {
        JalneTorGame.getGameStage().addActor(instance);
        step = 2000;
        // setStep pauses the game and shows the jamming popup. act later moves from 2000 to the
        // overlay at 2002.
        setStep(step);
        waiting = true;
    }

    public final void startAsteroid() {
        JalneTorGame.getGameStage().addActor(instance);
        step = 3000;
        // setStep pauses the game and shows the asteroid popup, and act moves on to the overlay at
        // 3001 once it closes.
        setStep(step);
        waiting = true;
    }

    public final void advance() {
        // Runs the entry action of the next number even when it has no case. For example,
        // advancing from 18 lands on 19, which does nothing.
        setStep(step + 1);
    }
    // @formatter:on
}
