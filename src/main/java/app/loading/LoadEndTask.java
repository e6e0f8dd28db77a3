/*
 * Run by ResourceLoader's fade-out action to end a load: stage 3 stops the loading actor being
 * drawn, then the loader detaches and restores touch input on the game stage.
 */
package app.loading;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.jalnetor.main.JalneTorGame;

final class LoadEndTask implements Runnable {
	final ResourceLoader resourceLoader;

	LoadEndTask(ResourceLoader resourceLoader) {
		this.resourceLoader = resourceLoader;
	}

	@Override
	public final void run() {
		ResourceLoader.stage = 3;
		resourceLoader.loadingActor.setProgress(1);
		resourceLoader.remove();
		JalneTorGame.getGameStage().getRoot().setTouchable(Touchable.enabled);
	}
}
