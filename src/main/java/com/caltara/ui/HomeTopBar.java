/*
 * Draws a top strip in an 800-pixel-high layout: three framed counters built from GameData values,
 * three looping animations, three plus buttons, and a row of buttons whose Runnables or listeners
 * push scenes. buildLayout must run first, because it creates every actor and texture that
 * layoutButtons and draw use. layoutButtons then places the button row and recomputes hasReward.
 * Each draw pass re-applies touchability from the current TutorialGuide step, paints the counters
 * with outlined text, draws the children, and adds red dots on top.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.ui.TextUtils;

public final class HomeTopBar extends Group implements Disposable {

	/**
	 * Indexes 0 to 2 match columns 0 to 2 of the TutorialGuide.stepTable row checked in draw; they
	 * run BuyStaminaListener, ActivityListener and PurchaseListener.
	 */
	private AnimatedImage[] plusButtons;
	private AnimatedImage bianGengButton;
	private AnimatedImage vipButton;
	private AnimatedImage bangDingButton;
	/**
	 * fenXiangButton and activityButton are the shared actors MenuRes.vipData and
	 * MenuRes.xunbaoData, not instances created by this bar.
	 */
	private AnimationActor fenXiangButton;
	public AnimationActor activityButton;
	private NinePatch staminaBarBg;
	private NinePatch staminaBarFill;
	AnimationActor leftAnim;
	AnimationActor midAnim;
	AnimationActor rightAnim;
	TextureRegion redDot;
	/**
	 * Set by refreshRewardFlag; when true, draw puts a red dot on vipButton.
	 */
	boolean hasReward;
	private NinePatch topBarBg;
	
	public static void initialize(){
	}
	
	public void buildLayout(){
		// Each block is guarded by a null check, so repeated calls reuse the existing actors. The
		// addActor calls at the end run every time, and scene2d's addActor detaches an actor from
		// its old parent first, so children are not duplicated.
		if(topBarBg == null){
			topBarBg = new NinePatch(MenuRes.uiAtlas.findRegion("zyt"), 50, 50, 21, 22);
			TextureAtlas ziyuan = (TextureAtlas)ResourceLoader.getAsset("menu/", "ziyuan.atlas");
			String json = TextUtils.readTextFile("menu/ziyuan.json").trim();
			leftAnim = new AnimationActor(ziyuan, json);
			// y 800-38 puts the three animations at the top of the layout, at x 9, 194 and 349,
			// inside the three counter frames.
			leftAnim.setPosition(9, 800 - 38);
			leftAnim.setAnimation("action_2", true);
			addActor(leftAnim);
			midAnim = new AnimationActor(ziyuan, json);
			midAnim.setPosition(194, 800 - 38);
			midAnim.setAnimation("action_0", true);
			addActor(midAnim);
			rightAnim = new AnimationActor(ziyuan, json);
			rightAnim.setPosition(349, 800 - 38);
			rightAnim.setAnimation("action_1", true);
			addActor(rightAnim);
			staminaBarBg = new NinePatch(MenuRes.uiAtlas.findRegion("tilitiao", 0), 5, 5, 14, 14);
			staminaBarFill = new NinePatch(MenuRes.uiAtlas.findRegion("tilitiao", 1), 5, 5, 14, 14);
			redDot = MenuRes.buttonAtlas.findRegion("hongdian");
		}
		
		if(plusButtons == null){
			plusButtons = new AnimatedImage[3];
			plusButtons[0] = new AnimatedImage(MenuRes.buttonAtlas.findRegion("jia"));
			plusButtons[0].setRunAction(new BuyStaminaListener(this));
			plusButtons[1]=new AnimatedImage(MenuRes.buttonAtlas.findRegion("jia"));
			plusButtons[1].setRunAction(new ActivityListener(this));
			plusButtons[2]=new AnimatedImage(MenuRes.buttonAtlas.findRegion("jia"));
			plusButtons[2].setRunAction(new PurchaseListener(this));
		}
		
		if(bianGengButton == null){
			bianGengButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shezhi"));
			bianGengButton.setRunAction(new SettingsListener(this));
		}
		if(vipButton==null){
			vipButton=new AnimatedImage(MenuRes.buttonAtlas.findRegion("chengjiu"));
			vipButton.setRunAction(new StartCommandRunnable(this));
		}
		if(bangDingButton==null){
			bangDingButton=new AnimatedImage(MenuRes.buttonAtlas.findRegion("fankui",-1));
			bangDingButton.setRunAction(new ExitCommandRunnable(this));
		}
		
		if(fenXiangButton==null){
			fenXiangButton=MenuRes.vipData;
			// clearListeners drops whatever was attached to the shared actor before this bar adds
			// its own, so a click does not also trigger an earlier listener.
			fenXiangButton.clearListeners();
			fenXiangButton.addListener(new CommandButtonListener(this));
		}
		
		if(activityButton==null){
			activityButton = MenuRes.xunbaoData;
			activityButton.clearListeners();
			activityButton.addListener(new CommandClickListener(this));
		}
		// Plus buttons sit just right of each counter frame, at x 146, 301 and 436.
		plusButtons[0].setPosition(146, 800 - 40);
		plusButtons[1].setPosition(146 + 155, 800 - 40);
		plusButtons[2].setPosition(146 + 155 + 135, 800 - 40);
		addActor(plusButtons[0]);
		addActor(plusButtons[1]);
		addActor(plusButtons[2]);
		addActor(bianGengButton);
		addActor(vipButton);
		addActor(bangDingButton);
		addActor(fenXiangButton);
		addActor(activityButton);
	}
	
	/**
	 * Requires buildLayout first. Buttons are spaced by bianGengButton's width with 10 px gaps:
	 * for a width of 50, x is 15, 75 and 135, and fenXiangButton lands at 3*50+98 = 248.
	 */
	public void layoutButtons(){
		bianGengButton.setPosition(15, 800 - 97);
		vipButton.setPosition(bianGengButton.getWidth()+15+10, 800 - 97);
		bangDingButton.setPosition(bianGengButton.getWidth()*2+15+20, 800 - 97);
		fenXiangButton.setPosition(bianGengButton.getWidth()*3+15+30+53, 800 - 98);
		activityButton.setPosition(360, 800 - 98);
		fenXiangButton.setSize(100, 55);
		activityButton.setSize(100, 55);
		// The animation name follows GameData.vipLv, so level 2 plays action_2.
		fenXiangButton.setAnimation("action_"+GameData.vipLv, true);
		activityButton.setAnimation("action_0", true);
		
		refreshRewardFlag();
	}
	
	/**
	 * Scans GameData.dataChengjiu and stops at the first entry that is unclaimed with jindu at
	 * least xuqiu; an empty list leaves hasReward false.
	 */
	public void refreshRewardFlag(){
		hasReward = false;
		for (int i = 0; i < GameData.dataChengjiu.size; i++){
			if (!GameData.dataChengjiu.get(i).lingqu && GameData.dataChengjiu.get(i).jindu >= GameData.dataChengjiu.get(i).xuqiu){
				hasReward = true;
				break;
			}
		}
	}
	
	public void dispose(){
		
	}
	public void draw(Batch batch, float parentAlpha){
		// Touchability is recomputed every frame from the row TutorialGuide.stepTable[step].
		// Columns 0 to 2 map to the plus buttons, and columns 3 to 7 map to the bianGeng, vip,
		// bangDing, fenXiang and activity buttons. Any value of 0 or more disables that button.
		for(int i=0;i<plusButtons.length;i++){
			if(TutorialGuide.stepTable[TutorialGuide.step][i]>=0){
				plusButtons[i].setTouchable(Touchable.disabled);
			}else{
				plusButtons[i].setTouchable(Touchable.enabled);
			}
		}
		if(TutorialGuide.stepTable[TutorialGuide.step][3]>=0){
			bianGengButton.setTouchable(Touchable.disabled);
		}else{
			bianGengButton.setTouchable(Touchable.enabled);
		}
		if(TutorialGuide.stepTable[TutorialGuide.step][4]>=0){
			vipButton.setTouchable(Touchable.disabled);
		}else{
			vipButton.setTouchable(Touchable.enabled);
		}
		if(TutorialGuide.stepTable[TutorialGuide.step][5]>=0){
			bangDingButton.setTouchable(Touchable.disabled);
		}else{
			bangDingButton.setTouchable(Touchable.enabled);
		}
		if(TutorialGuide.stepTable[TutorialGuide.step][6]>=0){
			fenXiangButton.setTouchable(Touchable.disabled);
		}else{
			fenXiangButton.setTouchable(Touchable.enabled);
		}
		if(TutorialGuide.stepTable[TutorialGuide.step][7]>=0){
			activityButton.setTouchable(Touchable.disabled);
		}else{
			activityButton.setTouchable(Touchable.enabled);
		}
		int tmpint;
		batch.setColor(1,1,1,1);
		// The three frames are drawn at x 5, 190 and 345 with widths 180, 150 and 130, each 43 px
		// high against the top edge.
		topBarBg.draw(batch, 5+getX(), getY() + 800 - 43, 180, 43);
		staminaBarBg.draw(batch, 40+getX(), getY() + 800f - 43 + 7, 108, 28);
		// The fill scales getTiLi over tiliMax to 108 px and is clamped to 10..108: 3 of 50 gives
		// 6 and becomes 10, while 60 of 50 gives 129 and becomes 108. At 0 only the background
		// shows.
		if (GameData.getTiLi() > 0) {
			tmpint = GameData.getTiLi() * 108 / GameData.tiliMax;
			if (tmpint < 10) {
				tmpint = 10;
			}
			if (tmpint > 108) {
				tmpint = 108;
			}
			staminaBarFill.draw(batch, getX()+40, getY() + 800f - 43 + 7, tmpint, 28);
		}
		
		topBarBg.draw(batch, 190+getX(), getY() + 800 - 43, 150, 43);
		topBarBg.draw(batch, 345+getX(), getY() + 800 - 43, 130, 43);
		
		// black outline: the same text drawn offset by one pixel in four directions
		FontRenderer.setColorRgba(0, 0, 0, 255);
		// When the count reaches tiliMax it is centred at x 94. Otherwise it is left-aligned at x
		// 42, with the time left until GameData.tiliTime right-aligned at x 145.
		if (GameData.getTiLi() >= GameData.tiliMax) {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+94+1, getY() + 800 - 15, 0, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+94-1, getY() + 800 - 15, 0, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+94, getY() + 800 - 15+1, 0, Align.center);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+94, getY() + 800 - 15-1, 0, Align.center);
		} else {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+42+1, getY() + 800 - 15, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+42-1, getY() + 800 - 15, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+42, getY() + 800 - 15+1, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+42, getY() + 800 - 15-1, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, TextUtils.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", getX()+145+1, getY() + 800 - 15, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtils.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", getX()+145-1, getY() + 800 - 15, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtils.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", getX()+145, getY() + 800 - 15+1, 0, Align.right);
			FontRenderer.drawMultiLineAligned(batch, TextUtils.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", getX()+145, getY() + 800 - 15-1, 0, Align.right);
		}
		
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", getX()+264+1, getY() + 800 - 15, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", getX()+264-1, getY() + 800 - 15, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", getX()+264, getY() + 800 - 15+1, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "", getX()+264, getY() + 800 - 15-1, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", getX()+410+1, getY() + 800 - 15, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", getX()+410-1, getY() + 800 - 15, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", getX()+410, getY() + 800 - 15+1, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "", getX()+410, getY() + 800 - 15-1, 0, Align.center);
		
		// White text is drawn last at the unshifted positions so it lies over the black outline.
		FontRenderer.setColorRgba(255, 255, 255, 255);
		if (GameData.getTiLi() >= GameData.tiliMax) {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax,
					getX()+94, getY() + 800 - 15, 0, Align.center);
		} else {
			FontRenderer.drawMultiLineAligned(batch, GameData.getTiLi() + "/" + GameData.tiliMax, getX()+42, getY() + 800 - 15, 0, Align.left);
			FontRenderer.drawMultiLineAligned(batch, TextUtils.formatDuration(GameData.tiliTime - System.currentTimeMillis()) + "", getX()+145, getY() + 800 - 15, 0, Align.right);
		}
		
		FontRenderer.drawMultiLineAligned(batch, GameData.getJinBi() + "",
				getX()+264, getY() + 800 - 15, 0, Align.center);
		FontRenderer.drawMultiLineAligned(batch, GameData.getZuanShi() + "",
				getX()+410, getY() + 800 - 15, 0, Align.center);
		// Children draw after the frames and text so buttons sit above them. The red dots follow
		// so they sit above the buttons, and the batch colour is reset first because children may
		// have changed it.
		super.draw(batch, parentAlpha);
		batch.setColor(1, 1, 1, 1);
		if(GameData.activityVer!=GameData.serviceActivityVer){
			// Child positions are relative to the group, so getX() and getY() are added. The dot
			// sits 35 px above the button's origin and shows while activityVer differs from
			// serviceActivityVer.
			batch.draw(redDot, getX()+bangDingButton.getX(), getY()+bangDingButton.getY()+35);
		}
		if (hasReward) {
			batch.draw(redDot, getX() + vipButton.getX(), getY() + vipButton.getY() + 35);
		}
	}
}
