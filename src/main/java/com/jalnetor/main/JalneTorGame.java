/*
 * A libGDX Game that sets up the stages the screens share, starts on the logo screen, then
 * switches screens by integer state codes. Screens are loaded in three steps. initScreenMenu
 * builds a screen and starts loading it. Loading code reports back through finishLoad or
 * finishLoadInItData. setGameSCREEN then shows the screen. render draws the current screen with
 * the loading and message stages over it, and runs the stamina timer. resume adds stamina earned
 * while the game was in the background. State is kept in static fields that other code reads
 * directly.
 */
package com.jalnetor.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.service.RawDataVO;
import com.caltara.game.GameScreen;
import com.caltara.logo.LogoScreen;

import app.prefs.GameSaver;
import sound.SoundPlayer;
import app.ui.ScreenMetrics;

/**
 * Game entry point. create() stores this instance in jalneTor and builds the stages the screens
 * share.
 */
public class JalneTorGame extends Game {
	
	 /**
	  * State codes used by setGameSCREEN, initScreenMenu, finishLoad, finishLoadInItData and
	  * disScreen; each method acts only on the codes its switch lists and ignores the others.
	  */
	 public static final int GAME_STATE_LOGO = 0;
	
	 public static final int GAME_STATE_MENU = 1;
	
	 public static final int GAME_STATE_GAME = 2;
	
	 public static final int GAME_STATE_LOADING = 3;
	 
	 public static final int GAME_STATE_CG =4;
	 
	 public static final int GAME_STATE_RESTMENU = 5;
	 
	 /**
	  * Holds the last state given to setGameSCREEN, even one that no case handles.
	  */
	 public static int GAME_state = 0;
	 
	 /**
	  * When false, create marks the service download as finished and does not call the statistics
	  * service.
	  */
	 public static boolean isNetwork = false;
	 
	public static JalneTorGame jalneTor;
	
	 public static Stage stage_Loading;
	 
	 public static Stage stage_message;
	 
	 StretchViewport sViewport;
	 
	 public static Preferences config;
	 
	 public LogoScreen logoS;
	 
	 private com.caltara.gameactions.GameScreen menuS;
	 
	 private com.caltara.game.GameScreen gameS;
	 
	 public static RawDataVO rawDataVo;
	 
	 public SendListener slistener;
	 
	 /**
	  * Must be assigned before create runs when isNetwork is true, because create calls it without
	  * a null check.
	  */
	 public static IStatisticsService statisticsService;
	 
	 public static IStatisticsService.EditInputListener listener;
	 
	 public boolean isServiceDownFileFinish;
	 
	 public static boolean isDrawRMB=true;
	 public static boolean isTouchBotton=false;
	 public static int SEND_TYPE = 2;//发送类型 
	 public static String inputText = "";
	 public static int MAXLEN = 8;
	 public static int TYPE = 0;
	 /**
	  * create builds it but render does not draw it; other code reaches it through getGameStage.
	  */
	 private static Stage stage_Game;
	 
	 private static InputMultiplexer mulitiplexer;
	 
	 public static OrthographicCamera cam;
	 
	 public void create () {
		jalneTor=this;
		config=Gdx.app.getPreferences("StormPlaneX2-ver");
		ScreenMetrics.updateScreenSize();
		if(isNetwork){
			// A version stored under the key "版本" takes precedence over the built-in GameData.ver,
			// which is used only when the key is absent.
			GameData.ver=config.getString("版本",GameData.ver);	
			statisticsService.onUpdateInfo(GameData.ver,GameData.gameUid,GameData.channel,GameData.apkVer,GameData.chaVer);
			statisticsService.onGetCs();
		}else{
			isServiceDownFileFinish = true;
		}
		// All three stages share this 480x800 virtual viewport, which is stretched to the window
		// without keeping the aspect ratio.
		sViewport = new StretchViewport(480f, 800f);
		
		stage_Game = new Stage(sViewport);
		stage_message=new Stage(sViewport);
		stage_Loading = new Stage(sViewport);	
		
		// Centering the camera at half the virtual size puts world point (0,0) at the bottom-left
		// corner.
		sViewport.getCamera().position.y = 400f;
		sViewport.getCamera().position.x = 240f;
		
		mulitiplexer = new InputMultiplexer();
	
		logoS=new LogoScreen();//初始化LOGO界面
		setScreen(logoS);//设置LOGO界面
	}
	
	public  static Stage getGameStage(){
		return stage_Game;
	}
	
	public static InputMultiplexer getGameInputMultiplexer(){return mulitiplexer;}
	
	/**
	 * Only GAME_STATE_LOGO releases anything; the other codes do nothing.
	 */
	public void disScreen(int state){
		switch(state){
			case GAME_STATE_CG:
				break;
			case GAME_STATE_LOADING:
				break;
			case GAME_STATE_LOGO:
				logoS.dispose();
				break;
			case GAME_STATE_MENU:
				break;
		}
	}
	
	public void finishLoad(int step,int type){
		switch(step){	
		case GAME_STATE_MENU:
			// menuS exists only after initScreenMenu(GAME_STATE_MENU) has run.
			menuS.onLoadFinished();				
			break;
		}
	}
	public void finishLoadInItData(int step,int type){
		// Clears the pause flag for every step, including steps that no case handles.
		GameScreen.paused=false;
		switch(step){
			case GAME_STATE_MENU:
				menuS.openMenu(type);
				break;
			case GAME_STATE_GAME:
				gameS.applyResources();
				break;
		}
	}
	
	public boolean  getServiceDownFileFinish(){
		return isServiceDownFileFinish;
	}
	public void initRawData(){
		
		// The RawDataVO is built only once, but setInitRawData runs again on every call.
		if (rawDataVo == null){
			rawDataVo = new RawDataVO();
		}
		rawDataVo.setInitRawData();
	}
	/**
	 * Builds each screen only when needed and starts loading its resources; the logo case only
	 * builds the screen.
	 */
	public void initScreenMenu(int step){
		switch(step){
			case GAME_STATE_MENU:
				if(menuS==null){
					menuS=new com.caltara.gameactions.GameScreen();
				}
				menuS.loadAll();
				break;
			case GAME_STATE_GAME:
				if(gameS==null){
					gameS=new com.caltara.game.GameScreen();
				}
				gameS.loadResources();
				break;
			case GAME_STATE_LOGO:
				if(logoS==null){
					logoS=new LogoScreen();
				}
				break;
		}
	}

	public void render()
	{
		// Fitting the viewport to the window each frame keeps the stages mapped to the current
		// window size.
		sViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		super.render();
		
		// Drawn after the active screen, so the loading stage and then the message stage cover it,
		// with messages on top.
		stage_Loading.act();
		stage_Loading.draw();
		
		stage_message.act();
		stage_message.draw();
		
		
		ScreenMetrics.counter++;
		
		// Resets the frame counter to 0 once it passes 1000000.
		if(ScreenMetrics.counter>1000000) ScreenMetrics.counter = 0;
		if(SoundPlayer.countdown>0) SoundPlayer.countdown--;
	
		// A tiliTime of 0 means the timer is off. With tiliHuifuTime 5, each point takes 5*60*1000
		// = 300000 ms. At most one point is added per frame.
		if(GameData.getTiLi()<GameData.tiliMax){//如果体力未满，开启回复体力倒计时
			if(GameData.tiliTime!=0){//回复时间不为0，表示倒计时已开启
				if(System.currentTimeMillis()>=GameData.tiliTime){//倒计时完成，回复一点体力
					GameData.addTiLi(1);
					if(GameData.getTiLi()<GameData.tiliMax){
						GameData.tiliTime=System.currentTimeMillis()+GameData.tiliHuifuTime*60*1000;//重置回复时间
					}else{
						GameData.tiliTime=0;
					}									
					// Saves after each point so the stamina and the next due time are kept.
					GameSaver.save();
				}
			}else{
				GameData.tiliTime=System.currentTimeMillis()+GameData.tiliHuifuTime*60*1000;//开启计时
			}
		}
	}
	
	/**
	 * Catches up stamina earned while paused. For example, 700000 ms past due with a 300000 ms
	 * interval adds 2 points here and leaves tiliTime at the last due time, whose point render
	 * then adds. Reaching tiliMax clamps to tiliMax and stops the timer.
	 */
	public void resume() {
		// Skips the catch-up when the timer is off (tiliTime 0) or stamina is already full.
		if(GameData.tiliTime>0&&GameData.getTiLi()<GameData.tiliMax){
			long time=System.currentTimeMillis()-GameData.tiliTime;//现有时间-前体力恢复时间，得到当前恢复时间
			if(time>0){
				int tili=(int)(time/(GameData.tiliHuifuTime*60*1000));//恢复时间/回复体力间隔，得到计算恢复多少点体力
				GameData.tiliTime=GameData.tiliTime+time-time%(GameData.tiliHuifuTime*60*1000);//重置当前恢复时间
				GameData.addTiLi(tili);
				if(GameData.getTiLi()>=GameData.tiliMax){
					GameData.setInitTiLi(GameData.tiliMax);
					GameData.tiliTime=0;
				}
			}
		}
		super.resume();
	}

	public void setGameSCREEN(int state,int type){
		GAME_state=state;
		switch(state){	
		case GAME_STATE_MENU:
			setScreen(menuS);
			break;
		case GAME_STATE_GAME:
			// The pause flag stays set while static state is cleared and the screen changes, then
			// it is released.
			GameScreen.paused = true;
			com.caltara.game.GameScreen.clearStatics();
			setScreen(gameS);
			GameScreen.paused = false;
			break;
		case GAME_STATE_LOGO:
			setScreen(logoS);
			break;
		}
	}

	public void setServiceDownFileFinish(boolean b){
		isServiceDownFileFinish=b;
	}
	
}
