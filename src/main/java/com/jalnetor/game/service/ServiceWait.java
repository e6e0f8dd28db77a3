/*
 * Full-screen "connecting" overlay kept as one lazily created actor. show adds it to the game
 * stage and records the time, and act raises it to the top each frame. draw paints the "tm" region
 * over 480x800 plus animated text once a second has passed. close detaches it, with two static
 * flags shared by close and show gating both methods.
 */
package com.jalnetor.game.service;

import app.font.FontRenderer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;

import app.ui.ScreenMetrics;

public class ServiceWait extends Group{ 
	
     private static ServiceWait SWait = null ;
     private static boolean isFrist = true ;
     private static boolean isSecond = true ;
     private TextureRegion tm ;
     

  	public static ServiceWait get(){
 		if(SWait == null)
 		    SWait = new ServiceWait() ;
		
 		return SWait ;
 		
 	}
 
  	String[] st_txt =  new String[]{ "连接中请稍等", "连接中请稍等.", "连接中请稍等..", "连接中请稍等...", "连接中请稍等...." } ;
	@Override
	public void act(float delta) {
		toFront();
		
		super.act(delta);
	}

     // The first two close requests are ignored; only later ones remove the wait screen.
     public void close(){
    	 if(ServiceWait.isFrist){
    		 ServiceWait.isFrist = false ;
    	 }else if(ServiceWait.isSecond){
    		 ServiceWait.isSecond = false ;
    	 }else{
    		 remove() ;
    	 }
     }

    
    
    long showTime = 0L ;

	@Override
    public void draw(Batch batch, float parentAlpha) {
		// For the first second after show only child actors are drawn, so brief waits show no
		// overlay.
		if( (System.currentTimeMillis() - showTime)  > 1000f){
			batch.draw(tm, 0f, 0f, 480f, 800f);
			batch.draw(tm, 0f, 0f, 480f, 800f);
			FontRenderer.setColorRgba(255f, 255f, 255f, 255f);
			// Frames advance every 15 counter ticks: counter 47 gives 47 / 15 = 3, and 3 % 5 picks
			// the three-dot text.
			FontRenderer.drawColoredText(batch, st_txt[ScreenMetrics.counter / 15 % st_txt.length] , 240f, 400f, 0f, Align.center);

			
		}
    	super.draw(batch, parentAlpha); 
	}
	
	// Nothing is shown until close has been called twice.
	public void show(){
		
		if(ServiceWait.isFrist == true || ServiceWait.isSecond == true)
			return ;
		
		if(tm == null){
			tm =  AssetLoader.publicResAtlas.findRegion("tm");
		}
		
		setBounds(0f,0f,480f,800f);
		JalneTorGame.getGameStage().addActor(this);
		
		toFront() ;
		
		showTime = System.currentTimeMillis() ;
	}
	
}
