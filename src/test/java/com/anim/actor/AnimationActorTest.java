/*
 * Runs an AnimationActor built from a small inline skeleton JSON inside a headless application,
 * and checks that its listener hears start, event and complete callbacks in order, after which the
 * second queued animation is current and looping. The headless application is created once for the
 * class. template parses the JSON into an actor with an empty atlas, and the test builds its own
 * actor from that template.
 */
package com.anim.actor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.ApplicationAdapter;

public class AnimationActorTest {
	static HeadlessApplication app;

	/**
	 * action_1 and action_2 each run 0.5 seconds; action_1 fires event e at 0.2 with int 7, which
	 * is the id the test expects to hear.
	 */
	static final String JSON = "{\"skeleton\":{\"spine\":\"4.0.64\"},\"bones\":[{\"name\":\"root\"}],"
			+ "\"events\":{\"e\":{}},\"animations\":{"
			+ "\"action_1\":{\"bones\":{\"root\":{\"rotate\":[{},{\"time\":0.5}]}},\"events\":[{\"time\":0.2,\"name\":\"e\",\"int\":7}]},"
			+ "\"action_2\":{\"bones\":{\"root\":{\"rotate\":[{},{\"time\":0.5}]}}}}}";

	@BeforeClass
	public static void start() {
		app = new HeadlessApplication(new ApplicationAdapter() {});
	}

	@AfterClass
	public static void stop() {
		app.exit();
	}

	static AnimationActor template() {
		// No GL here, so the skeleton has no region attachment and the atlas stays empty.
		return new AnimationActor(new TextureAtlas(), JSON);
	}

	@Test
	public void listenerHearsStartEventAndCompleteInOrderThenTheQueuedAnimationLoops() {
		AnimationActor actor = new AnimationActor(template());
		final List<String> heard = new ArrayList<String>();
		actor.setListener(new AnimationListener() {
			public void onStart(int trackIndex) {
				// The name is read from the track's current entry at callback time, which shows
				// which animation started.
				heard.add("start " + actor.getCurrent(trackIndex).getAnimation().getName());
			}

			public void onComplete(int trackIndex) {
				heard.add("complete " + actor.getCurrent(trackIndex).getAnimation().getName());
			}

			public void onEvent(AnimationEvent event) {
				heard.add("event " + event.getId());
			}
		});
		actor.setAnimation("action_1", "action_2");
		// Eight steps of 0.1 add up to 0.8 seconds: the event at 0.2, action_1 completing at 0.5,
		// then action_2 starting and running for about 0.3 more.
		for (int i = 0; i < 8; i++)
			actor.act(0.1f);

		assertEquals("start action_1", heard.get(0));
		assertEquals("event 7", heard.get(1));
		assertEquals("complete action_1", heard.get(2));
		assertEquals("start action_2", heard.get(3));
		assertEquals("action_2", actor.getCurrent(0).getAnimation().getName());
		// Only action_2 was queued behind action_1, and the test expects it to loop.
		assertEquals(true, actor.getCurrent(0).getLoop());
	}
}
