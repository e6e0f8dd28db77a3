/*
 * Runs one enemy wave whose behaviour is chosen by type: rows of timed shots (0, 6, 7), boss rows
 * (1), coin groups spawned as the map scrolls (3), a blob burst (4) or a countdown challenge (5).
 * The constructor copies the RoundData rows it needs so spawning can mark them spent. Each update
 * call is one tick: it waits while panels are up or, for most types, blobs are alive, runs an
 * optional 120-tick slow-scroll pause and a one-time setup, then the start delay and the type's
 * spawning through BulletManager, beside an orb path drawn from the stage's trap tables.
 * isFinished says when the wave is spent.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.guide.TutorialGroup;
import com.caltara.game.GameModeConfig;
import com.caltara.game.data.MapConfig;
import com.caltara.game.data.MoneyMap;
import com.caltara.game.data.RoundStoneData;
import com.caltara.game.hud.ChallengeHint;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.PlayerState;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.stage.background.ScrollGroup;
import java.util.Iterator;
import sound.SoundIds;
import sound.SoundPlayer;

public final class AttackPattern {

    /**
     * Cleared only for type 4 until its blobs have spawned; isFinished needs it true.
     */
    private boolean ready = true;
    /**
     * Ticks before the type 4 blob burst, taken from stoneTypes; it keeps decreasing every running
     * tick, even after the burst.
     */
    private int delay = 0;
    /**
     * Cleared only for type 5 until its countdown phase ends; isFinished needs it true.
     */
    private boolean idle = true;
    /**
     * Length of the type 5 challenge in ticks, pushed to ChallengeHint while it is zero or more.
     */
    private int countdown = 0;
    /**
     * Ticks counted after the type 5 countdown goes negative; once past 120 the challenge ends.
     */
    private int idleTicks = 0;
    /**
     * Makes the type 5 start actions (setting the stage and stopping the plane's fire) run only
     * once.
     */
    private boolean warned = false;
    /**
     * Rows for types 0, 1, 6 and 7. Column 0 is the spawn id and becomes -1 once the row has
     * fired. Column 4 is a per-row delay for types 0, 6 and 7, and column 2 is that delay for type
     * 1.
     */
    int[][] pattern;
    private int[][] path;  // trap/orb pattern rows
    private int pathTimer; // countdown to next orb spawn
    private int pathReset; // reset value for pathTimer
    /**
     * Pixels scrolled since type 3 setup; once they reach duration, finished is set, which stops
     * coin spawning and is needed by isFinished.
     */
    private float elapsed;
    private float duration;
    private boolean finished;
    /**
     * Coin paths and coin positions of the type 3 group spawned most recently.
     */
    Array bulletsA;
    Array bulletsB;
    /**
     * Type 3 only: the coin group ids, walked in order by groupIndex.
     */
    int[] groupIds;
    int groupIndex;
    /**
     * Pixels scrolled toward the next type 3 group.
     */
    float accumulator;
    boolean started;

    /**
     * Also used as the scroll target speed that is restored when a pause ends.
     */
    public final float spawnX;
    public final int type;
    private final int variant;
    private final int wave;
    public boolean flipped;
    private final int stageIndex;
    /**
     * Played once, on the first update of a type other than 4 that gets past the panel and blob
     * checks, then cleared.
     */
    SoundIds sound;

    int lane;
    int column;
    int extra;
    int level;
    private int size;
    private int slot;

    /**
     * True until the one-time setup in update has run.
     */
    boolean active;
    /**
     * While set, update only counts timer down.
     */
    boolean paused;
    /**
     * Set when a pause ends, so that the pause cannot start again.
     */
    boolean done;
    int timer;
    public boolean enabled;
    /**
     * Set by setPending; the one-time setup then shows the tip for the current StageCounter level.
     */
    private boolean pendingReset;

    /**
     * Ticks to wait after setup before the type's spawning starts.
     */
    int delayTicks;

    /**
     * A flipFlag of 1 sets flipped, and extraValue is kept only when flipped; otherwise extra is
     * 0. For type 0 the delay is scaled by the score scale and clamped at 0, e.g. a delay of 60
     * with a scale of 0.5 becomes 30. The pattern data and orb path are then built, and the flags
     * are set so that the first update reaches setup.
     */
    public AttackPattern(int delayTicks, int spawnX, int type, int variant, int wave, int flipFlag, int stageIndex, int lane, int column, int extraValue, int level, int size, int slot) {
        this.delayTicks = delayTicks;
        this.spawnX = spawnX;
        this.type = type;
        this.variant = variant;
        this.wave = wave;
        this.flipped = flipFlag == 1;
        this.stageIndex = stageIndex;
        this.lane = lane;
        this.column = column;
        this.extra = !this.flipped ? 0 : extraValue;
        this.level = level;
        this.size = size;
        this.slot = slot;
        switch (type) {
            case 0:
                // The cast truncates toward zero. A negative scale gives a negative delay, which
                // the next check clamps to 0.
                this.delayTicks = (int) (this.delayTicks * GameModeConfig.instance.getScoreScale());
                if (this.delayTicks < 0) {
                    this.delayTicks = 0;
                    break;
                }
                break;
            default:
                break;
        }
        initData();
        initPath();
        this.active = true;
        this.paused = false;
        this.done = false;
        this.timer = 0;
        this.enabled = true;
        this.pendingReset = false;
    }

    // Sets up the pattern data and timers for each pattern type.
    private void initData() {
        int i;
        switch (this.type) {
            case 0:
                // Each row is cloned, so marking rows spent later leaves RoundData.bomberRounds
                // unchanged for other waves; types 6 and 7 copy the same table.
                this.pattern = new int[RoundData.bomberRounds[this.variant].length][];
                for (i = 0; i < this.pattern.length; i++) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[this.variant][i].clone();
                }
                return;
            case 1:
                this.pattern = new int[RoundData.bossRounds[this.variant].length][];
                for (i = 0; i < this.pattern.length; i++) {
                    this.pattern[i] = (int[]) RoundData.bossRounds[this.variant][i].clone();
                }
                return;
            case 3:
                this.groupIndex = 0;
                // Starting at one full map height makes the first coin group spawn on the first
                // running tick.
                this.accumulator = MoneyMap.mapPixelHeight;
                this.groupIds = (int[]) RoundData.moneyRounds[this.variant].clone();
                this.bulletsA = (Array) MoneyMap.coinPaths.get(this.groupIds[this.groupIndex]);
                this.started = false;
                return;
            case 4:
                this.ready = false;
                this.delay = RoundStoneData.stoneTypes[this.variant];
                return;
            case 5:
                this.idle = false;
                // 900 ticks is the default challenge length; setup may replace it.
                this.countdown = 900;
                this.idleTicks = 0;
                return;
            case 6:
                this.pattern = new int[RoundData.bomberRounds[this.variant].length][];
                for (i = 0; i < this.pattern.length; i++) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[this.variant][i].clone();
                }
                return;
            case 7:
                this.pattern = new int[RoundData.bomberRounds[this.variant].length][];
                for (i = 0; i < this.pattern.length; i++) {
                    this.pattern[i] = (int[]) RoundData.bomberRounds[this.variant][i].clone();
                }
                return;
            default:
                return;
        }
    }

    /**
     * A negative stageIndex means there is no orb path. When the stage lists at least two trap
     * spawns, one is picked at random (MathUtils.random(n) includes n), and its value indexes
     * trapRounds; with fewer than two, stageIndex itself is the index. pathReset keeps the stage's
     * interval, while pathTimer starts at 0 so that the first path begins on the first running
     * tick.
     */
    private void initPath() {
        this.path = null;
        if (this.stageIndex >= 0) {
            int pathIdx = this.stageIndex;
            if (RoundData.trapSpawns[this.stageIndex].length - 1 > 0) {
                pathIdx = MathUtils.random(RoundData.trapSpawns[this.stageIndex].length - 1);
                pathIdx = RoundData.trapSpawns[this.stageIndex][pathIdx];
            }
            this.pathTimer = RoundData.trapTimes[this.stageIndex];
            this.pathReset = this.pathTimer;
            this.pathTimer = 0;
            this.path = new int[RoundData.trapRounds[pathIdx].length][];
            for (int i = 0; i < this.path.length; i++) {
                this.path[i] = (int[]) RoundData.trapRounds[pathIdx][i].clone();
            }
        }
    }

    /**
     * Each unspent row first counts its column 4 delay down by one per call, then fires once,
     * passing columns 1 to 3 and size / pattern.length rounded down (size 10 over 3 rows gives 3
     * each). Only the first shot fired receives slot, because slot is then set to -1.
     */
    private void fireBullets() {
        // Nothing fires during the tutorial's drill, before its battle starts at step 11.
        if ((TutorialGroup.finished || !TutorialGroup.getInstance().isActive()) && this.pattern != null) {
            for (int i = 0; i < this.pattern.length; i++) {
                if (this.pattern[i][0] != -1) {
                    if (this.pattern[i][4] > 0) {
                        this.pattern[i][4] = this.pattern[i][4] - 1;
                    } else {
                        BulletManager.instance.spawnEnemyShot(this.pattern[i][0], this.wave, this.pattern[i][1], this.pattern[i][2], this.pattern[i][3], this.size / this.pattern.length, this.slot);
                        this.pattern[i][0] = -1;
                        this.slot = -1;
                    }
                }
            }
        }
    }

    /**
     * Takes effect only if called before the setup tick, since pendingReset is read only during
     * setup.
     */
    public final void setPending() {
        this.pendingReset = true;
    }

    /**
     * Advances the wave by one tick. Order matters: a running pause returns early, nothing moves
     * while the chest panel or the tip animation is showing, and types other than 4 stall while
     * any blob is alive.
     */
    public final void update() {
        if (this.enabled) {
            // When timer reaches 0 the pause ends, done blocks a second pause and the scroll
            // target returns to spawnX. Setup then runs on the next tick.
            if (this.paused) {
                this.timer--;
                if (this.timer <= 0) {
                    this.paused = false;
                    this.done = true;
                    ScrollGroup.instance.setTargetSpeed(this.spawnX);
                    return;
                }
                return;
            }

            if (!PanelManager.instance.chestPanel.isActive() && !PanelManager.instance.tipLayer.isAnimating()) {
                if (this.type != 4) {
                    // Waits for every blob, such as those from a type 4 wave, to be cleared before
                    // other types advance.
                    if (BulletManager.instance.getBlobCount() > 0) {
                        return;
                    }
                    if (this.sound != null) {
                        SoundPlayer.play(this.sound);
                        this.sound = null;
                    }
                }
                // Types 5 and 6, and type 4 while a reset is pending, first slow the scroll to 20
                // for 120 ticks before their setup runs.
                if (!this.done && !this.paused) {
                    if (this.type == 5) {
                        this.paused = true;
                    }
                    if (this.type == 4 && RoundManager.resetPending) {
                        this.paused = true;
                    }
                    if (this.type == 6) {
                        this.paused = true;
                    }
                    if (this.paused) {
                        ScrollGroup.instance.setTargetSpeed(20.0f);
                        this.timer = 120;
                    }
                }
                if (!this.paused) {
                    // One-time setup, run on the first tick that reaches here.
                    if (this.active) {
                        this.active = false;
                        if (this.pendingReset) {
                            this.pendingReset = false;
                            PanelManager.instance.showTip(StageCounter.getLevel());
                        }
                        if (this.type == 3) {
                            ScrollGroup.instance.startSpawn(this.groupIds.length);
                            this.elapsed = 0.0f;
                            // The 800 added to the total height matches the 800 offset every coin
                            // spawns with; e.g. 3 groups with a height of 1000 finish after 3800
                            // scrolled pixels.
                            this.duration = (this.groupIds.length * MoneyMap.mapPixelHeight) + 800;
                            this.finished = false;
                        }
                        if (this.type == 1) {
                            // The player's control is turned off here and turned back on as each
                            // boss row spawns.
                            PanelManager.instance.showChest(0);
                            BulletManager.instance.playerControl.setActive(false);
                            PlaneGroup.getPlane().setFiring(false);
                        }
                        if (this.type == 5) {
                            PlaneGroup.getPlane().setFiring(false);
                            PanelManager.instance.showChest(1);
                            ScrollGroup.instance.setTargetSpeed(0.0f);
                            // When shots is not 4 the challenge lasts 900 ticks. When shots is 4
                            // and kills is 2 its length comes from fightMap3. Otherwise the 900
                            // set in initData stays.
                            if (PlayerState.instance.shots != 4) {
                                this.countdown = 900;
                            } else if (PlayerState.instance.kills == 2) {
                                this.countdown = MapConfig.instance.fightMap3.pickCountdown();
                                ChallengeHint.setHintValue(this.countdown);
                            }
                        }
                        if (this.type == 4 && RoundManager.resetPending) {
                            // Clearing the shared flag stops later type 4 waves from pausing or
                            // opening this chest for it.
                            RoundManager.resetPending = false;
                            PanelManager.instance.showChest(2);
                        }
                        // Types 6 and 7 switch the same settings in opposite directions. Type 6
                        // sets bullet type 2, a cooldown of 780, auto-fire and the shield; type 7
                        // restores bullet type 0, a cooldown of 600, and turns auto-fire and the
                        // shield off.
                        if (this.type == 6) {
                            // The attack bonus is applied only when auto-fire is not already on.
                            if (!PlayerState.instance.isAutoFire()) {
                                PlayerState.instance.setAttackBonus(MapConfig.getBlackWhiteValue(PlayerState.instance.getTargetId(), PlayerState.instance.getShots()));
                            }
                            PanelManager.instance.bgLayer.setBulletType(2);
                            PanelManager.instance.bgLayer.setCooldown(780);
                            PanelManager.instance.bgLayer.resetBlackWhiteTimer();
                            PlayerState.instance.setAutoFire(true);
                            PlaneGroup.getPlane().setShielded(true);
                            PanelManager.instance.showChest(4);
                            PlaneGroup.getPlane().setFiring(false);
                        }
                        if (this.type == 7) {
                            PanelManager.instance.bgLayer.setBulletType(0);
                            PanelManager.instance.bgLayer.setCooldown(600);
                            PlayerState.instance.setAutoFire(false);
                            PlaneGroup.getPlane().setShielded(false);
                        }
                    }

                    // Counts down the start delay before the pattern runs
                    if (this.delayTicks-- < 0) {
                        switch (this.type) {
                            case 0:
                                fireBullets();
                                break;

                            case 1:
                                // Boss rows use column 2 as the delay and column 1 as the spawn
                                // argument. Each spawn passes the whole size and re-enables player
                                // control.
                                if (this.pattern != null) {
                                    for (int i = 0; i < this.pattern.length; i++) {
                                        if (this.pattern[i][0] != -1) {
                                            if (this.pattern[i][2] > 0) {
                                                this.pattern[i][2] = this.pattern[i][2] - 1;
                                            } else {
                                                BulletManager.instance.spawnBullet(this.pattern[i][0], this.wave, this.pattern[i][1], this.size);
                                                this.pattern[i][0] = -1;
                                                BulletManager.instance.playerControl.setActive(true);
                                            }
                                        }
                                    }
                                }
                                break;

                            case 3:
                                if (!this.started) {
                                    this.started = true;
                                }
                                if (!this.finished) {
                                    if (this.groupIndex < this.groupIds.length) {
                                        // Subtracting the height rather than resetting to zero
                                        // carries leftover scrolled pixels, so groups stay exactly
                                        // one map height apart in scrolled distance.
                                        if (this.accumulator >= MoneyMap.mapPixelHeight) {
                                            if (this.groupIndex < this.groupIds.length) {
                                                this.bulletsA = (Array) MoneyMap.coinPaths.get(this.groupIds[this.groupIndex]);
                                                this.bulletsB = (Array) MoneyMap.coinPositions.get(this.groupIds[this.groupIndex]);
                                                this.accumulator -= MoneyMap.mapPixelHeight;
                                            }
                                            Iterator iter = this.bulletsA.iterator();
                                            while (iter.hasNext()) {
                                                int[] coin = (int[]) iter.next();
                                                // Paths and positions are placed 800 higher than
                                                // their map coordinates. Positions are given in
                                                // tiles and scaled by the tile size, with column 0
                                                // passed as the kind.
                                                BulletManager.instance.spawnLaser(coin[0], coin[1], coin[2] + 800);
                                            }
                                            iter = this.bulletsB.iterator();
                                            while (iter.hasNext()) {
                                                int[] coin = (int[]) iter.next();
                                                BulletManager.instance.spawnBeam(coin[0], coin[2] * MoneyMap.tileWidth, (coin[1] * MoneyMap.tileHeight) + 800);
                                            }
                                            this.groupIndex++;
                                        }
                                        // Accumulates only while groups remain, but elapsed keeps
                                        // running after the last group so it can scroll through
                                        // before finished is set.
                                        this.accumulator += ScrollGroup.instance.getSpeed();
                                    }
                                    this.elapsed += ScrollGroup.instance.getSpeed();
                                    if (this.elapsed >= this.duration) {
                                        this.finished = true;
                                    }
                                }
                                break;

                            case 4:
                                // delay is decremented on every tick, even after the burst; ready
                                // makes the burst happen once.
                                if (this.delay-- <= 0 && !this.ready) {
                                    int[][] blobData = (int[][]) RoundStoneData.stoneShapes.get(this.variant);
                                    int len = blobData.length;
                                    for (int i = 0; i < len; i++) {
                                        // Each shape row gives a kind, x, y (placed 800 higher)
                                        // and a fourth value that is passed through, all sent with
                                        // the wave.
                                        BulletManager.instance.spawnBlob(blobData[i][0], this.wave, blobData[i][1], blobData[i][2] + 800, blobData[i][3]);
                                    }
                                    this.ready = true;
                                }
                                break;

                            case 5:
                                // With a countdown of 900, the hint shows 899 down to 0 and
                                // particles are cleared on the tick the countdown reaches 0. The
                                // challenge ends on the 122nd tick with a negative countdown, when
                                // idleTicks, read before it is incremented, first exceeds 120.
                                if (!this.idle) {
                                    if (!this.warned) {
                                        BulletManager.instance.setStage(this.wave);
                                        this.warned = true;
                                        PlaneGroup.getPlane().setFiring(false);
                                    }
                                    this.countdown--;
                                    if (this.countdown == 0) {
                                        BulletManager.instance.particles.clear();
                                    }
                                    if (this.countdown < 0) {
                                        if (this.idleTicks++ > 120) {
                                            this.idle = true;
                                            PlaneGroup.getPlane().setShielded(false);
                                            // Firing resumes only if the plane is not charging.
                                            if (!PlaneGroup.getPlane().getController().isCharging()) {
                                                PlaneGroup.getPlane().setFiring(true);
                                            }
                                        }
                                    }
                                    if (this.countdown >= 0) {
                                        ChallengeHint.setHintValue(this.countdown);
                                    }
                                }
                                break;

                            case 6:
                                fireBullets();
                                break;

                            case 7:
                                fireBullets();
                                break;
                        }
                    }
                    // Orb spawning; a new path is picked once every row has fired
                    if (this.path != null) {
                        this.pathTimer--;
                        if (this.pathTimer <= 0) {
                            boolean allDone = true;
                            int len = this.path.length;
                            for (int i = 0; i < len; i++) {
                                if (this.path[i][0] != -1) {
                                    if (this.path[i][3] > 0) {
                                        this.path[i][3] = this.path[i][3] - 1;
                                        allDone = false;
                                    } else {
                                        BulletManager.instance.spawnOrb(this.path[i][1], this.path[i][2]);
                                        this.path[i][0] = -1;
                                    }
                                }
                            }
                            if (allDone) {
                                initPath();
                                this.pathTimer = this.pathReset;
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false while any shot or boss row is unspent, or, for type 3, while groups remain,
     * lasers are still live or the scroll duration has not passed. Otherwise the result depends on
     * ready and idle, which only types 4 and 5 clear. The orb path never affects the result.
     */
    public final boolean isFinished() {
        if (this.pattern != null) {
            for (int i = 0; i < this.pattern.length; i++) {
                if (this.pattern[i][0] != -1) {
                    return false;
                }
            }
        }
        if (this.groupIds != null && ((this.groupIndex < this.groupIds.length || BulletManager.instance.getLaserCount() > 0 || !this.finished))) {
            return false;
        }
        return this.ready && this.idle;
    }
}
