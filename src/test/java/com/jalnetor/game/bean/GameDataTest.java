/*
 * Loads every shipped data table once in a headless libGDX app, then checks the rows the menu
 * depends on. It also checks that chest rolls always return the requested count, that a repeated
 * equipment drop turns into an item, and that equipped armour adds its stat to the plane's hp.
 */
package com.jalnetor.game.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

public class GameDataTest {
	static HeadlessApplication app;

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
		// init must return true, and the tests below read the static tables it filled.
		assertTrue("every shipped table parses", new GameData().init());
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	@Test
	public void tablesHoldEveryRowTheMenuReads() {
		assertEquals(4, GameData.dataFeiji.size);
		assertTrue(GameData.dataFeiji.get(0).yongyou);
		// the level map's 60 nodes, for both modes, as separate objects
		assertEquals(60, GameData.dataGuanqia.size);
		assertEquals(60, GameData.dataGuanqia1.size);
		// Setting stars on node 3 in one mode must leave the other mode's stars for node 3 at 0,
		// showing the two lists do not share node objects.
		GameData.setGuanqia(3, 2);
		assertEquals(0, GameData.getGuanqiaStar1(3));
		// the chips sit where GameData.xinpian points: hp, attack, wingman, missile
		for (int i = 0; i < 4; i++) {
			DataItem chip = GameData.dataItem.get(GameData.xinpian[i]);
			assertEquals(3, chip.type);
			assertEquals(i, chip.shuxingType);
		}
		// each boss unlocks at a boss stage
		for (DataBoss boss : GameData.dataBoss) {
			assertEquals(1, GameData.dataGuanqia.get(boss.unlockMapID).boss);
		}
	}

	@Test
	public void chestsAlwaysDrawAPrize() {
		// getBoxs rolls 0..99 against the weights, so every chest's weights must cover 100
		for (int i = 0; i < GameData.dataXunbao.size; i++) {
			// 200 draws per chest make a roll that falls outside the weights likely to show up as
			// a short result.
			for (int n = 0; n < 200; n++) {
				int[][] boxes = GameData.getBoxs(3, GameData.dataXunbao.get(i));
				assertEquals(3, boxes.length);
			}
		}
	}

	@Test
	public void aRepeatedEquipmentDropBecomesAnItem() {
		// Two identical drops: the first is kept as 1, 2 and the second turns into a kind of 4 or
		// higher.
		int[][] drops = GameData.getDoubleChangeBeiBao(new int[][] { { 1, 2 }, { 1, 2 } });
		assertEquals(1, drops[0][0]);
		assertEquals(2, drops[0][1]);
		assertTrue(drops[1][0] >= 4);
	}

	@Test
	public void equippedArmorRaisesPlaneHp() {
		// Starts from an empty backpack, so the item added by initItem is at index 0.
		GameData.dataBeibao.clear();
		GameData.initItem(0, 2);
		DataFeiji plane = GameData.dataFeiji.get(0);
		GameData.initShuxing(0);
		int bare = GameData.hp;
		plane.zhuangbeiID[0] = 0;
		GameData.initShuxing(0);
		// Equipping item 0 in slot 0 must raise hp by exactly that item's stat 0.
		assertEquals(bare + GameData.dataBeibao.get(0).getShuxing(0), GameData.hp);
		assertTrue(GameData.dataBeibao.get(0).getPower(0) > 0);
		// Unequips again, so plane 0 is left bare for other tests that use the static data.
		plane.zhuangbeiID[0] = -1;
	}
}
