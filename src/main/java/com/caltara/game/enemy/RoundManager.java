/*
 * Runs a sequence of attack waves. load() turns each row of a wave table into an AttackPattern and
 * keeps them in a list. The table comes from StageCounter when its flag is set, and otherwise from
 * MapLoader.grid, optionally adjusted. Each update(), the current entry advances, and the manager
 * moves to the next one once it is finished and no enemies remain, reconfiguring the spawner,
 * player control and plane firing for the new entry. After the last entry, stage mode generates a
 * fresh pattern and starts over, while other modes run an end countdown and then show the result.
 * reset() must run before load(), because only reset() creates the entry list.
 */
package com.caltara.game.enemy;

import sound.SoundIds;
import sound.SoundPlayer;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;
import com.caltara.game.data.FightPowerData;
import com.caltara.game.data.MapLoader;
import com.caltara.game.data.MapConfig;
import com.caltara.game.plane.PlaneGroup;
import com.caltara.game.hud.PanelManager;
import com.caltara.game.stage.background.ScrollGroup;

import java.util.Vector;

public final class RoundManager implements Disposable {
   /**
    * Set to true by every reset(); nothing in this class reads or clears it.
    */
   public static boolean resetPending = true;
   /**
    * Holds the AttackPattern built from each waveData row, in order. index points at currentEntry
    * within it.
    */
   private Vector entries;
   private int[][] waveData;
   private AttackPattern currentEntry;
   private StageCounter stage;
   private int index = 0;
   private boolean finished = false;
   private boolean greatPlayed = false;
   /**
    * Counts update() calls after the last entry of a non-stage run. It drives the end sequence and
    * is zeroed by reset().
    */
   private int endTimer = 0;

   // Pushes the current entry's spawn and control settings to the bullet manager.
   private void applyEntrySettings() {
      // The cast truncates the scaled fire interval toward zero, so a product of 7.8 becomes 7.
      BulletManager.instance.enemySpawner.setCooldownMax(this.currentEntry.lane);
      BulletManager.instance.enemySpawner.setSpeed(this.currentEntry.column);
      BulletManager.instance.playerControl.setInterval((int)(this.currentEntry.extra * GameModeConfig.instance.getFireInterval()));
      BulletManager.instance.playerControl.setDifficulty(this.currentEntry.level);
   }

   private void refreshStage() {
      // Power and level come from the current score before the counter is incremented, so the
      // increment only affects the next refresh.
      FightPowerData.defaultPower = FightPowerData.getPower(PlayerState.instance.getFeijiPower(), this.stage.getScore());
      PlayerState.instance.setPowerLevel(this.stage.getScore());
      this.stage.incrementCounter();
   }

   public final void reset() {
      if (this.entries == null) {
         this.entries = new Vector();
      }

      this.entries.removeAllElements();
      this.endTimer = 0;
      resetPending = true;
   }

   public final void load() {
      this.stage = new StageCounter(PlayerState.instance.isLocked());
      if (this.stage.getFlag()) {
         this.waveData = this.stage.generatePattern();
         this.refreshStage();
      } else {
         // This takes the MapLoader.grid array itself, not a copy, so the in-place edits below
         // also change MapLoader.grid.
         this.waveData = MapLoader.grid;
         FightPowerData.defaultPower = FightPowerData.getPower(PlayerState.instance.getFeijiPower(), PlayerState.instance.getPowerLevel());
         if (PlayerState.instance.shots == 4) {
            if (PlayerState.instance.kills == 4) {
               this.waveData[0][0] = this.waveData[0][0] + MapConfig.instance.fightMap1.pickRandomValue();
               int val = MapConfig.instance.fightMap1.getValue() + 10;
               // Column 6 is the map value plus 10, capped at 30. For example, 12 gives 22 and 25
               // gives 30.
               this.waveData[0][6] = val > 30 ? 30 : val;
            } else if (PlayerState.instance.kills == 3) {
               this.waveData = MapLoader.buildWave(MapConfig.instance.fightMap1.getValue());
               ScoreCounter.instance.setBonusStage(this.waveData.length);
            }
         }
      }

      // Every row must have at least 13 columns, and the table needs at least one row, or get(0)
      // below throws.
      for(int row = 0; row < this.waveData.length; ++row) {
         this.entries.addElement(new AttackPattern(this.waveData[row][0], this.waveData[row][1], this.waveData[row][2], this.waveData[row][3], this.waveData[row][4], this.waveData[row][5], this.waveData[row][6], this.waveData[row][7], this.waveData[row][8], this.waveData[row][9], this.waveData[row][10], this.waveData[row][11], this.waveData[row][12]));
      }

      this.index = 0;
      this.currentEntry = (AttackPattern)this.entries.get(this.index);
      if (PlayerState.instance.isLocked()) {
         this.currentEntry.setPending();
      }

      // Only a non-flipped first entry acts here, by switching the spawner off. A flipped one
      // leaves the spawner as it is.
      if (this.currentEntry.flipped) {
      }else{
         BulletManager.instance.enemySpawner.setActive(false);
      }

      this.finished = false;
      this.greatPlayed = false;
      this.applyEntrySettings();
   }

   public final void update() {
      if (!PanelManager.instance.chestPanel.isActive()) {
         if (!PanelManager.instance.tipLayer.isAnimating()) {
            if (this.currentEntry != null) {
               this.currentEntry.update();
               // Advancing needs both the entry to finish and the field to be clear of enemies, so
               // leftover enemies hold the wave back.
               if (this.currentEntry.isFinished() && BulletManager.instance.noEnemies()) {
                  int previousType = this.currentEntry.type;
                  ++this.index;
                  if (this.index < this.entries.size()) {
                     this.currentEntry = (AttackPattern)this.entries.get(this.index);
                     if (this.stage.getFlag()) {
                        this.refreshStage();
                     }

                     // A change of type away from 4, 5 or 6 gives the new entry the excite voice.
                     if (this.currentEntry.type != previousType) {
                        if (previousType == 5) {
                           this.currentEntry.sound = SoundIds.voice_excite;
                        } else if (previousType == 6) {
                           this.currentEntry.sound = SoundIds.voice_excite;
                        } else if (previousType == 4) {
                           this.currentEntry.sound = SoundIds.voice_excite;
                        }
                     }

                     if (this.currentEntry.flipped) {
                        BulletManager.instance.enemySpawner.start();
                     }else{
                        BulletManager.instance.enemySpawner.setActive(false);
                     }

                     // Type 3 entries turn off player control and plane firing. Every other type
                     // turns them back on.
                     if (this.currentEntry.type == 3) {
                        BulletManager.instance.playerControl.setActive(false);
                        PlaneGroup.getPlane().setFiring(false);
                     } else {
                        BulletManager.instance.playerControl.setActive(true);
                        PlaneGroup.getPlane().setFiring(true);
                     }

                     if (PlaneGroup.getPlane().getController().isCharging()) {
                        PlaneGroup.getPlane().getController().cancel();
                     }

                     // This check sees the controller's state after the cancel above. If it is
                     // still charging, it fires at spawnX; otherwise background spawning starts at
                     // spawnX truncated to an int.
                     if (PlaneGroup.getPlane().getController().isCharging()) {
                        PlaneGroup.getPlane().getController().fire(this.currentEntry.spawnX);
                     } else {
                        ScrollGroup.instance.startSpawn((int) this.currentEntry.spawnX);
                     }

                     this.applyEntrySettings();
                     ScoreCounter.instance.setLevelBonus(this.index);
                  } else {
                     if (!this.finished) {
                        this.currentEntry.enabled = false;
                        // In stage mode the run never ends here. Bullets are cleared, a new
                        // pattern replaces the entries, and play restarts at index 0 with the
                        // first entry pending.
                        if (this.stage.getFlag()) {
                           SoundPlayer.play(SoundIds.voice_stage_clear);
                           BulletManager.instance.killAll();
                           this.waveData = this.stage.generatePattern();
                           this.refreshStage();
                           this.entries.removeAllElements();

                           for(int row = 0; row < this.waveData.length; ++row) {
                              this.entries.addElement(new AttackPattern(this.waveData[row][0], this.waveData[row][1], this.waveData[row][2], this.waveData[row][3], this.waveData[row][4], this.waveData[row][5], this.waveData[row][6], this.waveData[row][7], this.waveData[row][8], this.waveData[row][9], this.waveData[row][10], this.waveData[row][11], this.waveData[row][12]));
                           }

                           this.index = 0;
                           this.currentEntry = (AttackPattern)this.entries.get(this.index);

                           if (this.currentEntry.flipped) {
                           }else{
                              BulletManager.instance.enemySpawner.setActive(false);
                           }

                           this.currentEntry.setPending();
                           PlaneGroup.getPlane().setFiring(true);
                        } else {
                           if (!this.greatPlayed) {
                              this.greatPlayed = true;
                              // The great voice plays at most once per load, and only while the
                              // controller count is below 10.
                              if (PlaneGroup.getPlane().getController().getCount() < 10) {
                                 SoundPlayer.play(SoundIds.voice_great);
                              }
                           }

                           ++this.endTimer;
                           // On the first tick, everything is killed and firing and control stop.
                           // The result panel opens on the update where endTimer reaches 181, and
                           // finished then blocks this branch from running again.
                           if (this.endTimer == 1) {
                              BulletManager.instance.killAll();
                              PlaneGroup.getPlane().setFiring(false);
                              BulletManager.instance.playerControl.setActive(false);
                           } else if (this.endTimer != 60 && this.endTimer != 120) {
                              if (this.endTimer > 180) {
                                 this.finished = true;
                                 PanelManager.instance.showResult();
                              }
                           }
                        }
                     }

                     // Runs on every update past the last entry, including after a stage-mode
                     // refill, where it uses the new entry count.
                     ScoreCounter.instance.setLevelBonus(this.entries.size());
                  }
               }

            }
         }
      }
   }

   public final int getType() {
      // Returns -1 before the first load(), when no entry exists yet.
      return this.currentEntry == null ? -1 : this.currentEntry.type;
   }

   @Override
   public final void dispose() {
   }

   public final boolean isGreatPlayed() {
      return this.greatPlayed;
   }

}
