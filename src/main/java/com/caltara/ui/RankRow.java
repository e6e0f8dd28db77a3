/*
 * Draws one leaderboard row in two layouts chosen by boardType. The first constructor takes its
 * DataPaihang record from dataPaihang1, 2 or 3 for types 0, 1 and 2. The second constructor stores
 * a Data_historyRank record and sets no DataPaihang. draw uses the ranking layout for types below
 * 2, which needs the DataPaihang record. It uses the history layout for type 2 and up, which needs
 * the history record, so each constructor suits only its own kind of board. A row built by the
 * first constructor with type 2 draws nothing, because historyData stays null.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataPaihang;
import com.jalnetor.game.bean.Data_historyRank;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;

public final class RankRow extends Group implements Disposable {
	TextureRegion bgNormal;
	TextureRegion bgTop;
	TextureRegion bgSelf;
	TextureRegion flag;
	int index;
	int boardType;
	DataPaihang data;
	TextureRegion frame;
	TextureRegion bestRankIcon;
	TextureRegion levelIcon;
	TextureRegion emptyIcon;
	TextureRegion[] rankIcons;

	public RankRow(int index, int boardType) {
		this.index = index;
		this.boardType = boardType;
		switch (boardType) {
		case 0:
			data = GameData.dataPaihang1.get(this.index);
			break;
		case 1:
			data = GameData.dataPaihang2.get(this.index);
			break;
		case 2:
			data = GameData.dataPaihang3.get(this.index);
			break;
		default:
			break;
		}
		bgNormal = MenuRes.buttonAtlas.findRegion("paihangtiao", 0);
		bgSelf = MenuRes.buttonAtlas.findRegion("paihangtiao", 1);
		bgTop = MenuRes.uiAtlas.findRegion("paihangtiao", 3);
		flag = MenuRes.uiAtlas.findRegion("paihangqi");
		frame = MenuRes.uiAtlas.findRegion("paihangkuang");
		bestRankIcon = MenuRes.uiAtlas.findRegion("zuigaopaiming");
		levelIcon = MenuRes.uiAtlas.findRegion("duanwei");
		emptyIcon = MenuRes.uiAtlas.findRegion("wu");
		rankIcons = new TextureRegion[3];
		for (int i = 0; i < rankIcons.length; i++) {
			rankIcons[i] = MenuRes.uiAtlas.findRegion("rank", i);
		}

		// The type-2-and-up height adds 3 to match the +3 y offset at which bgTop is drawn.
		if (boardType < 2) {
			setSize(bgNormal.getRegionWidth(), bgNormal.getRegionHeight());
		} else {
			setSize(bgTop.getRegionWidth(), bgTop.getRegionHeight() + 3);
		}
	}

	Data_historyRank historyData;

	public RankRow(int index, int boardType, Data_historyRank his) {
		this.index = index;
		this.boardType = boardType;
		this.historyData = his;
		// Unlike the first constructor, both backgrounds here come from uiAtlas rather than
		// buttonAtlas.
		bgNormal = MenuRes.uiAtlas.findRegion("paihangtiao", 0);
		bgSelf = MenuRes.uiAtlas.findRegion("paihangtiao", 1);
		bgTop = MenuRes.uiAtlas.findRegion("paihangtiao", 3);
		flag = MenuRes.uiAtlas.findRegion("paihangqi");
		frame = MenuRes.uiAtlas.findRegion("paihangkuang");
		bestRankIcon = MenuRes.uiAtlas.findRegion("zuigaopaiming");
		levelIcon = MenuRes.uiAtlas.findRegion("duanwei");
		emptyIcon = MenuRes.uiAtlas.findRegion("wu");
		rankIcons = new TextureRegion[3];
		for (int i = 0; i < rankIcons.length; i++) {
			rankIcons[i] = MenuRes.uiAtlas.findRegion("rank", i);
		}

		if (boardType < 2) {
			setSize(bgNormal.getRegionWidth(), bgNormal.getRegionHeight());
		} else {
			setSize(bgTop.getRegionWidth(), bgTop.getRegionHeight() + 3);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		if (data != null || boardType >= 2) {
			if (boardType == 2 && historyData == null)
				return;
			batch.setColor(1, 1, 1, 1);
			if (boardType < 2) {
				// The player's own row is found by uid equality. It gets the bgSelf background and
				// dark text, and its nickname and VIP level come from GameData rather than from
				// the record.
				if (data.getUid().equals(GameData.uid)) {
					batch.draw(bgSelf, getX(), getY());
					FontRenderer.setColorRgba(71, 22, 0, 255);
				} else {
					batch.draw(bgNormal, getX(), getY());
					FontRenderer.setColorRgba(255, 255, 255, 255);
				}
				// Ranks 1 to 3 show icons, and the first is scaled to 60%. Lower ranks print the
				// 1-based number, with a smaller font scale and baseline as the digit count grows:
				// rank 7 uses 2.5 at y+46 and rank 150 uses 1.7 at y+40. Ranks of seven or more
				// digits match no case and print no number.
				if (index < 3) {
					if (index == 0) {
						batch.draw(rankIcons[index], 20 + getX(), 5 + getY(),
								0.6f * rankIcons[index].getRegionWidth(),
								0.6f * rankIcons[index].getRegionHeight());
					} else {
						batch.draw(rankIcons[index], 20 + getX(), 5 + getY());
					}
				} else {
					// smaller scale the more digits the rank has
					switch (("" + (1 + index)).length()) {
					case 1:
						FontRenderer.drawMultiLineScaled(2.5f, batch, ""
								+ (index + 1), 40 + getX(), 46 + getY(),
								Align.center);
						break;
					case 2:
						FontRenderer.drawMultiLineScaled(2.0f, batch, ""
								+ (index + 1), 40 + getX(), 43 + getY(),
								Align.center);
						break;
					case 3:
						FontRenderer.drawMultiLineScaled(1.7f, batch, ""
								+ (index + 1), 40 + getX(), (40 + getY()),
								Align.center);
						break;
					case 4:
						FontRenderer.drawMultiLineScaled(1.4f, batch, ""
								+ (index + 1), 40 + getX(), (37 + getY()),
								Align.center);
						break;
					case 5:
						FontRenderer.drawMultiLineScaled(1.2f, batch, ""
								+ (index + 1), 40 + getX(), (36 + getY()),
								Align.center);
						break;
					case 6:
						FontRenderer.drawMultiLineScaled(1.0f, batch, ""
								+ (index + 1), 40 + getX(), (35 + getY()),
								Align.center);
						break;
					}
				}
				// nickName
				if ((data.nickName != null)) {
					// Nothing is drawn for the name when the record's nickName is null, even on
					// the player's own row.
					if (!data.getUid().equals(GameData.uid)) {
						// When the name equals this literal, the 1-based rank is appended: the row
						// at index 4 shows the name followed by 5.
						boolean isDefaultName = data.nickName.equals("玩家");
						String nickName = isDefaultName ? data.nickName + (1 + index)
								: data.nickName;
						FontRenderer.drawMultiLineAligned(batch, nickName,
								getX() + 130, getY() + 35, 0,
								Align.center);
					} else {
						FontRenderer.drawMultiLineAligned(batch, GameData.name,
								getX() + 130, getY() + 35, 0,
								Align.center);
					}
				}
				FontRenderer.setColorRgba(255, 0, 0, 255);// 红色
				// 玩家vip
				if (!data.getUid().equals(GameData.uid)) {
					if (data.vipLv != 0) {
						FontRenderer.drawMultiLineAligned(batch,
								"VIP:" + data.vipLv, getX() + getWidth() - 15
										- 200, getY() + 35, 0,
								Align.left);
					}
				} else {
					if (GameData.vipLv != 0) {
						FontRenderer
								.drawMultiLineAligned(batch, "VIP:"
										+ GameData.vipLv, getX() + getWidth()
										- 15 - 200, getY() + 35, 0,
										Align.left);
					}
				}

				if (data.getUid().equals(GameData.uid)) {
					FontRenderer.setColorRgba(71, 22, 0, 255);
				} else {
					FontRenderer.setColorRgba(255, 217, 0, 255);
				}
				// The score is right-aligned 15 pixels in from the row's right edge.
				FontRenderer.drawMultiLineAligned(batch, "分数:" + data.score,
						getX() + getWidth() - 15, getY() + 35, 0,
						Align.right);

			} else {
				// History layout: bgTop sits at y+3, and the frame, flag and 1-based rank are
				// drawn above it from y+98. Three lines of icons at y+65, +40 and +15 each carry
				// text 20 pixels higher, from elements 0 to 2 of score_lv and score_bestRank.
				FontRenderer.setColorRgba(0, 255, 0, 255);
				batch.draw(bgTop, getX(), getY() + 3);

				batch.draw(frame, getX(), getY() + 98);

				batch.draw(flag, getX() + 20, getY() + 105);

				FontRenderer.drawMultiLineAligned(batch, (index + 1) + "",
						getX() + 50, getY() + 125, 0,
						Align.center);

				batch.draw(levelIcon, getX() + 5, getY() + 65);
				batch.draw(levelIcon, getX() + 5, getY() + 40);
				batch.draw(levelIcon, getX() + 5, getY() + 15);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_lv[0], getX() + 68, getY() + 85, 0,
						Align.left);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_lv[1], getX() + 68, getY() + 60, 0,
						Align.left);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_lv[2], getX() + 68, getY() + 35, 0,
						Align.left);

				batch.draw(bestRankIcon, getX() + 250, getY() + 65);
				batch.draw(bestRankIcon, getX() + 250, getY() + 40);
				batch.draw(bestRankIcon, getX() + 250, getY() + 15);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_bestRank[0], getX() + 350,
						getY() + 85, 0, Align.left);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_bestRank[1], getX() + 350,
						getY() + 60, 0, Align.left);

				FontRenderer.drawMultiLineAligned(batch,
						historyData.score_bestRank[2], getX() + 350,
						getY() + 35, 0, Align.left);
			}
			// Children are drawn after the row's own content, and only when the outer check
			// passes.
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * Releases nothing; the row only holds regions looked up from the MenuRes atlases.
	 */
	public final void dispose() {
	};
}
