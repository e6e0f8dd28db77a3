/*
 * Builds and draws the feedback and gift-code panel, and applies the rewards from a redeemed code.
 * buildLayout creates three actors: the feedback button (ActivityVersionAction), the confirm
 * button (GiftCodeConfirmAction) and the input image (GiftCodeInputListener). These actors read or
 * write giftCode through their panel field. draw paints the frame and images, then the child
 * actors, then the entered code or a hint, and adds a red dot while the activity versions differ.
 * grantGiftRewards is static and acts only on GameData and the popup.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.prefs.GameSaver;
import app.ui.TextUtils;

/**
 * Feedback / gift-code panel: title frame, feedback images, a feedback
 * button, the gift-code input field and a confirm button.
 * {@link #grantGiftRewards} applies a redeemed reward list to local state.
 * <p>
 * Reward format: {@code "type,id,amount;…"}.
 * Type 0/1/2/3 = beibao item, 4 = 护盾 (id 0) or 核弹 (id 1), 5 = 寻宝卷,
 * 6 = 金币, 7 = 钻石.
 * </p>
 */
public final class GiftCodePanel extends Group implements Disposable {
	private TextureRegion titleRegion;
	private NinePatch titleFrame;
	private TextureRegion[] feedbackRegions;
	private TextureRegion giftIconRegion;
	private AnimatedImage feedbackButton;
	private AnimatedImage confirmButton;
	private Image codeInputImage;
	/**
	 * The entered code; while it is empty, draw shows the hint text instead.
	 */
	String giftCode = "";
	TextureRegion redDotRegion;
	private final int codeLength = 12;

	public static void preload() {}

	/**
	 * Parses every record first, then applies each one and builds a single message. Example:
	 * "6,0,100;4,1,2" gives rows {6,0,100} and {4,1,2}, adds 100 金币 and 2 核弹, and shows
	 * "恭喜您成功兑换:\n金币x100,\n核弹x2!". A non-integer field makes Integer.parseInt throw before any
	 * reward is applied.
	 */
	public static void grantGiftRewards(String encoded) {
		// 解析此串： 类型,类型分类ID,数量
		int[][] rewards = new int[encoded.split(";").length][3];
		String[] records = encoded.split(";");

		for (int i = 0; i < rewards.length; ++i) {
			// type,itemId,amount
			String[] fields = TextUtils.splitString(records[i].trim(), ",");

			for (int j = 0; j < 3; ++j) {
				rewards[i][j] = Integer.parseInt(fields[j].trim());
			}
		}

		String message = "恭喜您成功兑换:\n";

		for (int i = 0; i < rewards.length; ++i) {
			switch (rewards[i][0]) {
				case 0:
				case 1:
				case 2:
				case 3: {
					// Item types only mark the item as owned; the amount field is not read, and
					// the message always says x1.
					DataBeibao item = GameData.getBeiBaoItemHas(rewards[i][0], rewards[i][1]);
					if (!item.yongyou) {
						item.yongyou = true;
					}

					message = message + item.getItem().name + "x" + 1;
					break;
				}
				// A type-4 id other than 0 or 1, like an unknown type, adds nothing, but the
				// separator below is still appended.
				case 4:
					if (rewards[i][1] == 0) {
						GameData.addhudunNum(rewards[i][2]);
						message = message + "护盾x" + rewards[i][2];
					} else if (rewards[i][1] == 1) {
						GameData.addbombNum(rewards[i][2]);
						message = message + "核弹x" + rewards[i][2];
					}
					break;
				case 5:
					GameData.addjuanzhouNum(rewards[i][2]);
					message = message + "寻宝卷x" + rewards[i][2];
					break;
				case 6:
					GameData.addJinBi(rewards[i][2]);
					message = message + "金币x" + rewards[i][2];
					break;
				case 7:
					GameData.addZuanShi(rewards[i][2]);
					message = message + "钻石x" + rewards[i][2];
					break;
				default:
			}

			// The last record ends with "!" and every earlier one with ",\n".
			if (i == rewards.length - 1) {
				message = message + "!";
			} else {
				message = message + ",\n";
			}
		}

		MessagePopup.instance.show(message);
		// Saves once after all records are applied.
		GameSaver.save();
	}

	public final void buildLayout() {

		setSize(480, 542);

		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleRegion = MenuRes.uiAtlas.findRegion("biaoti_fankui");
		giftIconRegion = MenuRes.uiAtlas.findRegion("lipinduihuan");
		redDotRegion = MenuRes.buttonAtlas.findRegion("hongdian");

		feedbackRegions = new TextureRegion[4];
		for (int i = 0; i < feedbackRegions.length; i++) {
			feedbackRegions[i] = MenuRes.uiAtlas.findRegion("fankui", i);
		}

		// The buttons and input image are created only once, while the regions above are reloaded
		// on every buildLayout call.
		if (feedbackButton == null) {
			feedbackButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("liuyan"));
			feedbackButton.setRunAction(new ActivityVersionAction(this));
		}

		if (confirmButton == null) {
			confirmButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("queren"));
			confirmButton.setRunAction(new GiftCodeConfirmAction(this));
		}

		if (codeInputImage == null) {
			codeInputImage = new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"), 18, 18, 25, 25));
			codeInputImage.addListener(new GiftCodeInputListener(this));

		}

		feedbackButton.setPosition(320, 185);
		confirmButton.setPosition(320, 70);

		addActor(feedbackButton);
		addActor(confirmButton);

		codeInputImage.setSize(200, 50);
		codeInputImage.setPosition(40, 66);
		addActor(codeInputImage);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {

		batch.setColor(1f, 1f, 1f, 1f);
		// The background is drawn before super.draw, so the child actors appear on top of it.
		MenuRes.drawKuang1WithGlow(batch, getX() + 7, getY(), 466, 565);
		// The 130 px title frame is centred at width/2 - 65; its y offset works out to 557 + 23 -
		// 44 - 14 = 522.
		titleFrame.draw(batch, getX() + getWidth() / 2f - 65,
				getY() + 557 + 23 - 44 - 14, 130, 44);
		// The title's y offset is 557 + 23 - 37 - 15 = 528, so it sits inside the frame drawn
		// above.
		batch.draw(titleRegion, getX() + getWidth() / 2f - titleRegion.getRegionWidth() / 2,
				getY() + 557 + 23 - 37 - 15);
		batch.draw(feedbackRegions[0], getX() + getWidth() / 2f - feedbackRegions[0].getRegionWidth() / 2, getY() + 370);
		batch.draw(feedbackRegions[1], getX() + 40, getY() + 310);
		batch.draw(feedbackRegions[2], getX() + 36, getY() + 185);
		batch.draw(giftIconRegion, getX() + 40, getY() + 130);
		super.draw(batch, parentAlpha);
		// The text is drawn after super.draw so it lies over the input image, 33 px up inside the
		// 50 px box and centred across its 200 px width.
		if (giftCode.equals("")) {
			FontRenderer.drawMultiLineAligned(batch, "请输入礼品码", getX() + codeInputImage.getX(), getY() + codeInputImage.getY() + 33,
					200, Align.center);
		} else {
			FontRenderer.drawMultiLineAligned(batch, giftCode, getX() + codeInputImage.getX(), getY() + codeInputImage.getY() + 33, 200, Align.center);
		}

		// red dot on the feedback button while a newer activity version is unseen
		if (GameData.activityVer != GameData.serviceActivityVer) {
			// ActivityVersionAction makes the two versions equal, which stops this dot from being
			// drawn.
			batch.draw(redDotRegion, getX() + feedbackButton.getX(), getY() + feedbackButton.getY() + 25);
		}

	}

	@Override
	public final void dispose() {
	}
}
