/*
 * Full-screen VIP screen that compares the benefits of the current level with those of the next
 * level from GameData.dataVip, with an upgrade button and a close button. buildLayout must run
 * before act, draw or refreshState, because it creates the animation, regions and buttons they
 * use. A purchase made through VipBuyListener or VipUpgradeListener ends in levelUp, which raises
 * GameData.vipLv, grants rewards from dataVipQiandao, saves, and refreshes other GameScreen
 * panels. refreshState then moves the layout and swaps or removes the upgrade button, and draw
 * reads vipLv on every frame.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.main.JalneTorGame;
import com.widget.AnimatedImage;
import com.caltara.asset.AssetLoader;
import com.caltara.asset.MenuRes;
import com.caltara.game.ScoreCounter;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import app.prefs.GameSaver;
import app.ui.TextUtils;
import sound.SoundIds;

public final class VipPanel extends Group implements Disposable {
    public static void preload() {
    }

    /**
     * Set to true by refreshState and cleared by VipCloseRunnable when the panel closes.
     */
    public boolean animating;

    TextureRegion backgroundRegion;
    private AnimatedImage closeButton;
    private TextureRegion[] frameRegions;
    private TextureRegion[] iconRegions;
    private ImageButton upgradeButton;
    NinePatch ninePatch;
    AnimationActor vipAnimation;
    /**
     * The icons and texts shown in the current-level row while vipLv is 0, paired by position, so
     * both arrays must keep the same length.
     */
    int[] defaultIconIndexes = new int[] {6, 4, 5};
    String[] defaultInfo = new String[] {"每日可领取登陆奖励", "每日挑战次数1次", "体力上限为80点"};

    @Override
    public void act(float delta) {
        super.act(delta);
        // vipAnimation is not a child actor, so it is advanced here and drawn explicitly in draw.
        vipAnimation.act(delta);
    }

    public void buildLayout() {
        setSize(480, 800);
        backgroundRegion = MenuRes.buttonAtlas.findRegion("di");
        // Index -1 selects the region packed without an index suffix. Its splits are 103 px on the
        // left and right and 136 px on the top and bottom.
        ninePatch = new NinePatch(MenuRes.uiAtlas.findRegion("vipdi", -1), 103, 103, 136, 136);
        frameRegions = new TextureRegion[5];
        // Slots 0 to 3 come from the indexed regions. Slot 4 is a horizontally flipped copy of
        // region 1, so the right border mirrors the left one. The copy keeps the flip from
        // altering the region held in slot 1.
        for (int i = 0; i < frameRegions.length - 1; i++)
            frameRegions[i] = MenuRes.uiAtlas.findRegion("vipdi", i);
        frameRegions[4] = new TextureRegion(MenuRes.uiAtlas.findRegion("vipdi", 1));
        frameRegions[4].flip(true, false);
        // draw indexes these icons by benefit position, so a level's id array may hold at most
        // eight entries.
        iconRegions = new TextureRegion[8];
        for (int i = 0; i < iconRegions.length; i++)
            iconRegions[i] = MenuRes.uiAtlas.findRegion("vipIcon", i);
        TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "zhizunvip.atlas");
        String str = TextUtils.readTextFile("menu/zhizunvip.json").trim();
        vipAnimation = new AnimationActor(atlas, str);
        // At the top level the content sits 150 px lower (y 500 instead of 650), matching the 150
        // px offset used in draw.
        if (GameData.vipLv < GameData.dataVip.size)
            vipAnimation.setPosition(50, 650);
        else
            vipAnimation.setPosition(50, 500);
        // The button is created only once. Frames 2 and 3 are used at the top level or for a level
        // with an rmbjiage; frames 4 and 5 are used otherwise, and both kinds get a
        // VipBuyListener.
        if (this.upgradeButton == null) {
            if (GameData.vipLv >= GameData.dataVip.size)
              upgradeButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 3)));
            else if (GameData.dataVip.get(GameData.vipLv).rmbjiage > 0)
              upgradeButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 2)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 3)));
            else if (GameData.vipLv < GameData.dataVip.size)
                upgradeButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 4)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 5)));
            upgradeButton.addListener(new VipBuyListener(this));
        }
        if (closeButton == null) {
            closeButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("close"));
            closeButton.setClickAction(SoundIds.sound_ui_close, new VipCloseRunnable(this));
        }
        // The close button follows the same 150 px drop, from y 631 to y 481.
        if (GameData.vipLv < GameData.dataVip.size)
            closeButton.setPosition(419, 631);
        else
            closeButton.setPosition(419, 481);
        // Centred horizontally with its bottom at y 75; for example, a 200 px wide button on the
        // 480 px panel sits at x 140.
        upgradeButton.setPosition(getWidth() / 2 - upgradeButton.getWidth() / 2, 80 - 5);
        addActor(closeButton);
        addActor(upgradeButton);
    }

    public void levelUp() {
        // vipLv is raised first, so every read below of index vipLv - 1 refers to the level just
        // bought.
        GameData.vipLv++;
        refreshState();
        // num[5] of the new level becomes the stamina cap, and the current stamina is set to that
        // cap.
        GameData.tiliMax = GameData.dataVip.get(GameData.vipLv - 1).num[5];
        GameData.setInitTiLi(GameData.tiliMax);
        GameData.addfuhuoNum(1);
        GameData.addTiaozhanNum(1);
        // The rows hold reward kind, sub-kind and amount, with one column per reward. Kind 0 adds
        // hudun for sub-kind 0 or bomb for sub-kind 1, kind 1 adds JinBi, kind 2 adds ZuanShi and
        // kind 3 adds juanzhou; other codes are skipped. For example, the column {0, 1, 5} adds 5
        // bombs.
        int[][] arrayOfInt = GameData.dataVipQiandao.get(GameData.vipLv - 1);
        int shieldNum = 0;
        int bombNum = 0;
        for (int i = 0; i < arrayOfInt[0].length; i++) {
            switch (arrayOfInt[0][i]) {
            case 0:
                switch (arrayOfInt[1][i]) {
                case 0:
                    // shieldNum and bombNum keep the last matching amount rather than a sum when
                    // several columns share a sub-kind.
                    shieldNum = arrayOfInt[2][i];
                    GameData.addhudunNum(arrayOfInt[2][i]);
                    break;
                case 1:
                    bombNum = arrayOfInt[2][i];
                    GameData.addbombNum(arrayOfInt[2][i]);
                    break;
                }
                break;
            case 1:
                GameData.addJinBi(arrayOfInt[2][i]);
                break;
            case 2:
                GameData.addZuanShi(arrayOfInt[2][i]);
                break;
            case 3:
                GameData.addjuanzhouNum(arrayOfInt[2][i]);
                break;
            }
        }
        // While GAME_state is 2, the granted amounts are also added to the running ScoreCounter:
        // bombNum to playerLevel and shieldNum to playerSpeed.
        if (JalneTorGame.GAME_state == 2) {
            ScoreCounter.instance.playerLevel += bombNum;
            ScoreCounter.instance.playerSpeed += shieldNum;
        }
        GameSaver.save();
        GameScreen.instance.homeTopBar.layoutButtons();
        GameSaver.save();
        if (GameScreen.instance.vipCheckInDialog.active)
            GameScreen.instance.vipCheckInDialog.show();
        GameScreen.instance.challengePanel.updateVipBonus();
        // supplementDialog is refreshed at most once, and only if scene 52 is anywhere on sceneStack.
        for (int i = 0; i < GameScreen.instance.sceneStack.size; i++) {
            if (GameScreen.instance.sceneStack.get(i) == 52) {
                GameScreen.instance.supplementDialog.buildUi();
                break;
            }
        }
    }

    public void refreshState() {
        animating = true;
        // The animation name comes from the new level; for example, vipLv 3 selects "action_3".
        vipAnimation.setAnimation("action_" + GameData.vipLv, true);
        if (GameData.vipLv < GameData.dataVip.size) {
            vipAnimation.setPosition(50, 650);
            closeButton.setPosition(419, 631);
        } else {
            vipAnimation.setPosition(50, 500);
            closeButton.setPosition(419, 481);
        }
        // When the next level has a positive zuanshijiage, the old button is removed with its
        // listeners cleared, so it no longer fires or draws. A new button with frames 4 and 5 and
        // a VipUpgradeListener takes its place. A level priced in rmbjiage keeps the existing
        // button.
        if ((GameData.vipLv < GameData.dataVip.size) && (GameData.dataVip.get(GameData.vipLv).zuanshijiage > 0)) {
            upgradeButton.clearListeners();
            upgradeButton.remove();
            upgradeButton = null;
            upgradeButton = new ImageButton(new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 4)), new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("vipButton", 5)));
            upgradeButton.addListener(new VipUpgradeListener(this));
            upgradeButton.setPosition(getWidth() / 2 - upgradeButton.getWidth() / 2, 80 - 5);
            addActor(upgradeButton);
        }
        // At the top level the button is dropped entirely. draw returns from its top-level branch
        // before reaching upgradeButton.isPressed.
        if ((GameData.vipLv == GameData.dataVip.size) && (upgradeButton != null)) {
            upgradeButton.clearListeners();
            upgradeButton.remove();
            upgradeButton = null;
        }
    }

    @Override
    public void draw(Batch batch, float delta) {
        if (JalneTorGame.GAME_state == 2)
            batch.draw(AssetLoader.blackTexture, 0.0F, 0.0F, 480.0F, 800.0F);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // FontRenderer colour components are given on a 0 to 255 scale; green is used for
        // next-level text.
        FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
        if (GameScreen.currentSceneId == 39)
            batch.draw(backgroundRegion, 0.0F, 0.0F, 480.0F, 800.0F);
        // Below the top level there are two 272 px panels: one at y 403 holding the current-level
        // row (icons at y 560) and one at y 116 holding the next-level row (icons at y 293).
        if (GameData.vipLv < GameData.dataVip.size) {
            ninePatch.draw(batch, 10.0F, 403 + getY(), getWidth() - 20.0F, 272.0F);
            ninePatch.draw(batch, 10.0F, 116 + getY(), getWidth() - 20.0F, 272.0F);
            batch.draw(frameRegions[0], getX() + getWidth() / 2 - frameRegions[0].getRegionWidth() / 2, getY() + 365);
            batch.draw(frameRegions[2], getX() + getWidth() / 2 - frameRegions[2].getRegionWidth() / 2, getY() + 69);
            batch.draw(frameRegions[1], getX() + 9, getY() + 230);
            batch.draw(frameRegions[4], getX() + getWidth() - frameRegions[4].getRegionWidth() - 9, getY() + 230);
        } else {
            // At the top level a single panel is drawn 150 px lower, at y 253, with frame 3
            // centred above it.
            ninePatch.draw(batch, 10.0F, 403 - 150 + getY(), getWidth() - 20.0F, 272.0F);
            batch.draw(frameRegions[3], getX() + getWidth() / 2 - frameRegions[3].getRegionWidth() / 2, getY() - 150 + 365);
        }
        // The animation is drawn before the children, so the buttons appear over it.
        vipAnimation.draw(batch, delta);
        super.draw(batch, delta);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Benefits sit in a grid: column i % 3 is offset 120 px and row i / 3 is offset 97 px
        // down. For example, i = 4 lands at baseX + 120 and 97 px lower, with its text centred in
        // a 100 px box.
        float baseX = getX() + 90.0F;
        float y = getY() + 560;
        // At the top level only the last level's benefits (vipLv - 1) are shown, 150 px lower, and
        // the method returns before the next-level row and price.
        if (GameData.vipLv >= GameData.dataVip.size) {
            for (int i = 0; i < GameData.dataVip.get(GameData.vipLv - 1).id.length; i++) {
                batch.draw(iconRegions[i], baseX + i % 3 * 120, y - 150 - i / 3 * 97 + 0);
                String str = GameData.dataVip.get(GameData.vipLv - 1).infor[i];
                float x = baseX - 50.0F + iconRegions[i].getRegionWidth() / 2;
                FontRenderer.drawWrappedSmallAligned(batch, str, x + i % 3 * 120, y - 150 - 3 - i / 3 * 97 + 0, 100.0F, Align.center);
            }
            return;
        }
        FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
        // The current row uses dataVip[vipLv - 1]; at level 0 there is no such entry, so the
        // defaults are drawn 38 px lower instead.
        if (GameData.vipLv > 0) {
            for (int i = 0; i < GameData.dataVip.get(GameData.vipLv - 1).id.length; i++) {
                batch.draw(iconRegions[i], baseX + i % 3 * 120, y - i / 3 * 97 + 0);
                String str = GameData.dataVip.get(GameData.vipLv - 1).infor[i];
                float x = baseX - 50.0F + iconRegions[i].getRegionWidth() / 2;
                FontRenderer.drawWrappedSmallAligned(batch, str, x + i % 3 * 120, y - 3 - i / 3 * 97 + 0, 100.0F, Align.center);
            }
        } else {
            for (int i = 0; i < defaultIconIndexes.length; i++) {
                batch.draw(iconRegions[defaultIconIndexes[i]], baseX + i % 3 * 120, y - 38);
                String str = defaultInfo[i];
                float x = baseX - 50.0F + iconRegions[defaultIconIndexes[i]].getRegionWidth() / 2;
                FontRenderer.drawWrappedSmallAligned(batch, str, x + i % 3 * 120, y - 3 - 38, 100.0F, Align.center);
            }
        }
        FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
        // The next level's benefits from dataVip[vipLv] are drawn 267 px below the current row.
        for (int i = 0; i < GameData.dataVip.get(GameData.vipLv).id.length; i++) {
            batch.draw(iconRegions[i], baseX + i % 3 * 120, y - 267 - i / 3 * 97 + 0);
            String str = GameData.dataVip.get(GameData.vipLv).infor[i];
            float x = baseX - 50.0F + iconRegions[i].getRegionWidth() / 2;
            FontRenderer.drawWrappedSmallAligned(batch, str, x + i % 3 * 120, y - 267 - 3 - i / 3 * 97 + 0, 100.0F, Align.center);
        }
        // A level with an rmbjiage shows its price right-aligned at x 450, only when isDrawRMB is
        // set, and then returns, so no diamond price is drawn.
        if (GameData.dataVip.get(GameData.vipLv).rmbjiage > 0) {
            if (JalneTorGame.isDrawRMB) {
                FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
                FontRenderer.drawMultiLineAligned(batch, "￥" + GameData.dataVip.get(GameData.vipLv).rmbjiage + ".00元", 450.0F, y - 410 + 0, 0.0F, Align.right);
            }
            return;
        }
        FontRenderer.setColorRgba(115.0F, 18.0F, 17.0F, 255.0F);
        // The diamond price moves 4 px lower (y - 460 instead of y - 456) while the button is
        // pressed.
        if (upgradeButton.isPressed()) {
            FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataVip.get(GameData.vipLv).zuanshijiage, 222.0F, y - 460 + 0, 0.0F, Align.left);
        }
        else {
            FontRenderer.drawMultiLineAligned(batch, "x" + GameData.dataVip.get(GameData.vipLv).zuanshijiage, 222.0F, y - 456 + 0, 0.0F, Align.left);
        }
    }

    @Override
    public void dispose() {

    }

}
