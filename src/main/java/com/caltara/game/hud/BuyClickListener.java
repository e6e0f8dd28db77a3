/*
 * Handles clicks on BuyDialog's buy button for the two items it offers, chosen by dialog.selected.
 * If the ZuanShi balance covers the price, the price is deducted, the item's ScoreCounter stat
 * rises by 5, the purchase is reported and a message popup shows. Otherwise the dialog hides its
 * price label and opens its SupplementDialog panel.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import com.caltara.game.ScoreCounter;
import com.caltara.ui.SupplementDialog;

final class BuyClickListener extends ClickListener {
	final BuyDialog dialog;

	BuyClickListener(BuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		
		// Only selected values 0 and 1 have a case, so any other value makes a click do nothing.
		switch (dialog.selected) {
		case 0:
			if (GameData.getZuanShi() >= dialog.prices[dialog.selected]) {
				GameData.addZuanShi(-dialog.prices[dialog.selected]);
				ScoreCounter.instance.playerLevel += 5;
				// The reported amount is the price times 10, so 200 gives 2000; case 1 passes 15
				// as the first argument instead of 16.
				JalneTorGame.statisticsService.onPurchase(16, 1, dialog.prices[dialog.selected]*10);
				MessagePopup.instance.show("恭喜已成功购买物品!");
			} else {
				dialog.hidden = true;
				
				SupplementDialog.type = 2;
				// The shortfall is compared with the num of dataZuanshi entry 1. For example,
				// price 200 and balance 50 give a shortfall of 150, so variant is 1 only if that
				// num is below 150.
				if (dialog.prices[dialog.selected] - GameData.getZuanShi() > GameData.dataZuanshi.get(1).num) {
					SupplementDialog.variant = 1;
				} else {
					SupplementDialog.variant = 0;
				}
				
				// The panel is rebuilt after type and variant are set so it reflects them, then
				// added as a child of the dialog; BuyDialog.act keeps it in front.
				dialog.panel.buildUi();
				dialog.addActor(dialog.panel);
			}
			break;
			
		case 1:
			if (GameData.getZuanShi() >= dialog.prices[dialog.selected]) {
				GameData.addZuanShi(-dialog.prices[dialog.selected]);
				ScoreCounter.instance.playerSpeed += 5;
				JalneTorGame.statisticsService.onPurchase(15, 1, dialog.prices[dialog.selected]*10);
				MessagePopup.instance.show("恭喜已成功购买物品!");
			} else {
				dialog.hidden = true;

				SupplementDialog.type = 2;
				if (dialog.prices[dialog.selected] - GameData.getZuanShi() > GameData.dataZuanshi.get(1).num) {
					SupplementDialog.variant = 1;
				} else {
					SupplementDialog.variant = 0;
				}
				
				dialog.panel.buildUi();
				dialog.addActor(dialog.panel);
			}
			
			break;
		}
		
	}
}
