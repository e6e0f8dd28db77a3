package com.galvovel;

/**
 * Told when a request starts, completes or fails (the game shows its "connecting" overlay).
 */
public interface HttpListener {
	public void onStart();

	public void onCom();

	public void onFail(String msg);
}
