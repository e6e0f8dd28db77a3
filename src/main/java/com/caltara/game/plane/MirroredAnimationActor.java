/*
 * Draws a pet animation, chosen by id, either once at the actor's position or twice, flipped, on
 * the left and right of it. showAnimation builds the animation, so it must run before act, draw or
 * updateScale. act writes into leftPos and rightPos, which start null, so ensureVectors must be
 * called first. updateScale copies this actor's scale into static fields that every instance
 * shares, and those fields set the mirror offsets.
 */
package com.caltara.game.plane;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.caltara.asset.AssetLoader;

public final class MirroredAnimationActor extends Actor implements Disposable {
	public AnimationActor animation;

	private boolean singleDraw;
	private Vector2 leftPos;
	private Vector2 rightPos;

	private static float parentScaleX = 1;
	private static float parentScaleY = 1;

	public static void prepare() {
	}

	public static float mirrorOffsetX() {
		// Example: after updateScale with scale 0.8, the offset is -64; with the default scale of
		// 1 it is -80.
		return -80 * parentScaleX;
	}

	public static float mirrorOffsetY() {
		return -25 * parentScaleY;
	}

	public final void ensureVectors() {
		if (leftPos == null) {
			leftPos = new Vector2();
		}
		if (rightPos == null) {
			rightPos = new Vector2();
		}
	}

	public final void showAnimation(int petId) {
		if (petId < 0) {
			this.setVisible(false);
		} else {
			this.setVisible(true);
			singleDraw = false;
			// Builds a new AnimationActor from the AssetLoader.petSpines entry for petId, so a
			// non-negative petId must have a matching entry there.
			this.animation = new AnimationActor(
					(AnimationActor) AssetLoader.petSpines.get(petId));

			// The second argument makes "action_0" loop.
			this.animation.setAnimation("action_0", true);
		}
	}

	@Override
	public final void act(float delta) {
		if (!isVisible())
			return;
		// These are the same two points draw uses, e.g. with x=200, y=100 and scale 1 they are
		// (120, 75) and (280, 75).
		this.leftPos.set(getX() + parentScaleX * -80, getY() + parentScaleY
				* -25);
		this.rightPos.set(getX() - parentScaleX * -80, getY() + parentScaleY
				* -25);

		animation.act(delta);
		super.act(delta);
	}

	public final void updateScale() {
		// The scale fields are static, so the last instance to call this sets the offsets for
		// every instance.
		parentScaleX = getScaleX();
		parentScaleY = getScaleY();
		this.animation.setScale(getScaleX());
		this.animation.refresh();
	}

	@Override
	public final void dispose() {

	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (!isVisible())
			return;
		if (singleDraw) {
			this.animation.setPosition(getX(), getY());
			this.animation.draw(batch, parentAlpha);
		} else {
			// draw the animation twice, mirrored on both sides of the actor
			this.animation.setScaleX(getScaleX());
			// The left copy sits 80*scale left of the actor and 25*scale below it.
			this.animation.setPosition(getX() + parentScaleX * -80, getY()
					+ parentScaleY * -25);
			this.animation.draw(batch, parentAlpha);

			// A negative X scale flips the second copy horizontally, so the two copies face each
			// other across the actor.
			this.animation.setScaleX(-getScaleX());
			this.animation.setPosition(getX() - parentScaleX * -80, getY()
					+ parentScaleY * -25);
			this.animation.draw(batch, parentAlpha);
		}
	}
}
