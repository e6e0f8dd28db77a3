/*
 * Click listener for one backpack tab. Press records the tab as hovered and takes the shared
 * button-touch flag. Release over the tab makes it the selected tab and GameData.zhuangbeiType,
 * then reorders the buttons and rebuilds the list.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

/**
 * Tab click listener for the bag panel tabs.
 */
final class TabListener extends SoundClickListener {
    private final int tabIndex;
    final BackpackPanel owner;

    TabListener(BackpackPanel owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A press is refused while another button already holds the shared touch flag.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        this.owner.hoverTab = this.tabIndex;
        // The flag is set to whether the base listener accepted the press.
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
        // Releasing outside the tab only clears the hover state and changes nothing else.
        if (this.isOver(event.getListenerActor(), x, y)) {
            this.owner.selectedTab = this.tabIndex;
            GameData.zhuangbeiType = this.owner.selectedTab;
            this.owner.locked = false;
            // Switching tabs unlocks the panel and clears the dirty flag before the list is
            // rebuilt for the new type.
            this.owner.dirty = false;
            this.owner.selectTab(this.owner.selectedTab);
            this.owner.rebuildItems();
        }
        // Runs on every release, so draw stops showing the pressed highlight.
        this.owner.hoverTab = this.owner.selectedTab;
    }
}
