/*
 * Sets ready when the fade-in ends, enabling text and clicks.
 */
package com.widget;

final class TypewriterReadyRunnable implements Runnable {
	final TypewriterPopup owner ;
	TypewriterReadyRunnable(TypewriterPopup t){
		this.owner = t ;
	}
	
	public void run(){
		owner.ready = true ;
	}
}
