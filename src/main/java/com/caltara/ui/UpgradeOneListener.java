/*
 * Buys one plane level for coins, but only when no ten-level animation is running and the plane is
 * below its top level. On success it deducts the cost, raises the saved and shown level together,
 * refreshes the stats, records achievements and statistics, and saves. If coins fall short, it
 * sets up SupplementDialog and pushes scene 52 instead.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.prefs.GameSaver;
import com.caltara.gameactions.GameScreen;

final class UpgradeOneListener implements Runnable
{
	final PlaneUpgradeDialog dialog;
	
	UpgradeOneListener(PlaneUpgradeDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void run()
	{
		if(!dialog.purchasing)
		{
			if(dialog.planeData.lv < dialog.planeData.lvMax - 1)
			{
				// The cost is looked up at the current zero-based level, so going from lv 3 to lv
				// 4 costs getJinbishengji(3).
				if(GameData.getJinBi() >= dialog.planeData.getJinbishengji(dialog.planeData.lv))
				{
					dialog.effectOne.setAnimation("action_0", false);
					dialog.effectTwo.setAnimation("action_0", false);
					dialog.effectThree.setAnimation("action_0", false);
					dialog.effectFour.setAnimation("action_1", false);
					//本次升级花费的金币
					int cost = dialog.planeData.getJinbishengji(dialog.planeData.lv);
					GameData.addJinBi(-cost);
					dialog.planeData.lv ++;
					dialog.shownLevel ++;
					
					GameData.initShuxing(PlaneSelector.currentPlane);
					GameData.setChengjiu(4, dialog.planeData.getPower());
					GameData.setChengjiu(6, dialog.planeData.lv + 1);
					JalneTorGame.statisticsService.onPurchase(0, 1, cost);
					GameSaver.instance.save();
				}
				else
				{
					SupplementDialog.type = 1;
					// variant is 1 only when the shortfall is larger than
					// GameData.dataJinbi.get(1).num[0]; a shortfall exactly equal to it gives 0.
					if(dialog.planeData.getJinbishengji(dialog.planeData.lv) - GameData.getJinBi() > GameData.dataJinbi.get(1).num[0])
					{
						SupplementDialog.variant = 1;
					}
					else
					{
						SupplementDialog.variant = 0;
					}
					GameScreen.instance.pushScene(52);
				}
				// This runs after either branch, so the controls are removed as soon as this
				// purchase reaches lvMax - 1.
				if(dialog.planeData.lv >= dialog.planeData.lvMax - 1)
				{
					dialog.upgradeOneButton.remove();
					dialog.upgradeTenButton.remove();
					dialog.statIconOne.remove();
					dialog.statIconTwo.remove();
					dialog.statIconThree.remove();
				}
			}
		}
	}
}
