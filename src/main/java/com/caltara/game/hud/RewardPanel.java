/*
 * Shows a chest-opening animation, then the rewards it gave, as a 480 by 800 group drawn over a
 * full-screen backdrop. initActors must run before showRewards, which needs both chest actors and
 * the overlay. showRewards builds a name, quality, icon and effect per reward and starts the chest
 * drop. ChestOpenRunnable, ChestAnimListener and StepAdvanceRunnable then drive states 0 to 2, act
 * counts frames to reach states 3 and 4, and OverlayClickListener closes the panel in state 4
 * through the callback.
 */
package com.caltara.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.DataItemRes;
import com.jalnetor.game.bean.GameData;
import com.widget.MessagePopup;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.ui.ScreenMetrics;

import java.util.Iterator;

/**
 * 物品奖励展示面板。
 * 播放开箱动画后，以动画方式展示获得的物品：
 * <p>状态流转：state 0(动画播放中) → 1(物品飞入) → 2(可点击查看) → 3(消息浮窗) → 4(可关闭)</p>
 * <p>支持的物品类型：背包物品(0-3)、护盾/核弹(4)、寻宝卷(5)、金币(6)、钻石(7)、战机(8)。</p>
 */
public final class RewardPanel extends Group implements Disposable {

    /** 开箱动画选择：0=openAnim, 1=spinAnim */
    public static int mode;

    /** 当前正在播放的动画 Actor */
    AnimationActor currentAnim;
    /** 奖励物品列表，[i][0]=类型, [i][1]=ID */
    private int[][] rewards = null;

    /** 状态机：0=播放动画 → 1=物品飞入 → 2=等待点击 → 3=消息浮窗 → 4=可关闭 */
    int state;
    /** 获得物品提示文本 */
    private String message = "";
    /** 奖励物品图标数组 */
    Image[] icons;
    /** 物品名称标签 */
    private String[] labels;
    /** 品质等级（仅 type < 4 的物品），-1=无品质 */
    private int[] qualities;
    /** 品质边框图标 */
    private Image[] frames;
    /** 开宝箱动画 Actor */
    private AnimationActor openAnim;
    /** 图标特效动画 Actor 数组 */
    private AnimationActor[] effects;
    /** 另一种开箱动画 Actor */
    private AnimationActor spinAnim;
    /** 背景图 */
    private TextureRegion background;
    /** 关闭回调 */
    Callback callback;

    /** 状态计时器 */
    private int timer = 0;
    /** 图标动画序号计数器 */
    int counter = 0;

    /** 全屏透明覆盖层，捕获点击以关闭面板 */
    private Image overlay;

    /**
     * 根据物品类型和 ID 查找物品名称。
     * @param type 类型 0-3=背包物品, 4=护盾/核弹, 5=寻宝卷, 6=金币, 7=钻石, 8=战机
     * @param subtype 物品 ID，类型 4 时区分护盾和核弹
     * @return 物品名称，找不到时为 null
     */
    private static String getItemName(int type, int subtype) {
        Iterator<DataItem> it;
        // Types 0 to 3 scan dataItem in order and return the name of the first entry whose type
        // and id both match, or null once the items run out.
        if (type < 4) {
            it = GameData.dataItem.iterator();
            DataItem d;
            do {
                if (!it.hasNext()) return null;
                d = (DataItem) it.next();
            } while (d.type != type || d.id != subtype);
            return d.name;
        }
        if (type == 4) {
            // For type 4, id 0 reads the first string of dataItemInfo entry 2, and any other id
            // reads entry 1.
            return subtype == 0
                    ? ((String[]) GameData.dataItemInfo.get(2))[0]
                    : ((String[]) GameData.dataItemInfo.get(1))[0];
        }
        if (type == 5) return ((String[]) GameData.dataItemInfo.get(0))[0];
        // Types 6 and 7 take the name from getItemRes, type 8 indexes dataFeiji directly by id,
        // and any type above 8 returns null.
        if (type == 6) return GameData.getItemRes(type, subtype).name;
        if (type == 7) return GameData.getItemRes(type, subtype).name;
        if (type == 8) return ((DataFeiji) GameData.dataFeiji.get(subtype)).name;
        return null;
    }

    /**
     * 查找物品的品质等级（仅适用于 type < 4 的物品）。
     * @return 品质等级，-1=无品质
     */
    private static int getItemQuality(int type, int subtype) {
        // Types 4 and up have no quality and give -1, as does a type 0 to 3 pair not found in
        // dataItem.
        if (type >= 4) return -1;
        Iterator it = GameData.dataItem.iterator();
        DataItem d;
        do {
            if (!it.hasNext()) return -1;
            d = (DataItem) it.next();
        } while (d.type != type || d.id != subtype);
        return d.pinzhi;
    }

    /**
     * 初始化面板 Group，设置大小并添加点击监听器。
     */
    public void init() {
        // 480 by 800 is the same size the overlay and the backdrop drawn in draw use.
        setBounds(0.0F, 0.0F, 480.0F, 800.0F);
        addListener(new PanelClickListener(this));
    }

    /** 设置面板关闭时的回调 */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 展示奖励面板，显示各奖励物品图标并播放开箱动画。
     * 根据 mode 选择播放的开箱动画。
     */
    public void showRewards(int[][] rewards) {
        // clearChildren drops the previous overlay, chest and icons, so each call rebuilds the
        // group from empty.
        clearChildren();
        timer = 0;
        this.rewards = rewards;
        String msg = "恭喜您获得:\n";

        // 构建获得物品提示文本
        for (int i = 0; i < rewards.length; i++) {
            switch (rewards[i][0]) {
                case 0: case 1: case 2: case 3: {
                    // Building the text also marks the matching backpack entry as owned;
                    // getBeiBaoItemHas must return an entry for every type 0 to 3 reward.
                    DataBeibao bb = GameData.getBeiBaoItemHas(rewards[i][0], rewards[i][1]);
                    if (!bb.yongyou) bb.yongyou = true;
                    msg = msg + bb.getItem().name + "x" + 1;
                    break;
                }
                case 4:
                    // Type 4 ids other than 0 and 1 add no text but still get a separator.
                    if (rewards[i][1] == 0) msg = msg + "护盾x" + 1;
                    else if (rewards[i][1] == 1) msg = msg + "核弹x" + 1;
                    break;
                case 5: msg = msg + "寻宝卷x" + 1; break;
                case 6: {
                    // Gold and diamond lines use the resource's num as the count; all other lines
                    // say x1.
                    DataItemRes res = GameData.getItemRes(6, rewards[i][1]);
                    msg = msg + "金币x" + res.num;
                    break;
                }
                case 7: {
                    DataItemRes res = GameData.getItemRes(7, rewards[i][1]);
                    msg = msg + "钻石x" + res.num;
                    break;
                }
                case 8:
                    msg = msg + ((DataFeiji) GameData.dataFeiji.get(rewards[i][1])).name + "x" + 1;
                    break;
            }
            // Entries are joined by a comma and newline, and the last one ends with "!": two
            // rewards named A and B end the text with "Ax1,\nBx1!".
            if (i == rewards.length - 1) msg = msg + "!";
            else msg = msg + ",\n";
        }
        message = msg;
        // State 0 keeps act from advancing the effects and keeps draw from adding effects and
        // labels until ChestAnimListener sets state 1.
        state = 0;

        // Icons from a previous call drop their click listeners before the arrays are rebuilt; on
        // the first call icons is null and this is skipped.
        if (icons != null) {
            for (int i = 0; i < icons.length; i++) {
                icons[i].clearListeners();
            }
        }

        // The five arrays are sized to the reward count and indexed in step with rewards.
        labels = new String[rewards.length];
        icons = new Image[rewards.length];
        effects = new AnimationActor[rewards.length];
        frames = new Image[rewards.length];
        qualities = new int[rewards.length];

        for (int i = 0; i < rewards.length; i++) {
            int type = rewards[i][0];
            int id = rewards[i][1];
            labels[i] = getItemName(type, id);
            qualities[i] = getItemQuality(type, id);

            // A quality picks both the frame region and the effect animation, so quality 2 gives
            // frame index 2 and action_2; without a quality the frame stays null and the effect
            // uses action_1.
            if (qualities[i] >= 0) {
                frames[i] = new Image(
                        MenuRes.uiAtlas.findRegion("zhuangbeikuang", qualities[i]));
                frames[i].setOrigin(frames[i].getWidth() / 2.0F, frames[i].getHeight() / 2.0F);
                effects[i] = new AnimationActor(MenuRes.zhuangbeiData);
                effects[i].setAnimation("action_" + qualities[i], true);
            } else {
                effects[i] = new AnimationActor(MenuRes.zhuangbeiData);
                effects[i].setAnimation("action_1", true);
            }

            if (type < 4) {
                icons[i] = new Image(MenuRes.iconRegions[type][id]);
            } else if (type == 4) {
                icons[i] = new Image(MenuRes.uiAtlas.findRegion(
                        id == 0 ? "box-icon1" : "box-icon0"));
            } else if (type == 5) {
                icons[i] = new Image(MenuRes.uiAtlas.findRegion("box-icon2"));
            } else if (type == 6) {
                icons[i] = new Image(MenuRes.uiAtlas.findRegion("jb" + id));
            } else if (type == 7) {
                icons[i] = new Image(MenuRes.uiAtlas.findRegion("zs" + id));
            } else if (type == 8) {
                // Type 8 icons are sized 63 by 63, and their effect is set to null so that draw
                // skips it.
                icons[i] = new Image(MenuRes.uiAtlas.findRegion("fj", id));
                icons[i].setSize(63.0F, 63.0F);
                effects[i] = null;
            }
            // Icons start off-screen at (-100, -100) until ChestAnimListener moves them to (240,
            // 200).
            icons[i].setPosition(-100.0F, -100.0F);
            icons[i].addListener(new ItemClickListener(this, i, type, id));
        }

        // Modes other than 0 and 1 keep the previous currentAnim, so mode must be 0 or 1 on the
        // first call.
        switch (mode) {
            case 0: currentAnim = openAnim; break;
            case 1: currentAnim = spinAnim; break;
        }
        // Clearing actions drops any drop still pending from an earlier showing before the new one
        // is queued.
        currentAnim.clearActions();
        currentAnim.setPosition(240.0F, 400.0F);
        currentAnim.setAnimation("action_0", true);
        // The chest drops 150 px in 0.3 s, from y 400 to 250, before ChestOpenRunnable switches
        // its animation.
        currentAnim.addAction(Actions.sequence(
                Actions.moveBy(0.0F, -150.0F, 0.3F),
                Actions.run(new ChestOpenRunnable(this))));
        // The listener is replaced on each showing, so the completion of action_1 starts the
        // fly-in for this reward set.
        currentAnim.setListener(new ChestAnimListener(this));
        // The overlay is added first, so it sits behind the chest and icons and receives clicks
        // that land anywhere else.
        addActor(overlay);
        addActor(currentAnim);
        for (int i = 0; i < icons.length; i++) {
            addActor(icons[i]);
        }
    }

    /** Scene2D 帧回调：展示阶段更新所有图标和特效动画 */
    public void act(float delta) {
        super.act(delta);
        // Icons are group children and are acted by super.act. In state 0, effects stay idle while
        // the chest plays.
        if (state > 0) {
            for (AnimationActor fx : effects) {
                if (fx != null) fx.act(delta);
            }
            // timer counts frames, not seconds. Twenty frames into state 2 the message pops up and
            // state becomes 3. Because timer is not reset, it reaches 21 on the next frame and
            // state 4 follows one frame after the popup.
            if (state == 2) {
                timer++;
                if (timer == 20) {
                    MessagePopup.instance.show(message);
                    state = 3;
                }
            } else if (state == 3) {
                timer++;
                if (timer > 10) {
                    state = 4;
                    return;
                }
            }
        }
    }

    /**
     * 初始化动画 Actor，创建透明覆盖层用于捕获点击。
     */
    public void initActors() {
        // background is reread on every call, and the same region serves as the overlay image and
        // as draw's full-screen backdrop.
        background = AssetLoader.publicResAtlas.findRegion("tm");
        // Both chest actors and the overlay are built once, then reused on later calls; both
        // chests are drawn at 1.3 scale.
        if (openAnim == null) {
            openAnim = new AnimationActor(MenuRes.winboxData);
            openAnim.setScale(1.3F);
        }
        if (spinAnim == null) {
            spinAnim = new AnimationActor(MenuRes.winbox1Data);
            spinAnim.setScale(1.3F);
        }
        if (overlay == null) {
            overlay = new Image(background);
            overlay.setSize(480.0F, 800.0F);
            overlay.addListener(new OverlayClickListener(this));
        }
        // Both chests are put back at (240, 400), where showRewards' drop starts.
        openAnim.setPosition(240.0F, 400.0F);
        spinAnim.setPosition(240.0F, 400.0F);
    }

    @Override public void dispose() { }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch colour is reset to opaque white so the backdrop is not tinted by an earlier
        // draw.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(background, 0.0F, 0.0F, 480.0F, 800.0F);
        // White text colour is set before the labels and prompt below are drawn.
        FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
        super.draw(batch, parentAlpha);
        if (state > 0) {
            int idx = 0;
            for (Image icon : icons) {
                icon.draw(batch, parentAlpha);
                if (effects[idx] != null) {
                    // The effect takes the icon's colour, so it fades in with the icon's alpha
                    // action.
                    effects[idx].setTint(icon.getColor());
                    // The effect is placed 31 px left of and below the icon's centre: an icon at
                    // (130, 440) that is 60 by 60 puts it at (129, 439).
                    effects[idx].setPosition(
                            icon.getX() + icon.getWidth() / 2.0F - 31.0F,
                            icon.getY() + icon.getHeight() / 2.0F - 31.0F);
                    effects[idx].draw(batch, parentAlpha);
                }
                // From state 2 each label is centred under its icon, 10 px below the icon's bottom
                // edge.
                if (state >= 2) {
                    FontRenderer.drawMultiLine(batch, labels[idx],
                            icon.getX() + icon.getWidth() / 2.0F,
                            icon.getY() - 10.0F,
                            Align.center);
                }
                idx++;
            }
            if (state >= 2) {
                // The prompt blinks: it shows while ScreenMetrics.counter mod 50 is below 25, so
                // 25 counts on and 25 off.
                if (ScreenMetrics.counter % 50 < 25) {
                    FontRenderer.drawMultiLineAligned(batch, "点击屏幕继续", 0.0F, 130.0F,
                            480.0F, Align.center);
                }
            }
        }
    }
}
