/*
 * Runs when the message popup's fade-out ends. It may advance the tutorial, removes and hides the
 * popup, then branches on MessagePopup.openId. Ids 1 to 4 proceed only when SendFinish.TypeTips is
 * positive and then reset both values; any other id, or a TypeTips of zero or less, returns early
 * and leaves both unchanged.
 */
package com.widget;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.game.service.SV_Huodong;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.caltara.gameactions.GameScreen;

final class MessageHideRunnable implements Runnable  {
	final MessagePopup owner ;
	MessageHideRunnable(MessagePopup s){
		this.owner = s ;
	}
	public final void run(){
		// Moves the tutorial from step 26 to 27 and shows it before the popup goes away.
		if(TutorialGuide.step == 26) {
			TutorialGuide.step = 27 ;
			TutorialGuide.getInstance();
			TutorialGuide.show(TutorialGuide.step) ;
			TutorialGuide.getInstance().goToStep(TutorialGuide.step) ;
		}
		owner.remove();
		owner.setVisible(false);
		System.out.println("openID==" + MessagePopup.openId + "   SendFinish.TypeTips==" + SendFinish.TypeTips);
		switch (MessagePopup.openId) {
		case 1:
			if(SendFinish.TypeTips > 0) {
				// Cases 1 to 3 make the same three calls, first arguments 0, 4 and 3 in that
				// order, and differ only in the second argument.
				GameScreen.instance.switchScene(0, 13);
				GameScreen.instance.switchScene(4, 13);
				GameScreen.instance.switchScene(3, 13);
			} else {
				return ;
			}
			break;
		case 2:
			if(SendFinish.TypeTips > 0) {
				GameScreen.instance.switchScene(0, 11);
				GameScreen.instance.switchScene(4, 11);
				GameScreen.instance.switchScene(3, 11);
			} else {
				return ;
			}
			break;
		case 3:
			if(SendFinish.TypeTips > 0) {
				GameScreen.instance.switchScene(0, 29);
				GameScreen.instance.switchScene(4, 29);
				GameScreen.instance.switchScene(3, 29);
			} else {
				return ;
			}
			break;
		case 4:
			if(SendFinish.TypeTips > 0) {
				
				// Online, version info is reported; offline, the list is rebuilt as two entries
				// with ids 0 and 1 and pictures activity1.png and activity2.png, then the open
				// sounds play.
				if(JalneTorGame.isNetwork ) {
					JalneTorGame.statisticsService.onActivityVer(GameData.channel, GameData.apkVer);
				}else {
					// Offline: fill in two placeholder activities.
					GameData.sv_huodong.clear();
					// The list is cleared first, so repeated offline closes leave exactly two
					// entries.
					for(int i = 0 ; i < 2 ; i ++) {
						SV_Huodong sv_huodong = new SV_Huodong() ;
						sv_huodong.setId(i);
						sv_huodong.setName("name:"+ i);
						sv_huodong.setPic("activity"+ (i + 1) + ".png");
						sv_huodong.setStatus("0");
						sv_huodong.setType(0 + i);
						GameData.sv_huodong.add(sv_huodong);
					}
					this.owner.playOpenSounds();
				}
			} else {
				return ;
			}
			break;
		default:
			return ;
		}
		// Reached only through a break, so a skipped follow-up keeps openId and TypeTips for a
		// later close.
		MessagePopup.openId = 0;
		SendFinish.TypeTips = 0 ;
	}
}
