/*
 * Builds one 416x87 row of the achievement list for the GameData.dataChengjiu entry at itemIndex.
 * The constructor loads the art, clamps mission.jindu, precomputes the progress fill width, and
 * adds a claim button only when the entry is unclaimed and complete. Each frame, act runs a
 * one-time slide-in for the first six rows. draw paints the frame, reward icon and amount, name,
 * description and progress bar, then either a done icon or a jindu/xuqiu count, and finally lets
 * the group draw the claim button on top.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataChengjiu;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;

public final class AchievementItem extends Group implements Disposable{

	NinePatch frameBg;
	TextureRegion jinbiIcon;
	TextureRegion zuanshiIcon;
	NinePatch progressBg;
	NinePatch progressFill;
	TextureRegion frameIcon;
	TextureRegion barImage;
	TextureRegion doneIcon;
	TextureRegion[] rewardIcons;
	AnimatedImage claimButton;
	int itemIndex;
	/**
	 * Width in pixels of the progress fill, from 2 to 218; it stays 0 when mission.jindu is not
	 * positive, and draw then skips the fill.
	 */
	int fillWidth;
	int delayIndex;
	/**
	 * 0 means not started, 1 means parked off-screen and 2 means the slide is queued; only act
	 * advances it.
	 */
	int animState;
	/**
	 * This is the object returned by GameData.dataChengjiu.get, so the constructor's clamp writes
	 * into the shared entry and other readers see the clamped value.
	 */
	DataChengjiu mission;
	
	public AchievementItem(int itemIndex, int delayIndex) {
		animState = 0;
		this.itemIndex = itemIndex;
		this.delayIndex = delayIndex;
		setSize(416, 87);
		mission = GameData.dataChengjiu.get(this.itemIndex);
		frameBg = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang", 0), 32, 32, 42, 43);
		jinbiIcon = MenuRes.uiAtlas.findRegion("jinbi");
		zuanshiIcon = MenuRes.uiAtlas.findRegion("zuanshi");
		progressBg = new NinePatch(new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 0)), 2, 2, 4, 4);
		progressFill = new NinePatch(new TextureRegion(MenuRes.uiAtlas.findRegion("jdt", 1)), 1, 1, 3, 3);
		frameIcon=MenuRes.uiAtlas.findRegion("chengjiukuang",-1);
		barImage=MenuRes.buttonAtlas.findRegion("chengjiutiao");
		doneIcon=MenuRes.uiAtlas.findRegion("yiwancheng");
		
		rewardIcons=new TextureRegion[4];
		rewardIcons[0]=MenuRes.uiAtlas.findRegion("chengjiuzuanshi");
		rewardIcons[1]=MenuRes.uiAtlas.findRegion("chengjiujinbi");
		rewardIcons[2]=MenuRes.uiAtlas.findRegion("chengjiuzhadan");
		rewardIcons[3]=MenuRes.uiAtlas.findRegion("chengjiubaohu");
		
		// Progress is capped at mission.xuqiu so the fill never passes 218 px. For example, jindu
		// 3 of xuqiu 10 gives 3*218/10 = 65, while 1 of 200 gives 1, which is raised to the 2 px
		// minimum so any progress stays visible.
		if (mission.jindu > 0) {
			if (mission.jindu > mission.xuqiu) {
				mission.jindu = mission.xuqiu;
			}
			fillWidth = mission.jindu * 218 / mission.xuqiu;
			if (fillWidth < 2) {
				fillWidth = 2;
			}
		}
		claimButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("lingqu"));
		// Right edge 5 px inside the row, centred vertically.
		claimButton.setPosition(
				getX() + getWidth() - 5 - claimButton.getWidth(), getY()
						+ getHeight() / 2 - claimButton.getHeight() / 2);
		claimButton.setRunAction(new RewardClaimRunnable(this));
		// Same test HomeTopBar.refreshRewardFlag uses for its red dot: unclaimed and jindu at
		// least xuqiu.
		if (!mission.lingqu) {
			if (mission.jindu >= mission.xuqiu) {
				addActor(claimButton);
			}
		}
		
		
	}

	public void act(float delta){
		// the first six items slide in from the right one after another
		if (delayIndex < 6 && !GameScreen.instance.achievementListPanel.suppressIntro) {
			// This takes two frames. The first parks the row at x 480; the next queues a delay of
			// delayIndex*0.05 s (0.15 s for index 3), a 0.2 s move of -480 back to x 0, then
			// FlagSetRunnable, and state 2 stops any repeat. While suppressIntro is true the state
			// does not advance.
			if (animState == 0) {
				setX(480);
				animState = 1;
			} else if (animState == 1) {
				addAction(Actions.sequence(Actions.delay(delayIndex * 0.05f), Actions.moveBy(-480, 0,
						0.2f, Interpolation.pow5Out), Actions.run(new FlagSetRunnable(this))));
				animState = 2;
			}
		}
		super.act(delta);
	}
	
	public void dispose() {

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1);
		frameBg.draw(batch, getX(), getY(), getWidth(), getHeight() - 2);
		batch.draw(frameIcon, getX()+10, getY()+getHeight()/2-frameIcon.getRegionHeight()/2);
		FontRenderer.setColorRgba(0, 255, 0, 255);
		FontRenderer.setColorRgba(255, 255, 255, 255);
		// The icon is centred over frameIcon and the label plus jiangliNum is right-aligned at x
		// 305. Type -2 picks icon 0 and type -1 picks icon 1; type 0 picks icon 2 when jiangliID
		// is 0 and icon 3 otherwise. Any other type draws neither icon nor label.
		switch (mission.jiangliType) {
		case -2:
			batch.draw(rewardIcons[0], getX()+10+frameIcon.getRegionWidth()/2-rewardIcons[0].getRegionWidth()/2,getY()+getHeight()/2-rewardIcons[0].getRegionHeight()/2);
			FontRenderer.drawMultiLine(batch, "钻石x" + mission.jiangliNum, getX()+80+225, getY()+70, Align.right);
			break;
		case -1:
			batch.draw(rewardIcons[1], getX()+10+frameIcon.getRegionWidth()/2-rewardIcons[1].getRegionWidth()/2,getY()+getHeight()/2-rewardIcons[1].getRegionHeight()/2);
			FontRenderer.drawMultiLine(batch, "金币x" + mission.jiangliNum, getX()+80+225, getY()+70, Align.right);
			break;
		case 0:
			if (mission.jiangliID == 0) {
				batch.draw(rewardIcons[2], getX()+10+frameIcon.getRegionWidth()/2-rewardIcons[2].getRegionWidth()/2,getY()+getHeight()/2-rewardIcons[2].getRegionHeight()/2);
				FontRenderer.drawMultiLine(batch, "核弹x" + mission.jiangliNum, getX()+80+225, getY()+70, Align.right);
				break;
			}
			batch.draw(rewardIcons[3], getX()+10+frameIcon.getRegionWidth()/2-rewardIcons[3].getRegionWidth()/2,getY()+getHeight()/2-rewardIcons[3].getRegionHeight()/2);
			FontRenderer.drawMultiLine(batch, "护盾x" + mission.jiangliNum, getX()+80+225, getY()+70, Align.right);
			break;
		}
		batch.draw(barImage,getX()+80,getY()+50);
		FontRenderer.drawMultiLineAligned(batch, mission.name, getX()+82, getY()+70, 0, Align.left);
		FontRenderer.drawMultiLine(batch, mission.infor, getX()+82, getY()+41, Align.left);
		// The background is 220x8 and the fill is inset 1 px, so a 218 px fillWidth exactly covers
		// the inner track.
		progressBg.draw(batch, getX() + 82, getY() + 10, 218+2, 6+2);
		if (mission.jindu > 0) {
			progressFill.draw(batch, getX() + 82+1, getY() + 10+1, fillWidth, 6);
		}
		// Claimed rows show the done icon and incomplete rows show the count. Complete unclaimed
		// rows show neither, which leaves room for the claim button drawn by super.draw.
		if (mission.lingqu) {
			batch.draw(doneIcon, getX()+getWidth()-doneIcon.getRegionWidth()-20, getY()+getHeight()/2-doneIcon.getRegionHeight()/2);
		} else if (mission.jindu < mission.xuqiu) {
			FontRenderer.setColorRgba(0, 156, 255, 255);
			FontRenderer.drawMultiLineAligned(batch,
					mission.jindu + "/" + mission.xuqiu, getX()+getWidth()-10, getY()+50,
					0, Align.right);
		}
		super.draw(batch, parentAlpha);
	}

}
