/*
 * Draws a reward panel with several parts. It shows a banner picture, a power range from
 * GameData.sv_huodong_go beside the current plane's power, and a two-column grid of
 * GameData.dataZhengbasaiItem entries. Each grid cell has an icon, an owned count, a name, a
 * description, a coin or diamond price and a buy button. buildLayout loads the atlas regions and
 * adds four buy buttons, and loadActivityPicture sets the banner; draw reads fields set by both.
 * The panel frees only textures it creates itself, tracked in bannerTexture.
 */
package com.caltara.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataFeiji;
import com.jalnetor.game.bean.DataZhengbasaiItem;
import com.jalnetor.game.bean.GameData;
import com.caltara.asset.MenuRes;
import app.font.FontRenderer;
import app.loading.ResourceLoader;

public final class WujinRewardPanel extends Group
		implements Disposable {

	private NinePatch frameNinePatch;
	private NinePatch titleFrame;
	private TextureRegion rewardIcon;
	/**
	 * Filled from indices 0 to 3 of hdxq; draw uses indices 1, 2 and 3.
	 */
	private TextureRegion headerRegions[];
	/**
	 * Indexed by item position in draw, so dataZhengbasaiItem is expected to hold at most four
	 * entries.
	 */
	private TextureRegion itemIconRegions[];
	private TextureRegion activityBanner;
	private TextureRegion itemFrame;
	private TextureRegion countFrame;
	private TextureRegion coinIcon;
	private TextureRegion diamondIcon;
	/**
	 * Picture name of the banner last loaded from GameData.sv_huodong_go; it starts empty, so any
	 * non-empty name differs at the first comparison.
	 */
	private String picName;
	/**
	 * Banner texture created by this panel, or null when the banner uses a loader-managed asset.
	 */
	private Texture bannerTexture;
	private ImageButton buyButtons[];

	public static void preload() {
	}

	public WujinRewardPanel() {
		picName = "";
	}

	public static void addWujinItem(int i) {
		GameData.addwujinItemNum(1, i);
	}

	public final void buildLayout() {
		setSize(480F, 542F);
		headerRegions = new TextureRegion[4];
		for (int i = 0; i < headerRegions.length; i++) {
			headerRegions[i] = MenuRes.uiAtlas.findRegion("hdxq",
					i);
		}

		itemIconRegions = new TextureRegion[4];
		for (int j = 0; j < itemIconRegions.length; j++) {
			itemIconRegions[j] = MenuRes.uiAtlas.findRegion(
					"zhengbasaiIcon", j);
		}

		// Borders of 30, 30, 40 and 40 (left, right, top, bottom) keep the corners unscaled when
		// draw stretches the patch to the banner and cell sizes.
		frameNinePatch = new NinePatch(
				MenuRes.buttonAtlas.findRegion(
						"chengjiukuang", 0), 30, 30, 40, 40);
		titleFrame = new NinePatch(MenuRes.uiAtlas.findRegion(
				"biaotikuang"), 15, 15, 20, 20);
		rewardIcon = MenuRes.uiAtlas
				.findRegion("huodongjiangli");
		itemFrame = MenuRes.uiAtlas.findRegion(
				"zhuangbeikuang", 0);
		countFrame = MenuRes.uiAtlas.findRegion("shuliangkuang");
		coinIcon = MenuRes.uiAtlas.findRegion("jinbi1");
		diamondIcon = MenuRes.uiAtlas
				.findRegion("zuanshi1");
		buyButtons = new ImageButton[4];
		for (int k = 0; k < buyButtons.length; k++) {
			buyButtons[k] = new ImageButton(
					new TextureRegionDrawable(
							MenuRes.buttonAtlas.findRegion(
									"goumai", 2)),
					new TextureRegionDrawable(
							MenuRes.buttonAtlas.findRegion(
									"goumai", 3)));
			buyButtons[k]
					.addListener(new BuyClickListener(this, k));
			// Two columns 212 apart and two rows 105 apart: k from 0 to 3 gives (130,130),
			// (342,130), (130,25) and (342,25), inside the cells that draw lays out with the same
			// steps.
			buyButtons[k]
					.setPosition(130 + 212 * (k % 2),
							130 - 105 * (k / 2));
			addActor(buyButtons[k]);
		}

	}

	/**
	 * The first call, with no banner yet, loads the bundled activitygo.png and leaves picName
	 * empty. Later calls reload only when sv_huodong_go.getPic() differs from picName.
	 */
	public final void loadActivityPicture() {
		if (activityBanner == null) {
			Texture texture = new Texture(
					ResourceLoader
							.loadPixmap("Caltara2/activitygo.png"));
			texture.setFilter(
					com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
					com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
			activityBanner = new TextureRegion(texture);
			bannerTexture = texture;
		} else if (!picName
				.equals(GameData.sv_huodong_go.getPic())) {
			picName = GameData.sv_huodong_go.getPic();
			// Kept until the new banner is in place and then disposed; it is null when the current
			// banner came from the loader.
			Texture previous = bannerTexture;
			bannerTexture = null;
			System.out
					.println((new StringBuilder(
							"GameData.sv_huodong_go.getPic() =")).append(
							GameData.sv_huodong_go.getPic()).toString());
			Object obj;
			// Use the bundled picture when the activity picture is not stored locally
			if (!Gdx.files
					.local(
							(new StringBuilder("Caltara2/"))
									.append(GameData.sv_huodong_go
											.getPic()).toString()).exists()) {
				// finishAll blocks until the queued asset is loaded, so getAsset can return it.
				// The loader keeps ownership, so bannerTexture stays null and dispose will not
				// free this texture.
				ResourceLoader.queueAsset("Caltara2/",
						"activitygo.png", Texture.class);
				ResourceLoader resourceloader = ResourceLoader.instance;
				ResourceLoader.finishAll();
				obj = (Texture) ResourceLoader.getAsset(
						"Caltara2/", "activitygo.png");
			} else {
				obj = new Texture(
						ResourceLoader
								.loadLocalPixmap((new StringBuilder(
										"Caltara2/"))
										.append(GameData.sv_huodong_go
												.getPic())
										.toString()));
				// Built from a local file, so the panel owns it and frees it on the next picture
				// change or in dispose.
				bannerTexture = (Texture) obj;
			}
			((Texture) obj).setFilter(
					com.badlogic.gdx.graphics.Texture.TextureFilter.Linear,
					com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
			activityBanner = new TextureRegion(
					((Texture) (obj)));
			if (previous != null) {
				previous.dispose();
			}
		}
	}

	/**
	 * Clearing activityBanner and picName makes the next loadActivityPicture take the first-load
	 * branch again.
	 */
	@Override
	public final void dispose() {
		if (bannerTexture != null) {
			bannerTexture.dispose();
			bannerTexture = null;
		}
		activityBanner = null;
		picName = "";
	}

	/**
	 * Layers are drawn in this order: frames and title, banner, headers, power text, item cells,
	 * then children (the buy buttons), then prices on top of the buttons.
	 */
	@Override
	public final void draw(Batch batch, float f) {
		batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		MenuRes
				.drawKuang1WithGlow(batch,
						7F + getX(), getY(), 466F, 565F);
		// The title frame y is getY() + 557 + 23 - 44 - 14, which is getY() + 522, centred with a
		// width of 120; the reward icon is placed at getY() + 529.
		titleFrame.draw(batch,
				(getX() + getWidth() / 2F) - 60F,
				(getY() + 557F + 23F - 44F) - 14F, 120F, 44F);
		batch.draw(rewardIcon,
				getX() + getWidth() / 2F
						- (float) (rewardIcon.getRegionWidth() / 2),
				(getY() + 557F + 23F - 37F) - 14F);
		frameNinePatch.draw(batch, 30F + getX(),
				180F + 50F + getY(), 420F, 290F);
		batch.draw(activityBanner,
				getX()
						+ getWidth() / 2F
						- (float) (activityBanner
								.getRegionWidth() / 2),
				getY() + 270F);
		batch.draw(headerRegions[3], getX() + 50F, getY()
				+ 210F);
		for (int i = 0; i < 2; i++) {
			batch.draw(headerRegions[i + 1], getX()
					+ 50F + (float) (i % 2)
					* 220F, (getY() + 238F) - 0.0F);
		}

		// Colour channels here take values from 0 to 255, so both power figures are drawn in
		// opaque green.
		FontRenderer.setColorRgba(0.0F, 255F, 0.0F, 255F);
		// Prints min-max, for example 100-200, left-aligned at x 147, y 258 relative to the panel.
		FontRenderer.drawMultiLineAligned(
				batch,
				(new StringBuilder(String.valueOf(
						GameData.sv_huodong_go
								.getPowerMin()))).append("-")
						.append(
								GameData.sv_huodong_go
										.getPowerMax())
						.toString(), 147F + getX(),
				200F + (38F + 20F) + getY(), 0.0F,
				com.badlogic.gdx.utils.Align.left);
		// Power of the plane that GameData.feijiID selects, placed 220 units right of the range
		// text.
		FontRenderer
				.drawMultiLineAligned(
						batch,
						(new StringBuilder())
								.append(
										((DataFeiji) GameData.dataFeiji
												.get(GameData.feijiID))
												.getPower()).toString(),
						220F + (getX() + 147F), 200F
								+ (38F + 20F) + getY(), 0.0F,
						com.badlogic.gdx.utils.Align.left);
		FontRenderer.setColorRgba(255F, 255F, 255F, 255F);
		// Works like a for loop over the item list; an empty list draws no cells.
		int j = 0;
		do {
			if (j >= GameData.dataZhengbasaiItem.size) {
				break;
			}
			// The cell column is j % 2 and the row is j / 2; for j = 3 the 208 by 95 frame sits at
			// x 242, y 20 relative to the panel.
			frameNinePatch.draw(batch, 30F + getX()
					+ (float) (j % 2) * 212F,
					(getY() + 125F) - (float) (j / 2)
							* 105F, 208F, 95F);
			batch.draw(itemFrame, (getX() + 40F)
					+ (float) (j % 2) * 212F,
					(getY() + 150F) - (float) (j / 2)
							* 105F);
			batch.draw(itemIconRegions[j], (getX() + 43F)
					+ (float) (j % 2) * 212F,
					(getY() + 153F) - (float) (j / 2)
							* 105F);
			batch.draw(countFrame,
					(getX() + 90F) + (float) (j % 2)
							* 212F,
					(getY() + 147F) - (float) (j / 2)
							* 105F);
			FontRenderer
					.drawMultiLine(
							batch,
							(new StringBuilder(
									String.valueOf(GameData
											.getwujinItemNum(j))))
									.toString(),
							(getX() + 100F)
									+ (float) (j % 2) * 212F,
							(getY() + 162F)
									- (float) (j / 2)
									* 105F,
							com.badlogic.gdx.utils.Align.center);
			FontRenderer
					.drawMultiLine(
							batch,
							((DataZhengbasaiItem) GameData.dataZhengbasaiItem
									.get(j)).name,
							(getX() + 40F)
									+ (float) (j % 2) * 212F
									+ (float) (itemFrame
											.getRegionWidth() / 2),
							(getY() + 145F)
									- (float) (j / 2)
									* 105F,
							com.badlogic.gdx.utils.Align.center);
			// The description wraps to a width of 130 units near the top of its cell.
			FontRenderer
					.drawWrappedSmallAligned(
							batch,
							((DataZhengbasaiItem) GameData.dataZhengbasaiItem
									.get(j)).infor,
							(getX() + 105F)
									+ (float) (j % 2) * 212F,
							(getY() + 212F)
									- (float) (j / 2)
									* 105F,
							130F,
							com.badlogic.gdx.utils.Align.center);
			j++;
		} while (true);
		super.draw(batch, f);
		batch.setColor(1.0F, 1.0F, 1.0F, f);
		FontRenderer.setColorRgba(109F, 25F, 23F, 255F);
		// Items priced in coins show the coin icon, the others the diamond icon
		for (int k = 0; k < GameData.dataZhengbasaiItem.size; k++) {
			// An item with jinbiNum above zero shows its coin price; any other item shows
			// zuanshiNum, even when that is zero. Both icons are scaled to 80 percent.
			if (((DataZhengbasaiItem) GameData.dataZhengbasaiItem
					.get(k)).jinbiNum > 0) {
				batch
						.draw(coinIcon,
								137F + getX() + (float) (k % 2)
										* 212F,
								(getY() + 133F) - (float) (k / 2)
										* 105F,
								coinIcon.getRegionWidth() * 0.8F,
								coinIcon.getRegionHeight() * 0.8F);
				FontRenderer
						.drawMultiLine(
								batch,
								(new StringBuilder("X"))
										.append(
												((DataZhengbasaiItem) GameData.dataZhengbasaiItem
														.get(k)).jinbiNum)
										.toString(),
								(177F + getX())
										+ (float) (k % 2) * 212F,
								(getY() + 150F)
										- (float) (k / 2)
										* 105F,
								com.badlogic.gdx.utils.Align.center);
			} else {
				batch
						.draw(diamondIcon,
								137F + getX() + (float) (k % 2)
										* 212F,
								(getY() + 133F) - (float) (k / 2)
										* 105F,
								diamondIcon
										.getRegionWidth() * 0.8F,
								diamondIcon
										.getRegionHeight() * 0.8F);
				FontRenderer
						.drawMultiLine(
								batch,
								(new StringBuilder("X"))
										.append(
												((DataZhengbasaiItem) GameData.dataZhengbasaiItem
														.get(k)).zuanshiNum)
										.toString(),
								177F
										+ getX()
										+ (float) (k % 2) * 212F,
								(getY() + 150F)
										- (float) (k / 2)
										* 105F,
								com.badlogic.gdx.utils.Align.center);
			}
		}

	}
}
