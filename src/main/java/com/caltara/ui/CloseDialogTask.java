/*
 * Click callback for the DialogPanel close button; it asks the shared GameScreen to switch to
 * scene 18 with -1.
 */
package com.caltara.ui;

import com.caltara.gameactions.GameScreen;

final class CloseDialogTask implements Runnable {
	final DialogPanel dialog;

	CloseDialogTask(DialogPanel dialog1) {
		dialog = dialog1;
	}

    @Override
	public void run() {
		GameScreen.instance.switchScene(18, -1);
	}
}
