/*
 * Handles the submit button. It checks the phone number, then reports it online or advances to the
 * next award offline, and it uses a shared flag so only one button press is handled at a time.
 */
package com.caltara.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.AwardVO;
import com.jalnetor.main.JalneTorGame;
import com.widget.MessagePopup;

 final class SubmitClickListener extends ClickListener {

 final AwardItemPanel panel;
	
	SubmitClickListener(AwardItemPanel panel) {
		this.panel=panel;
	}

        @Override
        public void clicked(InputEvent event, float x, float y) {
                // The length must be exactly 11; the initial hint text is shorter, so an untouched
                // field is rejected.
                if(panel.phoneNumber.length()!=11){
                	MessagePopup.instance.show("请输入11位手机号码");
            	}else {
            	    // Online, the number is sent with the head award's user ID and the panel stays
            	    // up; only the offline branch advances through nextAward.
            	    if(JalneTorGame.isNetwork){
                        AwardVO awardVO = (AwardVO)GameData.dataAwader.first();
                        JalneTorGame.statisticsService.onUpTel(panel.phoneNumber,awardVO.getUserId());
                    }else {
                            panel.dialog.nextAward();
                    }
            	}
        }
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// JalneTorGame.isTouchBotton is a game-wide flag, so only one button press is handled at a
		// time. Returning false also means this listener gets no touchUp for that touch.
		if(JalneTorGame.isTouchBotton){ //已有按钮被按下时忽略此次触碰
        	return false;
        }else{
        	// The flag is set to whatever the superclass returns, so it stays false when the
        	// superclass does not take the touch.
        	return JalneTorGame.isTouchBotton = super.touchDown(event, x, y, pointer, button);
        }
         		
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Clears the shared flag so the next press on any button can be handled.
		JalneTorGame.isTouchBotton = false;
		super.touchUp(event, x, y, pointer, button);
	}
}
