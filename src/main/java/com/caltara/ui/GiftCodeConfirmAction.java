package com.caltara.ui;

import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;
import text.InputCharFilter;

/**
 * Confirm button — validates the code locally (no forbidden characters,
 * length 12), then if online sends it via {@code statisticsService.onCDK};
 * otherwise shows the network-error message.
 */
final class GiftCodeConfirmAction implements Runnable {

	final GiftCodePanel panel;

	GiftCodeConfirmAction(GiftCodePanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void run() {
		// Checks run in this order: empty, forbidden character, length not 12, then network. All
		// three local failures show the same message.
		boolean hasForbidden = false;
		if (panel.giftCode.equals("")) {
			MessagePopup.instance.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
		} else {
			char[] chars = panel.giftCode.toCharArray();

			for (int i = 0; i < chars.length; ++i) {
				if (InputCharFilter.isForbidden(chars[i])) {
					hasForbidden = true;
					break;
				}
			}

			if (hasForbidden) {
				MessagePopup.instance.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
			} else if (panel.giftCode.length() != 12) {
				MessagePopup.instance.show("对不起，您输入的礼品码无效，请重新输入礼品码。");
			} else if (JalneTorGame.isNetwork) {
				// Only hands the code on; nothing is granted here.
				JalneTorGame.statisticsService.onCDK(panel.giftCode);
			} else {
				MessagePopup.instance.show("网络连接异常，请重试。");
			}
		}

	}
}
