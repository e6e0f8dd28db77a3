/*
 * Run action that SkillPanel.load attaches to the hedan button. If the plane is alive and
 * ScoreCounter.playerLevel is above zero, it decrements that count. It then applies modifier 100
 * and boostAll through BulletManager, flashes and shakes the screen, plays the explosion sound,
 * and sets the panel's nuking flag with nukeTimer 60, which SkillPanel.act then counts down. With
 * a count of zero it opens the game-over panel with argument 0 instead. During the tutorial it
 * acts only past step 14 other than step 17, or on step 14 itself, which then advances the
 * tutorial.
 */
package com.caltara.game.hud;

import sound.SoundIds;
import sound.SoundPlayer;
import com.game.particle.EffManager;
import com.jalnetor.game.guide.TutorialGroup;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.enemy.BulletManager;
import com.caltara.game.plane.PlaneGroup;

final class NuclearClickTask implements Runnable {
	final SkillPanel panel;

	NuclearClickTask(SkillPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		if (PlaneGroup.getPlane().getController().isDead()) {
			return;
		}
		// Tutorial gate: steps above 14 other than 17 act normally, and step 14 acts and then
		// advances. Steps below 14 and step 17 do nothing.
		if (!TutorialGroup.finished) {
			if (TutorialGroup.getInstance().getStep() > 14
					&& !TutorialGroup.getInstance().isStep(17)) {
				SkillPanel skillPanel = panel;
				if (ScoreCounter.instance.playerLevel > 0) {
					JalneTorGame.statisticsService.onEvent(16, null);
					boolean finished = TutorialGroup.finished;
					BulletManager.instance.applyModifier(100);
					BulletManager.instance.boostAll();
					PlaneGroup.getPlane().screenFlash.show();
					SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
					ScoreCounter.instance.playerLevel--;
					GameScreen.instance.startShake(20);
					skillPanel.nuking = true;
					GameScreen.instance.mainPanel.hud.addAction(
							AssetLoader.boomSpine, 240F, 400F);
					EffManager.showParticleEffect(EffManager.EffType.hdbz, 240,
							400, true);
					// SkillPanel.act decrements this once per call and repeats the flash and sound
					// each time it reaches a multiple of 10, so 60 gives repeats at 50, 40, 30, 20
					// and 10.
					skillPanel.nukeTimer = 60;
					PlayerState.instance.skill++;
				} else {
					PanelManager.instance.showGameOver(0);
				}
			}
			if (TutorialGroup.getInstance().isStep(14)) {
				SkillPanel skillPanel = panel;
				if (ScoreCounter.instance.playerLevel > 0) {
					JalneTorGame.statisticsService.onEvent(16, null);
					boolean finished = TutorialGroup.finished;
					BulletManager.instance.applyModifier(100);
					BulletManager.instance.boostAll();
					PlaneGroup.getPlane().screenFlash.show();
					SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
					ScoreCounter.instance.playerLevel--;
					GameScreen.instance.startShake(20);
					skillPanel.nuking = true;
					GameScreen.instance.mainPanel.hud.addAction(
							AssetLoader.boomSpine, 240F, 400F);
					EffManager.showParticleEffect(EffManager.EffType.hdbz, 240,
							400, true);
					skillPanel.nukeTimer = 60;
					PlayerState.instance.skill++;
				} else {
					PanelManager.instance.showGameOver(0);
				}
				// The advance runs whether or not the action fired, so an empty count still moves
				// the tutorial on.
				TutorialGroup.getInstance().advance();
			}
		} else {
			SkillPanel skillPanel = panel;
			if (ScoreCounter.instance.playerLevel > 0) {
				JalneTorGame.statisticsService.onEvent(16, null);
				boolean finished = TutorialGroup.finished;
				BulletManager.instance.applyModifier(100);
				BulletManager.instance.boostAll();
				PlaneGroup.getPlane().screenFlash.show();
				SoundPlayer.play(SoundIds.sound_ingame_nuclear_explode);
				ScoreCounter.instance.playerLevel--;
				GameScreen.instance.startShake(20);
				skillPanel.nuking = true;
				GameScreen.instance.mainPanel.hud.addAction(
						AssetLoader.boomSpine, 240F, 400F);
				EffManager.showParticleEffect(EffManager.EffType.hdbz, 240,
						400, true);
				skillPanel.nukeTimer = 60;
				PlayerState.instance.skill++;
			} else {
				PanelManager.instance.showGameOver(0);
			}
		}

	}
}
