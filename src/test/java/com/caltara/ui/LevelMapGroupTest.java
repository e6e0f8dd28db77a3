/*
 * Checks the level map. Its extra-mode tab refuses with a message and leaves the mode at 0. A drag
 * that starts on node 0 and ends on the locked node 1 opens nothing, while a tap on node 0 opens
 * its info page. Starting with no stamina opens the offer dialog with type 0, and starting with
 * full stamina enters battle target 0. Node positions come from map.normalNodes and iconRegions,
 * so the taps follow the map's layout rather than fixed screen points.
 */
package com.caltara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class LevelMapGroupTest {
	@After public void stop() { GameHost.stop(); }

	/** 闯关 opens the map; the hero tab is still locked; the first node opens its info; start needs stamina, then enters the battle. */
	@Test public void mapNodeStartsTheStage() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		final LevelMapGroup map = menu.levelMapGroup;
		Driver.tapAt(menu.modeSelectPanel.chuangguanButton, menu.modeSelectPanel.chuangguanButton.getWidth() / 2, 6); // below the hangar's edge
		Driver.waitForScene(13);
		Driver.tap(map.extraModeButton);
		assertTrue(Driver.closeMessage().startsWith("通关普通模式第"));
		// The refusal must not switch the map's mode.
		assertEquals(0, LevelMapGroup.currentMode);
		final Actor mapActor = Driver.findAll(map, StageMapActor.class).first();
		// a press on the reached node 0 slid sideways onto the locked node 1 opens nothing
		float y = 32 + (map.normalNodes[0][1] + map.normalNodes[1][1]) / 2 - map.iconRegions[0].getRegionHeight() / 3 + 30;
		Vector2 from = mapActor.localToStageCoordinates(new Vector2(map.normalNodes[0][0] - map.iconRegions[0].getRegionWidth() / 3 + 30, y));
		Vector2 to = mapActor.localToStageCoordinates(new Vector2(map.normalNodes[1][0] - map.iconRegions[0].getRegionWidth() / 3 + 30, y));
		Driver.drag(mapActor.getStage(), from.x, from.y, to.x, to.y);
		// The game is idled so that any page the drag might open has time to appear before the
		// stack is checked.
		GameHost.idle(500);
		assertFalse(menu.sceneStack.contains(24));
		Driver.tapAt(mapActor, map.normalNodes[0][0] - map.iconRegions[0].getRegionWidth() / 3 + 30,
				32 + map.normalNodes[0][1] - map.iconRegions[0].getRegionHeight() / 3 + 30);
		Driver.waitForScene(24);
		assertEquals(0, menu.levelInfoPanel.levelId);

		// Adding the negative of the current stamina sets it to zero.
		GameHost.onGame(() -> GameData.addTiLi(-GameData.getTiLi()));
		Driver.tap(menu.levelInfoPanel.startButton);
		Driver.waitForScene(52);
		assertEquals(0, SupplementDialog.type);
		Driver.tap((Actor) Driver.field(menu.supplementDialog, "closeButton"));
		Driver.waitFor("the offer closed", () -> menu.supplementDialog.getStage() == null, 20);
		// Adding tiliMax on top of zero gives full stamina for the second start.
		GameHost.onGame(() -> GameData.addTiLi(GameData.tiliMax));
		Driver.tap(menu.levelInfoPanel.startButton);
		Driver.waitFor("the battle", () -> JalneTorGame.jalneTor.getScreen() instanceof com.caltara.game.GameScreen, 60);
		assertEquals(0, com.caltara.game.PlayerState.instance.getTargetId());
	}
}
