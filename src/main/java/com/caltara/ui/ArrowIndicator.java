/*
 * Shows three copies of one arrow region, spaced 7 apart along x for direction 0 or along y for
 * direction 1. Each copy fades in, fades out and pauses forever, and each starts 0.2 seconds after
 * the one before, so the glow runs along the row. The images are not added as children, so act
 * advances their actions and moves them back to the actor's position every frame, and draw paints
 * them directly.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.caltara.asset.MenuRes;

// 箭头提示：三个箭头依次渐显渐隐，水平或垂直排列。
public final class ArrowIndicator extends Actor {
    TextureRegion arrowRegion;  // Texture region shared by all arrows
    Image[] arrows; // Array of arrow images for animation sequence
    int direction;  // Navigation direction: 0 = horizontal, 1 = vertical

    // 根据公式摆放箭头的位置， 开始渐隐动画序列
    public ArrowIndicator(float x, float y, int navDirection) {
        direction = navDirection;
        // Any direction other than 0 or 1 leaves the region null and the arrows unplaced.
        if (navDirection == 0) {
            this.arrowRegion = MenuRes.uiAtlas.findRegion("jt", 4);
        } else if (navDirection == 1) {
            this.arrowRegion = MenuRes.uiAtlas.findRegion("jt", 5);
        }
        arrows = new Image[3];
        for (int i = 0; i < arrows.length; i++) { // arrows.length = 3
            this.arrows[i] = new Image(this.arrowRegion);// Create arrow image instance
            this.arrows[i].setColor(1.0F, 1.0F, 1.0F, 0.0F);
            // Each cycle lasts 1.5 seconds (0.5 in, 0.5 out, 0.5 hold), and repeat(-1) loops it
            // forever; the start delays are 0, 0.2 and 0.4 seconds.
            this.arrows[i].addAction(Actions.sequence(Actions.delay(i * 0.2F), Actions.repeat(-1, Actions.sequence(Actions.alpha(1.0F, 0.5F), Actions.alpha(0.0F, 0.5F), Actions.delay(0.5F)))));

            if (navDirection == 0) {
                // With x = 100 the arrows sit at 100, 107 and 114.
                arrows[i].setPosition(i * 7 + x, y);
            } else if (navDirection == 1) {
                arrows[i].setPosition(x, i * 7 + y);
            }
        }
        this.setPosition(x, y);
    }

    // Update all arrow animation states synchronized with actor position
    public void act(float delta) {
        int i;
        for (i = 0; i < arrows.length; i++) {
            arrows[i].act(delta);
        }
        // Positions are set again every frame, so moving this actor moves all three arrows with
        // it.
        for (i = 0; i < arrows.length; i++) {
            if (direction == 0) {
                arrows[i].setPosition(getX() + i * 7, getY());
            } else if (direction == 1) {
                arrows[i].setPosition(getX(), getY() + i * 7);
            }
        }

        super.act(delta);
    }

    // Render all arrow segments with current alpha transparency
    public void draw(Batch batch, float alpha) {
        for (int i = 0; i < arrows.length; i++) {
            arrows[i].draw(batch, alpha);
        }

        // Leaves the batch white at the parent alpha for whatever is drawn next.
        batch.setColor(1.0F, 1.0F, 1.0F, alpha);
    }
}
