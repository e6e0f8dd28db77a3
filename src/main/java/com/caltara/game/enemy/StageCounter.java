/*
 * Builds one randomized enemy pattern per call and advances a level that, together with a counter,
 * gives a score. level and counter are static, so all instances share them and each constructor
 * call resets both.
 */
package com.caltara.game.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.caltara.game.data.MapLoader;

public final class StageCounter {

    private static int level;
    private static int counter;
    private boolean flag;

    StageCounter(boolean initFlag) {
        this.flag = initFlag;
        level = 0;
        counter = 0;
    }

    public static int getLevel() {
        return level;
    }

    /**
     * Fills 7 to 9 rows with random enemies for the current level, flagging the first one, then
     * adds a boss for level % 5; e.g. a draw of 6 gives 8 rows. level rises after each call.
     */
    public static int[][] generatePattern() {
        int normalCount = MathUtils.random(6, 8);
        int totalLength = normalCount + 1 + 1;
        int[][] pattern = new int[totalLength][];

        for (int i = 0; i < totalLength - 1; i++) {
            int[] enemy = MapLoader.createRandomEnemy(level, i == 0);
            pattern[i] = enemy;
        }

        int[] boss = MapLoader.createEnemy(level % 5, level);
        pattern[totalLength - 1] = boss;

        level++;
        return pattern;
    }

    /**
     * E.g. level 3 with counter 4 gives 3400.
     */
    public static int getScore() {
        return level * 1000 + counter * 100;
    }

    public static void incrementCounter() {
        counter++;
    }

    public final boolean getFlag() {
        return flag;
    }
}
