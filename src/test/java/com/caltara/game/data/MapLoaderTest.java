/*
 * Loads the round, stone, money and map tables once in a headless application, then loads each
 * shipped level map through MapLoader and checks that every wave row points inside the tables.
 * checkMap picks a map by setting PlayerState's shots, kills and target id before loadLevel.
 * Further tests check that stage 13's last wave is a boss wave and that the challenge reward rises
 * with the stage phase.
 */
package com.caltara.game.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.caltara.game.PlayerState;
import com.caltara.game.enemy.RoundData;

public class MapLoaderTest {
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
		RoundData.load();
		RoundStoneData.load();
		MoneyMap.load();
		MapConfig.instance.load();
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	/** Loads the map of (shots, kills, target) and checks every wave row against the round tables. */
	private static void checkMap(int shots, int kills, int target) {
		PlayerState.instance.setShots(shots);
		PlayerState.instance.setKills(kills);
		PlayerState.instance.setTargetId(target);
		// Emptying grid first means the length check can't pass on rows left over from the
		// previous map.
		MapLoader.grid = new int[0][];
		MapLoader.loadLevel();
		String map = "shots " + shots + " kills " + kills + " target " + target;
		assertTrue(map + " has waves", MapLoader.grid.length > 0);
		for (int[] row : MapLoader.grid) {
			// Column 2 holds the wave type and column 3 the row it uses in that type's table.
			int type = row[2], variant = row[3];
			switch (type) {
			// Types 0, 6 and 7 share the bomber table.
			case 0: case 6: case 7:
				assertTrue(map, variant < RoundData.bomberRounds.length);
				break;
			case 1:
				assertTrue(map, variant < RoundData.bossRounds.length);
				break;
			case 3:
				assertTrue(map, variant < RoundData.moneyRounds.length);
				break;
			case 4:
				assertTrue(map, variant < RoundStoneData.stoneShapes.size);
				break;
			case 5:
				// Type 5 has no table to check.
				break;
			default:
				// Any other type fails the test.
				throw new AssertionError(map + " wave type " + type);
			}
			// The trap column is checked for every row, whatever its type.
			assertTrue(map + " trap row", row[6] < RoundData.trapSpawns.length);
		}
	}

	@Test
	public void everyShippedLevelMapParsesIntoWaves() {
		// Sixty stages for shots 0 and for shots 1, six bosses for shots 2, and five challenges
		// for shots 4, where the challenge goes in as kills and the target stays 0.
		for (int stage = 0; stage < 60; stage++) {
			checkMap(0, 0, stage);
			checkMap(1, 0, stage);
		}
		for (int boss = 0; boss < 6; boss++) {
			checkMap(2, 0, boss);
		}
		for (int challenge = 0; challenge < 5; challenge++) {
			checkMap(4, challenge, 0);
		}
	}

	@Test
	public void bossStageEndsWithItsBossWave() {
		checkMap(0, 0, 13);
		int[] last = MapLoader.grid[MapLoader.grid.length - 1];
		// Type 1 is the boss wave.
		assertEquals(1, last[2]);
		// the boss round names the boss kind the boss factory builds
		assertEquals(1, RoundData.bossRounds[last[3]][0][0]);
	}

	@Test
	public void challengeRewardGrowsWithLevelAsTheTableSays() {
		// lv_fightMap0: reward starts at 20 and rises 5 per level
		MapConfig.instance.setStagePhase(0, 1);
		assertEquals(20, MapConfig.instance.fightMap0.getTotal());
		MapConfig.instance.setStagePhase(0, 4);
		// Phase 4 is three levels above phase 1: 20 + 3 × 5 = 35.
		assertEquals(35, MapConfig.instance.fightMap0.getTotal());
	}
}
