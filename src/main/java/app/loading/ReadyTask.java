/*
 * Posted once by ResourceLoader.act(); it runs the one-time AssetLoader.load(), finishes the
 * target screen outside logo mode, and sets ready, which lets ResourceLoader start the exit
 * animation.
 */
package app.loading;

import com.jalnetor.main.JalneTorGame;
import com.caltara.asset.AssetLoader;

final class ReadyTask implements Runnable {
	final ResourceLoader resourceLoader;

	ReadyTask(ResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

	@Override
	public final void run() {

		resourceLoader.ready = false;
		if (!resourceLoader.assetsLoaded) {
			resourceLoader.assetsLoaded = true;
			AssetLoader.load();
		}
		if (!resourceLoader.logoMode)
			JalneTorGame.jalneTor.finishLoad(ResourceLoader.nextScreen, ResourceLoader.nextArg);
		resourceLoader.ready = true;
	}
}
