/*
 * Owns the shared AssetManagers and drives each screen load as a stage machine ticked by act().
 * startLoad() fades the loading actor in toward LoadStartTask, which sets stage 1. In stage 1,
 * act() pumps the asset queue, eases a displayed progress toward the real one, posts ReadyTask,
 * starts the exit animation, and when that animation ends switches screens and fades out to
 * LoadEndTask, which sets stage 3. Static fields carry the target screen and stage between these
 * tasks.
 */
package app.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalnetor.game.service.ServiceToGameData;
import com.jalnetor.main.JalneTorGame;
import com.jalnetor.main.TextureAtlasFhLoader;
import com.jalnetor.main.TextureFhLoader;

public final class ResourceLoader extends Actor implements Disposable {
	private static AssetManager assets;
	private static AssetManager localAssets;
	/**
	 * True before the first startLoad() and again after each load completes; while it is true,
	 * stage 1 in act() returns early.
	 */
	private static boolean firstRun = true;
	private static FileHandle handle;
	private float timer;
	private float progress;
	private float assetProgress;
	private boolean loadStarted;
	boolean assetsLoaded = false;
	static int stage = 0;
	static int nextScreen = -1;
	private static int currentScreen = -1;
	static int nextArg = 0;
	boolean logoMode = false;
	LoadingActor loadingActor;
	public static ResourceLoader instance;
	boolean ready = false;

	/**
	 * Reads an internal file, XORs every byte with a fixed mask and decodes the result as an
	 * image; a read or decode failure is rethrown as GdxRuntimeException naming the file.
	 */
	public static Pixmap loadPixmap(String filename) { // 加载像素图
		FileHandle handle = Gdx.files.internal(filename);
		try {
			byte[] bytes = handle.readBytes();
			for (int i = 0; i < (bytes).length; i++) {
				(bytes)[i] = (byte) ((bytes)[i] ^ 0xffffffc0);
			}
			Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
			return pixmap;
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load file: " + filename, e);
		}
	}

	/**
	 * Looks up the asset by the internal path basePath + fileName, the same key queueAsset()
	 * registers; AssetManager.get throws if that asset has not finished loading.
	 */
	public static Object getAsset(String basePath, String fileName) { // 获取一个资源文件图片
		handle = Gdx.files.local("Caltara2/" + fileName);
		handle = Gdx.files.internal(basePath + fileName);
		return assets.get(handle.path());// 获取基本路径+文件名的资源
	}

	public static void init2() {
		if (instance == null) {
			instance = new ResourceLoader();
		}
	}

	/**
	 * Blocks on finishLoading() because LoadingActor.load() fetches these assets right after;
	 * reset() then applies the animation and background fade that the actor's constructor skipped.
	 */
	public ResourceLoader() { // 构造函数
		if(!Gdx.files.local("Caltara2/").isDirectory())
			Gdx.files.local("Caltara2/").mkdirs();
		assets = new AssetManager();
		assets.setLoader(Texture.class, "", new TextureFhLoader(new InternalFileHandleResolver()));
		assets.setLoader(TextureAtlas.class, "", new TextureAtlasFhLoader(new InternalFileHandleResolver()));
		
		localAssets = new AssetManager(new LocalFileHandleResolver());
		localAssets.setLoader(Texture.class, "", new TextureFhLoader(new InternalFileHandleResolver()));
		localAssets.setLoader(TextureAtlas.class, "", new TextureAtlasFhLoader(new InternalFileHandleResolver()));
		
		loadingActor = new LoadingActor(); // 实例流动加载界面
		LoadingActor la = loadingActor;
		queueAsset("nowloading/", "load0.png", Texture.class);
		queueAsset("game/map/", "changjing0.jpg", Texture.class);
		queueAsset("nowloading/", "tm.png", Texture.class);
		queueAsset("pres/", "black.png", Texture.class); // 加载背景色
		queueAsset("logo/", "zzzr.png", Texture.class); // logo
		queueAsset("nowloading/", "loading.atlas", TextureAtlas.class); // 流动加载界面精灵
		queueAsset("nowloading/", "loadtxt.pack", TextureAtlas.class); // Loading数字
		
		assets.finishLoading(); //等待加载完成
		loadingActor.load(); 
		loadingActor.reset();
	}

	/**
	 * Only queues the file under its internal path; loading happens in finishLoading() or in the
	 * assets.update() calls made by act().
	 */
	public static void queueAsset(String basePath, String fileName, Class clazz) { // 加载资源文件
		handle = Gdx.files.local("Caltara2/" + fileName);
		handle = Gdx.files.internal(basePath + fileName);
		assets.load(handle.path(), clazz);
	}

	public static Pixmap loadLocalPixmap(String filename) {

		FileHandle handle = Gdx.files.local(filename);
		try {
			byte[] bytes = handle.readBytes();
			for (int i = 0; i < (bytes).length; i++) {
				(bytes)[i] = (byte) ((bytes)[i] ^ 0xffffffc0);
			}
			Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
			return pixmap;
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load file: " + filename, e);
		}
	}

	public static void finishAll() {
		assets.finishLoading();
		localAssets.finishLoading();
	}

	/**
	 * Stage 0 keeps act() idle until the 0.2 s fade-in runs LoadStartTask; touch on the game stage
	 * stays disabled until LoadEndTask.
	 */
	public final void startLoad(int screenNumber, int arg) { // 开始加载
		firstRun = false;
		loadStarted = false;
		ready = false;
		stage = 0;
		nextScreen = screenNumber;
		currentScreen = screenNumber;
		nextArg = arg;
		timer = 0.2f;
		loadingActor.getColor().a = 0;
		loadingActor.addAction(Actions.sequence(Actions.alpha(1, timer), Actions.run(new LoadStartTask(this))));
		loadingActor.reset();
		loadingActor.nextTip();
		progress = 0.0f;
		loadingActor.setProgress(progress);
		JalneTorGame.stage_Loading.addActor(instance);
		
		JalneTorGame.getGameStage().getRoot().setTouchable(Touchable.disabled);
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		
		if(stage < 3)
			loadingActor.act(delta);
		switch (stage) {
		case 0:
			break;
		case 1:
			if (firstRun) {
				return;
			}
			// Short-circuit order matters: assets.update() runs only after the intro animation and
			// before ReadyTask is posted, so nothing loads during the intro. ReadyTask also waits
			// for state 3 and for displayed progress above 0.99.
			if (loadingActor.introDone && !loadStarted && assets.update() && loadingActor.state == 3 && progress > 0.99f) {
				// 资源加载完成且进度条>0.99时，执行加载完成任务
				loadStarted = true;
				Gdx.app.postRunnable(new ReadyTask(this));
			}

			assetProgress = assets.getProgress();
			// Displayed progress rises by 0.01 per frame toward the manager's, so a full bar takes
			// at least 100 frames; the clamp makes any overshoot land exactly on 1.0, which the
			// equality test below needs.
			if (progress < assetProgress) {
				progress += 0.01f;
				if (progress > 1.0f) {
					progress = 1.0f;
				}
			}

			if (loadStarted && loadingActor.state == 3 && ready) { // 加载已开始，状态=3，并且准备好
				// For screen 1 the exit also waits on
				// ServiceToGameData.isServiceUpDataGameData_finish; startExit() sets state 4, so
				// this fires only once.
				if (nextScreen != 1 || ServiceToGameData.isServiceUpDataGameData_finish) {
					loadingActor.startExit();
				}
			}
			if (progress == 1.0f && loadStarted && loadingActor.exitReady) {
				progress = 1.0f;
				stage = 2;
				if (logoMode) {
					JalneTorGame.jalneTor.logoS.onStoryStart();
					logoMode = false;
				} else {
					JalneTorGame.jalneTor.finishLoadInItData(nextScreen, nextArg);
					JalneTorGame.jalneTor.setGameSCREEN(nextScreen, nextArg);
					JalneTorGame.jalneTor.disScreen(currentScreen);
					currentScreen = nextScreen;
				}

				// clearActions() leaves the 0.2 s fade-out to LoadEndTask as the only action;
				// firstRun = true halts stage 1 work until the next startLoad().
				timer = 0.2f;
				loadingActor.getColor().a = 1;
				loadingActor.clearActions();
				loadingActor.addAction(Actions.sequence(Actions.alpha(0, timer), Actions.run(new LoadEndTask(this))));
				firstRun = true;
			}
			loadingActor.setProgress(progress);
			break;
		case 2:
			timer -= delta;
			break;
		case 3:
			break;
		case 4:
			break;
		}
	}

	public final void markLogo() {
		logoMode = true;
	}

	@Override
	public final void dispose() {

	}

	@Override
	public final void draw(Batch batcher, float parentAlpha) {
		if (stage < 3)
			loadingActor.draw(batcher, parentAlpha);
		int currentStage = stage;
		super.draw(batcher, parentAlpha);
	}
}
