/*
 * Shows the selected plane's stats panel: hit points, attack, optional heal and missile rows with
 * bars, combat power and the plane name, all read fresh from GameData on every draw. It also
 * drives a ParticleGroup controller and three looping animations. Calls must go createController,
 * then initPanel, before act or draw run. activateController switches the controller on. act keeps
 * the controller and animations placed under the panel's x. It also bobs two of the animations and
 * speeds the animations up while the controller reports done, slowing them again otherwise.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;
import com.caltara.boss.ParticleGroup;
import app.font.FontRenderer;

public final class PlaneStatusPanel extends Group implements Disposable {
   
    ParticleGroup controller;

    private NinePatch titleFrame;
    private TextureRegion[] nameRegions;
    private TextureRegion combatPowerRegion; //战斗力
    private TextureRegion hpRegion; //战机生命
    private TextureRegion attackRegion; //战机攻击
    private TextureRegion healRegion; //疗机攻击
    private TextureRegion missileRegion; //导弹攻击
    private NinePatch barBackground;
    private TextureRegion barFill;
    private AnimationActor topAnim;
    private AnimationActor midAnim;
    private AnimationActor bottomAnim;

    /**
     * Reused for each bar in turn; it is the bar background's width in pixels.
     */
    int barPercent = 0; //长度百分比
    int equipCount = 0; //装备数量

    /**
     * Moves in 0.1 steps between 0 and just below -10.
     */
    private float waveOffset = 0f;
    /**
     * Moves half as fast as waveOffset and in the opposite direction, so it ranges roughly 0 to
     * +5.
     */
    private float waveOffsetSide = 0f;
    private boolean rising = true;
    /**
     * Time-scale limits for each animation; the starting speeds set in initPanel equal these
     * minimums.
     */
    private float topMin = 1f,topMax = 30f;
    private float midMin = 0.6f,midMax = 20f;
    private float bottomMin = 0.3f,bottomMax = 10f;

    public PlaneStatusPanel() {
    
    }
    
   
    /**
     * Reuses an existing controller but re-runs init on every call.
     */
    public final void createController(){
    	if(controller == null){
    		controller = new ParticleGroup();
    	}
    	controller.init();
    }

    @Override
    public void act(float delta) {
        // The controller follows the panel horizontally at x+240 and stays at a fixed y of 200.
        controller.moveTo(getX() + 240f, 200f);
        super.act(delta);
        // The animations are never added as children, so they must be advanced here and drawn by
        // hand in draw.
        topAnim.act(delta);
        midAnim.act(delta);
        bottomAnim.act(delta);

        // 上下波动偏移
        if(rising == true){
            // Steps are per frame, not scaled by delta; one trip from 0 to past -10 takes about
            // 101 frames.
            waveOffset-=0.1f;
            waveOffsetSide+=0.05f;
            if(waveOffset < -10f){
                rising = !rising;
            }
        }else {
            waveOffset+=0.1f;
            waveOffsetSide-=0.05f;
            if(waveOffset > 0f){
                rising = !rising;
            }
        }

        // 控制器完成时动画速度逐渐升高，否则逐渐回落
        if(controller.isDone()){
        	// Each speed rises by a fixed step per frame until it reaches its max. For example,
        	// top goes from 1 to 30 in about 290 frames, and the last step can overshoot by less
        	// than one step.
        	if(topAnim.getTimeScale()<topMax){ 
        		topAnim.setTimeScale(topAnim.getTimeScale()+0.1f);
            }
        	if(midAnim.getTimeScale()<midMax){ 
        		midAnim.setTimeScale(midAnim.getTimeScale() + 0.06f);
            }
        	if(bottomAnim.getTimeScale()<bottomMax){ 
        		bottomAnim.setTimeScale(bottomAnim.getTimeScale() + 0.03f);
            }
        	
        	
        }else {
        	// Speeds fall back by the same steps toward their minimums and may end just below
        	// them.
        	if(topAnim.getTimeScale()>topMin){
        		topAnim.setTimeScale(topAnim.getTimeScale() -0.1f);
        	}
        	if(midAnim.getTimeScale()>midMin){
        		midAnim.setTimeScale(midAnim.getTimeScale()-0.06f);
        	}
        	if(bottomAnim.getTimeScale()>bottomMin){
        		bottomAnim.setTimeScale(bottomAnim.getTimeScale() -0.03f);
        	}
        }

        // Top stays fixed, mid bobs down with waveOffset, and bottom sits 20 lower and drifts up
        // as the others go down.
        topAnim.setPosition(getX() + 240f, 340f);
        midAnim.setPosition(getX() + 240f, 340f + waveOffset);
        bottomAnim.setPosition(getX() + 240f, 320f + waveOffsetSide);
    }

    /**
     * Needs createController first, because controller.rebuild() is called on it. Regions are looked
     * up again on every call, but the animations are built only once, so their current speeds
     * survive repeated calls.
     */
    public final void initPanel() {
        // Stats for the current plane are prepared before any of them are read in draw.
        GameData.initShuxing(GameData.feijiID);  //初始化战机的属性

        setSize(480f,450f);
        controller.rebuild();
        controller.moveTo(240f, 200f);
        controller.setAction(210);
        controller.setClipBounds(35,420);
        // The controller starts inactive with clip bounds (35,420); activateController sets the
        // same bounds and turns it on.
        controller.setAnimating(false);

        titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),15,15,20,20);
        // One name image per plane entry, indexed by feijiID in draw.
        nameRegions = new TextureRegion[GameData.dataFeiji.size];  
        for (int i = 0; i < nameRegions.length; i++) {
            nameRegions[i] = MenuRes.uiAtlas.findRegion("name",i);  //战机名称图片
        }
        combatPowerRegion = MenuRes.uiAtlas.findRegion("zhandouli");  //战斗力
        hpRegion = MenuRes.uiAtlas.findRegion("zhanjishengming");  //战机生命
        attackRegion = MenuRes.uiAtlas.findRegion("zhanjigongji");  //战机攻击
        healRegion = MenuRes.uiAtlas.findRegion("liaojigongji");  //疗机攻击
        missileRegion = MenuRes.uiAtlas.findRegion("daodangongji");  //导弹攻击
        barBackground = new NinePatch(MenuRes.uiAtlas.findRegion("jdt",0),2,2,4,4);  //进度条背景
        barFill = MenuRes.uiAtlas.findRegion("jdt",1);  //进度条填充
        // The controller becomes a child, so super.draw renders it above the animations.
        addActor(controller);
        
        // The top layer is the widest and semi-transparent; mid and bottom are narrower, and
        // bottom is the faintest.
        if (topAnim == null) {
            topAnim = new AnimationActor(MenuRes.yuanData);
            topAnim.setPosition(240f, 340f);
            topAnim.setAnimation("action_0", true);
            topAnim.setScaleX(0.97f);
            topAnim.setScaleY(0.3f);
            topAnim.setTint(new Color(1, 1, 1, 0.6f));
            topAnim.setTimeScale(1f); //速度
        }
        
        if (midAnim == null) {
            midAnim = new AnimationActor(MenuRes.yuanData);
            midAnim.setPosition(240f, 340f);
            midAnim.setAnimation("action_1", true);
            midAnim.setScaleX(0.6f);
            midAnim.setScaleY(0.2f);
            midAnim.setTint(new Color(1, 1, 1, 1f));
            midAnim.setTimeScale(0.6f);
        }
        
        if (bottomAnim == null) {
        	 bottomAnim = new AnimationActor(MenuRes.yuanData);
        	 bottomAnim.setPosition(240f, 340f);
        	 bottomAnim.setAnimation("action_0", true);
        	 bottomAnim.setScaleX(0.45f);
        	 bottomAnim.setScaleY(0.15f);
        	 bottomAnim.setTint(new Color(1, 1, 1, 0.3f));
        	 bottomAnim.setTimeScale(0.3f);
		}
        
        
    }

    /**
     * Must follow initPanel, which leaves the controller with animation off.
     */
    public final void activateController() {       
        controller.setClipBounds(35,420);
        controller.setAnimating(true);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float a) {
        batch.setColor(1, 1, 1, 1);
        
        // Background frame drawn first, under every row.
        MenuRes.drawKuang1WithGlow(batch,getX() + 7,getY() + 20,466,450);

        // Label alpha follows the parent alpha here; it is reset to full at the combat-power line.
        FontRenderer.setColorRgba(255,255,255,a * 255f);
        batch.draw(hpRegion, getX() + 35, getY()+485 - 72);
        
	     //得到包含的力量值，计算总的生命值
	    if(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[0]>=0){
	    	 // A slot ID of 0 or more means equipped. HP = chip power 0 + plane HP at its level +
	    	 // item attribute at the item's level. For example, 100 + 500 + 40 prints 640.
	    	 int va=((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[0]  ))).getShuxing(((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[0]))).lv);
			 FontRenderer.drawMultiLine(batch, ""+( ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getXinpianPower(0) + ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getHp(  ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).lv ) + va    ), getX() + 100, getY()+485.0f+18.0f - 72, Align.left);  
	    		
	    }else{
	    	 // With slot 0 empty, the item term is left out.
	    	 int va=((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getHp(  ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).lv );
	         FontRenderer.drawMultiLine(batch, ""+( ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getXinpianPower(0) + va ), getX() + 100, getY()+485.0f+18.0f - 72, Align.left);  			 
	    }
        
        
        //进度条
        barPercent =(GameData.max1*100)/ (GameData.maxA);
        // Integer percent used as a pixel width. For example, max1=300 and maxA=400 give 75; maxA
        // through maxD must be non-zero.
        barBackground.draw(batch, getX() + 40,getY() + 477 - 72, barPercent, 8f);
        // Fill spans barPercent-2 so it fits inside the 1-pixel border, starting at x+41. For
        // example, hp=150, max1=300 and barPercent=75 give 150*73/300=36 pixels. barFill is
        // shared, so each bar resets its width before drawing.
        barFill.setRegionWidth((GameData.hp*(barPercent-2))/GameData.max1);
        batch.draw(barFill, getX() + 41,getY() + 478 - 72);

        batch.draw(attackRegion, getX() + 35, getY()+455 - 72 );
	        // Attack = chip power 1 + plane attack at its level; no item is added.
	        int att=((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getAtt( ((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).lv);
	        FontRenderer.drawMultiLine(batch, ""+(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getXinpianPower(1)+att), getX() + 100, getY()+455.0f+18.0f - 72, Align.left);  

        //进度条
        barPercent =(GameData.max2*100)/ (GameData.maxB);
        barBackground.draw(batch, getX() + 40, 447 + getY() - 72, barPercent, 8f);
        barFill.setRegionWidth((GameData.att*(barPercent-2))/GameData.max2);
        batch.draw(barFill, getX() + 41, 448 + getY() - 72);

        // 装备
        equipCount = 0;
        // The heal row and bar are drawn only when slot 1 is equipped, using chip power 2 plus the
        // item's attribute.
        if (((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[1] >= 0) {
            batch.draw(healRegion, getX() + 35, 425 + getY() - 72);
        	int va=((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[1]  ))).getShuxing(((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[1]))).lv);
	        FontRenderer.drawMultiLine(batch, ""+(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getXinpianPower(2)+va), getX() + 100, getY()+425.0f+18.0f - 72, Align.left);  
	    	
            barPercent =(GameData.max3*100)/ (GameData.maxC);
            barBackground.draw(batch, getX() + 40,getY() + 417 - 72, barPercent, 8f);
            barFill.setRegionWidth((GameData.liaoji*(barPercent-2))/GameData.max3);
            batch.draw(barFill, getX() + 41,getY() + 418 - 72);
            equipCount++;
        }
        // The missile row uses slot 2 and chip power 3; its icon stays at the fixed y 395 even
        // when the heal row is absent.
        if(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[2]  >=0){
            batch.draw(missileRegion, getX() + 35, 395 + getY() - 72);
        	int va=((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[2]  ))).getShuxing(((DataBeibao)(GameData.dataBeibao.get(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).zhuangbeiID[2]))).lv);
	        FontRenderer.drawMultiLine(batch, ""+(((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getXinpianPower(3)+va), getX() + 100, getY()+395.0f+18.0f - 72, Align.left);  
        	
            barPercent =(GameData.max4*100)/ (GameData.maxD);
            // The missile bar y is 387 - 72, 8 px under its fixed icon row, whether or not the
            // heal slot is filled.
            barBackground.draw(batch, getX() + 40, getY() + 387 - 72, barPercent, 8f);
            // Same fill rule as the other bars, scaled by daodan against max4.
            barFill.setRegionWidth((GameData.daodan*(barPercent-2))/GameData.max4);
            batch.draw(barFill, getX() + 41, getY() + 388 - 72);
        }

        //战斗力
        batch.draw(combatPowerRegion, getX() + 27, 30 + getY());
        FontRenderer.setColorRgba(255,255,255,255);
        // Combat power is drawn at full opacity regardless of the parent alpha.
        FontRenderer.drawMultiLineAligned(batch,  ""+((DataFeiji)(GameData.dataFeiji.get(GameData.feijiID))).getPower(), 85 + getX(), 50 + getY(), 0f, Align.left);
     
        // Drawn before super.draw, so the controller child renders over the animations.
        topAnim.draw(batch,a);
        midAnim.draw(batch,a);
        bottomAnim.draw(batch,a);
        super.draw(batch, a);
        // Title frame and name are drawn last so they sit above everything else.
        titleFrame.draw(batch, getX() +getWidth()/2 - 60, getY() + 485-44, 120, 44);
        // The name is centered horizontally on the panel's width.
        batch.draw(nameRegions[GameData.feijiID],getX() + getWidth()/2 - nameRegions[GameData.feijiID].getRegionWidth()/2, getY() + 485f-37.0f);

    }


}
