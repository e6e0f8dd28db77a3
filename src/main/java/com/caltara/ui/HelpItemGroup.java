/*
 * One entry of the help list, built from the GameData.dataBangzhu record at the given index. The
 * constructor sizes the row from the body's wrapped line count, so a parent can stack rows by
 * height. draw lays out the bar, title and body from the top edge down.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBangzhu;
import com.jalnetor.game.bean.GameData;
import app.font.FontRenderer;
import app.ui.TextUtils;
import com.caltara.asset.MenuRes;

/**
 * One row in the help list — a title bar plus the help body text from
 * {@link GameData#dataBangzhu}, 426 px wide.
 * Row height is the bar height plus {@code (lineCount + 2) * 16} px.
 */
public final class HelpItemGroup extends Group implements Disposable {
	TextureRegion barRegion;
	int helpIndex;
	DataBangzhu helpData;

	public HelpItemGroup(int index) {
		helpIndex = index;
		barRegion = MenuRes.uiAtlas.findRegion("bangzhutiao");
		helpData = (DataBangzhu) GameData.dataBangzhu.get(helpIndex);
		// Example: a 40 px bar and a count of 3 give 40 + (3 + 2) * 16 = 120 px.
		setSize(426, barRegion.getRegionHeight() + (TextUtils.countWrappedLines(helpData.infor) + 2) * 16);
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.setColor(1f, 1f, 1f, 1f);
		// The bar is pinned to the top of the row, so the extra height lies below it.
		batch.draw(barRegion, getX(), getY() + getHeight() - barRegion.getRegionHeight());
		FontRenderer.setColorRgba(255f, 255f, 255f, 255f);
		FontRenderer.setColorRgba(255f, 255f, 255f, 255f);
		FontRenderer.drawMultiLineAligned(batch, helpData.name, getX() + 15, getY() + getHeight() - 10, 0, Align.left);
		// The body starts 10 px under the bar and wraps to 426 - 30 = 396 px, leaving a 15 px
		// margin on each side.
		FontRenderer.drawWrappedSmall(batch, helpData.infor, getX() + 15, getY() + getHeight() - barRegion.getRegionHeight() - 10, getWidth() - 30);
		super.draw(batch, parentAlpha);
	}

	@Override
	public final void dispose() {
	}
}
