/*
 * Builds a 480 by 138 bottom panel with rank, back and charge buttons over a base image and two
 * pulsing glow images. build creates the regions and buttons once and lays them out again on every
 * call. draw steps the glow alpha on every frame. The static setupBattle copies the chosen plane,
 * its four equipment slots and the wujin items into PlayerState and ScoreCounter;
 * ChargeButtonListener calls it just before loading starts.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataGuanqia;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.game.GameModeConfig;
import com.caltara.game.PlayerState;
import com.caltara.game.ScoreCounter;

import java.util.Date;

public final class FlightPanel extends Group implements Disposable {
    private TextureRegion baseRegion;
    private TextureRegion flippedGlowRegion;
    private TextureRegion glowRegion;
    /**
     * Holds 0 while glowAlpha falls and 1 while it rises; only draw changes it.
     */
    int fadeDirection = 0;
    /**
     * Glow opacity, which draw keeps between about 0.2 and 1.0.
     */
    float glowAlpha = 1.0F;
    private AnimatedImage backButton;
    private AnimatedImage rankButton;
    private ImageButton chargeButton;

    public FlightPanel() {
    }

    public static void prepare() {
    }

    // Fills the player state from the selected plane, its equipment and the endless-mode items before the battle starts.
    static void setupBattle() {
        PlayerState.instance.reset();
        PlayerState.instance.setEnergy(GameData.getbombNum());
        PlayerState.instance.setSpeedLevel(GameData.gethudunNum());
        int planeAllAtk = GameData.getPlaneAllATK();
        int planeAllHp = GameData.getPlaneAllHp();
        PlayerState.instance.setSlotIndex(planeAllAtk);
        PlayerState.instance.setDamageTaken(planeAllHp);
        PlayerState.instance.setTargetId(-1);
        PlayerState.instance.setFeijiIndex(GameData.feijiID);
        // Each equipment slot holds a dataBeibao index, or a negative value when the slot is
        // empty. An empty slot yields id -1 and level 0; a filled slot yields the bag entry's id
        // and lv.
        int id0 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1] < 0 ? -1 : ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1])).id;
        int lv0 = id0 >= 0 ? ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[1])).lv : 0;
        int id1 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2] < 0 ? -1 : ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2])).id;
        int lv1 = id1 >= 0 ? ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[2])).lv : 0;
        // The slots map as they stand: slot 1 to setRouteIndex, slot 2 to setHp, slot 0 to
        // setLockTargetX and slot 3 to setLockTargetY.
        PlayerState.instance.setRouteIndex(id0);
        PlayerState.instance.setHp(id1);
        int id2 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0] < 0 ? -1 : ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0])).id;
        int lv2 = id2 >= 0 ? ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[0])).lv : 0;
        int id3 = ((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3] < 0 ? -1 : ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3])).id;
        int lv3 = id3 >= 0 ? ((DataBeibao) GameData.dataBeibao.get(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).zhuangbeiID[3])).lv : 0;
        PlayerState.instance.setLockTargetX(id2);
        PlayerState.instance.setLockTargetY(id3);
        // resetDefaults and then loadRow(3) must run before getSpawnRate below, so that the rate
        // comes from row 3.
        GameModeConfig.instance.resetDefaults();
        GameModeConfig.instance.loadRow(3);
        PlayerState.instance.setShots(3);
        // Power is dataGuanqia row 0's power times the spawn rate, cast to int. For example, power
        // 150 at rate 1.5 gives 225, and at rate 0.7 gives 105.
        PlayerState.instance.setPowerLevel((int) (((DataGuanqia) GameData.dataGuanqia.get(0)).power * GameModeConfig.instance.getSpawnRate()));
        PlayerState.instance.setLives(GameData.getfuhuoNum());
        ScoreCounter.instance.reset();
        // This runs after all the PlayerState setters, so ScoreCounter receives the filled state.
        ScoreCounter.instance.syncPlayer(PlayerState.instance);
        // Items 0 and 1 only need to be held and are not spent; items 2 and 3 are each spent one
        // per battle below.
        if (GameData.getwujinItemNum(0) > 0) {
            ScoreCounter.instance.markGameOver();
        }
        if (GameData.getwujinItemNum(1) > 0) {
            ScoreCounter.instance.markCleared();
        }
        if (GameData.getwujinItemNum(2) > 0) {
            ScoreCounter.instance.incrementMultiplier();
            GameData.addwujinItemNum(-1, 2);
        }
        if (GameData.getwujinItemNum(3) > 0) {
            // The count of item 3 before its decrement becomes the weapon type: a count of 2 sets
            // type 2 and leaves 1.
            PlayerState.instance.setWeaponType(GameData.getwujinItemNum(3));
            GameData.addwujinItemNum(-1, 3);
        }
        // The tag is built after the decrements above, so p2 and p3 read the remaining counts: a
        // single item 2 held before battle is spent and gives p2:0. The t and r fields list ids
        // and levels in the order plane, slot 0, 1, 2, 3, and d0 is the Date's toString.
        PlayerState.instance.tag = new StringBuilder("zdl:").append(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).getPower()).append(";p0:").append(GameData.getwujinItemNum(0) > 0 ? 1 : 0).append(";p1:").append(GameData.getwujinItemNum(1) > 0 ? 1 : 0).append(";p2:").append(GameData.getwujinItemNum(2) > 0 ? 1 : 0).append(";p3:").append(GameData.getwujinItemNum(3) > 0 ? 1 : 0).append(";t0:").append(GameData.feijiID).append(";t1:").append(id2).append(";t2:").append(id0).append(";t3:").append(id1).append(";t4:").append(id3).append(";r0:").append(((DataFeiji) GameData.dataFeiji.get(GameData.feijiID)).lv).append(";r1:").append(lv2).append(";r2:").append(lv0).append(";r3:").append(lv1).append(";r4:").append(lv3).append(";d0:").append(new Date()).append(";").toString();
    }

    public final void build() {
        this.setSize(480.0F, 138.0F);
        // Regions and buttons are created only on the first build; later builds reuse them and
        // only redo positions and addActor.
        if(this.baseRegion == null) {
            this.baseRegion = MenuRes.uiAtlas.findRegion("dizuo");
            this.glowRegion = MenuRes.buttonAtlas.findRegion("zuoguang");
            // The glow region is copied before flipping, so the mirrored image for the right edge
            // leaves the atlas region untouched.
            this.flippedGlowRegion = new TextureRegion(MenuRes.buttonAtlas.findRegion("zuoguang"));
            this.flippedGlowRegion.flip(true, false);
        }

        if(this.backButton == null) {
            this.backButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("back"));
            this.backButton.setRunAction(new FlightBackAction(this));
        }

        if(this.rankButton == null) {
            this.rankButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("paihang"));
            this.rankButton.setRunAction(new RankButtonAction(this));
        }

        if(this.chargeButton == null) {
            TextureRegionDrawable upDrawable = new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chudong", 0));
            TextureRegionDrawable downDrawable = new TextureRegionDrawable(MenuRes.buttonAtlas.findRegion("chudong", 1));
            this.chargeButton = new ImageButton(upDrawable, downDrawable);
            this.chargeButton.addListener(new ChargeButtonListener(this));
        }

        this.rankButton.setPosition(8.0F, 38.0F);
        // The back button is right-aligned with an 8 px margin; the charge button is centered
        // horizontally at y 65.
        this.backButton.setPosition(this.getWidth() - this.backButton.getWidth() - 8.0F, 38.0F);
        this.chargeButton.setPosition(this.getWidth() / 2.0F - this.chargeButton.getWidth() / 2.0F, 65.0F);
        this.addActor(this.rankButton);
        this.addActor(this.backButton);
        this.addActor(this.chargeButton);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The tint is reset to opaque white so the base image ignores any color the children left
        // on the batch.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        batch.draw(this.baseRegion, this.getX(), this.getY());
        batch.setColor(1.0F, 1.0F, 1.0F, this.glowAlpha);
        batch.draw(this.glowRegion, this.getX(), this.getY());
        // The mirrored glow is placed against the right edge at x + 480 minus its region width, so
        // a 120-wide region starts at x + 360.
        batch.draw(this.flippedGlowRegion, this.getX() + 480.0F - (float)this.flippedGlowRegion.getRegionWidth(), this.getY());
        // Alpha steps by 0.01 per draw. From 1.0 it falls for about 80 frames to 0.2, flips
        // direction, then climbs back for about 80 frames. Rounding can leave it slightly past 0.2
        // or 1.0.
        if(this.fadeDirection == 0) {
            if((double)this.glowAlpha > 0.2D) {
                this.glowAlpha = (float)((double)this.glowAlpha - 0.01D);
            } else {
                this.fadeDirection = 1;
            }
        } else if(this.glowAlpha < 1.0F) {
            this.glowAlpha = (float)((double)this.glowAlpha + 0.01D);
        } else {
            this.fadeDirection = 0;
        }

        // Opaque white is restored so that later drawing is not tinted by glowAlpha.
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void dispose() {
    }
}
