/*
 * Handles the unlock button for the plane PlaneIds.planeId and picks one payment path from its
 * DataFeiji record. If RMB is above zero, a request goes out through slistener; otherwise a
 * positive jinbijiage is paid from GameData.getJinBi; otherwise zuanshijiage is paid from
 * GameData.getZuanShi. A paid purchase marks the plane owned, selects it, updates Chengjiu, saves
 * and switches to scene 51. A shortfall sets SupplementDialog and pushes scene 52 instead.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.DataZuanshi;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.widget.MessagePopup;
import com.widget.SoundClickListener;
import com.caltara.gameactions.GameScreen;
import app.prefs.GameSaver;

final class PlaneBuyListener extends SoundClickListener {
	final PlaneUnlockPanel panel;

	PlaneBuyListener(final PlaneUnlockPanel menu_Goumaifeiji) {
		this.panel = menu_Goumaifeiji;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		if (((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).RMB > 0) {
			SendFinish.TypeTips = MessagePopup.openId;
			System.out.println("Menu_Goumaifeiji.show().new ClickListener_() {...}.clicked()+SendFinish.TypeTips==" + SendFinish.TypeTips);
			// The request code is planeId + 15; e.g. planeId 12 sends 27.
			JalneTorGame.jalneTor.slistener.send(25 + PlaneIds.planeId - 10);
		} else if (((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).jinbijiage > 0) {
			// A balance exactly equal to the price is enough to buy.
			if (GameData.getJinBi() >= ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).jinbijiage) {
				MessagePopup.openId = 0;
				// The price is deducted before the plane is marked owned, so the single
				// GameSaver.save call below captures both changes.
				GameData.addJinBi(-((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).jinbijiage);
				((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).yongyou = true;
				GameScreen.instance.planeSelector.showUpgradeUi();
				GameData.feijiID = PlaneIds.planeId;
				MessagePopup.instance.show("恭喜您购买成功");
				GameData.setAddChengjiu(0, 1);
				GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).getPower());
				GameSaver.save();
				GameScreen.instance.switchScene(51, -1);
			} else {
				SupplementDialog.type = 1;
				// variant is 1 when the shortfall exceeds num[0] of dataJinbi entry 1; e.g. a
				// price of 5000 with 3000 held leaves a shortfall of 2000, which gives 1 if num[0]
				// is 1500.
				if (((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).jinbijiage - GameData.getJinBi() > ((DataJinbi) GameData.dataJinbi.get(1)).num[0]) {
					SupplementDialog.variant = 1;
				} else {
					SupplementDialog.variant = 0;
				}
				GameScreen.instance.pushScene(52);
			}
		} else if (GameData.getZuanShi() >= ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).zuanshijiage) {
			MessagePopup.openId = 0;
			GameData.addZuanShi(-((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).zuanshijiage);
			((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).yongyou = true;
			GameData.feijiID = PlaneIds.planeId;
			GameScreen.instance.planeSelector.showUpgradeUi();
			MessagePopup.instance.show("恭喜您购买成功");
			GameData.setAddChengjiu(0, 1);
			GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).getPower());
			GameSaver.save();
			GameScreen.instance.switchScene(51, -1);
		} else {
			SupplementDialog.type = 2;
			if (((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).zuanshijiage - GameData.getZuanShi() > ((DataZuanshi) GameData.dataZuanshi.get(1)).num) {
				SupplementDialog.variant = 1;
			} else {
				SupplementDialog.variant = 0;
			}
			GameScreen.instance.pushScene(52);
		}
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		if (JalneTorGame.isTouchBotton) {
			return false;
		}
		return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
