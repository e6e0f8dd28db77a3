package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;

final class RankButtonAction implements Runnable {
    final FlightPanel panel;

    RankButtonAction(FlightPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        GameScreen.instance.switchScene(0, 32);
        GameScreen.instance.switchScene(27, 32);
        GameScreen.instance.switchScene(28, 32);
        // Offline, only the scene switch happens. Online, the rank service is asked for the
        // current event's rank while it is still awaited; otherwise the list is rebuilt.
        if (JalneTorGame.isNetwork) {
            if (GameScreen.waitingMyRank) {
                JalneTorGame.statisticsService.onMyRank(GameData.sv_huodong_go.getId());
            } else {
                GameScreen.instance.rankPanel.refreshList();
            }
        }

    }
}
