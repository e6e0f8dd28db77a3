/*
 * Full-screen 480 by 800 panel that shows one item's icon, name and description in framed boxes,
 * with a looping title animation and a close button. setItem picks the icon, text and icon size
 * from the item type and index. build loads the frame textures and children, and draw lays
 * everything out at fixed offsets from the group position. Both build and setItem must run before
 * the first draw, because draw reads the regions and sizes they set.
 */
package com.caltara.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.anim.actor.AnimationActor;
import com.jalnetor.game.bean.DataItem;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;
import app.font.FontRenderer;
import sound.SoundIds;

public final class ItemDetailPanel extends Group implements Disposable {
	private AnimatedImage closeButton;
	TextureRegion background;
	private AnimationActor titleLabel;
	private NinePatch titleFrame;
	private NinePatch infoFrame;
	private TextureRegion titleIcon;
	TextureRegion itemIcon;
	String itemName;
	String itemInfo;
	private TextureRegion divider;
	int iconWidth;
	int iconHeight;

	public static void preload() {
	}

	/**
	 * Reached from setItem only for types outside 4 to 8. Below 4 it returns the name of the first
	 * DataItem matching both type and id (for example type 2, id 3), or null if none matches.
	 * Types 4 and 5 read column 0 of dataItemInfo rows; any other type yields null.
	 */
	private static String getItemName(int type, int id) {
		if (type < 4) {
			for (DataItem item : GameData.dataItem) {
				if (item.type == type && item.id == id) {
					return item.name;
				}
			}
			return null;
		} else if (type == 4) {
			return (id == 0) ? GameData.dataItemInfo.get(1)[0]
					: GameData.dataItemInfo.get(2)[0];
		} else if (type == 5) {
			return GameData.dataItemInfo.get(0)[0];
		}
		return null;
	}

	/**
	 * Mirrors getItemName, but returns the matching DataItem's infor field for types below 4, and
	 * null when nothing matches.
	 */
	private static String getItemInfo(int type, int id) {
		if (type < 4) {
			for (DataItem item : GameData.dataItem) {
				if (item.type == type && item.id == id) {
					return item.infor;
				}
			}
			return null;
		} else if (type == 4) {
			return (id == 0) ? GameData.dataItemInfo.get(1)[0]
					: GameData.dataItemInfo.get(2)[0];
		} else if (type == 5) {
			return GameData.dataItemInfo.get(0)[0];
		}
		return null;
	}

	/**
	 * Each branch sets icon, name, info and draw size together. Type 4 uses dataItemInfo row 2 for
	 * index 0 and row 1 otherwise, and type 5 uses row 0. Types 6 and 7 build region names such as
	 * jb2 or zs2 from the index. Other types index MenuRes.iconRegions by type and index.
	 */
	public final void setItem(int itemType, int itemIndex) {

        if (itemType == 4) {
            if (itemIndex == 0) {
                this.itemIcon = MenuRes.uiAtlas.findRegion("chengjiubaohu");
                this.itemName = GameData.dataItemInfo.get(2)[0];
                this.itemInfo = GameData.dataItemInfo.get(2)[1];
            } else {
                this.itemIcon = MenuRes.uiAtlas.findRegion("chengjiuzhadan");
                this.itemName = GameData.dataItemInfo.get(1)[0];
                this.itemInfo = GameData.dataItemInfo.get(1)[1];
            }
            this.iconWidth = this.itemIcon.getRegionWidth();
            this.iconHeight = this.itemIcon.getRegionHeight();
        } else if (itemType == 5) {
            this.itemIcon = MenuRes.uiAtlas.findRegion("juanzhouda");
            this.itemName = GameData.dataItemInfo.get(0)[0];
            this.itemInfo = GameData.dataItemInfo.get(0)[1];
            this.iconWidth = this.itemIcon.getRegionWidth();
            this.iconHeight = this.itemIcon.getRegionHeight();
        } else if (itemType == 6) {
            this.itemIcon = MenuRes.uiAtlas.findRegion("jb" + itemIndex);
            this.itemName = GameData.getItemRes(itemType, itemIndex).name;
            this.itemInfo = GameData.getItemRes(itemType, itemIndex).txt;
            this.iconWidth = this.itemIcon.getRegionWidth();
            this.iconHeight = this.itemIcon.getRegionHeight();
        } else if (itemType == 7) {
            this.itemIcon = MenuRes.uiAtlas.findRegion("zs" + itemIndex);
            this.itemName = GameData.getItemRes(itemType, itemIndex).name;
            this.itemInfo = GameData.getItemRes(itemType, itemIndex).txt;
            this.iconWidth = this.itemIcon.getRegionWidth();
            this.iconHeight = this.itemIcon.getRegionHeight();
        } else if (itemType == 8) {
            // Plane icons come from the indexed atlas region fj and are drawn at a fixed 60 by 60,
            // not at their region size.
            this.itemIcon = MenuRes.uiAtlas.findRegion("fj", itemIndex);
            this.itemName = (GameData.dataFeiji.get(itemIndex)).name;
            this.itemInfo = (GameData.dataFeiji.get(itemIndex)).infor;
            this.iconWidth = 60;
            this.iconHeight = 60;
        } else {
            this.itemIcon = MenuRes.iconRegions[itemType][itemIndex];
            this.itemName = getItemName(itemType, itemIndex);
            this.itemInfo = getItemInfo(itemType, itemIndex);
            this.iconWidth = this.itemIcon.getRegionWidth();
            this.iconHeight =this.itemIcon.getRegionHeight();
        }
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
	}

	/**
	 * Can be called again: the old title animation is removed before a new one is added. The close
	 * button and its click action are created only on the first call.
	 */
	public final void build() {
		this.setSize(480.0f, 800.0f);
		this.background = MenuRes.buttonAtlas.findRegion("di");
		this.titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion("biaotikuang"),
						15, 15, 20, 20);
		this.titleIcon = MenuRes.uiAtlas.findRegion("biaoti_daoju");
		this.infoFrame = new NinePatch(MenuRes.uiAtlas.findRegion("xinxidi"),
						9, 9, 8, 8);
		this.divider = MenuRes.uiAtlas.findRegion("xian", 1);
		if (this.titleLabel != null) {
			this.titleLabel.remove();
		}
		this.titleLabel = new AnimationActor(MenuRes.zhuangbeiData);
		this.titleLabel.setAnimation("action_1", true);
		this.titleLabel.setPosition(141.0f, 496.0f);
		this.addActor(this.titleLabel);
		if (this.closeButton == null) {
			this.closeButton = new AnimatedImage(
							MenuRes.buttonAtlas.findRegion("close"));
			this.closeButton.setClickAction(SoundIds.sound_ui_close,
							new PanelCloseRunnable(this));
		}
		this.closeButton.setPosition(369.0f, 598.0f);
		this.addActor(this.closeButton);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {

		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		FontRenderer.setColorRgba(255.0f, 255.0f, 255.0f, 255.0f);
		// The backdrop is drawn only while scene 47 is current; elsewhere the panel draws over
		// whatever lies behind it.
		if (GameScreen.currentSceneId == 47) {
			batch.draw(this.background, 0.0f, 0.0f, 480.0f, 800.0f);
		}
		
		MenuRes.drawKuangWithGlow(batch, this.getX() + 60.0f,
						this.getY() + 300.0f, this.getWidth() - 120.0f, 350.0f);
		
		this.titleFrame.draw(batch, this.getX() + this.getWidth() / 2.0f - 60.0f,
						this.getY() + 650.0f - 46.0f + 15.0f, 120.0f, 44.0f);
		
		batch.draw(this.titleIcon,
						this.getX() + this.getWidth() / 2.0f
										- this.titleIcon.getRegionWidth() / 2,
						this.getY() + 650.0f - 39.0f + 15.0f);
		
		// The offsets sum to 172 across and 527 up, and subtracting half the icon size (integer
		// division) centres the icon there. A 60 by 60 plane icon at the origin lands at 142, 497.
		batch.draw(this.itemIcon, this.getX() + 140.0f + 36.0f - 35.0f + 31.0f
						- this.iconWidth / 2, this.getY() + 520.0f
						+ 21.0f - 45.0f + 31.0f - this.iconHeight / 2,
						this.iconWidth, this.iconHeight);
		
		FontRenderer.drawMultiLineAligned(batch, itemName,
						this.getX() + 225.0f, this.getY() + 535.0f, 0.0f,
						Align.left);

		// At the default width of 480 the info frame spans 290 pixels from x 95 and rises from y
		// 350 to 450, which matches the two dividers drawn next.
		this.infoFrame.draw(batch, 95.0f + this.getX(), this.getY() + 350.0f,
						this.getWidth() - 190.0f, 100.0f);
		
		batch.draw(this.divider,
						this.getX() + this.getWidth() / 2.0f
										- this.divider.getRegionWidth() / 2,
						this.getY() + 450.0f);
		
		batch.draw(this.divider,
						this.getX() + this.getWidth() / 2.0f
										- this.divider.getRegionWidth() / 2,
						this.getY() + 350.0f);

		// Text starts 10 pixels inside the info frame and wraps at width minus 210, which is 270
		// pixels at the default width.
		FontRenderer.drawWrappedSmall(batch, itemInfo,
						this.getX() + 105.0f, this.getY() + 445.0f,
						this.getWidth() - 210.0f);
		
		// Children go last, so the title animation and close button are painted over the frames
		// and text.
		super.draw(batch, parentAlpha);
	}
}
