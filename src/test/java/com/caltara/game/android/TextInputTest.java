/*
 * Opens the gift code page, taps its input image and works with the Android AlertDialog that
 * appears: OK hands the typed text to the panel's giftCode field, while back dismisses the dialog
 * and keeps the earlier code. open taps the field and polls until a dialog newer than the last one
 * exists.
 */
package com.caltara.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.caltara.gameactions.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {
	@After public void stop() { GameHost.stop(); }

	/** The gift page's field opens the launcher's input dialog; OK hands the text over, back cancels. */
	@Test public void dialogHandsTextOverOrCancels() {
		Driver.startToMenuPastTutorial();
		final GameScreen menu = GameScreen.instance;
		Driver.tap((Actor) Driver.field(menu.homeTopBar, "bangDingButton"));
		Driver.waitForScene(35);
		Actor field = (Actor) Driver.field(menu.giftCodePanel, "codeInputImage");

		AlertDialog dialog = open(field);
		// The dialog's title is compared with the exact prompt text.
		assertEquals("请输入礼品码", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText("JALNETOR0002XYZ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Fifteen characters go in, and the test expects only the first twelve to reach giftCode.
		Driver.waitFor("the code handed over", () -> "JALNETOR0002".equals(Driver.field(menu.giftCodePanel, "giftCode")), 15);

		dialog = open(field);
		((EditText) shadowOf(dialog).getView()).setText("OTHER");
		dialog.onBackPressed();
		// Gives the dismissal time to take effect before isShowing is checked.
		GameHost.idle(200);
		assertFalse(dialog.isShowing());
		assertEquals("JALNETOR0002", Driver.field(menu.giftCodePanel, "giftCode"));
	}

	static AlertDialog open(Actor field) {
		// The dialog shown before the tap is kept so that a new one can be told apart from it.
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Driver.tap(field);
		// Polls at most 100 times, idling 100 between checks.
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) GameHost.idle(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if no new dialog appeared or if it isn't showing.
		assertFalse(dialog == before || !dialog.isShowing());
		return dialog;
	}
}
