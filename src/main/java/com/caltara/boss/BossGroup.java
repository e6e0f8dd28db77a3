/*
 * Renders a boss preview: a skeletal animation built from the spine stored for the boss kind, a
 * floating name label, and, for kind 2 only, an extra artwork region. act moves the skeleton up
 * and down between 0 and 10, and draw uses the same offset for the kind 2 artwork so the two stay
 * together. While locked, that artwork is drawn in black and a lock icon is drawn on top. setup
 * must run before setTint, setLockState, act or draw, because those use the skeleton and label it
 * creates.
 */
package com.caltara.boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.anim.actor.AnimationActor;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.MenuRes;
import com.caltara.game.data.SpriteData;

/**
 * Boss display actor that renders boss skeletal animation,
 * lock/unlock state, and floating name label.
 */
public final class BossGroup extends Group {

    private AnimationActor skeleton;
    private TextureRegion lockRegion;

    NameLabel nameLabel;

    private int kind;
    private boolean locked;
    private String name;
    private TextureRegion bossRegion;

    float bobOffset;
    boolean rising = false;

    /**
     * Fixed clip strip, 424 wide and 800 high, starting at x 28, applied around everything this
     * group draws.
     */
    private Rectangle clipBounds = new Rectangle(28.0f, 0.0f, 424.0f, 800.0f);

    public final void setup(int kind) {
        this.kind = kind;

        // Create skeletal animation for this boss species
        this.skeleton = new AnimationActor((AnimationActor) AssetLoader.bossSpines.get(kind));

        // Apply species-specific scale
        float scale = ((int[]) SpriteData.bossTimes.get(kind))[4] / 100.0f;
        skeleton.setScale(scale);
        skeleton.setAnimation("action_0", true);
        addActor(skeleton);

        lockRegion = MenuRes.uiAtlas.findRegion("suo");
        locked = false;

        // Only kind 2 loads bossRegion; draw reads it only in case 2, so other kinds leave it
        // null.
        if (this.kind == 2) {
            bossRegion = AssetLoader.bossOtherAtlas.findRegion("boss2-other", 0);
        }

        nameLabel = new NameLabel(this);
        addActor(nameLabel);
    }

    public final void setTint(Color color) {
        skeleton.setTint(color);
    }

    public final void setLockState(boolean locked, String name) {
        this.locked = locked;
        this.name = name;
        // The label draws this string every frame, so a new name appears on the next draw.
        nameLabel.text = name;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Floating bob animation in the 0..10 range
        if (rising) {
            // Steps 0.2 per frame, so one sweep takes about 50 frames; the offset starts at 0
            // while falling, so the first frame clamps to 0 and turns it to rising.
            bobOffset += 0.2f;
            if (bobOffset > 10.0f) {
                bobOffset = 10.0f;
                rising = !rising;
            }
        } else {
            bobOffset -= 0.2f;
            if (bobOffset < 0.0f) {
                bobOffset = 0.0f;
                rising = !rising;
            }
        }

        skeleton.setY(bobOffset);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        clipBegin(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
        super.draw(batch, parentAlpha);

        // Draw species-specific boss artwork
        if (locked) {
            // The black colour darkens only the kind 2 artwork into a silhouette; the children
            // have already been drawn above.
            batch.setColor(Color.BLACK);
        }

        switch (kind) {
            case 2:
                // Centres the region on the group's position, raised by the bob offset; the
                // halving is integer division, so odd sizes round down.
                batch.draw(bossRegion,
                    getX() - bossRegion.getRegionWidth() / 2,
                    getY() + bobOffset - bossRegion.getRegionHeight() / 2,
                    bossRegion.getRegionWidth() / 2, bossRegion.getRegionHeight() / 2,
                    bossRegion.getRegionWidth(), bossRegion.getRegionHeight(),
                    1.0f, 1.0f, 0.0f);
                break;
        }

        if (locked) {
            // Restoring white before the lock icon keeps the icon, and anything drawn after this
            // group, from coming out black.
            batch.setColor(Color.WHITE);
        }

        if (locked) {
            batch.draw(lockRegion,
                getX() - lockRegion.getRegionWidth() / 2,
                getY() - lockRegion.getRegionHeight() / 2);
        }
        clipEnd();
    }
}
