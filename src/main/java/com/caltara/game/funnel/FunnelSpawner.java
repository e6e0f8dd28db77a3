/*
 * Builds and runs a wave of twelve funnel turrets, four off each of the top, left and right edges,
 * drawn from a pool. loadRegions and ensurePool must run before spawnWave; after that, update and
 * render run each frame, and leaveAll sends the wave out. Once the wave has left, update returns
 * every item to the pool. The level number sets how many turrets track the player and how hard
 * they fire.
 */
package com.caltara.game.funnel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.Atlases;

import java.util.Iterator;

public final class FunnelSpawner {
    /**
     * Distance beyond each edge where items start and finish; FunnelItem reads it too.
     */
    int margin;
    Array regions;
    private final int SIDE_TOP = 0;
    private final int SIDE_BOTTOM = 1;
    private final int SIDE_LEFT = 2;
    private final int SIDE_RIGHT = 3;
    private boolean active;
    private final int FRAME_SLOW = 0;
    private final int FRAME_FAST = 1;
    private final int LANE_TOP = 0;
    private final int LANE_MID = 1;
    private final int LANE_LOW = 2;
    private final int LANE_BOTTOM = 3;
    Array indices;
    private Array items;
    private Pool pool;
    int[] idleFrameIndices = new int[4];
    /**
     * Frame indices played, in order, during one firing animation.
     */
    int[] activeFrameIndices = new int[]{0, 1, 2, 3, 4};

    public FunnelSpawner() {
        this.margin = 70;
        this.active = false;
    }

    public final void ensurePool() {
        if (this.items == null) {
            this.items = new Array();
        }

        if (this.pool == null) {
            this.pool = new ItemPool(this);
        }
    }

    public final void spawnWave(int level) {
        this.items.clear();

        int index;
        for (index = 0; index < 4; ++index) {
            FunnelItem topItem = (FunnelItem) this.pool.obtain();
            // Top items sit at x 96, 192, 288 and 384; side items sit at y 160, 320, 480 and 640.
            topItem.setup(0, (index + 1) * 96, 800 + this.margin, level);
            this.items.add(topItem);
        }

        for (index = 0; index < 4; ++index) {
            FunnelItem leftItem = (FunnelItem) this.pool.obtain();
            int startX = 0 - this.margin;
            int startY = (index + 1) * 160;
            leftItem.setup(2, startX, startY, level);
            this.items.add(leftItem);
        }

        for (index = 0; index < 4; ++index) {
            FunnelItem rightItem = (FunnelItem) this.pool.obtain();
            rightItem.setup(3, 480 + this.margin, (index + 1) * 160, level);
            this.items.add(rightItem);
        }

        // number of funnels, picked at random, that aim at the player
        int followCount = (int) (level / 10.0F) + 2;
        if (this.indices == null) {
            this.indices = new Array();
        }

        this.indices.clear();
        if (followCount > 0) {
            FunnelItem chosen;
            for (index = 0; index < this.items.size; ++index) {
                this.indices.add(index);
            }

            // Randomly removes entries until followCount indices remain; at a followCount of 12 or
            // more nothing is removed and every item follows.
            for (index = 0; index < this.items.size - followCount; ++index) {
                this.indices.removeIndex(MathUtils.random(this.indices.size - 1));
            }

            for (index = 0; index < this.indices.size; ++index) {
                chosen = (FunnelItem) this.items.get((Integer) this.indices.get(index));
                chosen.followPlayer();
                chosen = (FunnelItem) this.items.get((Integer) this.indices.get(index));
                // Followers fire bursts of level / 5 + 1 shots at speed 4 + level / 5, so level 25
                // gives 6 shots at speed 9.
                chosen.setBurstTotal(level / 5);
                chosen = (FunnelItem) this.items.get((Integer) this.indices.get(index));
                chosen.setSpeed(4.0F + level / 5.0F);
            }
        }

        this.active = true;
    }

    public final void render(Batch batch) {
        if (this.active) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                FunnelItem item = (FunnelItem) iterator.next();
                item.render(batch);
            }
        }

    }

    public final void loadRegions() {
        this.regions = Atlases.enemyAtlas.findRegions("funnel0");
    }

    public final void leaveAll() {
        Iterator iterator = this.items.iterator();

        while (iterator.hasNext()) {
            FunnelItem item = (FunnelItem) iterator.next();
            item.leave();
        }

    }

    public final void update() {
        if (this.active) {
            Iterator iterator = this.items.iterator();

            while (iterator.hasNext()) {
                FunnelItem item = (FunnelItem) iterator.next();
                item.update();
            }

            // once the items have left the screen they go back to the pool
            if (this.items.size <= 0 || ((FunnelItem) this.items.first()).state != 3) {
                return;
            }

            this.active = false;
            iterator = this.items.iterator();

            while (iterator.hasNext()) {
                FunnelItem item = (FunnelItem) iterator.next();
                this.pool.free(item);
            }

            this.items.clear();
        }

    }

    public final void clear() {
        // Empties the list without returning items to the pool, and leaves active unchanged.
        this.items.clear();
    }
}
