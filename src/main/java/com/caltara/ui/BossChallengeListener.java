package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataBoss;
import com.jalnetor.game.bean.GameData;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;

/**
 * Start button of the boss page: fights the boss the selector shows, once it is unlocked
 * (unlockMapID <= getGuanqia, as its card shows). Too little stamina opens scene 52 type 0, as
 * the stage start does.
 */
final class BossChallengeListener extends SoundClickListener {

    final BossStagePanel owner;

    BossChallengeListener(BossStagePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        int bossIndex = GameScreen.instance.bossSelectPanel.bossIndex;
        DataBoss boss = (DataBoss) GameData.dataBoss.get(bossIndex);
        if (boss.unlockMapID > GameData.getGuanqia()) {
            return;
        }
        if (boss.tili > GameData.getTiLi()) {
            SupplementDialog.type = 0;
            GameScreen.instance.pushScene(52);
        } else {
            BossStagePanel.startBattle(bossIndex);
        }
    }
}
