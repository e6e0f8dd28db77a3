/*
 * Closes FreeResourcePopup: it cancels any running mascot slide, moves the mascot back to x 706
 * over 0.2 seconds, then runs ResetFlagAction.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CloseAction implements Runnable {
    final FreeResourcePopup popup;

    CloseAction(FreeResourcePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.mascot.clearActions();
        popup.mascot.addAction(Actions.sequence(Actions.moveTo(706.0F, 0.0F, 0.2F), Actions.run(new ResetFlagAction(this))));
    }
}
