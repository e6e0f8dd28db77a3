/*
 * Buys up to ten plane levels in one payment, capped at the plane's top level, and leaves the
 * level-by-level display to the dialog's act loop. The saved level jumps at once, while shownLevel
 * moves one step now. The remaining steps are queued in pendingLevels, and purchasing is set so
 * that further clicks are ignored.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import app.prefs.GameSaver;
import com.caltara.gameactions.GameScreen;

final class UpgradeTenListener implements Runnable
{
	final PlaneUpgradeDialog dialog;
	
	UpgradeTenListener(PlaneUpgradeDialog dialog)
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
				// The loop counts levels into pendingLevels before it is known whether the player
				// can pay, and the else branch resets it to zero. Example: lv 45 with lvMax 50
				// sums the costs at 45 to 48 and queues 4 levels.
				int jinbi = 0;
				for(int i = 0; i < 10; ++ i)
				{
					if(dialog.planeData.lv + i >= dialog.planeData.lvMax - 1)
					{
						break;
					}
					else
					{
						jinbi += dialog.planeData.getJinbishengji(dialog.planeData.lv + i);
						dialog.pendingLevels ++;
					}
				}
				if(GameData.getJinBi() >= jinbi)
				{
					dialog.effectOne.setAnimation("action_0", false);
					dialog.effectTwo.setAnimation("action_0", false);
					dialog.effectThree.setAnimation("action_0", false);
					dialog.effectFour.setAnimation("action_1", false);
					
					GameData.addJinBi(-jinbi);
					// Adding 10 and then clamping to lvMax - 1 reaches the same end level the loop
					// paid for: 45 + 10 = 55 is clamped to 49.
					dialog.planeData.lv += 10;
					// One level is shown now and taken off the queue; in the example, act shows
					// the remaining three.
					dialog.shownLevel ++;
					
					dialog.purchasing = true;
					dialog.pendingLevels --;
					if(dialog.planeData.lv >= dialog.planeData.lvMax - 1)
					{
						dialog.planeData.lv = dialog.planeData.lvMax - 1;
					}
					
					GameData.initShuxing(PlaneSelector.currentPlane);
					GameData.setChengjiu(4, dialog.planeData.getPower());
					GameData.setChengjiu(6, dialog.planeData.lv + 1);
					JalneTorGame.statisticsService.onPurchase(0, 1, jinbi);
					GameSaver.instance.save();
				}
				else
				{
					dialog.pendingLevels = 0;
					SupplementDialog.type = 1;
					if(jinbi - GameData.getJinBi() > GameData.dataJinbi.get(1).num[0])
					{
						SupplementDialog.variant = 1;
					}
					else
					{
						SupplementDialog.variant = 0;
					}
					GameScreen.instance.pushScene(52);
				}
				// This tests shownLevel, so the controls go away here only when a single level
				// remained; otherwise act removes them when the display catches up.
				if(dialog.shownLevel >= dialog.planeData.lvMax - 1)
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
