/*
 * Draws the loading screen: a dimmed background image, a spine animation played in phases, and
 * during the middle phases a Loading label, a percentage and a progress bar, plus a rotating tip.
 * The int state is moved by AnimationEventListener, by this act() and by ResourceLoader: 0 playing
 * action_0, 1 action_0 finished, 2 playing action_1 then action_2, 3 action_1 finished, 4 playing
 * action_3. load() fetches the nowloading assets directly, so they must already be loaded.
 */
package app.loading;

import app.font.FontRenderer;
import app.ui.Alignment;
import app.ui.NumberDrawer;
import app.ui.TextUtils;
import com.anim.actor.AnimationActor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public final class LoadingActor extends Actor implements Disposable {
	private TextureRegion progressRegion; // 진행바
	private TextureRegion barFrameRegion; // 진행바 틀
	private TextureRegion blackRegion;
	private TextureRegion loadTextRegion; // Loading...
	private Image background; // 배경
	AnimationActor spineActor;
	/**
	 * Displayed progress, kept apart from ResourceLoader's own counter; setProgress holds it at
	 * 0.99 until exitReady.
	 */
	float progress = 0;
	String percentText = "";
	int barWidth;
	public boolean introDone;
	public boolean exitReady;
	private Array<AtlasRegion> loadFrames;
	int state = 0;
	float exitAlpha = 0;
	private int tipIndex;
	private final String[] tips = { 
			"小提示:开启护盾后，可以撞击敌人，威力超级大！",
			"小提示:提升VIP等级的性价比超高哦~",
			"小提示:在每日挑战中胜出，有几率获得超级大奖，不要错过！",
			"小提示:金币充裕了？去寻宝中试试手气，有机会获得超级装备！",
			"小提示:关卡打不过？更换新的战机，将会让你更强大！",
			"小提示:品质越高的装备，性价比越高，所以有新装备时，记得更换！",
			"小提示:邀请好友作战可免费获得大量战斗物资哦~", };
	float barWidthScaled = 1;

	/**
	 * Here reset() finds spineActor and background still null and skips them; ResourceLoader calls
	 * load() and then reset() again.
	 */
	public LoadingActor() {
		reset();
	}

	public final void load() {
		tipIndex = 0;
		TextureAtlas pack = (TextureAtlas) ResourceLoader.getAsset("nowloading/", "loadtxt.pack");
		loadFrames = pack.findRegions("load");// 获取Loading...数字帧图片
		loadTextRegion = pack.findRegion("loadtxt");// Loading...
		barFrameRegion = pack.findRegion("loadline");// 进度条精灵框
		progressRegion = pack.findRegion("loadLineK");// 进度条
		barWidth = progressRegion.getRegionWidth();
		((Texture) ResourceLoader.getAsset("game/map/", "changjing0.jpg")).setFilter(TextureFilter.Linear, TextureFilter.Linear);
		blackRegion = new TextureRegion((Texture) ResourceLoader.getAsset("pres/", "black.png"));// 加载底色纹理
		
		background = new Image(blackRegion);
		background.setSize(480, 800);
		// The spine actor is built only once and reused on later calls, but a new listener is
		// attached on each call.
		if (spineActor == null) {
			TextureAtlas spineBoyAtlas = (TextureAtlas) ResourceLoader.getAsset("nowloading/", "loading.atlas");
			String jsonStr = TextUtils.readTextFile("nowloading/loading.json").trim();
			spineActor = new AnimationActor(spineBoyAtlas, jsonStr);
		}
		spineActor.setPosition(240, 400);// 设置进度条位置
		spineActor.setListener(new AnimationEventListener(this));// 注册动画监听
	}

	/**
	 * Sets the bar width to barWidth * r, never below 1 pixel. Example: a 200-pixel bar at r = 0.5
	 * shows 100 pixels. At r = 1.0 before exitReady, the bar is full and percentText reads 100%,
	 * but progress, which draw() prints, is held at 0.99 and shows 99.
	 */
	public final void setProgress(float r) {
		progress = r;
		barWidthScaled = barWidth * r;
		if (barWidthScaled < 1)
			barWidthScaled = 1;
		progressRegion.setRegionWidth((int) barWidthScaled);
		percentText = MathUtils.round(r * 100) + "%";

		if (r > 0.99 && !exitReady)
			progress = 0.99f;
	}

	@Override
	public final void act(float delta) {
		background.act(delta);
		spineActor.setTint(this.getColor());
		spineActor.act(delta);
		super.act(delta);

		// The switch to the loop animation is made here, one frame after action_0 completes,
		// rather than in the listener; setting state 2 stops it from repeating.
		if (state == 1) {
			spineActor.setAnimation("action_1", "action_2");//循环播放加载动画
			state = 2;
		}

		// 提示文字淡入淡出
		if (state < 4) {
			// The tip fades per frame, not per second: it reaches full alpha in about 34 frames,
			// and in state 4 it fades out over about 100 frames.
			exitAlpha += 0.03f;
			if (exitAlpha > 1) {
				exitAlpha = 1;
			}
		} else if (state == 4) {
			exitAlpha -= 0.01f;
			if (exitAlpha < 0) {
				exitAlpha = 0;
			}
		}
	}

	/**
	 * Returns to state 0, replays action_0 and restarts the background fade: from 0.5 alpha to 0.9
	 * over 0.5 s, a 2 s hold, then to 1 over 1 s.
	 */
	public final void reset() {
		progress = 0;
		state = 0;
		introDone = false;
		exitReady = false;
		if (spineActor != null)
			spineActor.setAnimation("action_0", false);
		
		if(background != null){
			background.setColor(1, 1, 1, 0.5f);
			background.addAction(Actions.sequence(Actions.alpha(0.9f, 0.5f), Actions.delay(2), Actions.alpha(1, 1)));
		}
	}

	public final void nextTip() {
		tipIndex++;
	}

	public final void startExit() { // 开始退出动画
		spineActor.setAnimation("action_3", false);
		state = 4;
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) { // 舞台渲染
		batch.setColor(this.getColor());
		background.draw(batch, parentAlpha);
		super.draw(batch, parentAlpha);

		spineActor.draw(batch, parentAlpha);

		float centerX = spineActor.getX() + 120f;
		float y = spineActor.getY() - 160f;
		if (state == 1 || state == 2 || state == 3) { // 如果处于这3个状态
			batch.draw(loadTextRegion, centerX, y); // loading...
			NumberDrawer.drawNumber(batch, loadFrames, MathUtils.round(progress * 100), centerX + 80f, y, Alignment.Middle_Bottom);// 加载进度百分比
			batch.draw(barFrameRegion, centerX + 5f, y + 22f);// 加载进度条精灵框
			batch.draw(progressRegion, centerX + 5f, y + 22f);// 加载进度条

		}
		// load() zeroes tipIndex and each ResourceLoader.startLoad() calls nextTip(), so the first
		// load shows no tip and later loads cycle through tips modulo its length.
		if (tipIndex > 1) {
			FontRenderer.setColorRgba(0, 228, 255, exitAlpha * 255);
			FontRenderer.drawMultiLineAligned(batch, tips[tipIndex % tips.length], 65, 170, 350, Align.center);
		}
	}
}
