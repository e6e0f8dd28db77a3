/*
 * Opens a text prompt when the phone field is tapped, choosing the prompt by platform.
 */
package com.caltara.ui;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalnetor.main.JalneTorGame;

 final class InputFieldClickListener extends ClickListener {
 final AwardItemPanel panel;
	
	    InputFieldClickListener(AwardItemPanel panel) {
		this.panel=panel;
	}

	@Override
        public void clicked(InputEvent event, float x, float y) {
	        System.out.println("点击了输入框");
        	// Off desktop, the statistics service's input is used with 11 as its length argument;
        	// on desktop the libGDX dialog is used through TextInputListenerAdapter.
        	if(Gdx.app.getType()!= ApplicationType.Desktop){
            // The current phoneNumber is passed in as the starting text.
            JalneTorGame.statisticsService.onOpenInput("请输入电话号码", panel.phoneNumber, 11, 2, new InputEditListener(this));
            }
	    else Gdx.input.getTextInput(new TextInputListenerAdapter(this), "请输入", panel.phoneNumber, "");
        }

}
