/*
 * Builds the claim form for one award: a phone-number field and a submit button, each wired to its
 * own click listener that holds this panel. The listeners write and read phoneNumber, and the
 * submit listener calls back into dialog. Drawing reads titleBox and winTitle from the owning
 * dialog, so that dialog's initAssets must already have run.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.game.service.AwardVO;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;

 final class AwardItemPanel extends Group {
    /**
     * Starts as the hint text, so the hint is shown in the field until input replaces it.
     */
    String phoneNumber = "点击输入";
    private ImageButton submitButton;
    private AwardVO award;
    private Image phoneField;

 final AwardDialog dialog;
    
    AwardItemPanel(AwardDialog dialog, AwardVO award) {
    	this.dialog = dialog;
        this.award = award;
    	if(submitButton == null){
    		submitButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong",2)),
    				new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("fasong",3)));
   			submitButton.addListener(new SubmitClickListener(this));
    	}
   	if(phoneField == null){
    		phoneField = new Image(new NinePatch(MenuRes.uiAtlas.findRegion("srk"), 18, 18, 25, 25));   	
   			phoneField.addListener(new InputFieldClickListener(this));
    	}
    	
   	// Centers the button on the 480-wide screen: x = 240 - width/2.
   	submitButton.setPosition(240f-submitButton.getWidth()/2, 260f );   
        addActor(submitButton);

        phoneField.setSize(320f,50f);
        phoneField.setPosition(80f, 340f);
        addActor(phoneField);
    }

    @Override
    public void draw(Batch batch, float a) {
        batch.setColor(1, 1, 1, 1);
        
        MenuRes.drawKuang(batch, 40, 280, 340);
        // Title box is 120 wide starting at x=180, so it is centered on x=240 like the title
        // image.
        dialog.titleBox.draw(batch, 180, 589, 120, 44);
        batch.draw(dialog.winTitle, 240 - dialog.winTitle.getRegionWidth()/2, 596);  //中奖标题

        FontRenderer.setColorRgba(255,255,255,255);
        FontRenderer.drawWrappedAligned(batch, award.getAward(), 60, 550, 360, Align.center);
        FontRenderer.drawMultiLineAligned(batch,dialog.finishNote, 240, 460,0, Align.center);
        // Children (button and field) are drawn here, before the number text, so the text lands on
        // top of the field.
        super.draw(batch, a);

        // After an empty input nothing is drawn, and the field is left blank.
        if (phoneNumber != null && !phoneNumber.equals("")){
            // Centered across the field's width, with y offset by 33 inside the 50-high field.
            FontRenderer.drawMultiLineAligned(batch,phoneNumber,phoneField.getX(),33 + phoneField.getY(),phoneField.getWidth(), Align.center);
        }
    }
}
