/*
 * Shows the unlock offer for the plane PlaneIds.planeId. load fetches the art for that id and
 * creates the close and unlock buttons once. draw paints the frame, the plane picture and an
 * optional RMB price beneath those buttons. buyPlane grants the plane without charging. resize
 * should run before the first load, because the unlock button is centered using the group's width
 * at that moment.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.widget.MessagePopup;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import com.caltara.game.hud.PanelManager;
import app.font.FontRenderer;
import app.prefs.GameSaver;
import sound.SoundIds;

public final class PlaneUnlockPanel extends Group implements Disposable {
	private NinePatch titleFrame;
	TextureRegion backgroundRegion;
	TextureRegion recommendRegion;
	private AnimatedImage closeButton;
	TextureRegion lockedRegion;
	TextureRegion planeRegion;
	private TextureRegion titleRegion;
	private ImageButton unlockButton;

	public PlaneUnlockPanel() {
	}

	public static void reset() {
	}

	/**
	 * Takes no currency. It marks the plane owned, selects it, updates Chengjiu 0 and 4, and
	 * saves. With GAME_state 2 it refreshes statsPanel and stays put; otherwise it notifies
	 * planeSelector and switches to scene 51.
	 */
	public static void buyPlane() {
		if (JalneTorGame.GAME_state == 2) {
			MessagePopup.openId = 0;
			((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).yongyou = true;
			GameData.feijiID = PlaneIds.planeId;
			MessagePopup.instance.show("恭喜您购买成功");
			GameData.setAddChengjiu(0, 1);
			GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).getPower());
			GameSaver.save();
			PanelManager.instance.statsPanel.refresh();
		} else {
			((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).yongyou = true;
			GameScreen.instance.planeSelector.showUpgradeUi();
			GameData.feijiID = PlaneIds.planeId;
			MessagePopup.instance.show("恭喜您购买成功");
			GameData.setAddChengjiu(0, 1);
			GameData.setChengjiu(4, ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).getPower());
			GameSaver.save();
			GameScreen.instance.switchScene(51, -1);
		}
	}

	public final void resize() {
		this.setSize(480.0f, 800.0f);
	}

	public final void load() {
		// The statistics event id is planeId + 3; e.g. planeId 2 reports 5.
		JalneTorGame.statisticsService.onEvent(PlaneIds.planeId + 3, null);
		this.titleRegion = MenuRes.uiAtlas.findRegion("jiesuozhanji", 1);
		this.lockedRegion = MenuRes.uiAtlas.findRegion("jiesuozhanji", 0);
		// The picture index is planeId - 1, so planeId 1 uses tuijianTextures[0] and planeId 0
		// would fail with an out-of-range index.
		this.planeRegion = new TextureRegion(MenuRes.tuijianTextures[PlaneIds.planeId - 1]);
		this.recommendRegion = MenuRes.buttonAtlas.findRegion("tuijiandi");
		this.backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
		this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"), 15, 15, 20, 20);
		// The buttons are created and added only once; later loads refresh only the regions above,
		// so the position set here stays fixed.
		if (this.closeButton == null) {
			this.closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
			this.closeButton.setClickAction(SoundIds.sound_ui_close, new PlaneUnlockCloseAction(this));
			this.closeButton.setPosition(379.0f, 588.0f);
			this.addActor(this.closeButton);
		}
		if (this.unlockButton == null) {
			this.unlockButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijijiesuo", 0)),
					new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("lijijiesuo", 1)));
			this.unlockButton.addListener(new PlaneBuyListener(this));
			// With a width of 480 from resize, x is 240 minus half the button width; y is fixed at
			// 200.
			this.unlockButton.setPosition(this.getWidth() / 2.0f - this.unlockButton.getWidth() / 2.0f, 200.0f);
			this.addActor(this.unlockButton);
		}
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
		// The full-screen background is drawn while scene 51 is current or GAME_state is 2, and is
		// drawn twice when both hold.
		if (GameScreen.currentSceneId == 51) {
			batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		if (JalneTorGame.GAME_state == 2) {
			batch.draw(this.backgroundRegion, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		// The 362x400 recommend backdrop sits inside the 380x420 glowing frame, 9 units in from
		// its left edge and 10 above its bottom.
		batch.draw(this.recommendRegion, 59.0f + this.getX(), 230.0f + this.getY(), 362.0f, 400.0f);
		MenuRes.drawKuangWithGlow(batch, this.getX() + 50.0f, this.getY() + 220.0f, 380.0f, 420.0f);
		this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0f - 70.0f, this.getY() + 655.0f - 46.0f, 140.0f, 44.0f);
		batch.draw(this.titleRegion, this.getX() + this.getWidth() / 2.0f - this.titleRegion.getRegionWidth() / 2, this.getY() + 655.0f - 41.0f);
		// Each image is centered horizontally from the group's width and stacked vertically: the
		// title at 614, the locked badge at 550 and the plane picture at 270.
		batch.draw(this.lockedRegion, this.getX() + this.getWidth() / 2.0f - this.lockedRegion.getRegionWidth() / 2, this.getY() + 550.0f);
		batch.draw(this.planeRegion, this.getX() + this.getWidth() / 2.0f - this.planeRegion.getRegionWidth() / 2, this.getY() + 270.0f);
		if (JalneTorGame.isDrawRMB) {
			// The price is right-aligned at x 405 and drawn at 0.8 scale as the currency sign, the
			// RMB value and a literal ".00".
			FontRenderer.drawMultiLineScaled(0.8f, batch, "￥" + ((DataFeiji) GameData.dataFeiji.get(PlaneIds.planeId)).RMB + ".00", 405.0f + this.getX(), 250.0f + this.getY(), Align.right);
		}
		super.draw(batch, parentAlpha);
	}
}
