package com.anim.actor;

import com.anim.event.AnimationEvent;
import com.anim.event.AnimationListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonReader;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * A Spine skeleton as an actor. The (atlas, json) constructor reads the skeleton data and serves as
 * a template; the copy constructor makes a new actor that shares the template's data.
 */
public class AnimationActor extends Actor {
	static SkeletonRenderer renderer;

	private final SkeletonData skeletonData;
	private final Skeleton skeleton;
	private final AnimationState state;
	private final Color tint = new Color(Color.WHITE);
	private AnimationListener listener;
	private float appliedRotation;

	public AnimationActor(TextureAtlas atlas, String json) {
		this(new SkeletonJson(atlas).readSkeletonData(new JsonReader().parse(json)));
	}

	public AnimationActor(AnimationActor template) {
		this(template.skeletonData);
	}

	private AnimationActor(SkeletonData data) {
		skeletonData = data;
		skeleton = new Skeleton(data);
		state = new AnimationState(new AnimationStateData(data));
		state.addListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void start(AnimationState.TrackEntry entry) {
				if (listener != null)
					listener.onStart(entry.getTrackIndex());
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				if (listener != null)
					listener.onComplete(entry.getTrackIndex());
			}

			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				if (listener != null)
					listener.onEvent(new AnimationEvent(event.getInt()));
			}
		});
		skeleton.updateWorldTransform();
	}

	/** Plays an animation on track 0 at once, looping or once. */
	public void setAnimation(String name, boolean loop) {
		state.setAnimation(0, name, loop);
	}

	/** Plays first once, then thenLoop in a loop. */
	public void setAnimation(String first, String thenLoop) {
		state.setAnimation(0, first, false);
		state.addAnimation(0, thenLoop, true, 0);
	}

	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}

	/** The entry playing on a track, or null. */
	public AnimationState.TrackEntry getCurrent(int track) {
		return state.getCurrent(track);
	}

	public void setTint(Color color) {
		tint.set(color);
	}

	public void setTimeScale(float timeScale) {
		state.setTimeScale(timeScale);
	}

	public float getTimeScale() {
		return state.getTimeScale();
	}

	/** Drops the tracks and the listener; a released actor shows its setup pose. */
	public void release() {
		listener = null;
		state.clearTracks();
		skeleton.setToSetupPose();
	}

	/** Applies the actor's position and scale to the skeleton now, before the next draw. */
	public void refresh() {
		updateSkeleton();
	}

	/** Puts the bones and slots back into the setup pose. */
	public void resetPose() {
		skeleton.setToSetupPose();
		updateSkeleton();
	}

	/** Poses the skeleton at the start of the current animation. */
	public void start() {
		state.apply(skeleton);
		updateSkeleton();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
		state.apply(skeleton);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		updateSkeleton();
		skeleton.getColor().set(tint).mul(getColor());
		skeleton.getColor().a *= parentAlpha;
		if (renderer == null)
			renderer = new SkeletonRenderer();
		renderer.draw(batch, skeleton);
	}

	private void updateSkeleton() {
		skeleton.setPosition(getX(), getY());
		skeleton.setScale(getScaleX(), getScaleY());
		if (getRotation() != 0)
			skeleton.getRootBone().setRotation(getRotation());
		else if (appliedRotation != 0)
			skeleton.getRootBone().setRotation(skeleton.getRootBone().getData().getRotation());
		appliedRotation = getRotation();
		skeleton.updateWorldTransform();
	}
}
