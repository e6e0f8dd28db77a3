/*
 * Shows a plane's level, hit points and attack at the current and next level, and sells upgrades
 * for coins, either one level or up to ten levels at once. initLayout must run before
 * reloadPlaneData, which loads the selected plane's record and attaches or detaches the upgrade
 * buttons and stat arrows. Both must run before act or draw, because those use the plane record
 * and the effect actors. The upgrade listeners change the saved level at once, but they move
 * shownLevel, which draw displays, by only one step and queue the rest in pendingLevels. act then
 * raises shownLevel one level every 16 calls and replays the upgrade effects, until the queue is
 * empty.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.ui.TextUtils;
import sound.SoundIds;

public final class PlaneUpgradeDialog extends Group implements Disposable{
	DataFeiji planeData;//飞机数据
	TextureRegion background;//背景
	ArrowIndicator statIconOne;//属性图标1
	ArrowIndicator statIconTwo;//属性图标2
	ArrowIndicator statIconThree;//属性图标3
	/**
	 * The four effect actors are never added as children, so act and draw must advance and paint
	 * them by hand.
	 */
	AnimationActor effectOne;//属性效果1
	AnimationActor effectTwo;//属性效果2
	AnimationActor effectThree;//属性效果3
	AnimationActor effectFour;//属性效果4
	/**
	 * Set by the ten-level upgrade while its animation runs; both upgrade listeners ignore clicks
	 * while it is true.
	 */
	boolean purchasing;//购买状态
	/**
	 * Levels bought but not yet shown; act uses up one per step, and the close listener clears it.
	 */
	int pendingLevels;//待升级数量
	int frameCounter;//帧计数
	/**
	 * Zero-based level that draw and act display, shown to the player as shownLevel + 1; during a
	 * ten-level animation it trails planeData.lv.
	 */
	int shownLevel;//显示等级

	public static void releaseStatics()
	{
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		effectOne.act(delta);
		effectTwo.act(delta);
		effectThree.act(delta);
		effectFour.act(delta);
		
		// Each queued level waits on a frame countdown: frameCounter climbs from 0 to 15 on
		// successive calls and the step fires on the 16th call, so three queued levels take 48
		// calls.
		if(pendingLevels > 0)
		{
			if(frameCounter < 15)
			{
				frameCounter ++;
			}
			else
			{
				effectOne.setAnimation("action_0", false);
				effectTwo.setAnimation("action_0", false);
				effectThree.setAnimation("action_0", false);
				effectFour.setAnimation("action_1", false);
				shownLevel ++;
				// The top displayed level is lvMax - 1 (zero-based); once it is reached no further
				// purchase is possible, so the upgrade controls are detached.
				if(shownLevel >= planeData.lvMax - 1)
				{
					purchasing = false;
					upgradeOneButton.remove();
					upgradeTenButton.remove();
					statIconOne.remove();
					statIconTwo.remove();
					statIconThree.remove();
				}
				frameCounter = 0;
				pendingLevels --;
				// Clearing purchasing once the queue is empty lets both upgrade buttons respond
				// again.
				if(pendingLevels <= 0)
				{
					purchasing = false;
				}
			}
		}
	}

	/**
	 * 从存档加载飞机数据
	 */
	public final void reloadPlaneData()
	{
		// Detaching first keeps the controls off the dialog when the newly selected plane is
		// already at its top level; this needs the actors that initLayout creates.
		upgradeOneButton.remove();
		upgradeTenButton.remove();
		statIconOne.remove();
		statIconTwo.remove();
		statIconThree.remove();
		
		// planeData refers to the same record object that the upgrade listeners later change in
		// place.
		planeData = GameData.dataFeiji.get(PlaneSelector.currentPlane);
		
		if(planeData.lv < planeData.lvMax - 1)
		{
			addActor(upgradeOneButton);
			addActor(upgradeTenButton);
			addActor(statIconOne);
			addActor(statIconTwo);
			addActor(statIconThree);
		}
		// MenuRes.feijiData is a shared static actor; libGDX addActor moves it out of any previous
		// parent into this dialog, and it loops the selected plane's animation.
		MenuRes.feijiData.setAnimation("action_" + PlaneSelector.currentPlane, true);
		MenuRes.feijiData.setPosition(101, 477);
		addActor(MenuRes.feijiData);

		// Resyncing to the saved level drops any lag left over from an earlier animation.
		shownLevel = planeData.lv;
	}

	AnimatedImage upgradeOneButton;

	/**
	 * 初始化布局
	 */
	public final void initLayout()
	{	
		//对话框宽高  480*800
		setSize(480, 800);

		// Atlas regions, arrows and effect actors are rebuilt on every call, but the null checks
		// build the three buttons only on the first call for this instance.
		background = MenuRes.buttonAtlas.findRegion("di");

		//标题框
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		titleText = MenuRes.uiAtlas.findRegion("biaoti_zhanji");
		//信息框
		infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"), 9, 9, 8, 8);
		//名字框
		nameFrame = MenuRes.uiAtlas.findRegion("nameKuang");
		//属性框
		statFrame = MenuRes.uiAtlas.findRegion("shuxingKuang");
		
		dividerTop = MenuRes.uiAtlas.findRegion("xian", 0);
		dividerBottom = MenuRes.uiAtlas.findRegion("xian", 1);

		//属性箭头
		statIconOne = new ArrowIndicator(314, 546, 0);
		statIconTwo = new ArrowIndicator(314, 516, 0);
		statIconThree = new ArrowIndicator(314, 486, 0);
		
		//金钱
		coinIcon = MenuRes.uiAtlas.findRegion("jinbi1");
		gemIcon = MenuRes.uiAtlas.findRegion("zuanshi1");

		// All four effect actors share one atlas and one animation description read from
		// menu/shengji0.json.
		final TextureAtlas effectAtlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "shengji0.atlas");
		final String effectJson = TextUtils.readTextFile("menu/shengji0.json").trim();
		effectOne = new AnimationActor(effectAtlas, effectJson);
		effectTwo = new AnimationActor(effectAtlas, effectJson);
		effectThree = new AnimationActor(effectAtlas, effectJson);
		effectFour = new AnimationActor(effectAtlas, effectJson);
		// Effects one to three line up with the three stat rows, again 30 px apart; effect four
		// gets its own position and plays action_1 instead of action_0.
		effectOne.setPosition(195, 493);
		effectTwo.setPosition(195, 463);
		effectThree.setPosition(195, 433);
		effectFour.setPosition(212, 502);
		
		//升级按钮
		if(upgradeOneButton == null)
		{
			upgradeOneButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shengji", 0));
			// With a width of 480, the one-level button starts 20 px right of centre at x 260, and
			// the ten-level button ends 20 px left of centre, so the pair straddles the middle.
			upgradeOneButton.setPosition(getWidth() / 2 + 20.0f, 300.0f);
			upgradeOneButton.setRunAction(new UpgradeOneListener(this));
		}
		
		if(upgradeTenButton == null)
		{
			upgradeTenButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("shengji", 3));
			upgradeTenButton.setPosition(getWidth() / 2 - upgradeTenButton.getWidth() - 20.0f, 300.0f);
			upgradeTenButton.setRunAction(new UpgradeTenListener(this));
		}
		
		if(closeButton == null)
		{
			closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
			closeButton.setClickAction(SoundIds.sound_ui_close, new CloseDialogListener(this));
		}
		// The close button is repositioned and re-added on every call, even when it already
		// exists.
		closeButton.setPosition(369.0f, 598.0f);
		addActor(closeButton);
	}

	@Override
	public final void dispose()
	{
	}
	
	AnimatedImage upgradeTenButton;
	private TextureRegion gemIcon;
	private TextureRegion coinIcon;
	private NinePatch titleFrame;
	private TextureRegion titleText;
	private NinePatch infoFrame;
	private TextureRegion nameFrame;
	private TextureRegion statFrame;
	private TextureRegion dividerTop;
	private TextureRegion dividerBottom;
	private AnimatedImage closeButton;

	@Override
	public final void draw(Batch batch, float parentAlpha)
	{
		// Font colour is changed several times below, so it is reset to white here so that every
		// frame starts from the same colours.
		batch.setColor(1, 1, 1, 1);
		FontRenderer.setColorRgba(255, 255, 255, 255);
		//绘制背景
		if(GameScreen.currentSceneId == 22)
		{
			// The full-screen background is painted only while scene 22 is current, which is also
			// the scene the close listener switches to.
			batch.draw(background, 0, 0, 480, 800);
		}

		//绘制底座
		if(shownLevel < planeData.lvMax - 1)
		{
			MenuRes.drawKuangWithGlow(batch, getX() + 60, getY() + 230, getWidth() - 120, 420);

		}
		else
		{
			MenuRes.drawKuangWithGlow(batch, getX() + 60, getY() + 300, getWidth() - 120, 350);

		}
		//绘制标题框
		titleFrame.draw(batch, getX() + getWidth() / 2 - 60, getY() + 665 - 46, 120, 44);
		batch.draw(titleText, getX() + getWidth() / 2 - titleText.getRegionWidth() / 2, getY() + 665 - 39);
		
		//绘制战斗力
		FontRenderer.drawMultiLine(batch, "战斗力：", getX() + 80, getY() + 630, Align.left);
		FontRenderer.setColorRgba(0, 255, 0, 255);
		FontRenderer.drawMultiLine(batch, planeData.getPowerFeiji() + "", getX() + 135, getY() + 630, Align.left);
		FontRenderer.setColorRgba(255, 255, 255, 255);
		
		//绘制飞机名称
		FontRenderer.drawMultiLineAligned(batch, planeData.name, getX() + 110 + 36, getY() + 587, 0, Align.center);
		
		//属性数值框绘制
		batch.draw(statFrame, getX() + getWidth() / 2 + 20, getY() + 538, statFrame.getRegionWidth() - 15, statFrame.getRegionHeight());
		batch.draw(statFrame, getX() + getWidth() / 2 + 20, getY() + 508, statFrame.getRegionWidth() - 15, statFrame.getRegionHeight());
		batch.draw(statFrame, getX() + getWidth() / 2 + 20, getY() + 478, statFrame.getRegionWidth() - 15, statFrame.getRegionHeight());
		
		//绘制信息框
		infoFrame.draw(batch, getX() + 95, getY() + 350, getWidth() - 190, 100);
		
		batch.draw(dividerBottom, getX() + getWidth() / 2 - dividerBottom.getRegionWidth() / 2, getY() + 450);
		
		batch.draw(dividerBottom, getX() + getWidth() / 2 - dividerBottom.getRegionWidth() / 2, getY() + 350);
		
		//绘制属性描述
		FontRenderer.setColorRgba(0, 126, 219, 255);
		FontRenderer.drawMultiLine(batch, "等   级：", getX() + getWidth() / 2 + 20, getY() + 558, Align.right);
		FontRenderer.drawMultiLine(batch, "生命值：", getX() + getWidth() / 2 + 20, getY() + 528, Align.right);
		FontRenderer.drawMultiLine(batch, "攻击力：", getX() + getWidth() / 2 + 20, getY() + 498, Align.right);

		// Below the top level there are two columns: at shownLevel 4 with lvMax 50, white 5/50 is
		// on the left and green 6/50 on the right, with getHp and getAtt read at indexes 4 and 5.
		// At the top level a single centred green column shows the final values.
		if (shownLevel < planeData.lvMax - 1)
		{
			FontRenderer.setColorRgba(255, 255, 255, 255);
			FontRenderer.drawMultiLine(batch, "" + (shownLevel + 1) + "/" + planeData.lvMax, getX() + getWidth() / 2 + 70, getY() + 558, Align.right);
			FontRenderer.drawMultiLine(batch, planeData.getHp(shownLevel) + "", getX() + getWidth() / 2 + 70, getY() + 528, Align.right);
			FontRenderer.drawMultiLine(batch, planeData.getAtt(shownLevel) + "", getX() + getWidth() / 2 + 70, getY() + 498, Align.right);
			FontRenderer.setColorRgba(0, 255, 0, 255);
			FontRenderer.drawMultiLine(batch, "" + (shownLevel + 2) + "/" + planeData.lvMax, getX() + getWidth() / 2 + 100, getY() + 558, Align.left);
			FontRenderer.drawMultiLine(batch, planeData.getHp(shownLevel + 1) + "", getX() + getWidth() / 2 + 100, getY() + 528, Align.left);
			FontRenderer.drawMultiLine(batch, planeData.getAtt(shownLevel + 1) + "", getX() + getWidth() / 2 + 100, getY() + 498, Align.left);
		}
		else
		{
			FontRenderer.setColorRgba(0, 255, 0, 255);
			FontRenderer.drawMultiLine(batch, "" + (shownLevel + 1), getX() + getWidth() / 2 + 85, getY() + 558, Align.center);
			FontRenderer.drawMultiLine(batch, planeData.getHp(shownLevel) + "", getX() + getWidth() / 2 + 85, getY() + 528, Align.center);
			FontRenderer.drawMultiLine(batch, planeData.getAtt(shownLevel) + "", getX() + getWidth() / 2 + 85, getY() + 498, Align.center);
		}
		
		//效果描述
		FontRenderer.setColorRgba(255, 255, 255, 255);
		FontRenderer.drawWrapped(batch, planeData.infor, getX() + 105, getY() + 445, getWidth() - 210);
		
		// Effects are painted after the panels but before super.draw, so children such as the
		// buttons, arrows and plane animation appear on top of them.
		effectOne.draw(batch, parentAlpha);
		effectTwo.draw(batch, parentAlpha);
		effectThree.draw(batch, parentAlpha);
		effectFour.draw(batch, parentAlpha);
		
		super.draw(batch, parentAlpha);
		
		// Prices are drawn after the children, so the coin icons and amounts appear over the
		// buttons.
		FontRenderer.setColorRgba(0, 255, 0, 255);
		if(shownLevel < planeData.lvMax - 1)
		{
			batch.draw(coinIcon, getX() + getWidth() / 2 - upgradeTenButton.getWidth() - 5, getY() + 265);
			// Sums per-level costs from shownLevel and stops at the top level, with the same loop
			// UpgradeTenListener uses to charge. With shownLevel 45 and lvMax 50 it adds the costs
			// at 45, 46, 47 and 48.
			int jinbi = 0;
			for(int i = 0; i < 10; ++ i)
			{
				if(shownLevel + i >= planeData.lvMax - 1)
				{
					break;
				}
				else
				{
					jinbi += planeData.getJinbishengji(shownLevel + i);
				}
			}
			FontRenderer.drawMultiLineAligned(batch, "" + jinbi, getX() + getWidth() / 2 - upgradeTenButton.getWidth() + 25.0f, getY() + 285, 0, Align.left);
			
			// The one-level price is the cost at shownLevel alone, placed next to the button right
			// of centre.
			batch.draw(coinIcon, getX() + getWidth() / 2 + 35, getY() + 265);
			
			FontRenderer.drawMultiLineAligned(batch, "" + planeData.getJinbishengji(shownLevel), getX() + getWidth() / 2 + 65.0f, getY() + 285, 0, Align.left);
		}
	}
}
