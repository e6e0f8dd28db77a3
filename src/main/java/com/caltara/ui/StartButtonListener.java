/*
 * Handles the start button. If the player lacks stamina, or has too little power for a boss level,
 * it pushes scene 52 with a SupplementDialog type; otherwise it calls startBattle. A shared global
 * flag allows only one button to be pressed at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;

/** Start button listener — checks stamina and combat power, then starts the battle. */
final class StartButtonListener extends SoundClickListener {

    final LevelInfoPanel panel;

    StartButtonListener(LevelInfoPanel p, SoundIds sound) {
        super(sound);
        this.panel = p;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Stamina is compared against the dataGuanqia entry for levelId.
        if (((DataGuanqia) GameData.dataGuanqia.get(panel.levelId)).tili > GameData.getTiLi()) {
            SupplementDialog.type = 0;
            GameScreen.instance.pushScene(52);
        } else {
            // Tutorial step 4 moves on and unlocks the level map as soon as the stamina check
            // passes.
            if (TutorialGuide.step == 4) {
                TutorialGuide.getInstance().nextStep();
                GameScreen.instance.levelMapGroup.touchLocked = false;
            }
            // Low power blocks the start only on levels whose boss value is positive.
            if (panel.powerCost > ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).getPower()
                    && panel.levelData.boss > 0) {
                SupplementDialog.type = 4;
                GameScreen.instance.pushScene(52);
            } else {
                panel.startBattle();
            }
        }
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // While another button holds the flag, this press is refused; otherwise the flag records
        // whether this press was accepted.
        if (JalneTorGame.isTouchBotton) {
            return false;
        }
        return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releasing the button clears the flag so other buttons can be pressed again.
        JalneTorGame.isTouchBotton = false;
        super.touchUp(event, x, y, pointer, button);
    }
}
