/*
 * Message board screen as a scene2d group. Each message in GameData.dataliuyan becomes a
 * TextLinesActor row in a table inside a scroll pane, and rebuildMessages recreates that table
 * after build, submit or refresh. text holds the typed input; the input listeners fill it through
 * setInputText and draw shows a preview in the input field. After each rebuild act waits some
 * frames, then scrolls the pane to the bottom. build clears the shared message list and must run
 * first, because the other methods use the pane, table and patches it creates.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataLiuYan;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.ui.TextUtils;
import sound.SoundIds;

public final class MessagePanel extends Group implements Disposable {
    final int maxLength = 100;
    Table messageTable;
    TextureRegion background;
    ScrollPane scrollPane;
    String text = "";
    final int previewLength = 13;
    private NinePatch titleFrame;
    private TextureRegion titleRegion;
    private NinePatch bubbleLarge;
    private NinePatch bubbleSmall;
    private ImageButton sendButton;
    private Image inputField;
    /**
     * Set by rebuildMessages; act counts scrollFrames down and scrolls once it falls below zero.
     */
    private boolean scrollPending = false;
    int scrollFrames = 0;
    private AnimatedImage closeButton;

    public static void preload() {
    }

    // Stores the typed text, cut to at most 100 characters.
    static void setInputText(MessagePanel messagePanel, String value) {
        // A null value throws NullPointerException; a 150-character value keeps characters 0 to
        // 99.
        messagePanel.text = value.length() > 100 ? value.substring(0, 100) : value;
    }

    private void rebuildMessages() {
        // Empties the table and detaches the pane before refilling, so each call shows the list as
        // it is now.
        messageTable.clear();
        scrollPane.remove();
        for (int i = 0; i < GameData.dataliuyan.size; i++) {
            TextLinesActor row = new TextLinesActor(this);
            row.message = GameData.dataliuyan.get(i);
            // Message content is tokenized on the ~ separator into display lines.
            row.lines = TextUtils.tokenize(row.message.context, "~");
            // Row height starts at 10 and grows by each line's measured height plus 7 of spacing;
            // two lines of 20 give 10 + 27 + 27 = 64.
            row.y = 10.0f;
            row.lineHeights = new float[row.lines.length];
            for (int j = 0; j < row.lineHeights.length; j++) {
                row.lineHeights[j] = FontRenderer.measureHeight(row.lines[j], row.width, Align.left);
                row.y += row.lineHeights[j];
                row.y += 7.0f;
            }
            System.out.println();
            row.enabled = false;
            // Sized to its width and the summed height so the table lays the row out at that
            // height.
            row.setSize(row.width, row.y);
            messageTable.add(row);
            messageTable.row();
        }
        messageTable.row();
        messageTable.top();
        messageTable.left();
        messageTable.layout();
        Table widget = messageTable;
        scrollPane.clearChildren();
        scrollPane.remove();
        scrollPane.setWidget(widget);
        scrollPane.setPosition(50.0f, 320.0f);
        addActor(scrollPane);
        // Asks act to scroll to the bottom once the countdown below runs out.
        scrollPending = true;
        scrollFrames = 10;
    }

    // Scrolls to the newest message once a few frames have passed after a rebuild.
    @Override
    public final void act(float delta) {
        super.act(delta);
        // Post-decrement: with scrollFrames at 10, the test fails on 11 calls and passes on the
        // 12th, when the value is -1. Scroll percent 1 is the bottom of the list.
        if (scrollPending && scrollFrames-- < 0) {
            scrollPending = false;
            scrollPane.setScrollPercentY(1.0f);
        }
    }

    public final void build() {
        if (scrollPane == null) {
            scrollPane = new ScrollPane(null, MenuRes.skin);
        }
        setSize(480.0f, 800.0f);
        background = MenuRes.buttonAtlas.findRegion("di");
        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
        titleRegion = MenuRes.uiAtlas.findRegion("biaoti_liuyan");
        bubbleLarge = new NinePatch(MenuRes.uiAtlas.findRegion("liuyankuang", 0), 30, 30, 30, 30);
        bubbleSmall = new NinePatch(MenuRes.uiAtlas.findRegion("liuyankuang", 1), 20, 20, 20, 20);
        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new MessagePanelCloseAction(this));
        }
        if (sendButton == null) {
            sendButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 0)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong", 1)));
            sendButton.addListener(new MessagePanelSendListener(this));
        }
        if (inputField == null) {
            inputField = new Image(bubbleSmall);
            inputField.addListener(new MessagePanelInputListener(this));
        }
        // Empties the shared message list, so each build starts with no messages until something
        // adds them.
        GameData.dataliuyan.clear();
        removeActor(scrollPane);
        messageTable = new Table(MenuRes.skin);
        // Needs messageTable, created just above.
        rebuildMessages();
        // rebuildMessages only positions the pane, so its size is set here.
        scrollPane.setSize(380.0f, 267.0f);
        scrollPane.setPosition(50.0f, 320.0f);
        addActor(scrollPane);
        closeButton.setPosition(409.0f, 618.0f);
        addActor(closeButton);
        sendButton.setPosition(330.0f, 240.0f);
        addActor(sendButton);
        inputField.setSize(250.0f, 42.0f);
        inputField.setPosition(50.0f, 240.0f);
        addActor(inputField);
    }

    public final void submit() {
        // Sends nothing itself. It appends the text as a type-0 message whose formatting codes
        // include the text length, so for "hello" the codes end in *(1,5) before "hello". It then
        // rebuilds the list, clears the input and shows a fixed popup.
        String str = text;
        DataLiuYan dataLiuYan = new DataLiuYan();
        dataLiuYan.type = 0;
        dataLiuYan.context = "*(0,2)\u6211:*(1," + str.length() + ")" + str;
        GameData.dataliuyan.add(dataLiuYan);
        rebuildMessages();
        text = "";
        MessagePopup.instance.show("\u60a8\u7684\u95ee\u9898\u5df2\u7ecf\u53cd\u9988\u6210\u529f\uff0c\u6211\u4eec\u5c06\u5c3d\u5feb\u5904\u7406\uff0c\u5c4a\u65f6\u5c06\u6709\u5ba2\u670d\u4e13\u5458\u5bf9\u60a8\u7684\u95ee\u9898\u8fdb\u884c\u56de\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002");
    }

    public final void refresh() {
        rebuildMessages();
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        int sceneId = GameScreen.currentSceneId;
        // The background is painted only in scene 37.
        if (sceneId == 37) {
            batch.draw(background, 0.0f, 0.0f, 480.0f, 800.0f);
        }
        MenuRes.drawKuang(batch, getX() + 20.0f, getY() + 200.0f, 440.0f, 470.0f);
        titleFrame.draw(batch, (getX() + (getWidth() / 2.0f)) - 60.0f, 15.0f + ((getY() + 670.0f) - 46.0f), 120.0f, 44.0f);
        batch.draw(titleRegion, (getX() + (getWidth() / 2.0f)) - (titleRegion.getRegionWidth() / 2), ((getY() + 670.0f) - 41.0f) + 15.0f);
        // Large bubble behind the message list; children then draw over it.
        bubbleLarge.draw(batch, 40.0f + getX(), 300.0f + getY(), 400.0f, 310.0f);
        super.draw(batch, alpha);
        // Text colour given on a 0 to 255 scale.
        FontRenderer.setColorRgba(178.0f, 251.0f, 255.0f, 255.0f);
        // Empty text shows a fixed prompt, and text longer than 12 characters shows its first 12
        // plus "...". The text is centred in a 250-wide box matching the input field, 29 above its
        // bottom; the field's x and y are relative to the group, so getX and getY are added.
        if (text.equals("")) {
            FontRenderer.drawMultiLineAligned(batch, "\u70b9\u51fb\u8bf7\u8f93\u5165", getX() + inputField.getX(), (getY() + inputField.getY()) + 29.0f, 250.0f, Align.center);
        } else if (text.length() > 12) {
            FontRenderer.drawMultiLineAligned(batch, ((Object) text.subSequence(0, 12)) + "...", getX() + inputField.getX(), (getY() + inputField.getY()) + 29.0f, 250.0f, Align.center);
        } else {
            FontRenderer.drawMultiLineAligned(batch, text, getX() + inputField.getX(), (getY() + inputField.getY()) + 29.0f, 250.0f, Align.center);
        }
    }
}
