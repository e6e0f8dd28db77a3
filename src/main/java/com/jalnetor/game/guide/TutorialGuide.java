package com.jalnetor.game.guide;

import app.prefs.GameSaver;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.hud.RewardPanel;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.widget.TypewriterPopup;

/**
 * The menu tutorial ("Study_ui"). Each page re-checks its buttons every frame against
 * stepTable[step]: a column value >= 0 disables that button, -1 leaves it open. The button a step
 * waits for is the only one left open, and its listener calls nextStep. Steps that no page
 * advances are message steps: the guide shows their hint and moves on once it is closed.
 * GameSaver keeps step as "UI教学" (its save only at 7, 12, 20 and 24; goToStep stores the resume
 * points) and finished as "活动教学".
 */
public final class TutorialGuide extends Actor {

    public static int step = 0;
    /** Set at step 25, when the activity lesson is done. */
    public static boolean finished = false;
    /** While true, show() puts up no hint; closing dialog 52 clears it. */
    public static boolean hidden = false;

    /**
     * Button columns: 0-2 top bar plus buttons, 3 settings, 4 achievements, 5 gift, 6 VIP badge,
     * 7 activity badge, 8/9 hangar arrows, 10 upgrade, 11 buy, 12-15 hangar slots, 16 tiaozhan,
     * 17 huodong, 18 chuangguan, 19 boss, 20 level map back, 21/22 map tabs, 23 map scroll,
     * 24/25 stage info start/close, 26-28 equip/level/buy on a bag card, 29 bag close,
     * 30-32 challenge entries, 33 challenge back, 34-37 treasure chests, 38 treasure back.
     */
    static final int COLUMNS = 39;

    /**
     * The columns left open at each step; null opens every column (no lesson waits on a button).
     */
    static final int[][] OPEN = {
            null,           // 0  hangar: welcome hint
            null,           // 1  message
            {18},           // 2  chuangguan
            {},             // 3  pick the first map node
            {24},           // 4  start the battle
            null,           // 5  battle; the map shows the hint on return
            null,           // 6  message
            null,           // 7  back to the hangar; the hangar moves on
            null,           // 8  message
            {13},           // 9  wingman slot opens the bag
            {26},           // 10 equip
            {29},           // 11 close the bag
            null,           // 12 no lesson running
            null,           // 13 battle; the map shows the hint on return
            null,           // 14 message
            null,           // 15 back to the hangar; the hangar moves on
            null,           // 16 hangar shows the hint
            null,           // 17 message
            null,           // 18 message
            {16, 30},       // 19 tiaozhan, then the first challenge
            null,           // 20 challenge page shows the hint
            null,           // 21 message
            {7},            // 22 activity badge opens the treasure hunt
            {35},           // 23 diamond chest
            null,           // 24 message
            {17, 33, 38},   // 25 back to the hangar, then huodong
            null,           // 26 boss mode announced
            null,           // 27 back to the hangar; the hangar moves on
            {19},           // 28 boss
            null,           // 29 tutorial done
    };

    public static int[][] stepTable = new int[OPEN.length][COLUMNS];

    static {
        for (int i = 0; i < OPEN.length; i++) {
            for (int j = 0; j < COLUMNS; j++) {
                stepTable[i][j] = OPEN[i] == null ? -1 : 0;
            }
            if (OPEN[i] != null) {
                for (int j = 0; j < OPEN[i].length; j++) {
                    stepTable[i][OPEN[i][j]] = -1;
                }
            }
        }
    }

    /** Steps that nothing but their hint moves on. */
    static final boolean[] messageStep = new boolean[OPEN.length];

    static {
        messageStep[0] = messageStep[1] = messageStep[6] = messageStep[8] = true;
        messageStep[14] = messageStep[17] = messageStep[18] = messageStep[21] = true;
        messageStep[24] = true;
    }

    static final String[] hints = {
            "长官，欢迎来到机库！这里可以挑选和强化战机。",
            "点击【闯关】，开始第一场战斗。",
            "点击【闯关】按钮。",
            "点击第一关。",
            "点击【开始战斗】出发！",
            "干得漂亮！回机库强化一下战机吧。",
            "点击【返回】回到机库。",
            "欢迎回来！装上僚机，战力会大大提升。",
            "点击僚机栏打开背包。",
            "点击僚机栏打开背包。",
            "点击【装备】装上僚机。",
            "装备完成，点击【关闭】。",
            "",
            "挑战模式已开启！返回机库看看吧。",
            "点击【返回】回到机库。",
            "点击【返回】回到机库。",
            "战机越强，挑战越轻松。",
            "现在去试试挑战模式。",
            "点击【挑战】，再选择第一个挑战。",
            "点击【挑战】，再选择第一个挑战。",
            "挑战胜利能获得稀有道具！去寻宝看看吧。",
            "点击寻宝图标。",
            "点击寻宝图标。",
            "点击钻石宝箱试试手气。",
            "寻宝完成！返回后点击【活动】参加活动。",
            "点击【活动】参加活动。",
            "",
            "boss模式已解锁！返回机库，点击【boss】。",
            "点击【boss】按钮。",
            "",
    };

    private static TutorialGuide instance;

    /** True once the current message step's hint has been put up. */
    private boolean hintShown;

    public static TutorialGuide getInstance() {
        if (instance == null) {
            instance = new TutorialGuide();
        }
        return instance;
    }

    /**
     * Puts up the hint of the given step.
     */
    public static void show(int step) {
        if (hidden || hints[step].length() == 0) {
            return;
        }
        TypewriterPopup.instance.show(hints[step]);
        // A message step shown from a page (step 0 at the hangar) moves on once its hint closes.
        if (step == TutorialGuide.step && messageStep[step]) {
            getInstance().hintShown = true;
            JalneTorGame.getGameStage().addActor(instance);
        }
    }

    public final void nextStep() {
        goToStep(step + 1);
    }

    public final void goToStep(int step) {
        TutorialGuide.step = step;
        hintShown = false;
        // A restart resumes past the wingman lesson (on from step 11) and the challenge lesson (both
        // end at 12), after the chest (24) and at the end (29); a replayed lesson would wait on a
        // button that is used up.
        if (step == 11 || step == 12 || step == 24 || step == 29) {
            GameSaver.saveUiTutorial(Math.max(step, 12));
            GameSaver.save();
        }
        if (messageStep[step]) {
            JalneTorGame.getGameStage().addActor(this);
        }
    }

    /**
     * On a message step, waits for any open hint, message or chest reward to close, then shows the
     * step's own hint and moves on once that one is closed too.
     */
    @Override
    public final void act(float delta) {
        if (!messageStep[step]) {
            remove();
            return;
        }
        if (TypewriterPopup.instance.active || MessagePopup.instance.hasParent()) {
            return;
        }
        for (Actor actor : getStage().getActors()) {
            if (actor instanceof RewardPanel) {
                return;
            }
        }
        if (!hintShown) {
            hintShown = true;
            show(step);
        } else {
            nextStep();
        }
    }
}
