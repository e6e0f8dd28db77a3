package com.tendcloud.tenddata;

/**
 * Stand-in for the TalkingData SDK's item purchase event; the calls are recorded in
 * TalkingDataGA.calls.
 */
public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.calls.add("onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
	}
}
