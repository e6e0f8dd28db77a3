/*
 * Touch listener for one rank tab. touchDown claims a game-wide touch flag and records this tab as
 * pressed. touchUp releases the flag; if the release lands on the button, it requests fresh data
 * for the tab when online, loads the rules for tab 3, and switches the panel to this tab.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

final class RankTabListener extends SoundClickListener {
    final RankPanel owner;
    private final int tabIndex;

    RankTabListener(final RankPanel rankPanel, final int tabIndex) {
        this.owner = rankPanel;
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
        // Another button is already held, so this press is ignored.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        this.owner.previousTab = this.tabIndex;
        // The flag stays set only if the parent listener accepted the touch.
        return JalneTorGame.isTouchBotton = super.touchDown(inputEvent, x, y, pointer, button);
    }
    @Override
    public void touchUp(InputEvent even, float x, float y, int pointer,int button) {
    	 JalneTorGame.isTouchBotton = false;
    	super.touchUp(even, x, y, pointer, button);
        /*当点击时候*/
        if(isOver(even.getListenerActor(), x,y)){
            if (JalneTorGame.isNetwork) {
            	if(tabIndex == 0) {
            		// Requests are sent only while GameScreen's matching waiting flag is true.
            		if (GameScreen.waitingMyRank) {
            			JalneTorGame.statisticsService.onMyRank(GameData.sv_huodong_go.getId());
            		}
            	}
            	else if(tabIndex == 1) {
            		if (GameScreen.waitingTopList) {
            			JalneTorGame.statisticsService.onTopList(GameData.sv_huodong_go.getId());
            		}
            	}
            	else if(tabIndex == 2) {
            		if (GameScreen.waitingHistoryRank) {
            			JalneTorGame.statisticsService.onHistoryRank();
            		}
            	}
            }
            if(tabIndex == 3) {
            	owner.st_DrawRule();
            }
      		owner.tabIndex = tabIndex;
            owner.refreshTabs(owner.tabIndex);
        	owner.rebuildList();
        }
        // Runs even when the release misses the button, so draw() stops showing the pressed
        // highlight.
        owner.previousTab = owner.tabIndex;
    }
}
