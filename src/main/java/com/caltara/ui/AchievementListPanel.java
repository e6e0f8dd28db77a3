package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;

/**
 * The achievement list (scene 6): one AchievementItem per GameData.dataChengjiu entry. The first
 * six rows slide in on the first build; flag is set once the sixth has arrived, and later builds
 * (after a claim) keep the rows still.
 */
public final class AchievementListPanel extends Group {

    ScrollPane scrollPane;

    /** Set by FlagSetRunnable when the sixth row has slid in. */
    public boolean flag;

    /** Read by AchievementItem: true skips the slide-in. */
    public boolean suppressIntro;

    public final void build() {
        if (this.scrollPane == null) {
            this.scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        this.setSize(480.0f, 800.0f);
        this.suppressIntro = this.flag;
        this.removeActor(this.scrollPane);
        Table table = new Table(MenuRes.skin);
        for (int i = 0; i < GameData.dataChengjiu.size; i++) {
            table.add(new AchievementItem(i, i));
            table.row();
        }
        table.top();
        table.left();
        table.layout();
        this.scrollPane.setScrollPercentY(0.0f);
        this.scrollPane.updateVisualScroll();
        this.scrollPane.setWidget(table);
        this.scrollPane.setSize(416.0f, 525.0f);
        this.scrollPane.setPosition(32.0f, 20.0f);
        this.addActor(this.scrollPane);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        MenuRes.drawKuang1WithGlow(batch, this.getX() + 7.0f, this.getY(), 466.0f, 565.0f);
        super.draw(batch, parentAlpha);
    }
}
