/*
 * Completes a purchase whose item is chosen by sendIndex, and for some items by sendMenuType; the
 * caller sets both before calling. Both paths report an event id to the statistics service. On
 * success, the panel action for that item runs, a popup is shown unless the item is the revive at
 * index 6, and the game is saved. On failure, TypeTips is reset and a failure popup is shown.
 */
package com.jalnetor.main;

import com.widget.MessagePopup;
import com.caltara.gameactions.GameScreen;
import com.caltara.game.hud.PanelManager;

import app.prefs.GameSaver;

public class SendFinish {
	
	private static void getItem(){
	}
	/**
	 * Index of the item being bought, matching the mTitle entries 0 to 20.
	 */
	public static int sendIndex=-1;
	public static String oid="";
	/**
	 * Chooses which panel completes the purchase for items that can be bought from two places;
	 * only cases 4, 5, 9, 10, 13 and 14 read it.
	 */
	public static int sendMenuType = 0;
	public static int TypeTips = 0;
	public static void sendFailed(){
		if(sendIndex<20){
			// The event id comes after the data_type_3 and mTitle slots: with 31 and 21 entries,
			// sendIndex 7 reports 59. Index 20 is not reported on failure.
			JalneTorGame.statisticsService.onEvent(talkindata.data_type_3.length+talkindata.mTitle.length+sendIndex,null);
		}
		switch(sendIndex){		
	   	}
		TypeTips = 0;
	  	MessagePopup.instance.show("很遗憾!您购买失败!");
	}
  
	public static void sendOK(){
		// Every mTitle index from 0 to 20 is reported on success.
		if(sendIndex<talkindata.mTitle.length){
			JalneTorGame.statisticsService.onEvent(talkindata.data_type_3.length+talkindata.mTitle.length+sendIndex,null);
		}
		// Each case runs the action for the item at the same mTitle index: equipment, VIP, revive,
		// diamonds, coins, stamina, planes or the gift pack.
		switch(sendIndex){
		case 0:
			GameScreen.instance.backpackPanel.purchase();
			break;
			
		case 1:
			GameScreen.instance.backpackPanel.purchase();
			break;
		case 2:
			GameScreen.instance.backpackPanel.purchase();
			break;
		case 3:
			GameScreen.instance.backpackPanel.purchase();
			break;	
		case 4:
			// sendMenuType 0 levels up the VIP panel and 1 upgrades VIP. Any other value levels up
			// the VIP panel and then removes it.
			if(sendMenuType == 0){
				GameScreen.instance.vipPanel.levelUp();
			}else if(sendMenuType == 1){
				GameScreen.instance.supplementDialog.upgradeVip();			
			}else{
				GameScreen.instance.vipPanel.levelUp();
				GameScreen.instance.vipPanel.remove();
			}
			break;
		case 5:
			if(sendMenuType == 0){
				GameScreen.instance.vipPanel.levelUp();
			}else if(sendMenuType == 1){
				GameScreen.instance.supplementDialog.upgradeVip();				
			}else{
				GameScreen.instance.vipPanel.levelUp();
				GameScreen.instance.vipPanel.remove();
			}
			break;
		case 6:
			// The revive item only closes the menu panel, and the check below skips the success
			// popup for it.
			PanelManager.instance.menuPanel.close();
			break;
		case 7:
			GameScreen.instance.zuanShiPanel.purchaseZuanShi();
			break;
		case 8:
			GameScreen.instance.zuanShiPanel.purchaseZuanShi();
			break;
		case 9:
			// With sendMenuType 0 the diamond shop panel credits the purchase; any other value
			// goes through the supplement dialog.
			if(sendMenuType == 0){
				GameScreen.instance.zuanShiPanel.purchaseZuanShi();
			}else{
				GameScreen.instance.supplementDialog.buyGems();
			}
			break;
		case 10:
			if(sendMenuType == 0){
				GameScreen.instance.zuanShiPanel.purchaseZuanShi();
			}else{
				GameScreen.instance.supplementDialog.buyGems();
			}
			break;
		case 11:
			GameScreen.instance.coinShopPanel.onBuy();
			break;	
		case 12:
			GameScreen.instance.coinShopPanel.onBuy();
			break;
		case 13:
			if(sendMenuType == 0){
				GameScreen.instance.coinShopPanel.onBuy();
			}else{
				GameScreen.instance.supplementDialog.buyCoins();
			}
			break;
		case 14:
			if(sendMenuType == 0){
				GameScreen.instance.coinShopPanel.onBuy();
			}else{
				GameScreen.instance.supplementDialog.buyCoins();
			}
			break;
		case 15:
			GameScreen.instance.supplementDialog.buyStamina();
			break;
		case 16:
			GameScreen.instance.planeUnlockPanel.buyPlane();
			break;
		case 17:
			GameScreen.instance.planeUnlockPanel.buyPlane();
			break;
		case 18:
			GameScreen.instance.planeUnlockPanel.buyPlane();
			break;
		case 19:
			GameScreen.instance.superGiftPanel.openGift();
			break;
		case 20:
			GameScreen.instance.backpackPanel.purchase();
			break;
		default:
			break;
		}
		if(SendFinish.sendIndex!=6){
			MessagePopup.instance.show("恭喜您!购买成功!");
		}
		// Saves after every success, including indexes that no case handles.
		GameSaver.save();
    }
	
}
