/*
 * Sets ready when the fade-in ends, enabling text and clicks.
 */
package com.widget;

final class MessageReadyRunnable implements Runnable  {
	final MessagePopup owner ;
	MessageReadyRunnable(MessagePopup m){
		this.owner = m ;
	}
	public final void run(){
		owner.ready = true ;
	}
}
