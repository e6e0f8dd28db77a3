/*
 * Plays a three-stage animated story intro inside a 480 by 800 group. build() creates five panels
 * and starts stage 0, in which panels one and two slide in on a timed action sequence and the skip
 * button then appears. A click on that button, or about 120 frames after it appears, calls
 * advanceStage(). That call clears the group and moves on to panels three and four, then to the
 * full-screen panel five. The intro ends through finishIntro(), which is reached from the end
 * check, the animation listener or stage 2.
 */
package com.caltara.game.intro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;

public final class IntroScreen
        extends Group implements Disposable {
    public static TextureRegion backgroundRegion;
    StoryPanel panelOne;
    StoryPanel panelTwo;
    StoryPanel panelThree;
    StoryPanel panelFour;
    StoryPanel panelFive;
    Image skipButton;
    String[] captions = {"人类利用尖端科技探索着外层宇宙，却遭到不明生物的拦截。", "当人类试图与外星生物交流时，它们发起了猛烈的进攻。", "人类舰队陷入了危机之中，四处弥漫着绝望的气息。", "危难时刻人类发出了求救信号，加入我们一起去拯救人类吧！"};
    private int stage = 0;
    /**
     * The end check and the animation listener read this to decide which of them ends the intro,
     * and finishIntro() reads it to decide whether to call skipToGame().
     */
    boolean ready;
    boolean timerActive = false;
    private int idleFrames = 0;

    public static void preload() {
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * clear() drops every child, including the skip button, along with the group's pending
     * actions, so the previous stage's sequence cannot add panels after the switch.
     */
    final void advanceStage() {
        if (this.stage == 0) {
            clear();
            this.timerActive = false;
            this.idleFrames = 0;
            this.panelThree.clearCaption();
            this.panelFour.clearCaption();
            this.panelThree.playAnimation("scene03", true);
            this.panelFour.playAnimation("scene04", true);
            // Panel three slides in at once, panel four 2 seconds later, and the skip button 3
            // seconds after that.
            addAction(Actions.sequence(Actions.run(new PanelThreeSlideIn(this)), Actions.delay(2.0F), Actions.run(new PanelFourSlideIn(this)), Actions.delay(3.0F), Actions.run(new ShowSkipButtonDelayed(this))));

            this.stage = 1;
        } else if (this.stage == 1) {
            clear();
            this.panelFive.playAnimation("scene05", true);
            this.panelFive.animation.setListener(new ProtocolEventListener(this));
            addAction(Actions.sequence(Actions.run(new PanelFiveSlideIn(this)), Actions.delay(5.0F), Actions.run(new IntroEndCheck(this))));

            this.stage = 2;
        } else if (this.stage == 2) {
            finishIntro();
        }
    }

    private void startOpening() {
        this.timerActive = false;
        this.idleFrames = 0;

        this.panelOne.clearCaption();
        this.panelTwo.clearCaption();

        this.panelOne.playAnimation("scene01", true);
        this.panelTwo.playAnimation("scene02", true);

        // Panel one slides in first, panel two 3 seconds later, and the skip button after 2 more
        // seconds.
        addAction(Actions.sequence(Actions.run(new PanelOneSlideIn(this)), Actions.delay(3.0F), Actions.run(new PanelTwoSlideIn(this)), Actions.delay(2.0F), Actions.run(new ShowSkipButtonRunnable(this))));
    }

    final void finishIntro() {
        remove();
        if (!this.ready) {
            JalneTorGame.jalneTor.logoS.skipToGame();
        }
    }

    public final void act(float delta) {
        // once the skip button is shown, advance on its own after a number of frames
        if (this.timerActive) {
            // The post-increment compares the old count, so the advance fires on the 122nd frame
            // after the button appears (old value 121); stage 0's advance then resets the count
            // and the flag.
            if (this.idleFrames++ > 120) {
                if (this.stage == 0) {
                    advanceStage();
                } else if (stage == 1) {
                    advanceStage();
                }
            }
        }
        super.act(delta);
    }

    /**
     * Must run before restart() or any runnable, since it creates the panels they use; the panels
     * are rebuilt on every call, while the skip button is created once and reused.
     */
    public final void build() {
        this.timerActive = false;
        this.idleFrames = 0;
        this.stage = 0;
        setBounds(0.0F, 0.0F, 480.0F, 800.0F);

        backgroundRegion = AssetLoader.publicResAtlas.findRegion("tm");
        if (this.skipButton == null) {
            this.skipButton = new SkipButton(this, AssetLoader.nextTexture);
            this.skipButton.addListener(new SkipClickListener(this));
            this.skipButton.setPosition(480.0F - this.skipButton.getWidth(), 0.0F);
        }

        this.panelOne = new StoryPanel(AssetLoader.cgSpine, 8, 420, 464, 400);
        this.panelTwo = new StoryPanel(AssetLoader.cgSpine, 8, 20, 464, 380);
        this.panelThree = new StoryPanel(AssetLoader.cgSpine, 8, 420, 464, 400);
        this.panelFour = new StoryPanel(AssetLoader.cgSpine, 8, 20, 464, 400);
        this.panelFive = new StoryPanel(AssetLoader.cgSpine, 0, 0, 480, 800);
        this.panelFive.setScale(1.0F);

        startOpening();
        this.ready = false;
    }

    public final void restart() {
        this.stage = 0;
        clear();
        clearActions();
        startOpening();
    }

    public final void dispose() {
    }

    public final void draw(Batch batch, float parentAlpha) {
        // clear the screen to black before drawing the intro
        batch.end();
        batch.begin();
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        Gdx.gl.glClear(16384);
        batch.end();
        batch.begin();
        super.draw(batch, parentAlpha);
    }
}
