/*
 * Unit-tests the reward rules of WinMenu on static game data, without a running game. The setup
 * leaves a single stage paying 200 coins and a single plane. The tests check how calcMoneyReward
 * follows the shots and score values in PlayerState, and that settleRewards pays coins, takes
 * stamina and records the cleared stage.
 */
package com.caltara.game.hud;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;

public class WinMenuTest {

	/**
	 * GameData, PlayerState and ScoreCounter hold static state, so each test rebuilds the tables
	 * and resets both singletons to stop values carrying over from a previous test.
	 */
	@Before
	public void oneLevelOnePlane() {
		GameData.dataGuanqia.clear();
		DataGuanqia level = new DataGuanqia();
		level.jiangliNum = 200;
		level.xingji = 1;
		GameData.dataGuanqia.add(level);
		GameData.dataFeiji.clear();
		GameData.dataFeiji.add(new DataFeiji());
		PlayerState.instance.reset();
		PlayerState.instance.setTargetId(0);
		PlayerState.instance.setFeijiIndex(0);
		ScoreCounter.instance.reset();
	}

	@Test
	public void coinRewardFollowsTheMode() {
		PlayerState.instance.setShots(0);
		// With shots at 0 the reward is the stage's jiangliNum of 200; with 2 it is the score, 75;
		// with 3 it is 0.
		assertEquals(200, WinMenu.calcMoneyReward());
		PlayerState.instance.setShots(2);
		PlayerState.instance.setScore(75);
		assertEquals(75, WinMenu.calcMoneyReward());
		PlayerState.instance.setShots(3);
		assertEquals(0, WinMenu.calcMoneyReward());
	}

	@Test
	public void winPaysCoinsTakesStaminaAndClearsTheLevel() {
		PlayerState.instance.setShots(0);
		PlayerState.instance.setSpeedBonus(5);
		GameData.setInitJinBi(1000);
		GameData.setInitTiLi(20);
		WinMenu menu = new WinMenu();
		menu.mode = 0;
		// The expected values are 1000 coins plus the 200 reward, giving 1200, and 20 stamina less
		// the 5 set with setSpeedBonus, giving 15. wcId ends at 1.
		menu.settleRewards();
		assertEquals(1200, GameData.getJinBi());
		assertEquals(15, GameData.getTiLi());
		assertEquals(1, GameData.wcId);
	}
}
