package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class PanelRefreshTask implements Runnable {
	final SupplementDialog owner;

    PanelRefreshTask(SupplementDialog owner) {
		this.owner = owner;
    }
	
	 public final void run() {
        // Only dialog type 4 acts: two statistics events, a switch to scene 52, then the battle of
        // at most one page starts in spite of the low power.
        if (SupplementDialog.type == 4) {
            JalneTorGame.statisticsService.onEvent(29, null);
            JalneTorGame.statisticsService.onEvent(20, null);
            GameScreen.instance.switchScene(52, -1);
			
            // Scans the stack from index 0 and starts only the first of scenes 13, 11 or 29 it
            // finds. If none is found, nothing starts.
            for (int gameData = 0; gameData < GameScreen.instance.sceneStack.size; ++gameData) {
                if (GameScreen.instance.sceneStack.get(gameData) == 13) {
                    GameScreen.instance.levelInfoPanel.startBattle();
                    return;
                }

                if (GameScreen.instance.sceneStack.get(gameData) == 11) {
                    BossStagePanel.startBattle(GameScreen.instance.bossSelectPanel.bossIndex);
					return;
                }
				
                if (GameScreen.instance.sceneStack.get(gameData) == 29) {
                    GameScreen.instance.challengePanel.refresh();
                    return;
                }
            }
        }
    }
}
