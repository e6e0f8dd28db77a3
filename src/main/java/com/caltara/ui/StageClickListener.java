/*
 * Hit-tests touches against the level nodes of a LevelMapGroup, using normalNodes or extraNodes as
 * LevelMapGroup.currentMode selects. touchDown stores the reached node under the finger in
 * owner.focusedLevel, which StageMapActor reads to draw pressed icons. touchUp opens scene 24 for
 * the node under the release point and then clears focusedLevel to -1.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import com.jalnetor.game.guide.TutorialGuide;

/**
 * Picks a level on the map. touchDown marks a reached node as focused, and touchUp opens a level
 * if the release is still over the actor and on a reached node.
 */
final class StageClickListener extends SoundClickListener {

    final LevelMapGroup owner;

    StageClickListener(LevelMapGroup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Each node's hit box is 100 by 100. It runs from 20 px below to 80 px above the node
        // point, shifted left by a third of icon 0's width (integer division) and up by 32 less a
        // third of its height. For example, node x 200 with a 90 px icon accepts x between 150 and
        // 250. The last node entry is never tested.
        if (LevelMapGroup.currentMode == 0) {
            for (int i = 0; i < owner.normalNodes.length - 1; i++) {
                if (x > (owner.normalNodes[i][0] - (owner.iconRegions[0].getRegionWidth() / 3)) - 20.0f && x < (owner.normalNodes[i][0] - (owner.iconRegions[0].getRegionWidth() / 3)) + 80.0f && y > ((32.0f + owner.normalNodes[i][1]) - (owner.iconRegions[0].getRegionHeight() / 3)) - 20.0f && y < ((32.0f + owner.normalNodes[i][1]) - (owner.iconRegions[0].getRegionHeight() / 3)) + 80.0f) {
                    // The first box that contains the point ends the search. A locked node under
                    // the finger therefore leaves focusedLevel unchanged.
                    if (i <= owner.currentNormalLevel) {
                        owner.focusedLevel = i;
                    }
                    break;
                }
            }
        } else {
            for (int i2 = 0; i2 < owner.extraNodes.length - 1; i2++) {
                if (x > (owner.extraNodes[i2][0] - (owner.iconRegionsAlt[0].getRegionWidth() / 3)) - 20.0f && x < (owner.extraNodes[i2][0] - (owner.iconRegionsAlt[0].getRegionWidth() / 3)) + 80.0f && y > ((32.0f + owner.extraNodes[i2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 3)) - 20.0f && y < ((32.0f + owner.extraNodes[i2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 3)) + 80.0f) {
                    if (i2 <= owner.currentExtraLevel) {
                        owner.focusedLevel = i2;
                    }
                    break;
                }
            }
        }
        // Whether the press is taken is left to super, whether or not a node was hit.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // Nothing opens when the release lies outside the listener's actor.
        if (isOver(event.getListenerActor(), x, y)) {
            if (LevelMapGroup.currentMode == 0) {
                for (int i = 0; i < owner.normalNodes.length - 1; i++) {
                    if (x > (owner.normalNodes[i][0] - (owner.iconRegions[0].getRegionWidth() / 3)) - 20.0f && x < (owner.normalNodes[i][0] - (owner.iconRegions[0].getRegionWidth() / 3)) + 80.0f && y > ((32.0f + owner.normalNodes[i][1]) - (owner.iconRegions[0].getRegionHeight() / 3)) - 20.0f && y < ((32.0f + owner.normalNodes[i][1]) - (owner.iconRegions[0].getRegionHeight() / 3)) + 80.0f) {
                        // The level opened is the node under the release point, i, if it is
                        // reached too. focusedLevel only records that touchDown landed on a reached node.
                        if (owner.focusedLevel >= 0 && i <= owner.currentNormalLevel) {
                            // Only in normal mode does opening a level at tutorial step 3 advance
                            // the guide.
                            if (TutorialGuide.step == 3) {
                                TutorialGuide.getInstance().nextStep();
                            }
                            // Level ids are the zero-based node indices.
                            GameScreen.instance.levelInfoPanel.levelId = i;
                            GameScreen.instance.pushScene(24);
                            break;
                        }
                        // This is reached when the node is locked, or when the press did not land
                        // on a reached node. It prints a message and stops the search.
                        System.out.println("关卡未开启");
                        break;
                    }
                }
            } else {
                for (int i2 = 0; i2 < owner.extraNodes.length - 1; i2++) {
                    if (x > (owner.extraNodes[i2][0] - (owner.iconRegionsAlt[0].getRegionWidth() / 3)) - 20.0f && x < (owner.extraNodes[i2][0] - (owner.iconRegionsAlt[0].getRegionWidth() / 3)) + 80.0f && y > ((32.0f + owner.extraNodes[i2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 3)) - 20.0f && y < ((32.0f + owner.extraNodes[i2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 3)) + 80.0f) {
                        // Extra mode checks against currentExtraLevel and never advances the
                        // tutorial.
                        if (owner.focusedLevel >= 0 && i2 <= owner.currentExtraLevel) {
                            GameScreen.instance.levelInfoPanel.levelId = i2;
                            GameScreen.instance.pushScene(24);
                            break;
                        }
                        System.out.println("关卡未开启");
                        break;
                    }
                }
            }
        }
        // Cleared on every release, inside the actor or not, so no node stays drawn as pressed.
        owner.focusedLevel = -1;
    }
}
