/*
 * Switches a RankingPanel to its personal tab (tab 1) when clicked. It uses the same isTouchBotton
 * gating as the other button listeners, so a second press is refused while one is held.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

final class PersonalTabListener extends ClickListener {
    final RankingPanel panel;

    PersonalTabListener(RankingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Acts only from the world tab. After the list is rebuilt, both tab buttons are removed
        // and only the world button is re-added, so the active tab has no button and the panel
        // draws its highlight region in that spot.
        if (this.panel.tab == 0) {
            this.panel.tab = 1;
            this.panel.refreshList();
            this.panel.personalButton.remove();
            this.panel.worldButton.remove();
            this.panel.addActor(this.panel.worldButton);
        }

    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean result;
        if (JalneTorGame.isTouchBotton) {
            result = false;
        } else {
            result = super.touchDown(event, x, y, pointer, button);
            JalneTorGame.isTouchBotton = result;
        }

        return result;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
