/*
 * Click listener for one BossSelectPanel drop slot that opens a detail scene for that drop of the
 * panel's current boss. touchDown and touchUp share JalneTorGame.isTouchBotton as a press lock.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * Opens item hint popup when clicking a boss drop slot.
 */
final class DropSlotListener
extends SoundClickListener {
    /**
     * Slot 0 to 3, indexing diaoluoType and diaoluoID of the current boss.
     */
    private final int slotIndex;
    final BossSelectPanel panel;

    DropSlotListener(BossSelectPanel bossSelectPanel, int slotIndex) {
    	super();
    	this.panel = bossSelectPanel;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The boss is read at click time from panel.bossIndex, so a slot always reflects the boss
        // shown now. Types below 4 push scene 23 before filling hintPanel; other types fill
        // chatPanel before pushing scene 47.
        if (((DataBoss)GameData.dataBoss.get(panel.bossIndex)).diaoluoType[this.slotIndex] < 4) {
        	GameScreen.instance.pushScene(23);
        	GameScreen.instance.hintPanel.setItem(((DataBoss)GameData.dataBoss.get(panel.bossIndex)).diaoluoType[this.slotIndex], ((DataBoss)GameData.dataBoss.get(panel.bossIndex)).diaoluoID[this.slotIndex]);
        } else {
            GameScreen.instance.chatPanel.setItem(((DataBoss)GameData.dataBoss.get(panel.bossIndex)).diaoluoType[this.slotIndex], ((DataBoss)GameData.dataBoss.get(panel.bossIndex)).diaoluoID[this.slotIndex]);
            GameScreen.instance.pushScene(47);
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // JalneTorGame.isTouchBotton acts as a global lock. A press is refused while another button
        // is held.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Cleared on every release, so the next press on any button is accepted again.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
