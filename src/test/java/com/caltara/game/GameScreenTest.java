/*
 * Drives the menu on Robolectric through every way into a battle: the first stage, the hero map,
 * the boss page, three challenge entries and the activity page. After each start, fightAndLeave
 * waits until the battle runs, checks PlayerState and the plane's health against GameData, pauses,
 * taps back and waits for the expected page. Progress, challenge counts and stamina are set on the
 * game thread through GameHost.onGame, so later modes are open and affordable.
 */
package com.caltara.game;

import static host.Driver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.ui.ActivityItem;
import com.caltara.ui.ChallengeEntry;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;
import host.GameHost;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	@After public void stop() { GameHost.stop(); }

	/** The battle of the mode (and challenge); pause, back: the mode's page is back. */
	static void fightAndLeave(int shots, int kills, int page) {
		// The battle counts as running once the game screen is shown, its bgLayer is on a stage
		// and the plane is no longer in its ready state.
		waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof GameScreen
				&& PanelManager.instance.bgLayer.getStage() != null && !PlaneGroup.getPlane().isReady(), 90);
		assertEquals(shots, PlayerState.instance.shots);
		// Kills are compared only when shots is 4, which is the value the challenge loop passes,
		// with kills taken from the modes array.
		if (shots == 4) assertEquals(kills, PlayerState.instance.kills);
		assertTrue(GameData.getPlaneAllHp() > 0); // GameData.initShuxing ran on the way in
		// The controller's max health may be larger than the GameData total but never smaller.
		assertTrue(PlaneGroup.getPlane().getController().getMaxHp() >= GameData.getPlaneAllHp());
		tap(PanelManager.instance.bgLayer, "menuButton");
		Actor back = (Actor) field(PanelManager.instance.mainPanel, "backButton");
		// The tap waits until the back button is on a stage and its actions have finished, so it
		// does not land while the button is still animating in.
		waitFor("the pause menu", () -> back.getStage() != null && !back.hasActions(), 20);
		tap(back);
		waitForScene(page);
		// Adds tiliMax of stamina after each battle, so the next start finds enough.
		GameHost.onGame(() -> GameData.addTiLi(GameData.tiliMax));
	}

	/** The start buttons of normal, hero, boss, three challenges and endless start a battle; it leads back. */
	@Test public void everyModeEntersABattleAndLeaves() {
		startToMenuPastTutorial();
		GameHost.onGame(() -> TutorialGroup.finished = true); // a save past the battle tutorial
		var menu = com.caltara.gameactions.GameScreen.instance;
		startFirstStage();
		fightAndLeave(0, 0, 13);
		GameHost.onGame(() -> {
			for (int i = 0; i < 14; i++) GameData.setGuanqia(i, 3); // the hero map opens at stage 13
			// Gives the challenge entries below their tries.
			GameData.setInitTiaozhanNum(3);
		});
		tap(menu.levelMapGroup, "extraModeButton");
		// currentMode 1 is the map the extra mode button switches to.
		waitFor("the hero map", () -> com.caltara.ui.LevelMapGroup.currentMode == 1, 10);
		tapNode(0);
		tap(menu.levelInfoPanel.startButton);
		fightAndLeave(1, 0, 13);
		tap(menu.levelSelectPanel, "backButton");
		waitForScene(4);
		tap(menu.modeSelectPanel.bossButton);
		waitForScene(12);
		tap(menu.bossStagePanel, "startButton");
		fightAndLeave(2, 0, 12);
		tap(menu.bossStagePanel, "backButton");
		waitForScene(4);
		tap(menu.modeSelectPanel.tiaozhanButton);
		// The kills value each of the three challenge entries is expected to set, by entry
		// position.
		int[] modes = {0, 2, 3};
		for (int i = 0; i < 3; i++) {
			waitForScene(29);
			tap(findAll(menu.challengePanel, ChallengeEntry.class).get(i), "fightButton");
			fightAndLeave(4, modes[i], 29);
		}
		// bottomBar is read by reflection through Driver.field.
		tap(field(menu, "bottomBar"), "backButton");
		waitForScene(4);
		tap(menu.modeSelectPanel.huodongButton);
		waitForScene(25);
		tap(findAll(menu.activityListPanel, ActivityItem.class).get(0), "claimButton");
		waitForScene(27);
		tap(menu.flightPanel, "chargeButton");
		// This path ends on page 28, not on page 27 where the charge button was tapped.
		fightAndLeave(3, 0, 28);
	}
}
