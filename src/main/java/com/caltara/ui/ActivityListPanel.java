/*
 * Shows one ActivityItem per entry of GameData.sv_huodong, stacked in a table inside a scroll pane
 * and drawn over a glowing frame from MenuRes. buildLayout must run before refreshList, because
 * refreshList uses the scroll pane that buildLayout creates. Each refreshList call rebuilds the
 * rows from the current data. notifyListener forwards to the ActivityItem stored by setListener
 * and does nothing while none is set.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;

public final class ActivityListPanel extends Group implements Disposable {

	ScrollPane scrollPane;
	ActivityItem listener;

	public static void preload() {
	}

	public final void setListener(ActivityItem instance) {
		listener = instance;
	}

	public final void buildLayout() {
		setSize(480F, 542F);
		if (scrollPane == null) {
			// Created with no widget, and only on the first call; refreshList supplies the table
			// each time it rebuilds.
			scrollPane = new ScrollPane(null, MenuRes.skin);
		}
	}

	public final void notifyListener() {
		if (listener != null) {
			listener.navigate();
		}
	}

	public final void refreshList() {
		removeActor(scrollPane);
		Table table = new Table(MenuRes.skin);
		for (int i = 0; i < GameData.sv_huodong.size; i++) {
			table.add(new ActivityItem(i));
			table.row();
		}

		table.row();
		table.top();
		table.left();
		table.layout();
		scrollPane.clearChildren();
		scrollPane.remove();
		// The scroll position returns to the top-left, so a rebuilt list never opens at the old
		// offset.
		scrollPane.setScrollPercentY(0.0F);
		scrollPane.setScrollPercentX(0.0F);
		scrollPane.updateVisualScroll();
		scrollPane.setWidget(table);
		scrollPane.setSize(430F, 513F);
		scrollPane.setPosition(25F, 35F);
		addActor(scrollPane);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(Batch batch, float f) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		MenuRes.drawKuang1WithGlow(batch, 7F + getX(), getY(), 466F, 565F);
		super.draw(batch, f);
	}
}
