/*
 * Exit action for SupplementDialog: only for dialog type 5, it calls GameData.setTime and then
 * ends the process.
 */
package com.caltara.ui;

import com.jalnetor.game.bean.GameData;

final class ExitTask implements Runnable {
	final SupplementDialog owner;

    ExitTask(SupplementDialog owner) {
		this.owner = owner;
    }
	
	public final void run() {
		if (SupplementDialog.type == 5) {
            GameData.setTime();
            System.exit(0);
        }
	}
}
