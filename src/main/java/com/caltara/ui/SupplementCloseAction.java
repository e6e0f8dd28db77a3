/*
 * Close-button action for the supplement dialog: unless the dialog type is 1, 2 or 4 it sets
 * GameScreen.autoPlay, then un-hides the tutorial guide and switches to scene 52.
 */
package com.caltara.ui;

import com.jalnetor.game.guide.TutorialGuide;
import com.caltara.gameactions.GameScreen;

final class SupplementCloseAction
    implements Runnable
{
    final SupplementDialog dialog;

    SupplementCloseAction(SupplementDialog owner)
    {
        super();
        dialog = owner;
    }

    @Override
    public final void run()
    {
        if(SupplementDialog.type != 4 && SupplementDialog.type != 1 && SupplementDialog.type != 2)
        {
            GameScreen.autoPlay = true;
        }
        TutorialGuide.hidden = false;
        GameScreen.instance.switchScene(52, -1);
    }
}
