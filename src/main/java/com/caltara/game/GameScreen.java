/*
 * Runs one game round as a libGDX screen. loadResources queues every texture and atlas the round
 * needs and prepares the three layer groups. Once the loader has finished, applyResources copies
 * the loaded assets into static Atlases fields, builds the shared animations, rebuilds the stage
 * and input routing, and seeds the score counter. render advances the shared game stage by a fixed
 * step, applies any camera shake started by startShake, and draws inside the scissor rectangle
 * that resize computes. hide disposes the layers, and the next loadResources reinitialises the
 * same objects.
 */
package com.caltara.game;

import com.anim.actor.AnimationActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.game.particle.EffManager;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.Atlases;
import com.caltara.game.data.MapConfig;
import com.caltara.game.data.MapLoader;
import com.caltara.game.data.RoundStoneData;
import com.caltara.game.enemy.RoundData;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.stage.GameStage;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.stage.background.ScrollGroup;
import app.loading.ResourceLoader;
import sound.SoundPlayer;
import app.ui.ScreenMetrics;
import app.ui.TextUtils;

public final class GameScreen implements Screen {
    /**
     * Global pause switch, read by game objects such as BulletManager.act; render itself ignores
     * it and keeps drawing.
     */
    public static boolean paused = false;
    /**
     * applyResources sets this back to false whenever a round is set up.
     */
    public static boolean gameReady = false;
    public static int frameCount = 0;
    /**
     * Set by each constructor call, so it refers to the most recently created screen.
     */
    public static GameScreen instance;
    public GameStage mainPanel;
    private ScrollGroup hud;
    private PanelManager controls;
    /**
     * Shake state: startShake sets both fields, and render counts shakeFrames down by one per
     * frame until it reaches 0.
     */
    private boolean shaking;
    private int shakeFrames;
    /**
     * This fixed step is passed to the stage on every frame instead of the real delta, so game
     * speed follows the frame rate; at 30 frames per second the game runs at half speed.
     */
    private final float frameTime = 1.0f / 60.0f;

    /**
     * resize fills this and render pushes it; it keeps its default size until resize has run.
     */
    Rectangle scissorArea = new Rectangle();
    /**
     * Clip area in stage units, 480 by 800, which matches the camera centre of (240, 400) that
     * render restores after a shake.
     */
    Rectangle clipBounds = new Rectangle(0.0f, 0.0f, 480.0f, 800.0f);

    public GameScreen() {
        instance = this;
    }

    /**
     * Only SoundPlayer is released; other static state such as paused or the Atlases fields is
     * left as it is.
     */
    public static void clearStatics() {
        SoundPlayer.release();
    }

    @Override
    public final void dispose() {
        System.out.println("gameRes-----dispose");
        mainPanel.dispose();
        hud.dispose();
        controls.dispose();
        EffManager.dispose();
    }

    @Override
    public final void hide() {
        dispose();
    }

    public final void loadResources() {
        RoundData.load();
        RoundStoneData.load();
        ResourceLoader.queueAsset("enemy/", "enemy.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/map/", "back.pack", TextureAtlas.class);
        // The map index chooses which background texture is queued. applyResources rebuilds the
        // same file name from Atlases.count, so the value must not change between the two calls.
        Atlases.count = MapConfig.pickRandomValue();
        System.out.println("与载入关卡场景==" + Atlases.count);
        // Out-of-range picks fall back to 0, so the file name always uses 0 to 4; for example, a
        // pick of 7 or -1 becomes 0.
        if (Atlases.count < 0 || Atlases.count > 4) {
            Atlases.count = 0;
        }

        ResourceLoader.queueAsset("game/map/", "changjing" + Atlases.count + ".jpg", Texture.class);
        ResourceLoader.queueAsset("game/ui/", "ui.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "uiA.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "hp.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/gem/", "gem.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/maze/", "maze.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("enemy/", "rainmissile.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "hudun.png", Texture.class);
        ResourceLoader.queueAsset("game/ui/", "heibaipower.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/eff/", "missileEff.atlas", TextureAtlas.class);

        // Queues eight enemy atlas slots, indices 0 to 5 and then index 0 twice more. This mirrors
        // the eight-slot loop in applyResources, so every atlas that loop fetches has been queued.
        int i = 0;
        while (i < 8) {
            if (i < 6) {
                ResourceLoader.queueAsset("enemy/", "enemy" + i + ".atlas", TextureAtlas.class);
            } else {
                ResourceLoader.queueAsset("enemy/", "enemy" + 0 + ".atlas", TextureAtlas.class);
            }
            i++;
        }

        ResourceLoader.queueAsset("game/ui/", "menuwin.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "zhengbasaijiesuan.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/eff/", "effframe.pack", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "warning.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "ready321.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "readygo.atlas", TextureAtlas.class);
        ResourceLoader.queueAsset("game/ui/", "winbox.atlas", TextureAtlas.class);
        System.out.println("gameRes----load");
        // The layer groups are created on the first load only; later loads reuse them and just
        // call their init methods again.
        if (mainPanel == null) {
            mainPanel = new GameStage();
        }
        mainPanel.init();
        if (hud == null) {
            hud = new ScrollGroup();
        }
        hud.init();
        if (controls == null) {
            controls = new PanelManager();
        }
        controls.initPanels();
    }

    public final void startShake(int frames) {
        // Calling this while a shake is running restarts the count with the new length rather than
        // adding to it.
        shaking = true;
        shakeFrames = frames;
    }

    public final void applyResources() {
        // Must run only after the loader has finished the assets queued by loadResources, since
        // every getAsset call below reads one of them.
        MapLoader.loadLevel();

        Atlases.enemyAtlas = (TextureAtlas) ResourceLoader.getAsset("enemy/", "enemy.pack");
        Atlases.bgAtlas = (TextureAtlas) ResourceLoader.getAsset("game/map/", "back.pack");
        Atlases.bgTexture = (Texture) ResourceLoader.getAsset("game/map/", "changjing" + Atlases.count + ".jpg");
        Atlases.uiAtlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "ui.pack");
        Atlases.buttonAtlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "uiA.pack");
        Atlases.hudAtlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "hp.pack");
        Atlases.gemAtlas = (TextureAtlas) ResourceLoader.getAsset("game/gem/", "gem.pack");
        Atlases.mazeAtlas = (TextureAtlas) ResourceLoader.getAsset("game/maze/", "maze.pack");

        // Built once and cached statically: five frame lists named eff0 to eff4 from the effect
        // atlas, stored in index order.
        if (Atlases.effFrames == null) {
            Atlases.effFrames = new Array();
            String resource = "game/eff/";
            String atlasPath = "effframe.pack";

            TextureAtlas effAtlas = (TextureAtlas) ResourceLoader.getAsset(resource, atlasPath);
            for (int idx = 0; idx < 5; idx++) {
                String textureName = "eff" + idx;
                Array regionSet = effAtlas.findRegions(textureName);
                Atlases.effFrames.add(regionSet);
            }
        }

        Atlases.rainMissileAtlas = (TextureAtlas) ResourceLoader.getAsset("enemy/", "rainmissile.pack");
        Atlases.shieldRegion = new TextureRegion((Texture) ResourceLoader.getAsset("game/ui/", "hudun.png"));
        // Linear filtering smooths the shield texture when it is drawn scaled.
        Atlases.shieldRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Eight enemy animation actors, each made from an atlas and the trimmed JSON file with the
        // same index. The list is built on the first call only and reused afterwards.
        if (Atlases.enemyAnimations == null) {
            Atlases.enemyAnimations = new Array();
            for (int idx = 0; idx < 8; idx++) {
                // slots 6 and 7 reuse the first enemy animation
                int resourceIndex = idx < 6 ? idx : 0;

                TextureAtlas enemyAtlas = (TextureAtlas) ResourceLoader.getAsset("enemy/", "enemy" + resourceIndex + ".atlas");
                String jsonPath = "enemy/enemy" + resourceIndex + ".json";
                String json = TextUtils.readTextFile(jsonPath).trim();

                AnimationActor actor = new AnimationActor(enemyAtlas, json);
                Atlases.enemyAnimations.add(actor);
            }
        }

        // Each animation below follows the same pattern: it is built once from its atlas and
        // matching JSON file, then kept in Atlases for all later rounds, so assets loaded again
        // later are not read back into it.
        if (Atlases.menuWinAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "menuwin.atlas");
            String jsonPath = "game/ui/menuwin.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.menuWinAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.contestResultAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "zhengbasaijiesuan.atlas");
            String jsonPath = "game/ui/zhengbasaijiesuan.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.contestResultAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.warningAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "warning.atlas");
            String jsonPath = "game/ui/warning.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.warningAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.readyGoAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "readygo.atlas");
            String jsonPath = "game/ui/readygo.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.readyGoAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.winBoxAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "winbox.atlas");
            String jsonPath = "game/ui/winbox.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.winBoxAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.countdownAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "ready321.atlas");
            String jsonPath = "game/ui/ready321.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.countdownAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.powerAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/ui/", "heibaipower.atlas");
            String jsonPath = "game/ui/heibaipower.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.powerAnimation = new AnimationActor(atlas, json);
        }

        if (Atlases.missileEffAnimation == null) {
            TextureAtlas atlas = (TextureAtlas) ResourceLoader.getAsset("game/eff/", "missileEff.atlas");
            String jsonPath = "game/eff/missileEff.json";
            String json = TextUtils.readTextFile(jsonPath).trim();
            Atlases.missileEffAnimation = new AnimationActor(atlas, json);
        }

        // Empties the shared stage and the input multiplexer, then routes all input to that stage
        // alone, dropping any processors a previous screen added.
        JalneTorGame.getGameStage().clear();
        JalneTorGame.getGameInputMultiplexer().clear();
        JalneTorGame.getGameInputMultiplexer().addProcessor(JalneTorGame.getGameStage());
        Gdx.input.setInputProcessor(JalneTorGame.getGameInputMultiplexer());

        // The layers are prepared before they are added to the stage. Add order sets draw order,
        // so hud is drawn first, then mainPanel, with controls on top.
        gameReady = false;
        mainPanel.showLayers();
        hud.show();
        controls.enterHome();

        JalneTorGame.getGameStage().addActor(hud);
        JalneTorGame.getGameStage().addActor(mainPanel);
        JalneTorGame.getGameStage().addActor(controls);

        // Score counter setup is skipped entirely when the player state is locked. The bonus stage
        // is set from the grid length unless shots is 4 and kills is 3 at the same time.
        if (!PlayerState.instance.isLocked()) {
            if (PlayerState.instance.getShots() != 4 || PlayerState.instance.getKills() != 3) {
                int totalFrames = MapLoader.grid.length;
                ScoreCounter.instance.setBonusStage(totalFrames);
            }

            ScoreCounter.instance.setCoinCount(MapLoader.getTotal());
            ScoreCounter.instance.setGemCount(PlayerState.instance.getScore());
        }

        // The tutorial starts only when the player state has zero shots and the tutorial has not
        // finished.
        if (PlayerState.instance.shots == 0 && !TutorialGroup.finished) {
            TutorialGroup.getInstance().start();
        }

    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        // Each frame: clear, push scissors, act with the fixed step, apply shake, draw, pop
        // scissors. The push and the pop must stay paired.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        ScissorStack.pushScissors(scissorArea);
        JalneTorGame.getGameStage().act(frameTime);

        // Shake is applied after act and before draw, so the frame is drawn from the jittered
        // camera. For example, startShake(3) gives two frames offset by a random whole number from
        // -5 to 5 on each axis, and on the third frame the camera returns to (240, 400).
        if (shaking) {
            shakeFrames--;
            if (shakeFrames <= 0) {
                shakeFrames = 0;
                shaking = false;
                JalneTorGame.getGameStage().getViewport().getCamera().position.x = 240.0f;
                JalneTorGame.getGameStage().getViewport().getCamera().position.y = 400.0f;
            } else {
                JalneTorGame.getGameStage().getViewport().getCamera().position.x = 240 + MathUtils.random(-5, 5);
                JalneTorGame.getGameStage().getViewport().getCamera().position.y = 400 + MathUtils.random(-5, 5);
            }
        }

        JalneTorGame.getGameStage().draw();
        ScissorStack.popScissors();
    }

    @Override
    public final void resize(int width, int height) {
        // The scissor rectangle is computed from the full screen size and the 480 by 800 clip
        // bounds, using the camera as it stands before viewport.update applies the new size.
        ScissorStack.calculateScissors(JalneTorGame.getGameStage().getCamera(), 0.0f, 0.0f, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight, JalneTorGame.getGameStage().getBatch().getTransformMatrix(), clipBounds, scissorArea);
        JalneTorGame.getGameStage().getViewport().update(width, height);
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }
}
