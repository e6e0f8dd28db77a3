/*
 * Keeps pooled Bullets and Projectiles in two active lists. obtainBullet and obtainProjectile take
 * objects from the pools, addBullet and addProjectile put them in the lists, and act updates each
 * one and returns those that went inactive to their pool. init must run first to create the pools
 * and lists; loadFrames then fills the static bulletFrames table that Bullet.reset indexes by
 * pattern. The clearing methods only mark bullets inactive, and removal happens in the next act;
 * draw renders projectiles only.
 */
package com.caltara.game.attack;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.caltara.asset.AssetLoader;
import com.caltara.game.GameScreen;
import com.caltara.game.plane.PlaneGroup;
import app.ui.TextUtils;

import java.util.Iterator;

public final class BulletManager extends Actor implements Disposable {
    /**
     * Static and shared by every manager and bullet; entry i holds the regions named b followed by
     * i.
     */
    public static Array bulletFrames;
    public static Array gunfireRegions;
    public Array<Projectile> projectiles;
    public Array<Bullet> bullets;
    private Bullet currentBullet;
    private Projectile currentProjectile;
    /**
     * Each pool creates new objects only when it is empty; act frees inactive ones back into it.
     */
    private Pool bulletPool;
    private Pool projectilePool;

    public final void init() {
        if (bulletPool == null) {
            bulletPool = new BulletPool(this);
        }
        if (projectilePool == null) {
            projectilePool = new ProjectilePool(this);
        }
        if (bullets == null) {
            bullets = new Array();
        }
        if (projectiles == null) {
            projectiles = new Array();
        }
        if (bulletFrames == null) {
            bulletFrames = new Array();
        }
    }

    public final void clearBulletsNear(float x, float y, float radius) {
        for (Bullet bullet : (Iterable<Bullet>) bullets) {
            // The distance is truncated to an int before the test, so a bullet 10.9 away is
            // cleared with a radius of 10.
            if (bullet.active && (int) Vector2.len(x - bullet.posX, y - bullet.posY) <= radius) {
                bullet.active = false;
            }
        }
    }

    public final void addBullet(Bullet bullet) {
        bullets.add(bullet);
    }

    public final void addProjectile(Projectile projectile) {
        projectiles.add(projectile);
    }

    @Override
    public final void act(float delta) {
      if (!GameScreen.paused) {
        int bulletCount = bullets.size;
        for (int i = 0; i < bulletCount; i++) {
            currentBullet = (Bullet) bullets.get(i);
            currentBullet.update();
            if (!currentBullet.active) {
                // removeIndex shifts later items down, so i and the count are both decremented to
                // revisit the slot without skipping the next item.
                bullets.removeIndex(i);
                bulletPool.free(currentBullet);
                i--;
                bulletCount--;
            }
        }

        int projectileCount = projectiles.size;
        for (int i = 0; i < projectileCount; i++) {
            currentProjectile = (Projectile) projectiles.get(i);
            currentProjectile.update(delta);
            // For a projectile with behavior 9 that reports isStunned, the enemy-side
            // BulletManager, if it exists, receives the projectile on every frame this holds.
            if (currentProjectile.behavior == 9 && com.caltara.game.enemy.BulletManager.instance != null && currentProjectile.isStunned()) {
                com.caltara.game.enemy.BulletManager.instance.applyArea(currentProjectile);
            }
            if (!currentProjectile.active) {
                projectiles.removeIndex(i);
                projectilePool.free(currentProjectile);
                i--;
                projectileCount--;
            }
        }
      }
    }

    public final void loadFrames() {
        // Empties the pools and lists first, so live objects are dropped rather than freed, then
        // rebuilds every frame set.
        bulletPool.clear();
        projectilePool.clear();
        projectiles.clear();
        bullets.clear();
        bulletFrames.clear();

        String filePath = "Caltara2/bulletnum.txt";
        String fileContent = TextUtils.readTextFile(filePath).trim();
        String delimiters = "\n\r";
        String[] lines = TextUtils.tokenize(fileContent, delimiters);
        // The token at index 1 of the file gives the set count N; sets b0 to b(N-1) are then read,
        // each copied into an array in atlas order.
        String bulletCountStr = lines[1].trim();
        int bulletCount = Integer.parseInt(bulletCountStr);

        for (int i = 0; i < bulletCount; i++) {
            String regionName = "b" + i;
            Array regionArray = AssetLoader.bulletAtlas.findRegions(regionName);
            TextureRegion[] regions = new TextureRegion[regionArray.size];
            int idx = 0;
            for (Iterator iterator = regionArray.iterator(); iterator.hasNext();) {
                TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion) iterator.next();
                regions[idx] = atlasRegion;
                idx++;
            }
            bulletFrames.add(regions);
        }

        gunfireRegions = AssetLoader.bulletAtlas.findRegions("gunfire");
    }

    /**
     * One shot of the spiral that follows the end of the shield (Monster.update calls it once a
     * frame with the angle 12.5 degrees on): a projectile from (x, y) along angle, with a tenth of
     * the plane's attack.
     */
    public final void burst(float x, float y, float angle) {
        Projectile projectile = obtainProjectile();
        projectile.setPool(this);
        projectile.setGame(PlaneGroup.getPlane());
        projectile.init(PlaneGroup.getPlane().getController().getScreenHeight(), (int) angle, 10, 66, 0, x, y, 100, 100);
        addProjectile(projectile);
    }

    public final Bullet obtainBullet() {
        return (Bullet) bulletPool.obtain();
    }

    public final Projectile obtainProjectile() {
        return (Projectile) projectilePool.obtain();
    }

    @Override
    public final void dispose() {
        projectiles.clear();
        bullets.clear();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        for (Projectile projectile : (Iterable<Projectile>) projectiles) {
            projectile.render(batch, parentAlpha);
        }
    }

    public final void clearBullets() {
        // Marks every bullet inactive; act removes and frees them on its next run.
        for (int i = bullets.size - 1; i >= 0; i--) {
            Bullet bullet = (Bullet) bullets.get(i);
            bullet.active = false;
        }
    }
}
