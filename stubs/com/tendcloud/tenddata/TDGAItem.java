package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData SDK's item purchase event; the calls are recorded in
 * TalkingDataGA.calls and printed.
 */
public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.record("onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
	}
}
