/*
 * Builds a full-screen notice panel with a scroll pane and a centered button, then fills it with
 * paragraphs of text. build must run before setText, because setText writes into the scroll pane
 * that build creates. setText splits the text on "next" and stacks one NoticeLine per row. draw
 * paints the frame and title under the children, and paints a full background only while scene 44
 * is current.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.ui.TextUtils;
import com.widget.MessagePopup;

public final class NoticePanel extends Group implements Disposable {
	private NinePatch titleFrame;
	private TextureRegion titleRegion;
	private ImageButton noticeButton;
	private ScrollPane scrollPane;
	private Table contentTable;

	private final String defaultTitle = "遥远给的公告-默认公告";
	private String text = "aaaaaaaaaaaa";
	TextureRegion backgroundRegion;
	TextureRegion moreRegion;
	private NoticeLine[] lines;

	public NoticePanel() {
	}

	public static void reset() {
	}

	/**
	 * Acts only when JalneTorGame.isNetwork is set. An old-or-new value of 0 shows the popup and is
	 * then set to 1, so the popup is not shown again for the same data.
	 */
	public static void checkArchive() {
		if (JalneTorGame.isNetwork) {
			// The statistics call is made on every networked check, whether or not the popup is
			// shown.
			JalneTorGame.statisticsService.onNoticeInfo(1, 1);
			if (JalneTorGame.rawDataVo.getOldOrNew().intValue() == 0) {
				MessagePopup.instance.show("请注意！存档数据异常，恢复为上次有效存档。");
				JalneTorGame.rawDataVo.setOldOrNew(1);
			}
		}
	}

	public final void setText(final String text) {
		this.text = text;
		// paragraphs are separated by the token "next"
		String[] paras = TextUtils.tokenize(this.text, "next");
		// Every paragraph except the final one gets a separator; e.g. three paragraphs give
		// separators after the first and the second.
		this.lines = new NoticeLine[paras.length];
		for (int i = 0; i < paras.length; i++) {
			this.lines[i] = new NoticeLine(this, paras[i], i != paras.length - 1);
		}
		// A fresh table replaces contentTable as the scroll pane's widget, with one NoticeLine per
		// row, aligned to the top-left.
		Table table = new Table(MenuRes.skin);
		for (int i = 0; i < lines.length; i++) {
			table.add(lines[i]);
			table.row();
		}
		table.top();
		table.left();
		table.layout();
		this.scrollPane.clearChildren();
		this.scrollPane.setWidget(table);
	}

	public final void build() {
		this.setSize(480.0f, 800.0f);
		// The scroll pane and its table are created only on the first build; later calls reuse
		// them.
		if (this.scrollPane == null) {
			this.scrollPane = new ScrollPane(null, MenuRes.skin);
			this.contentTable = new Table(MenuRes.skin);
		}
		this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
		this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		this.titleRegion = MenuRes.uiAtlas.findRegion("biaoti_gonggao");
		// The button and its listener are created once, so repeated build calls do not stack
		// listeners.
		if (this.noticeButton == null) {
			this.noticeButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gonggaoButton", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("gonggaoButton", 1)));
			this.noticeButton.addListener(new NoticeButtonListener(this));
		}
		this.contentTable.clear();
		this.scrollPane.clearChildren();
		// Scrolling is reset to the top-left and applied at once, so a rebuilt panel does not open
		// at the old scroll position.
		this.scrollPane.setScrollPercentY(0.0f);
		this.scrollPane.setScrollPercentX(0.0f);
		this.scrollPane.updateVisualScroll();
		this.scrollPane.setWidget(this.contentTable);
		this.scrollPane.setSize(400.0f, 500.0f);
		this.scrollPane.setPosition(40.0f, 100.0f);
		// In scene2d, adding an actor that already has a parent moves it, so a repeated build does
		// not duplicate the scroll pane or the button.
		this.addActor(this.scrollPane);
		this.noticeButton.setPosition(this.getWidth() / 2.0f - this.noticeButton.getWidth() / 2.0f, 30.0f);
		this.addActor(this.noticeButton);
	}

	public final void showDefault() {
		this.setText("遥远给的公告-默认公告");
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		if (GameScreen.currentSceneId == 44) {
			batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
		MenuRes.drawKuangWithGlow(batch, this.getX() + 20.0f, this.getY() + 50.0f, 440.0f, 590.0f);
		// The title frame is 160 wide and centered, with its bottom at 685 - 46 - 30 = 609 above
		// the panel's y; the title image sits at 615.
		this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0f - 80.0f, this.getY() + 685.0f - 46.0f - 30.0f, 160.0f, 44.0f);
		batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0f - this.titleRegion.getRegionWidth() / 2, this.getY() + 685.0f - 40.0f - 30.0f);
		super.draw(batch, parentAlpha);
	}
}
