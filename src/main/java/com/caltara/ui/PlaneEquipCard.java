/*
 * Builds and draws one card in the backpack list for a single DataBeibao entry, matched to its
 * DataItem by type and id. The constructor sizes the card from the entry's open, owned and level
 * state and creates every button, attaching only those the state allows; each button task gets
 * this card as its owner. act plays the staggered slide-in and applies queued level steps on a
 * frame timer, unlocking backpackPanel when they finish. draw renders name, level, power
 * comparison, stats and upgrade costs, and shares GameData.zhuangbei and GameData.dataTemp with
 * the other cards to compare power against the equipped item.
 */
package com.caltara.ui;

import static com.caltara.asset.MenuRes.buttonAtlas;
import static com.caltara.asset.MenuRes.iconRegions;
import static com.caltara.asset.MenuRes.uiAtlas;
import static com.caltara.asset.MenuRes.zhuangbeiData;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.widget.AnimatedImage;
import com.jalnetor.game.bean.DataBeibao;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.jalnetor.game.guide.TutorialGuide;
import com.jalnetor.main.JalneTorGame;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import app.loading.ResourceLoader;
import sound.SoundIds;
import app.ui.TextUtils;

public final class PlaneEquipCard extends Group implements Disposable {
   NinePatch frameNormal;
   Image frameImage;
   NinePatch frameOpen;
   NinePatch barFrame;
   AnimationActor[] starAnimations;
   /**
    * Index into GameData.dataBeibao; it is also the value stored in plane slot arrays and in
    * GameData.zhuangbei.
    */
   int beibaoIndex;
   DataBeibao beibaoData;
   DataItem itemData;
   TextureRegion titleBarRegion;
   TextureRegion equipAreaRegion;
   TextureRegion statFrameRegion;
   TextureRegion arrowUpRegion;
   TextureRegion arrowDownRegion;
   TextureRegion coinRegion;
   TextureRegion[] shipIcons;
   /**
    * Height of the header strip; the detail area (detailHeight) lies below it, so the card is
    * headerHeight + detailHeight tall.
    */
   int headerHeight;
   /**
    * List position; the slide-in waits slotIndex * 0.05 s, so slot 4 starts 0.2 s after slot 0.
    */
   int slotIndex;
   /**
    * Frames since the card appeared; draw shows nothing until it reaches 5, and it jumps to 100
    * when the panel is dirty.
    */
   int appearFrame;
   /**
    * Level used for every displayed figure; it starts at beibaoData.lv and act raises it by one
    * per queued step.
    */
   int level;
   AnimationActor levelAnim;
   AnimationActor powerAnim;
   AnimationActor statAnim;
   NinePatch descriptionFrame;
   AnimationActor newAnim;
   Rectangle equipButtonBounds;
   Rectangle equipBounds;
   ArrowIndicator upgradeHint;
   /**
    * Height of the open detail area: 150 for an owned entry below max level, otherwise 75; it
    * keeps its default 0 when the entry is closed.
    */
   int contentHeight;
   ArrowIndicator lockBadge;
   /**
    * Level steps still queued; act plays one at a time.
    */
   int upgradeTicks;
   /**
    * Frames counted toward the next queued step; reset to 0 after each step.
    */
   int upgradeTimer;
   /**
    * Matches contentHeight while the entry is open and is 0 while it is closed; header items are
    * drawn above this offset.
    */
   int detailHeight;
   ArrowIndicator upgradeBadge;
   AnimatedImage equipButton;
   AnimatedImage unequipButton;
   AnimatedImage upgradeButton;
   AnimatedImage downgradeButton;
   AnimatedImage buyButton;

   /**
    * Everything the card shows is fixed here from its bag entry, including which buttons are
    * attached; later state changes are reflected only by building a new card.
    */
   public PlaneEquipCard(int beibaoIndex, int slotIndex) {
      this.headerHeight = 85;
      this.slotIndex = slotIndex;

      int index;
      // Each new card clears GameData.zhuangbei and GameData.dataTemp for all types; draw refills
      // them.
      for(index = 0; index < GameData.zhuangbei.length; ++index) {
         GameData.zhuangbei[index] = -1;
         GameData.dataTemp[index] = null;
      }

      this.beibaoIndex = beibaoIndex;
      this.beibaoData = (DataBeibao)GameData.dataBeibao.get(this.beibaoIndex);

      // Takes the first DataItem with the same type and id; if none matches, itemData stays null
      // and the lvMax reads below throw NullPointerException.
      for(index = 0; index < GameData.dataItem.size; ++index) {
         if (this.beibaoData.type == ((DataItem)GameData.dataItem.get(index)).type && this.beibaoData.id == ((DataItem)GameData.dataItem.get(index)).id) {
            this.itemData = (DataItem)GameData.dataItem.get(index);
            break;
         }
      }

      this.level = this.beibaoData.lv;
      if (this.beibaoData.open) {
         // lvMax - 1 is the top zero-based level: with lvMax 10, levels 0 to 8 can still rise.
         if (this.beibaoData.lv < this.itemData.lvMax - 1) {
            if (this.beibaoData.yongyou) {
               this.contentHeight = 150;
            } else {
               this.contentHeight = 75;
            }

            // The two badges sit 22 and 57 px below the top of the detail area, e.g. at 128 and 93
            // when contentHeight is 150.
            if (this.upgradeBadge == null) {
               this.upgradeBadge = new ArrowIndicator(157.0F, this.contentHeight - 22, 0);
               this.lockBadge = new ArrowIndicator(157.0F, this.contentHeight - 22 - 35, 0);
               this.addActor(this.upgradeBadge);
               this.addActor(this.lockBadge);
            }
         } else {
            this.contentHeight = 75;
         }

         this.detailHeight = this.contentHeight;
         // Example: an open, owned entry below max level is 85 + 150 = 235 px tall; a closed one
         // is 85.
         this.setSize(416.0F, (float)(this.headerHeight + this.detailHeight));
      } else {
         this.detailHeight = 0;
         this.setSize(416.0F, (float)this.headerHeight);
      }

      // upgradeHint exists only for owned entries below max level, which is also the only case in
      // which draw uses it.
      if (this.beibaoData.lv < this.itemData.lvMax - 1 && this.beibaoData.yongyou && this.upgradeHint == null) {
         this.upgradeHint = new ArrowIndicator(100.0F, this.contentHeight + 30, 1);
      }

      // NinePatch splits are left 32, right 32, top 42, bottom 43; region index 3 is the variant
      // for open entries.
      this.frameNormal = new NinePatch(buttonAtlas.findRegion("chengjiukuang", 0), 32, 32, 42, 43);
      this.frameOpen = new NinePatch(buttonAtlas.findRegion("chengjiukuang", 3), 32, 32, 42, 43);
      if (this.beibaoData.yongyou) {
         if (this.beibaoData.open) {
            this.frameImage = new Image(this.frameOpen);
            // All three branches place the frame the same way, just above the detail area with 1
            // px clear at each edge; only the open, owned case uses frameOpen.
            this.frameImage.setPosition(this.getX(), this.getY() + this.contentHeight + 1.0F);
            this.frameImage.setSize(this.getWidth(), (float)(this.headerHeight - 2));
         } else {
            this.frameImage = new Image(this.frameNormal);
            this.frameImage.setPosition(this.getX(), this.getY() + this.contentHeight + 1.0F);
            this.frameImage.setSize(this.getWidth(), (float)(this.headerHeight - 2));
         }
      } else {
         this.frameImage = new Image(this.frameNormal);
         this.frameImage.setPosition(this.getX(), this.getY() + this.contentHeight + 1.0F);
         this.frameImage.setSize(this.getWidth(), (float)(this.headerHeight - 2));
      }

      this.addActor(this.frameImage);
      this.barFrame = new NinePatch(uiAtlas.findRegion("beibaotiao"), 20, 20, 15, 15);
      // One animation per quality; draw picks starAnimations[itemData.pinzhi], so pinzhi must be 0
      // to 3.
      this.starAnimations = new AnimationActor[4];

      for(index = 0; index < this.starAnimations.length; ++index) {
         this.starAnimations[index] = new AnimationActor(zhuangbeiData);
         this.starAnimations[index].setAnimation("action_" + index, true);
      }

      this.titleBarRegion = buttonAtlas.findRegion("chengjiutiao");
      this.equipAreaRegion = uiAtlas.findRegion("zhuangbeiyu");
      this.arrowUpRegion = uiAtlas.findRegion("jiantoushang");
      this.arrowDownRegion = uiAtlas.findRegion("jiantouxia");
      // draw indexes these icons by beibaoData.feijiID, so that id must be 0 to 4 when the icon is
      // shown.
      this.shipIcons = new TextureRegion[5];

      for(index = 0; index < this.shipIcons.length; ++index) {
         this.shipIcons[index] = uiAtlas.findRegion("feiji", index);
      }

      this.equipBounds = new Rectangle(this.getX() + this.getWidth() - (float)uiAtlas.findRegion("shezhikuang").getRegionWidth() - 15.0F, this.getY() + this.getHeight() / 2.0F - (float)(uiAtlas.findRegion("shezhikuang").getRegionHeight() / 2), (float)uiAtlas.findRegion("shezhikuang").getRegionWidth(), (float)uiAtlas.findRegion("shezhikuang").getRegionHeight());
      this.equipButtonBounds = new Rectangle(this.getX() + this.getWidth() - (float)buttonAtlas.findRegion("zhuangbei").getRegionWidth() - 15.0F, this.getY() + this.getHeight() / 2.0F - (float)(buttonAtlas.findRegion("zhuangbei").getRegionHeight() / 2), (float)buttonAtlas.findRegion("zhuangbei").getRegionWidth(), (float)buttonAtlas.findRegion("zhuangbei").getRegionHeight());
      // Each card reads both JSON files and builds its own effect actors; the three level-up
      // effects share one atlas and JSON.
      TextureAtlas atlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "shengji0.atlas");
      String json = TextUtils.readTextFile("menu/shengji0.json").trim();
      this.levelAnim = new AnimationActor(atlas, json);
      this.powerAnim = new AnimationActor(atlas, json);
      this.statAnim = new AnimationActor(atlas, json);
      TextureAtlas newAtlas = (TextureAtlas)ResourceLoader.getAsset("menu/", "new.atlas");
      json = TextUtils.readTextFile("menu/new.json").trim();
      this.newAnim = new AnimationActor(newAtlas, json);
      this.newAnim.setAnimation("action_0", true);
      this.statFrameRegion = uiAtlas.findRegion("shuxingKuang");
      this.descriptionFrame = new NinePatch(uiAtlas.findRegion("miaoshukuang"), 9, 9, 9, 9);
      this.coinRegion = uiAtlas.findRegion("jinbi1");
      if (this.equipButton == null) {
         this.equipButton = new AnimatedImage(buttonAtlas.findRegion("zhuangbei"));
         // Right-aligned 15 px from the edge and centred on the header strip, whose midpoint is
         // detailHeight + 42 (85 / 2 in integer division).
         this.equipButton.setPosition(this.getX() + this.getWidth() - this.equipButton.getWidth() - 15.0F, this.getY() + (float)this.detailHeight + (float)(this.headerHeight / 2) - this.equipButton.getHeight() / 2.0F);
         this.equipButton.setClickAction(SoundIds.sound_ui_equip, new EquipPlaneAction(this));
         // All five buttons are created whether or not they are attached, because draw sets
         // touchability on each of them every frame.
         if (GameData.zhuangbeiType >= 0 && this.beibaoData.yongyou && !this.beibaoData.zhuangbei) {
            this.addActor(this.equipButton);
         }
      }

      if (this.unequipButton == null) {
         this.unequipButton = new AnimatedImage(buttonAtlas.findRegion("xiexia", 2));
         this.unequipButton.setPosition(this.getX() + this.getWidth() - this.unequipButton.getWidth() - 15.0F, this.getY() + (float)this.detailHeight + (float)(this.headerHeight / 2) - this.unequipButton.getHeight() / 2.0F);
         this.unequipButton.setClickAction(SoundIds.sound_ui_unequip, new UnequipPlaneTask(this));
         // Unequip is attached only when the entry is equipped on the plane given by
         // GameData.feijiID.
         if (GameData.zhuangbeiType >= 0 && this.beibaoData.yongyou && this.beibaoData.zhuangbei && this.beibaoData.feijiID == GameData.feijiID) {
            this.addActor(this.unequipButton);
         }
      }

      if (this.upgradeButton == null) {
         this.upgradeButton = new AnimatedImage(buttonAtlas.findRegion("shengji", 0));
         // The one-level and ten-level buttons sit 30 px right and left of the card centre, both
         // 40 px above the bottom.
         this.upgradeButton.setPosition(this.getX() + this.getWidth() / 2.0F + 30.0F, this.getY() + 40.0F);
         this.upgradeButton.setRunAction(new UpgradeOneLevelTask(this));
         if (this.beibaoData.open && this.beibaoData.yongyou && this.beibaoData.lv < this.itemData.lvMax - 1) {
            this.addActor(this.upgradeButton);
         }
      }

      if (this.downgradeButton == null) {
         this.downgradeButton = new AnimatedImage(buttonAtlas.findRegion("shengji", 3));
         this.downgradeButton.setPosition(this.getX() + this.getWidth() / 2.0F - 30.0F - this.downgradeButton.getWidth(), this.getY() + 40.0F);
         // This button runs UpgradeTenLevelsTask, matching the ten-level cost that draw prints on
         // the left side.
         this.downgradeButton.setRunAction(new UpgradeTenLevelsTask(this));
         if (this.beibaoData.open && this.beibaoData.yongyou && this.beibaoData.lv < this.itemData.lvMax - 1) {
            this.addActor(this.downgradeButton);
         }
      }

      if (this.buyButton == null) {
         this.buyButton = new AnimatedImage(buttonAtlas.findRegion("lijigoumai", -1));
         this.buyButton.setPosition(this.getX() + this.getWidth() - this.buyButton.getWidth() - 15.0F, this.getY() + (float)this.detailHeight + (float)(this.headerHeight / 2) - this.buyButton.getHeight() / 2.0F);
         this.buyButton.setRunAction(new SelectPlaneTask(this));
         // Only entries the player does not own get the buy button.
         if (GameData.zhuangbeiType >= 0 && !this.beibaoData.yongyou) {
            this.addActor(this.buyButton);
         }
      }

      // Taps on the header frame are handled by ToggleOpenListener with this card.
      this.frameImage.addListener(new ToggleOpenListener(this));
   }

   /**
    * Advances the slide-in and the effect actors, then plays queued level steps, before draw
    * renders the frame.
    */
   @Override
   public final void act(float delta) {
      super.act(delta);
      // slide the card in from the right, staggered by its slot
      if (!GameScreen.instance.backpackPanel.dirty) {
         ++this.appearFrame;
         // On frame 4 the card moves 480 px off to the right; on frame 5 it starts sliding back
         // over 0.2 s with pow5Out, then runs EnableFlagTask.
         if (this.appearFrame == 4) {
            this.setX(480.0F);
         } else if (this.appearFrame == 5) {
            this.setX(480.0F);
            this.addAction(Actions.sequence(Actions.delay((float)this.slotIndex * 0.05F), Actions.moveBy(-480.0F, 0.0F, 0.2F, Interpolation.pow5Out), Actions.run(new EnableFlagTask(this))));
         }
      } else {
         this.appearFrame = 100;
      }

      // These actors are not children of the group, so they are advanced and drawn by hand.
      this.levelAnim.act(delta);
      this.powerAnim.act(delta);
      this.statAnim.act(delta);
      this.newAnim.act(delta);

      int index;
      for(index = 0; index < this.starAnimations.length; ++index) {
         this.starAnimations[index].act(delta);
      }

      // upgradeHint is null for unowned or max-level entries.
      if (this.upgradeHint != null) {
         this.upgradeHint.act(delta);
      }

      // pending level-ups are applied one every 15 frames
      if (this.upgradeTicks > 0) {
         // The timer climbs from 0 to 15 and fires on the following frame, so queued steps come 16
         // frames apart.
         if (this.upgradeTimer < 15) {
            ++this.upgradeTimer;
         } else {
            // Each step replays the three level-up effects once without looping.
            this.levelAnim.setAnimation("action_0", false);
            this.powerAnim.setAnimation("action_0", false);
            this.statAnim.setAnimation("action_2", false);
            ++this.level;
            // Reaching the top level refreshes the panel and unlocks it without waiting for the
            // last queued step.
            if (this.level >= this.itemData.lvMax - 1) {
               GameScreen.instance.backpackPanel.refresh();
               GameScreen.instance.backpackPanel.locked = false;
            }

            this.upgradeTimer = 0;
            --this.upgradeTicks;
            // The panel unlocks once the last queued step has played.
            if (this.upgradeTicks <= 0) {
               GameScreen.instance.backpackPanel.locked = false;
            }
         }
      }

   }

   /**
    * Draws nothing until the slide-in has begun. Text and the power comparison follow the card's
    * level field, which may lag beibaoData.lv while queued steps play.
    */
   @Override
   public final void draw(Batch batch, float parentAlpha) {
      // buttons are locked while the current tutorial step forbids them
      if (TutorialGuide.stepTable[TutorialGuide.step][26] >= 0) {
         this.equipButton.setTouchable(Touchable.disabled);
      } else {
         this.equipButton.setTouchable(Touchable.enabled);
      }

      if (TutorialGuide.stepTable[TutorialGuide.step][27] >= 0) {
         this.upgradeButton.setTouchable(Touchable.disabled);
         this.downgradeButton.setTouchable(Touchable.disabled);
      } else {
         this.upgradeButton.setTouchable(Touchable.enabled);
         this.downgradeButton.setTouchable(Touchable.enabled);
      }

      if (TutorialGuide.stepTable[TutorialGuide.step][28] >= 0) {
         this.buyButton.setTouchable(Touchable.disabled);
      } else {
         this.buyButton.setTouchable(Touchable.enabled);
      }

      if (this.appearFrame >= 5) {
         if (this.beibaoData.open) {
            // The detail bar starts 6 px above the card bottom and is contentHeight tall, with the
            // two stat frames near its top.
            this.barFrame.draw(batch, this.getX(), 6.0F + this.getY(), this.getWidth(), (float)this.contentHeight);
            batch.draw(this.statFrameRegion, this.getX() + 95.0F, this.getY() + (float)this.contentHeight - 30.0F);
            batch.draw(this.statFrameRegion, this.getX() + 95.0F, this.getY() + (float)this.contentHeight - 30.0F - 35.0F);
         }

         // Children (frame, buttons, badges) draw over the bar and under the text drawn next; the
         // batch colour is then reset to white.
         super.draw(batch, parentAlpha);
         batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         batch.draw(this.titleBarRegion, this.getX() + 80.0F, this.getY() + (float)this.detailHeight + 50.0F);
         // The item icon is 23 px in from the left and centred on the header: detailHeight + 42 -
         // 31 + 3.
         batch.draw(iconRegions[this.beibaoData.type][this.beibaoData.id], this.getX() + 20.0F + 3.0F, this.getY() + (float)this.detailHeight + (float)(this.headerHeight / 2) - 31.0F + 3.0F);
         this.starAnimations[this.itemData.pinzhi].setPosition(this.getX() + 53.0F, this.getY() + 115.0F + (float)this.detailHeight + (float)(this.headerHeight / 2) - 31.0F);
         this.starAnimations[this.itemData.pinzhi].draw(batch, parentAlpha);
         if (this.beibaoData.isNew > 0) {
            this.newAnim.setPosition(this.getX() + 52.0F, this.getY() + (float)this.detailHeight + (float)this.headerHeight - 23.0F + 115.0F);
            this.newAnim.draw(batch, parentAlpha);
         }

         FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
         if (this.beibaoData.yongyou) {
            // The name turns green with the equipped suffix only when the item is mounted on a
            // plane other than PlaneSelector.currentPlane.
            if (this.beibaoData.zhuangbei && this.beibaoData.feijiID != PlaneSelector.currentPlane) {
               FontRenderer.setColorRgba(2.0F, 242.0F, 41.0F, 255.0F);
               FontRenderer.drawMultiLineAligned(batch, this.itemData.name + "（已装备）", this.getX() + 82.0F + 15.0F, 70.0F + (this.getY() + (float)this.detailHeight), 0.0F, Align.left);
            } else {
               FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
               FontRenderer.drawMultiLineAligned(batch, this.itemData.name, this.getX() + 82.0F + 15.0F, 70.0F + (this.getY() + (float)this.detailHeight), 0.0F, Align.left);
            }
         } else {
            FontRenderer.setColorRgba(125.0F, 125.0F, 125.0F, 255.0F);
            FontRenderer.drawMultiLineAligned(batch, this.itemData.name + "（未获得）", this.getX() + 82.0F + 15.0F, 70.0F + (this.getY() + (float)this.detailHeight), 0.0F, Align.left);
            FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
            // The price is printed as jiage followed by ".00", so a jiage of 6 shows "6.00".
            if (JalneTorGame.isDrawRMB) {
               FontRenderer.drawMultiLine(batch, "￥" + this.itemData.jiage + ".00元", this.getX() + 368.0F, this.getY() + (float)this.detailHeight + 20.0F, Align.center);
            }
         }

         // Levels display one-based: level 0 of lvMax 10 shows "Lv:1/10".
         FontRenderer.drawMultiLine(batch, "Lv:" + (this.level + 1) + "/" + this.itemData.lvMax, this.getX() + 270.0F, this.getY() + (float)this.detailHeight + 68.0F, Align.left);
         if (!GameScreen.instance.backpackPanel.showingDetail) {
            // Item types 0 to 2 show power and a comparison; other types show their xinpianStr
            // entry instead.
            if (this.itemData.type < 3) {
               FontRenderer.drawMultiLine(batch, "战斗力：" + this.beibaoData.getPower(this.level), this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 25.0F, Align.left);
               if (this.beibaoData.yongyou) {
                  // The card equipped on GameData.feijiID stores its bag index for its type during
                  // draw, and later cards of that type compare against it; arrows appear only
                  // after that card has drawn at least once since the cards were built.
                  if (GameData.feijiID == this.beibaoData.feijiID && this.beibaoData.zhuangbei) {
                     GameData.zhuangbei[this.beibaoData.type] = this.beibaoIndex;
                  } else if (GameData.zhuangbei[this.beibaoData.type] >= 0) {
                     GameData.dataTemp[this.beibaoData.type] = (DataBeibao)GameData.dataBeibao.get(GameData.zhuangbei[this.beibaoData.type]);
                     if (this.beibaoIndex != GameData.zhuangbei[this.beibaoData.type]) {
                        // Example: this item at 120 against an equipped 150 shows a down arrow and
                        // red "30"; equal power shows nothing.
                        if (this.beibaoData.getPower(this.level) < GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv)) {
                           batch.draw(this.arrowDownRegion, this.getX() + 260.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 10.0F);
                           FontRenderer.setColorRgba(255.0F, 0.0F, 0.0F, 255.0F);
                           FontRenderer.drawMultiLine(batch, "" + (GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv) - this.beibaoData.getPower(this.level)), this.getX() + 285.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 25.0F, Align.left);
                        } else if (this.beibaoData.getPower(this.level) > GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv)) {
                           batch.draw(this.arrowUpRegion, this.getX() + 260.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 10.0F);
                           FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
                           FontRenderer.drawMultiLine(batch, "" + (this.beibaoData.getPower(this.level) - GameData.dataTemp[this.beibaoData.type].getPower(GameData.dataTemp[this.beibaoData.type].lv)), this.getX() + 285.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 25.0F, Align.left);
                        }
                     }
                  }
               }
            } else {
               FontRenderer.drawMultiLine(batch, GameData.xinpianStr[this.itemData.shuxingType], this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 25.0F, Align.left);
            }

            if (!this.beibaoData.yongyou) {
               FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
               FontRenderer.drawMultiLine(batch, this.beibaoData.getItem().diaoluoInfor, this.getX() + 160.0F - 78.0F + 15.0F, this.getY() + (float)this.detailHeight + 45.0F, Align.left);
            } else if (this.level < this.itemData.lvMax - 1 && GameData.getJinBi() >= this.itemData.getJinbishengji(this.level)) {
               this.upgradeHint.setPosition(this.getX() + 70.0F, this.getY() + (float)this.detailHeight + 15.0F);
               this.upgradeHint.draw(batch, parentAlpha);
            }

            if (this.beibaoData.open) {
               FontRenderer.setColorRgba(0.0F, 126.0F, 219.0F, 255.0F);
               FontRenderer.drawMultiLineAligned(batch, "等     级：", 100.0F + this.getX(), this.getY() + (float)this.contentHeight - 10.0F, 0.0F, Align.right);
               FontRenderer.drawMultiLineAligned(batch, GameData.itemStr[this.itemData.shuxingType] + "：", 100.0F + this.getX(), this.getY() + (float)this.contentHeight - 10.0F - 35.0F, 0.0F, Align.right);
               // Below max level, the current value is right-aligned at x+153 and the next value
               // left-aligned at x+183; level 3 of 10 shows "4/10" and "5/10". Types 3 and up add
               // "%".
               if (this.level < this.itemData.lvMax - 1) {
                  FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
                  FontRenderer.drawMultiLine(batch, this.level + 1 + "/" + this.itemData.lvMax, this.getX() + 153.0F, this.getY() + (float)this.detailHeight - 10.0F, Align.right);
                  if (this.itemData.type < 3) {
                     FontRenderer.drawMultiLine(batch, "" + this.beibaoData.getShuxing(this.level), this.getX() + 153.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.right);
                  } else {
                     FontRenderer.drawMultiLine(batch, this.beibaoData.getShuxing(this.level) + "%", this.getX() + 153.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.right);
                  }

                  FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
                  FontRenderer.drawMultiLine(batch, this.level + 2 + "/" + this.itemData.lvMax, this.getX() + 183.0F, this.getY() + (float)this.detailHeight - 10.0F, Align.left);
                  if (this.itemData.type < 3) {
                     FontRenderer.drawMultiLine(batch, "" + this.beibaoData.getShuxing(this.level + 1), this.getX() + 183.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.left);
                  } else {
                     FontRenderer.drawMultiLine(batch, this.beibaoData.getShuxing(this.level + 1) + "%", this.getX() + 183.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.left);
                  }
               } else {
                  // At max level a single centred column replaces the current and next pair.
                  FontRenderer.setColorRgba(0.0F, 255.0F, 0.0F, 255.0F);
                  FontRenderer.drawMultiLine(batch, this.level + 1 + "/" + this.itemData.lvMax, this.getX() + 153.0F + 15.0F, this.getY() + (float)this.detailHeight - 10.0F, Align.center);
                  if (this.itemData.type < 3) {
                     FontRenderer.drawMultiLine(batch, "" + this.beibaoData.getShuxing(this.level), this.getX() + 153.0F + 15.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.center);
                  } else {
                     FontRenderer.drawMultiLine(batch, this.beibaoData.getShuxing(this.level) + "%", this.getX() + 153.0F + 15.0F, this.getY() + (float)this.detailHeight - 10.0F - 35.0F, Align.center);
                  }
               }

               this.levelAnim.setPosition(this.getX() + 70.0F, this.getY() + (float)this.contentHeight + 35.0F);
               this.powerAnim.setPosition(this.getX() + 70.0F, this.getY() + (float)this.contentHeight + 35.0F - 35.0F);
               this.statAnim.setPosition(this.getX() + 135.0F + 15.0F, this.getY() + (float)this.contentHeight + 131.0F);
               this.levelAnim.draw(batch, parentAlpha);
               this.powerAnim.draw(batch, parentAlpha);
               this.statAnim.draw(batch, parentAlpha);
               // Item description wraps at 140 px inside a 150 × 55 frame on the right of the
               // detail area.
               this.descriptionFrame.draw(batch, 260.0F + this.getX(), this.getY() + (float)this.contentHeight - 62.0F, 150.0F, 55.0F);
               FontRenderer.setColorRgba(255.0F, 255.0F, 255.0F, 255.0F);
               FontRenderer.drawWrappedSmall(batch, this.itemData.infor, this.getX() + 265.0F, this.getY() + (float)this.contentHeight - 10.0F, 140.0F);
            }
         } else {
            FontRenderer.drawMultiLine(batch, "售价：100", this.getX() + this.getWidth() / 2.0F, this.getY() + (float)this.detailHeight + 25.0F, Align.left);
         }

         // For entries mounted on another plane, the icon of that plane (feijiID) is drawn at the
         // right edge.
         if (GameData.zhuangbeiType >= 0 && this.beibaoData.yongyou && this.beibaoData.zhuangbei && this.beibaoData.feijiID != PlaneSelector.currentPlane) {
            batch.draw(this.shipIcons[this.beibaoData.feijiID], this.getX() + this.getWidth() - (float)this.shipIcons[this.beibaoData.feijiID].getRegionWidth() - 10.0F, this.getY() + (float)this.contentHeight + (float)(this.headerHeight / 2) - (float)(this.shipIcons[this.beibaoData.feijiID].getRegionHeight() / 2));
         }

         if (this.beibaoData.open && this.beibaoData.yongyou && this.level < this.itemData.lvMax - 1) {
            batch.draw(this.coinRegion, this.getX() + 90.0F, this.getY() + 10.0F);
            // cost of up to ten further levels
            int total = 0;

            // The loop stops at ten steps or at the top level: at level 7 with lvMax 10 it adds
            // the costs for levels 7 and 8 only.
            for(int step = 0; step < 10 && this.level + step < this.itemData.lvMax - 1; ++step) {
               total += this.itemData.getJinbishengji(this.level + step);
            }

            FontRenderer.drawMultiLine(batch, "x" + total, this.getX() + 120.0F, this.getY() + 30.0F, Align.left);
            batch.draw(this.coinRegion, this.getX() + 90.0F + 165.0F, this.getY() + 10.0F);
            // The right label is the cost of one level, placed 165 px right of the ten-level
            // total.
            FontRenderer.drawMultiLine(batch, "x" + this.itemData.getJinbishengji(this.level), this.getX() + 120.0F + 165.0F, this.getY() + 30.0F, Align.left);
         }
      }

   }

   /**
    * Disposing the card releases nothing.
    */
   @Override
   public final void dispose() {
   }

}
