/*
 * Builds and draws the about screen. build() loads the background, title frame and title regions,
 * creates the close and start buttons once, and builds the intro sub panel. It must run before
 * draw(), which paints from those fields. draw() paints the glowing box, the centered title, the
 * game name, the info lines and the wrapped disclaimer, then calls super.draw. The start button's
 * AboutStartTask later adds subPanel as a child.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.game.intro.IntroScreen;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

/**
 * "About game" panel: game title, info lines (应用类型/公司名称/客服电话/版本号),
 * the 免责声明 disclaimer paragraph, a close button and a button that shows the intro panel.
 */
public final class AboutPanel extends Group implements Disposable {
    /**
     * Painted full-screen only while GameScreen.currentSceneId is 20.
     */
    TextureRegion backgroundRegion;
    private TextureRegion titleIcon;
    private NinePatch titleFrame;
    private AnimatedImage closeButton;
    private AnimatedImage startButton;
    private String footnoteBlock = "免责声明：本游戏的版权归示例游戏工作室所有，游戏中的文字，图片等内容均为游戏版权所有者的个人态度或立场，中国电信对此不承担任何法力责任。";
    private String firstInfoLine = "应用类型：飞行射击类";
    private String secondInfoLine = "公司名称：示例游戏工作室";
    private String thirdInfoLine = "客服电话：000-00000000";
    private String versionLine = "版本号：1.1";
    IntroScreen subPanel;

    public static void preload() {
    }

    @Override
    public void dispose() {
    }

    public void build() {
        this.setSize(480.0f, 800.0f);
        this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        // Stretch margins of 15, 15, 20 and 20 keep the frame's corners unscaled when it is drawn
        // at 120 by 44.
        this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        this.titleIcon = MenuRes.uiAtlas.findRegion("biaoti_guanyu");
        // The null checks make repeated build() calls reuse the buttons and sub panel, while the
        // regions are looked up again on each call.
        if (this.closeButton == null) {
            this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            this.closeButton.setClickAction(SoundIds.sound_ui_close, new AboutCloseTask(this));
        }
        this.closeButton.setPosition(409.0f, 568.0f);
        if (this.startButton == null) {
            this.startButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("gs"));
            this.startButton.setRunAction(new AboutStartTask(this));
        }
        // Centers the button on x 240, half the 480 panel width.
        this.startButton.setPosition(240.0f - this.startButton.getWidth() / 2.0f, 220.0f);
        if (this.subPanel == null) {
            this.subPanel = new IntroScreen();
        }
        // Runs on every build, so the intro panel is rebuilt even when it is reused.
        this.subPanel.build();
        this.addActor(this.closeButton);
        this.addActor(this.startButton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        if (GameScreen.currentSceneId == 20) {
            batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        // The 440-wide box starts at x 20, so it spans 20 to 460 and is centered in 480.
        MenuRes.drawKuangWithGlow(batch, this.getX() + 20.0f, this.getY() + 180.0f, 440.0f, 440.0f);
        // x = width/2 - 60 with width 120 centers the frame, and y = 620 - 46 + 15 = 589 relative
        // to the panel.
        this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0f - 60.0f, this.getY() + 620.0f - 46.0f + 15.0f, 120.0f, 44.0f);
        batch.draw(this.titleIcon, this.getX() + this.getWidth() / 2.0f - this.titleIcon.getRegionWidth() / 2, this.getY() + 620.0f - 41.0f + 15.0f);
        FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
        FontRenderer.drawMultiLineAligned(batch, "游戏名称：雷霆EX星际大战", 240.0f, this.getY() + 540.0f, 0.0f, Align.center);
        FontRenderer.drawText(batch, this.firstInfoLine, 65.0f, 500.0f);
        FontRenderer.drawText(batch, this.secondInfoLine, 65.0f, 480.0f);
        FontRenderer.drawText(batch, this.thirdInfoLine, 65.0f, 460.0f);
        FontRenderer.drawMultiLineAligned(batch, this.versionLine, 240.0f, this.getY() + 420.0f, 0.0f, Align.center);
        // Wraps the disclaimer within 350 px, left-aligned from x 65.
        FontRenderer.drawWrappedAligned(batch, (CharSequence)this.footnoteBlock, 65.0f, this.getY() + 375.0f, 350.0f, Align.left);
        // Children are drawn last, so the buttons and an added intro panel appear over the text.
        super.draw(batch, parentAlpha);
    }
}
