/*
 * Holds one PlaneActor inside a clipped, show-and-hide group. init must run first, because the
 * other methods use the actor and the clip rectangle it creates. startEffect and playIdle set the
 * plane running, make the group visible and set the cooldown to 300. While visible, act counts the
 * cooldown down once per frame and calls setPhase(1) again whenever it drops below zero. Nothing
 * is drawn or updated while hidden.
 */
package com.caltara.boss;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.game.particle.EffManager;
import com.caltara.game.plane.PlaneActor;

// 定义粒子群组类，继承自Group并实现Disposable接口，用于管理2D游戏中的粒子效果
public final class ParticleGroup extends Group implements Disposable {
    // 飞机演员实例，加入本组中绘制
    private PlaneActor effect;
    // 裁剪边界，用于限制粒子效果的绘制范围
    private Rectangle clipBounds;
    private int[] counters;
    final float baseScale = 1.0f;
    // 倒计时，归零后重置为720并调用setPhase(1)
    private int cooldown = 0;

    public ParticleGroup() { }

    // 初始化方法，设置裁剪边界、创建效果演员并初始化数组
    public final void init() {
        // 设置裁剪边界，限制粒子效果的绘制范围
        this.clipBounds = new Rectangle(0.0f, 0.0f, 480.0f, 800.0f);
        // 如果效果演员尚未创建，则创建一个新的演员实例
        if (this.effect == null) {
            // The plane is created once and reused, but initialize runs again on every init call.
            this.effect = new PlaneActor();
        }
        // 初始化效果演员
        this.effect.initialize();
        // 初始化数组（5个整型元素）
        this.counters = new int[5];
    }

    // 移动效果演员到指定位置
    public final void moveTo(final float x, final float y) {
        this.effect.setPosition(x, y);
    }

    public final void setAction(final int action) {
        // The action number is passed straight through as the plane's vertical offset.
        this.effect.setOffsetY(action);
    }

    // 添加粒子效果到游戏中
    public final void addEffect(final int particlePlist, final int particleEffect) {
        // The values 28 and 424 match the x and width that setClipBounds uses. addActor moves an
        // actor that is already a child to the end of the list, so the plane is drawn after the
        // earlier children.
        EffManager.addEffManager(this, 28, particlePlist, 424, particleEffect);
        this.addActor(this.effect);
    }

    // 开始播放效果
    public final void startEffect(final int id, final int phase, final int duration, final int counter0, final int counter1) {
        // 加载效果并配置参数
        this.effect.loadPlane(id, phase, duration, counter0, counter1);
        this.effect.setScale(1.0f);
        // 锁定特效
        this.effect.lock();
        // 停止射击
        this.effect.setFiring(false);
        // 应用特效位置
        this.effect.setPosition(240.0f, 0.0f);
        // 开始射击
        this.effect.startShooting();
        this.effect.setPhase(1);
        this.effect.setPhase(1);

        this.setVisible(true);
        // From 300, the first phase reset comes after 301 act calls, when the value reaches -1;
        // after that one comes every 721 calls.
        this.cooldown = 300;
    }

    // 设置效果演员是否射击
    public final void setAnimating(final boolean animating) {
        this.effect.setFiring(animating);
    }

    // 可见时更新倒计时和子演员
    public final void act(float delta) {
        // 如果可见，则更新发射逻辑
        if (this.isVisible()) {
            --this.cooldown;
            // 倒计时结束后，重置并再次设置阶段
            if (this.cooldown < 0) {
                this.cooldown = 720;
                this.effect.setPhase(1);
            }
            // Children update only while the group is visible, so a hidden plane stays frozen.
            super.act(delta);
        }
    }

    public final void rebuild() {
        this.effect.resetState();
        this.addActor(this.effect);
    }

    public final void setClipBounds(final int widgetId, final int topOffset) {
        // Only the y position and the height change; x stays 28 and the width stays 424, whatever
        // the parameter names suggest.
        this.clipBounds.set(28.0f, widgetId, 424.0f, topOffset);
    }

    public final void playIdle() {
        this.effect.playAction("action_0");
        this.effect.startShooting();
        this.effect.setPhase(1);
        this.effect.setPhase(1);

        this.setVisible(true);
        this.cooldown = 300;
    }

    public final boolean isDone() {
        // Returns whatever hasAmmo reports for the plane.
        return this.effect.hasAmmo();
    }

    @Override
    public void dispose() {
        // Clears only the children list; the plane reference is kept, so rebuild can reset it and
        // add it again.
        this.clear();
    }

    // 绘制效果
    // 参数: batch - 绘制批处理器
    //       parentAlpha - 父容器的透明度
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // 如果可见，则在裁剪区域内绘制
        if (this.isVisible()) {
            // 开始裁剪区域
            if (clipBegin(this.clipBounds.x, this.clipBounds.y, this.clipBounds.width, this.clipBounds.height)) {
                // clipEnd is called only when clipBegin returned true, because clipBegin pushes no
                // clip area when the rectangle is empty.
                super.draw(batch, parentAlpha);
                // 结束裁剪区域
                clipEnd();
            }
        }
    }

    public final PlaneActor getEffect() {
        return this.effect;
    }
}
