/*
 * Draws the level map for a LevelMapGroup in one of two modes chosen by LevelMapGroup.currentMode.
 * Normal mode reads normalNodes, normalScroll, normalStars, iconRegions and GameData.dataGuanqia;
 * extra mode reads the extra fields, iconRegionsAlt and GameData.dataGuanqia1. Each draw fades a
 * red backdrop and places four rotating effects and the zodiac images by scroll position. It then
 * walks the nodes, drawing path segments, row name images, a locked, current or cleared icon,
 * numbers, boss markers and star marks, and finally the avatar effect at the current level. Draw
 * also advances animation state on the owner (tickCounter, levelCursor, pendingIndex), so
 * rendering changes the group.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;
import app.ui.ScreenMetrics;

final class StageMapActor extends Actor {

    final LevelMapGroup owner;

    StageMapActor(LevelMapGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void act(float delta) {
        // rotatingEffects are ticked here and drawn in draw, so the owner must hold at least four
        // of them.
        for (int i = 0; i < 4; i++) {
            owner.rotatingEffects[i].act(delta);
        }
        super.act(delta);
    }

    @Override
    public final void draw(Batch batch, float batchAlpha) {
        // tickCounter moves 5 per draw, toward 0 at mode index 0 and toward 80 at mode index 1.
        // The backdrop therefore fades in over 16 frames to at most 80/255, about 31% opacity.
        if (owner.lastModeIndex == 0) {
            if (owner.tickCounter > 0) {
                owner.tickCounter -= 5;
            }
        } else if (owner.lastModeIndex == 1) {
            if (owner.tickCounter < 80) {
                owner.tickCounter += 5;
            }
        }
        batch.setColor(1.0f, 1.0f, 1.0f, owner.tickCounter / 255.0f);
        // The backdrop covers the whole 480 by 800 view.
        batch.draw(owner.redBackground, 0.0f, 0.0f, 480.0f, 800.0f);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (LevelMapGroup.currentMode == 0) {
            for (int i = 0; i < 4; i++) {
                // The effects sit 800 px apart and climb 2400 px as the scroll goes from 0 to 1.
                // At scroll 0, effect 0 is at y 400 and effect 3 at y -2000. Their x values
                // alternate 340, 240, 140, 240.
                float px = 400.0f + (((2400.0f * owner.normalScroll.getScrollPercentY()) - (i * 800)));
                int x = 0;
                if (i == 0) {
                    x = 100;
                } else if (i == 2) {
                    x = -100;
                }
                owner.rotatingEffects[i].setPosition(x + 240, px);
                owner.rotatingEffects[i].draw(batch, batchAlpha);
            }
            for (int i = 0; i < owner.zodiacScales.length; i++) {
                // Zodiac image i sits 800 px below image i-1 and moves (count-1)*800 px over the
                // full scroll. It is centred on y 400 and offset by lanePositions[i].
                float y = (owner.zodiacScales.length - 1) * 800 * owner.normalScroll.getScrollPercentY() - (i * 800) + 400.0f - (owner.zodiacRegions[i].getRegionHeight() / 2) + owner.lanePositions[i];
                // Java's % keeps the sign of y, so alpha falls with the distance past a multiple
                // of 800 on either side. For example, y 200 gives 0.75, y -200 gives
                // (-200+800)/800 = 0.75, and y 600 gives 0.25.
                float delta = y % 800;
                if (y > 0) {
                    owner.zodiacScales[i] = 1.0f - ((delta * 1) / 800);
                } else if (y < 0) {
                    owner.zodiacScales[i] = ((delta + 800) * 1) / 800;
                } else {
                    owner.zodiacScales[i] = 1;
                }
                batch.setColor(1, 1, 1, owner.zodiacScales[i]);
                batch.draw(owner.zodiacRegions[i], 10.0f, y);
                batch.setColor(1, 1, 1, 1);
            }
            // i walks levelThresholds and levelNameRegions. It only advances when j equals the next
            // offset, so levelThresholds must hold ascending node indices.
            int i = 0;
            int k = 0;
            for (int j = 0; j < owner.normalNodes.length - 1; j++) {
                if (j < owner.normalNodes.length - 1) {
                    // Path segments are drawn before the node so that the icon lies on top.
                    // drawPath gets the node index and the origin raised by 32.
                    LevelMapGroup.drawPath(owner, batch, j, getX(), getY() + 32);
                }
                // nodes near the top of the view fade out, down to 20% opacity
                if ((((getY() + 40) + owner.normalNodes[j][1]) - (owner.iconRegions[3].getRegionHeight() / 2)) > 560) {
                    // The fade starts when the icon's lower edge passes y 560 and drops over 120
                    // px. An edge at 620 gives 0.5, and an edge at 656 or above hits the 0.2
                    // floor.
                    float a = 1.0f - ((((((getY() + 40) + owner.normalNodes[j][1]) - (owner.iconRegions[3].getRegionHeight() / 2)) - 560.0f) / 120.0f));
                    if (a < 0.2f) {
                        a = 0.2f;
                    }
                    batch.setColor(1, 1, 1, a);
                } else {
                    batch.setColor(1, 1, 1, 1);
                }
                if (i < owner.levelThresholds.length && j == owner.levelThresholds[i]) {
                    // rowPhase picks the side: 0 puts the name image at the left edge, and any
                    // other value right-aligns it to the actor's width.
                    if (owner.rowPhase[i] == 0) {
                        batch.draw(owner.levelNameRegions[i], getX(), (getY() + owner.normalNodes[j][1]) - 5);
                    } else {
                        batch.draw(owner.levelNameRegions[i], (getX() + getWidth()) - owner.levelNameRegions[i].getRegionWidth(), (getY() + owner.normalNodes[j][1]) - 5);
                    }
                    i++;
                }
                k = j;
                // Nodes past currentNormalLevel are locked: they show icon 11 for boss levels or
                // icon 3 otherwise, with no number.
                if (k > owner.currentNormalLevel) {
                    if (((DataGuanqia) GameData.dataGuanqia.get(k)).boss == 1) {
                        batch.draw(owner.iconRegions[11], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[11].getRegionWidth() / 2), ((getY() + 40) + owner.normalNodes[j][1]) - (owner.iconRegions[11].getRegionHeight() / 2));
                    } else {
                        batch.draw(owner.iconRegions[3], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[3].getRegionWidth() / 2), ((getY() + 40) + owner.normalNodes[j][1]) - (owner.iconRegions[3].getRegionHeight() / 2));
                    }
                } else if (k == owner.currentNormalLevel && owner.normalStars[k] < 2) {
                    // This branch is the current level while normalStars is below 2. Focused nodes
                    // use icon 6 for bosses or 5 otherwise, in place of 2 or 1.
                    if (((DataGuanqia) GameData.dataGuanqia.get(k)).boss == 1) {
                        batch.draw(owner.iconRegions[owner.focusedLevel >= 0 && k == owner.focusedLevel ? 6 : 2], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[0].getRegionWidth() / 2), (getY() + 32 + owner.normalNodes[j][1]) - (owner.iconRegions[0].getRegionHeight() / 2));
                        if (owner.focusedLevel >= 0 && k == owner.focusedLevel) {
                            // The boss marker, icon 9, is lifted by levelCursor. It is drawn 3 px
                            // lower when focused, the same shift the numbers get (120 versus 123).
                            batch.draw(owner.iconRegions[9], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[9].getRegionWidth() / 2), (((getY() + 75) + owner.normalNodes[j][1]) - (owner.iconRegions[9].getRegionHeight() / 2)) - owner.levelCursor);
                        } else {
                            batch.draw(owner.iconRegions[9], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[9].getRegionWidth() / 2), (((getY() + 78) + owner.normalNodes[j][1]) - (owner.iconRegions[9].getRegionHeight() / 2)) - owner.levelCursor);
                        }
                        // bob the boss marker up and down every fourth frame
                        if (ScreenMetrics.counter % 4 == 0) {
                            // pendingIndex is the direction: 0 raises levelCursor up to 5, then 1
                            // lowers it back to 0, so the marker steps through six heights. This
                            // state is shared with extra mode.
                            if (owner.pendingIndex == 0) {
                                if (owner.levelCursor < 5) {
                                    owner.levelCursor++;
                                } else {
                                    owner.pendingIndex = 1;
                                }
                            } else if (owner.levelCursor > 0) {
                                owner.levelCursor--;
                            } else {
                                owner.pendingIndex = 0;
                            }
                        }
                    } else {
                        // The current non-boss level shows its one-based number in lanFont above
                        // the icon.
                        batch.draw(owner.iconRegions[owner.focusedLevel >= 0 && k == owner.focusedLevel ? 5 : 1], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[0].getRegionWidth() / 2), (getY() + 32 + owner.normalNodes[j][1]) - (owner.iconRegions[0].getRegionHeight() / 2));
                        if (owner.focusedLevel >= 0 && k == owner.focusedLevel) {
                            MenuRes.lanFont.draw(batch, ((k + 1) + ""), getX() + owner.normalNodes[j][0], (getY() + 120) + owner.normalNodes[j][1], 0.0f, Align.center, false);
                        } else {
                            MenuRes.lanFont.draw(batch, ((k + 1) + ""), getX() + owner.normalNodes[j][0], (getY() + 123) + owner.normalNodes[j][1], 0.0f, Align.center, false);
                        }
                    }
                } else {
                    // Every other reached level shows icon 0, or 4 while focused. A boss level
                    // then gets icon 10; any other level gets its number in huangFont.
                    batch.draw(owner.iconRegions[owner.focusedLevel >= 0 && k == owner.focusedLevel ? 4 : 0], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[0].getRegionWidth() / 2), (getY() + 32 + owner.normalNodes[j][1]) - (owner.iconRegions[0].getRegionHeight() / 2));
                    if (((DataGuanqia) GameData.dataGuanqia.get(k)).boss == 1) {
                        if (owner.focusedLevel >= 0 && k == owner.focusedLevel) {
                            // Icon 10 is centred using icon 9's size, so both boss markers share
                            // one position.
                            batch.draw(owner.iconRegions[10], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[9].getRegionWidth() / 2), (getY() + 75 + owner.normalNodes[j][1]) - (owner.iconRegions[9].getRegionHeight() / 2));
                        } else {
                            batch.draw(owner.iconRegions[10], (getX() + owner.normalNodes[j][0]) - (owner.iconRegions[9].getRegionWidth() / 2), (getY() + 78 + owner.normalNodes[j][1]) - (owner.iconRegions[9].getRegionHeight() / 2));
                        }
                    } else if (owner.focusedLevel >= 0 && k == owner.focusedLevel) {
                        MenuRes.huangFont.draw(batch, ((k + 1) + ""), getX() + owner.normalNodes[j][0], (getY() + 120) + owner.normalNodes[j][1], 0.0f, Align.center, false);
                    } else {
                        MenuRes.huangFont.draw(batch, ((k + 1) + ""), getX() + owner.normalNodes[j][0], (getY() + 123) + owner.normalNodes[j][1], 0.0f, Align.center, false);
                    }
                }
                // normalStars[k] - 1 marks are drawn left to right, starting 8 px inside the
                // icon's left edge and spaced by the decorRegion width plus 5. A value of 3 draws
                // two marks, and 1 or less draws none.
                if (owner.normalStars[k] > 1) {
                    for (int g = 0; g < owner.normalStars[k] - 1; g++) {
                        batch.draw(owner.decorRegion, (((getX() + owner.normalNodes[j][0]) - (owner.iconRegions[0].getRegionWidth() / 2)) + 8) + ((owner.decorRegion.getRegionWidth() + 5) * g), ((getY() + 36) + owner.normalNodes[j][1]) - (owner.iconRegions[0].getRegionHeight() / 2));
                    }
                }
            }
            // The avatar effect is drawn at the current level only while GameData.wcId is
            // negative. Its position adds the group's and this actor's offsets to the node point,
            // so currentNormalLevel must be a valid normalNodes index.
            if (GameData.wcId < 0) {
                owner.avatarEffect.setPosition(owner.getX() + getX() + owner.normalNodes[owner.currentNormalLevel][0], (owner.getY() + getY() + 44) + owner.normalNodes[owner.currentNormalLevel][1]);
                owner.avatarEffect.draw(batch, batchAlpha);
            }
            // Normal mode ends here; the rest of draw handles extra mode.
            return;
        }
        for (int i2 = 0; i2 < 4; i2++) {
            // Same layout as normal mode, driven by extraScroll instead.
            float py = 400.0f + (((2400.0f * owner.extraScroll.getScrollPercentY()) - (i2 * 800)));
            int x2 = 0;
            if (i2 == 0) {
                x2 = 100;
            } else if (i2 == 2) {
                x2 = -100;
            }
            owner.rotatingEffects[i2].setPosition(x2 + 240, py);
            owner.rotatingEffects[i2].draw(batch, batchAlpha);
        }
        for (int i3 = 0; i3 < owner.zodiacScales.length; i3++) {
            // Zodiac images reuse zodiacScales and lanePositions, so both modes write the same
            // alpha array.
            float y2 = (owner.zodiacScales.length - 1) * 800 * owner.extraScroll.getScrollPercentY() - (i3 * 800) + 400.0f - (owner.zodiacRegions[i3].getRegionHeight() / 2) + owner.lanePositions[i3];
            float delta2 = y2 % 800;
            if (y2 > 0) {
                owner.zodiacScales[i3] = 1.0f - ((delta2 * 1) / 800);
            } else if (y2 < 0) {
                owner.zodiacScales[i3] = ((delta2 + 800) * 1) / 800;
            } else {
                owner.zodiacScales[i3] = 1;
            }
            batch.setColor(1, 1, 1, owner.zodiacScales[i3]);
            batch.draw(owner.zodiacRegions[i3], 10.0f, y2);
            batch.setColor(1, 1, 1, 1);
        }
        // Extra mode shares levelThresholds, rowPhase and levelNameRegions with normal mode and has no
        // top fade, so nodes draw at full opacity.
        int length = owner.extraNodes.length - 1;
        int j2 = 0;
        int i4 = 0;
        for (int k2 = 0; k2 < length; k2++) {
            if (k2 < owner.extraNodes.length - 1) {
                LevelMapGroup.drawPath(owner, batch, k2, getX(), getY() + 32);
            }
            if (j2 < owner.levelThresholds.length && k2 == owner.levelThresholds[j2]) {
                if (owner.rowPhase[j2] == 0) {
                    batch.draw(owner.levelNameRegions[j2], getX(), (getY() + owner.extraNodes[k2][1]) - 5);
                } else {
                    batch.draw(owner.levelNameRegions[j2], (getX() + getWidth()) - owner.levelNameRegions[j2].getRegionWidth(), (getY() + owner.extraNodes[k2][1]) - 5);
                }
                j2++;
            }
            i4 = k2;
            // Extra nodes past currentExtraLevel are locked, and their boss flags come from
            // dataGuanqia1.
            if (i4 > owner.currentExtraLevel) {
                if (((DataGuanqia) GameData.dataGuanqia1.get(i4)).boss == 1) {
                    batch.draw(owner.iconRegionsAlt[11], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[11].getRegionWidth() / 2), ((getY() + 40) + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[11].getRegionHeight() / 2));
                } else {
                    batch.draw(owner.iconRegionsAlt[3], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[3].getRegionWidth() / 2), ((getY() + 40) + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[3].getRegionHeight() / 2));
                }
            } else if (i4 != owner.currentExtraLevel || owner.extraStars[i4] >= 2) {
                // This branch inverts normal mode's test. It takes every reached node except the
                // current one with extraStars below 2, which falls through to the last branch.
                batch.draw(owner.iconRegionsAlt[owner.focusedLevel >= 0 && i4 == owner.focusedLevel ? 4 : 0], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[0].getRegionWidth() / 2), (getY() + 32 + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 2));
                if (((DataGuanqia) GameData.dataGuanqia1.get(i4)).boss == 1) {
                    if (owner.focusedLevel >= 0 && i4 == owner.focusedLevel) {
                        batch.draw(owner.iconRegionsAlt[10], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[9].getRegionWidth() / 2), (getY() + 75 + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[9].getRegionHeight() / 2));
                    } else {
                        batch.draw(owner.iconRegionsAlt[10], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[9].getRegionWidth() / 2), (getY() + 78 + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[9].getRegionHeight() / 2));
                    }
                } else if (owner.focusedLevel >= 0 && i4 == owner.focusedLevel) {
                    MenuRes.huangFont.draw(batch, ((i4 + 1) + ""), getX() + owner.extraNodes[k2][0], (getY() + 120) + owner.extraNodes[k2][1], 0.0f, Align.center, false);
                } else {
                    MenuRes.huangFont.draw(batch, ((i4 + 1) + ""), getX() + owner.extraNodes[k2][0], (getY() + 123) + owner.extraNodes[k2][1], 0.0f, Align.center, false);
                }
            } else {
                if (((DataGuanqia) GameData.dataGuanqia1.get(i4)).boss == 1) {
                    batch.draw(owner.iconRegionsAlt[owner.focusedLevel >= 0 && i4 == owner.focusedLevel ? 6 : 2], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[0].getRegionWidth() / 2), (getY() + 32 + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 2));
                    if (owner.focusedLevel >= 0 && i4 == owner.focusedLevel) {
                        batch.draw(owner.iconRegionsAlt[9], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[9].getRegionWidth() / 2), (((getY() + 75) + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[9].getRegionHeight() / 2)) - owner.levelCursor);
                    } else {
                        batch.draw(owner.iconRegionsAlt[9], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[9].getRegionWidth() / 2), (((getY() + 78) + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[9].getRegionHeight() / 2)) - owner.levelCursor);
                    }
                    // bob the boss marker up and down every fourth frame
                    if (ScreenMetrics.counter % 4 == 0) {
                        if (owner.pendingIndex == 0) {
                            if (owner.levelCursor < 5) {
                                owner.levelCursor++;
                            } else {
                                owner.pendingIndex = 1;
                            }
                        } else if (owner.levelCursor > 0) {
                            owner.levelCursor--;
                        } else {
                            owner.pendingIndex = 0;
                        }
                    }
                } else {
                    // The current non-boss extra level shows its number in hongFont, where normal
                    // mode uses lanFont.
                    batch.draw(owner.iconRegionsAlt[owner.focusedLevel >= 0 && i4 == owner.focusedLevel ? 5 : 1], (getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[0].getRegionWidth() / 2), (getY() + 32 + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 2));
                    if (owner.focusedLevel >= 0 && i4 == owner.focusedLevel) {
                        MenuRes.hongFont.draw(batch, ((i4 + 1) + ""), getX() + owner.extraNodes[k2][0], (getY() + 120) + owner.extraNodes[k2][1], 0.0f, Align.center, false);
                    } else {
                        MenuRes.hongFont.draw(batch, ((i4 + 1) + ""), getX() + owner.extraNodes[k2][0], (getY() + 123) + owner.extraNodes[k2][1], 0.0f, Align.center, false);
                    }
                }
            }
            // The same row of marks as normal mode, counted from extraStars.
            if (owner.extraStars[i4] > 1) {
                for (int g2 = 0; g2 < owner.extraStars[i4] - 1; g2++) {
                    batch.draw(owner.decorRegion, ((getX() + owner.extraNodes[k2][0]) - (owner.iconRegionsAlt[0].getRegionWidth() / 2)) + 8 + ((owner.decorRegion.getRegionWidth() + 5) * g2), ((getY() + 36) + owner.extraNodes[k2][1]) - (owner.iconRegionsAlt[0].getRegionHeight() / 2));
                }
            }
        }
        // This is gated by GameData.wcId1 rather than wcId, and currentExtraLevel must be a valid
        // extraNodes index.
        if (GameData.wcId1 < 0) {
            owner.avatarEffect.setPosition(owner.getX() + getX() + owner.extraNodes[owner.currentExtraLevel][0], (owner.getY() + getY() + 44) + owner.extraNodes[owner.currentExtraLevel][1]);
            owner.avatarEffect.draw(batch, batchAlpha);
        }
    }
}
