/*
 * Help screen: rebuild lays out one HelpItemGroup per GameData.dataBangzhu entry in a scroll pane
 * and places a close button that switches to scene 19 through CloseHelpTask. draw paints the
 * background, frame and title, then the children on top. rebuild must run before draw, since draw
 * uses the title frame and title image it loads.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import sound.SoundIds;

/**
 * Help panel — shows the help entries in a scrollable list.
 */
public final class HelpPanel extends Group implements Disposable {
    ScrollPane scrollPane;
    TextureRegion backgroundRegion;
    private TextureRegion titleImage;
    private NinePatch titleFrame;
    private AnimatedImage closeButton;

    public static void preload() {
    }

    /**
     * The scroll pane and close button are created only on the first call; atlas regions and the
     * list are rebuilt on every call.
     */
    public final void rebuild() {
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        this.setSize(480.0f, 800.0f);
        this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleImage = MenuRes.uiAtlas.findRegion("biaoti_bangzhu");
        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new CloseHelpTask(this));
        }
        // The old pane is detached and its scroll reset to the top-left before the new table is
        // set, so each rebuild opens at the first entry.
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.skin);
        for (int i = 0; i < GameData.dataBangzhu.size; i++) {
            HelpItemGroup item = new HelpItemGroup(i);
            table.add(item);
            table.row();
        }
        table.row();
        table.top();
        table.left();
        table.layout();
        this.scrollPane.clearChildren();
        this.scrollPane.remove();
        this.scrollPane.setScrollPercentY(0.0f);
        this.scrollPane.setScrollPercentX(0.0f);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(table);
        // The 426 × 465 pane at (27, 167) lies inside the 440 × 600 frame that draw places at (20,
        // 100).
        this.scrollPane.setSize(426.0f, 465.0f);
        this.scrollPane.setPosition(27.0f, 167.0f);
        this.addActor(this.scrollPane);
        this.closeButton.setPosition(409.0f, 648.0f);
        this.addActor(this.closeButton);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float delta) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The full-screen background is only drawn in scene 19.
        if (GameScreen.currentSceneId == 19) {
            batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuang(batch, this.getX() + 20.0f, this.getY() + 100.0f, 440.0f, 600.0f);
        // The 120-pixel title frame is centred on the 480-wide panel: x = 240 − 60 = 180 from the
        // panel's left edge, y = 700 − 46 + 15 = 669.
        this.titleFrame.draw(batch, this.getX() + (float)this.getWidth() / 2.0f - 60.0f, this.getY() + 700.0f - 46.0f + 15.0f, 120.0f, 44.0f);
        // The title image is centred the same way, 5 pixels above the frame's base.
        batch.draw(this.titleImage, this.getX() + (float)this.getWidth() / 2.0f - (float)(this.titleImage.getRegionWidth() / 2), this.getY() + 700.0f - 41.0f + 15.0f);
        super.draw(batch, delta);
    }
}
