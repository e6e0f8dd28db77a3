package com.caltara.game.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.galvovel.FHHttp;
import com.galvovel.FHUnit;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.SendFinish;
import com.jalnetor.main.SendListener;
import com.jalnetor.main.talkindata;
import com.tendcloud.tenddata.TalkingDataGA;

import billing.Billing;

/**
 * The Android start: builds the game and its platform services (server SDK, analytics, text
 * input, purchases). The game server's base URL is the setting "jalnetor.server"; without it the
 * game runs offline.
 */
public class AndroidLauncher extends AndroidApplication implements SendListener {
	/** Runs the service's requests that need the UI thread: 300 opens the text-input dialog. */
	public Handler mHandler;
	AndroidStatisticsService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = new AndroidStatisticsService(this);
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 300) {
					service.showOpenInput();
				}
			}
		};
		JalneTorGame.statisticsService = service;
		String server = System.getProperty("jalnetor.server");
		JalneTorGame.isNetwork = server != null;
		if (JalneTorGame.isNetwork) {
			FHUnit.init(this, server);
			FHHttp.setHttpListener(service);
		}
		TalkingDataGA.init(this, "jalnetor", "default");
		JalneTorGame game = new JalneTorGame();
		game.slistener = this;
		initialize(game, new AndroidApplicationConfiguration());
	}

	/** Asks the billing service for product index (the talkindata tables); the answer goes to SendFinish on the render thread. */
	@Override
	public void send(final int index) {
		Billing.pay(talkindata.mALIAS[index], String.valueOf(talkindata.mPrice[index]), talkindata.mTitle_info[index],
				new Billing.Callback() {
					@Override
					public void onResult(final boolean paid) {
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								SendFinish.sendIndex = index;
								if (paid) {
									SendFinish.sendOK();
								} else {
									SendFinish.sendFailed();
								}
							}
						});
					}
				});
	}
}
