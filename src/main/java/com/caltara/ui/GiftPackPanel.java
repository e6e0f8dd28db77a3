/*
 * Gift pack screen as a scene2d group. build loads the title, frames and three item icons and
 * creates the close button, input box and send button once each, then sizes, positions and
 * attaches them. draw paints the background, frames and a row of three icons, each labelled with
 * the count from giftCounts, and then the attached controls on top. GiftPackSendListener reads
 * giftId when sending. build must run before draw, which uses the regions and patches it loads.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

public final class GiftPackPanel extends Group implements Disposable {
    TextureRegion background;
    NinePatch bodyFrame;
    Image inputBox;
    ImageButton sendButton;
    /**
     * Id sent with the request by GiftPackSendListener.
     */
    int giftId = 1;
    /**
     * Counts shown beside itemIcons, matched by index; the draw loop reads the first three.
     */
    int[] giftCounts = {1000, 20, 1};
    private TextureRegion titleText;
    private TextureRegion[] itemIcons;
    private String text = "";
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private AnimatedImage closeButton;

    public static void preload() {
    }

    public final void build() {
        setSize(480.0f, 800.0f);
        background = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleRegion = MenuRes.uiAtlas.findRegion("biaoti_libao");
        titleText = MenuRes.uiAtlas.findRegion("libaoStr");
        bodyFrame = new NinePatch(MenuRes.uiAtlas.findRegion("kuang3"), 20, 20, 30, 30);
        itemIcons = new TextureRegion[3];
        itemIcons[0] = MenuRes.uiAtlas.findRegion("buy0-0");
        itemIcons[1] = MenuRes.uiAtlas.findRegion("buy1-0");
        itemIcons[2] = MenuRes.uiAtlas.findRegion("juanzhouda");
        // Controls and their listeners are created on the first build only; later builds reuse
        // them and just position and re-add them.
        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new GiftPackCloseAction(this));
        }
        if (inputBox == null) {
            inputBox = new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"), 18, 18, 25, 25));
            inputBox.addListener(new GiftPackInputListener(this));
        }
        if (sendButton == null) {
            sendButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 3)));
            sendButton.addListener(new GiftPackSendListener(this));
        }
        // Centred horizontally after setSize: for a button 100 wide, x = 240 - 50 = 190.
        sendButton.setPosition((getWidth() / 2.0f) - (sendButton.getWidth() / 2.0f), 250.0f);
        addActor(sendButton);
        closeButton.setPosition(379.0f, 568.0f);
        addActor(closeButton);
        // The size is set before centring because x uses the box's own width: 240 - 145 = 95.
        inputBox.setSize(290.0f, 50.0f);
        inputBox.setPosition((getWidth() / 2.0f) - (inputBox.getWidth() / 2.0f), 325.0f);
        addActor(inputBox);
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        int sceneId = GameScreen.currentSceneId;
        // The background is painted only in scene 46.
        if (sceneId == 46) {
            batch.draw(background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuang(batch, getX() + 50.0f, getY() + 280.0f, 380.0f, 340.0f);
        titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 80.0f, (getY() + 620.0f) - 46.0f, 160.0f, 44.0f);
        batch.draw(titleRegion, (getX() + (getWidth() / 2.0f)) - (titleRegion.getRegionWidth() / 2), (getY() + 620.0f) - 39.0f);
        batch.draw(titleText, (getX() + (getWidth() / 2.0f)) - (titleText.getRegionWidth() / 2), getY() + 520.0f);
        bodyFrame.draw(batch, getX() + 75.0f, getY() + 400.0f, 330.0f, 102.0f);
        int i = 0;
        // Three slots 120 apart from x + 95. Each count is anchored at x + 155 + 120i with right
        // alignment, so slot 1 has its icon at 215 and its label at 275.
        while (i < 3) {
            batch.draw(itemIcons[i], getX() + 95.0f + (i * 120), getY() + 420.0f);
            FontRenderer.drawMultiLineAligned(batch, "x" + giftCounts[i], getX() + 155.0f + (i * 120), getY() + 440.0f, 0.0f, Align.right);
            i++;
        }
        // Drawn last so the buttons and input box sit over the frames.
        super.draw(batch, alpha);
    }
}
