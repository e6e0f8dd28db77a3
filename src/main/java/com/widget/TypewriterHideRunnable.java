/*
 * After the fade-out, detaches the popup and clears active.
 */
package com.widget;

final class TypewriterHideRunnable implements Runnable{
	final TypewriterPopup owner ;
	TypewriterHideRunnable(TypewriterPopup t){
		this.owner = t ;
	}
	
	public void run() {
        owner.remove();
        owner.active = false;
    }
}
