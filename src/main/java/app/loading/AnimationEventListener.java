/*
 * Turns completions of the loading screen's spine animations into flags on the LoadingActor it
 * holds; that actor's act() and ResourceLoader.act() poll those flags to advance the load
 * sequence.
 */
package app.loading;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;

final class AnimationEventListener implements AnimationListener { // 动画监听事件
	final LoadingActor loadingActor;

	AnimationEventListener(LoadingActor loadingActor) {
		this.loadingActor = loadingActor;
	}

	@Override
	public final void onStart(int trackIndex) {
	}

	@Override
	public final void onComplete(int trackIndex) {
		// Stays "null" when the track has no current entry, so no branch below matches.
		String animationName = "null";
		if (loadingActor.spineActor.getCurrent(trackIndex) != null)
			animationName = loadingActor.spineActor.getCurrent(trackIndex).getAnimation().getName();

		if (animationName.equals("action_0")) { // 进度条入场
			loadingActor.state = 1;
			loadingActor.introDone = true;
		} else if (animationName.equals("action_1")) { // 进度条全部加载完成
			loadingActor.state = 3;
		} else if (animationName.equals("action_3")) { // 进度条退出
			loadingActor.exitReady = true;
		}
	}

	@Override
	public final void onEvent(AnimationEvent event) {
	}
}
