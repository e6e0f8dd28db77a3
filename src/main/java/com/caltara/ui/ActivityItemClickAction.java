/*
 * Handles a click on an activity item. For type 0 or 1 it passes the item to the activity list
 * panel's setListener, then reports the matching statistics event.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;
import com.widget.MessagePopup;

final class ActivityItemClickAction implements Runnable
{
	final ActivityItem activity;
	
	ActivityItemClickAction(ActivityItem activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// Both activity types need a network connection; without one, only a message is shown. Any
		// other type does nothing.
		switch (activity.data.getType())
		{
		case 0:

			if (JalneTorGame.isNetwork)
			{
				GameScreen.instance.activityListPanel.setListener(activity);
				// The power value comes from the plane entry at index GameData.feijiID and is sent
				// with this activity's id.
				JalneTorGame.statisticsService.onActivityInfo_Go(GameData.dataFeiji.get(GameData.feijiID).getPower(), activity.data.getId());
			}else{
				MessagePopup.instance.show("网络连接异常，请重试。");
			}
			
			break;
		case 1:

			if(JalneTorGame.isNetwork){
				GameScreen.instance.activityListPanel.setListener(activity);
				// The player id is narrowed to int for this event.
				JalneTorGame.statisticsService.onHeroTeam((int)GameData.id);
			}else{
				MessagePopup.instance.show("网络连接异常，请重试。");
			}
			
			break;
		}
	}
}
