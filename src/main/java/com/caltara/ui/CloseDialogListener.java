/*
 * Clears the upgrade dialog's animation state (purchasing flag, queued levels, frame counter),
 * then switches the game screen to scene 22.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class CloseDialogListener implements Runnable
{
	final PlaneUpgradeDialog dialog;
	
	CloseDialogListener(PlaneUpgradeDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void run()
	{
		dialog.purchasing = false;
		dialog.pendingLevels = 0;
		dialog.frameCounter = 0;
		
		GameScreen.instance.switchScene(22, -1);
	}
}
