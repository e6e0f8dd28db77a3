/*
 * Full-screen backdrop group that paints a shared texture and then its children; load and unload
 * are empty.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.caltara.asset.MenuRes;

public final class BackgroundGroup extends Group implements Disposable {
    public static void load() {
    }

    public static void unload() {
    }

    public BackgroundGroup() {
    }

    @Override
    public void dispose() {
        // Detaches children, actions and listeners so the group holds no references once disposed.
        clear();
        clearActions();
        clearListeners();
    }

    @Override
    public void draw(Batch batch, float a) {
        batch.setColor(1, 1, 1, 1);
        // Drawn at the origin at its native size, before children, so it always sits behind them.
        batch.draw(MenuRes.backgroundTexture,0,0);
        super.draw(batch, a);
    }
}
