/*
 * Flips a card's expanded flag on click and rebuilds the whole backpack list so the card is
 * re-created with its new layout; clicks are ignored while the panel is locked.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * Click listener that toggles the detail (expanded/collapsed) view.
 */
final class ToggleOpenListener extends SoundClickListener {
    final PlaneEquipCard owner;

    ToggleOpenListener(PlaneEquipCard owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (!GameScreen.instance.backpackPanel.locked) {
            this.owner.beibaoData.open = !this.owner.beibaoData.open;
            GameScreen.instance.backpackPanel.rebuildItems();
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }
}
