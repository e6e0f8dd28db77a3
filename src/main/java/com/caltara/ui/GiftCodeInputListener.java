/*
 * Click listener on the gift-code input image that opens a text prompt prefilled with the panel's
 * current giftCode. On desktop the result returns through GiftCodeTextListener, which stores the
 * raw text. On other platforms GiftCodeEditListener stores it trimmed. Both write panel.giftCode,
 * which GiftCodePanel.draw shows and GiftCodeConfirmAction checks.
 */
package com.caltara.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.jalnetor.main.JalneTorGame;
import com.widget.SoundClickListener;

/**
 * Clicking the gift-code field opens a text input. Desktop uses
 * {@code Gdx.input.getTextInput}; other platforms go through
 * {@code statisticsService.onOpenInput}.
 */
final class GiftCodeInputListener extends SoundClickListener {

	GiftCodeInputListener(GiftCodePanel panel) {
		super();
		this.panel = panel;
	}

	final GiftCodePanel panel;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (Gdx.app.getType() != ApplicationType.Desktop) {
			// The 12 passed here equals the code length that GiftCodeConfirmAction requires.
			JalneTorGame.statisticsService.onOpenInput("请输入礼品码", panel.giftCode, 12, 1,
					new GiftCodeEditListener(this));
		} else {
			Gdx.input.getTextInput(new GiftCodeTextListener(this), "请输入", panel.giftCode, "");
		}
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Same shared isTouchBotton guard as the menu's boss and chuangguan buttons.
		if (JalneTorGame.isTouchBotton) {
			return false;
		} else {
			return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
		}
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
