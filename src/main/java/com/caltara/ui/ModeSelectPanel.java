/*
 * Bottom strip of the mode screen, 480 by 138, holding four mode buttons over a base texture with
 * two pulsing glow textures. build creates the textures and buttons once but lays them out on
 * every call. Each frame, draw rechecks which buttons the tutorial allows, draws them, then paints
 * the base and the glows. The glow alpha swings between about 0.2 and 1. Each button hands off to
 * its own listener or runnable, which receives this panel as owner.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.guide.TutorialGuide;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;

/**
 * 游戏场景选择面板，用于选择进入不同的游戏模式
 * 
 */
public final class ModeSelectPanel extends Group implements Disposable {
	
	/** 解锁状态 */
	public boolean locked;
	
	/** boss按钮 */
	public ImageButton bossButton;
	
	/** 闯关按钮 */
	public ImageButton chuangguanButton;

	/** 挑战按钮 */
	public AnimatedImage tiaozhanButton;

	/** 活动按钮 */
	public AnimatedImage huodongButton;

	/** 底座纹理 */
	private TextureRegion baseRegion;
	
	/** 左侧装饰纹理 */
	private TextureRegion leftGlow;
	
	/** 右侧装饰纹理 */
	private TextureRegion rightGlow;

	/** 预加载资源（空方法） */
	public static void preload() {
	}

	/** 切换到场景 25 */
	public static void openDefaultLevels() {
		// Uses the same three-call switchScene pattern as the chapter, boss and challenge
		// handlers, which pass 13, 11 and 29.
		GameScreen.instance.switchScene(0, 25);
		GameScreen.instance.switchScene(4, 25);
		GameScreen.instance.switchScene(3, 25);
	}

	/** 装饰效果动画循环相位（0=变暗，1=变亮） */
	int glowPhase = 0;
	
	/** 装饰效果当前透明度 */
	float glowAlpha = 1;

	/** 创建并布局所有UI控件：按钮和装饰纹理 */
	public final void build() {
		this.setSize(480, 138.0f);
		
		// 1. 加载所有纹理
		if (baseRegion == null) {
			// Only the first build loads the three regions; a null baseRegion marks that none are
			// loaded yet.
			baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
			leftGlow = MenuRes.buttonAtlas.findRegion("zuoguang");
			rightGlow = new TextureRegion(MenuRes.buttonAtlas.findRegion("youguang"));
		}

		// 2. 创建按钮
		if (huodongButton == null) {
			huodongButton = new AnimatedImage(
							MenuRes.buttonAtlas.findRegion("huodong"));
			// The huodong button runs BossButtonRunnable, while bossButton gets
			// BossButtonListener.
			huodongButton.setRunAction(new BossButtonRunnable(this));
		}

		if (tiaozhanButton == null) {
			tiaozhanButton = new AnimatedImage(
							MenuRes.buttonAtlas.findRegion("tiaozhan"));
			tiaozhanButton.setRunAction(new ChallengeButtonRunnable(this));
		}

		if (bossButton == null) {
			TextureRegion defaultRegion = MenuRes.buttonAtlas.findRegion("boss",
							0);
			TextureRegion pressedRegion = MenuRes.buttonAtlas.findRegion("boss",
							1);
			bossButton = new ImageButton(new TextureRegionDrawable(defaultRegion),
							new TextureRegionDrawable(pressedRegion));
			bossButton.addListener(new BossButtonListener(this));
		}
		
		if (chuangguanButton == null) {
			TextureRegion defaultRegion = MenuRes.buttonAtlas.findRegion("chuangguan",
							0);
			TextureRegion pressedRegion = MenuRes.buttonAtlas.findRegion("chuangguan",
							1);
			chuangguanButton = new ImageButton(new TextureRegionDrawable(defaultRegion),
							new TextureRegionDrawable(pressedRegion));
			chuangguanButton.addListener(new ChapterButtonListener(this));
		}
		 
		
		// 3. 设置按钮位置
		tiaozhanButton.setPosition(8, 38);
		// Right-aligned with the same 8-pixel margin as tiaozhanButton; for example, a
		// 100-pixel-wide button sits at x 372.
		huodongButton.setPosition(
						this.getWidth() - huodongButton.getWidth() - 8, 38);
		// Both centre buttons are centred horizontally and differ only in height: chuangguan sits
		// at 125, above boss at 65.
		chuangguanButton.setPosition(this.getWidth() / 2
						- chuangguanButton.getWidth() / 2, 125);
		bossButton.setPosition(this.getWidth() / 2
						- bossButton.getWidth() / 2, 65);

		// 4. 将控件添加到面板
		this.addActor(tiaozhanButton);
		this.addActor(huodongButton);
		this.addActor(bossButton);
		this.addActor(chuangguanButton);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(final Batch batch, final float delta) {
		// 1. 按新手引导步骤设置按钮是否可点击，然后绘制子控件
		
		if (TutorialGuide.stepTable[TutorialGuide.step][16] >= 0) {
			// Columns 16 to 19 of the current tutorial row map to tiaozhan, huodong, chuangguan
			// and boss. A value of 0 or more disables the button and a negative value enables it.
			// This is rechecked on every draw, so a tutorial step change applies at once.
			tiaozhanButton.setTouchable(Touchable.disabled);
		} else {
			tiaozhanButton.setTouchable(Touchable.enabled);
		}
		if (TutorialGuide.stepTable[TutorialGuide.step][17] >= 0) {
			huodongButton.setTouchable(Touchable.disabled);
		} else {
			huodongButton.setTouchable(Touchable.enabled);
		}
		if (TutorialGuide.stepTable[TutorialGuide.step][18] >= 0) {
			chuangguanButton.setTouchable(Touchable.disabled);
		} else {
			chuangguanButton.setTouchable(Touchable.enabled);
		}
		if (TutorialGuide.stepTable[TutorialGuide.step][19] >= 0) {
			bossButton.setTouchable(Touchable.disabled);
		} else {
			bossButton.setTouchable(Touchable.enabled);
		}
		
		// Children are drawn first, so the base and glows below are painted over the buttons
		// wherever they overlap.
		super.draw(batch, delta);
		// 2. 绘制底座背景
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		batch.draw(baseRegion, this.getX(), this.getY());
		
		// 3. 绘制左右装饰光效（带透明度动画）
		batch.setColor(1, 1, 1, glowAlpha);
		batch.draw(leftGlow, this.getX(), this.getY());
		// Placed flush with the right edge of the fixed 480-pixel width, rather than getWidth().
		batch.draw(rightGlow, this.getX() + 480.0f -rightGlow.getRegionWidth(), this.getY());
		
		// 4. 光效透明度循环动画
		if (glowPhase ==  0) {
			// Alpha moves 0.01 per draw call and is not scaled by time, so one pass between 1 and
			// 0.2 takes roughly 80 frames.
			if (glowAlpha > 0.2) {
				glowAlpha -= 0.01;
			} else {
				glowPhase =  1;
			}
		} else {
			if (glowAlpha < 1) {
				glowAlpha += 0.01;
			} else {
				glowPhase =  0;
			}
		}
		
		// 5. 恢复默认绘制颜色
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}
}
