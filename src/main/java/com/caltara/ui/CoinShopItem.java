/*
 * Shows one row of the coin shop, built from the GameData.dataJinbi entry at the given index and
 * from the shop panel's selectedIndex, which is read once at construction. The row holds a framed
 * icon, the entry's text and a buy button whose ExchangeTask is bound to this row. act counts
 * frames: frame 4 moves the row off to the right, and frame 5 starts a slide-in that is staggered
 * by index. draw shows nothing before frame 5. GameScreen.instance.coinShopPanel must exist before
 * a row is built.
 */
package com.caltara.ui;

import app.font.FontRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.game.bean.DataJinbi;
import com.jalnetor.game.bean.GameData;
import com.widget.AnimatedImage;
import com.caltara.asset.MenuRes;
import com.caltara.gameactions.GameScreen;

public final class CoinShopItem extends Group implements Disposable {
	int mode;
	int index;
	NinePatch frameBg;
	TextureRegion frameRegion;
	TextureRegion rexiaoIcon;
	TextureRegion buyIcon;
	AnimatedImage buyButton;
	DataJinbi data;
	int textWidth;
	int tick;

	public CoinShopItem(int index) {
		// mode picks the element of data.infor and data.rexiao that is shown, and the button
		// texture: 0 gives "buyKey" and any other value gives "duihuan".
		mode = GameScreen.instance.coinShopPanel.selectedIndex;
		this.index = index;
		data = GameData.dataJinbi.get(this.index);
		frameBg = new NinePatch(MenuRes.buttonAtlas.findRegion("chengjiukuang",
				0), 32, 32, 42, 43);
		frameRegion = MenuRes.uiAtlas.findRegion("chengjiukuang", -1);
		rexiaoIcon = MenuRes.uiAtlas.findRegion("rexiao");
		// The icon suffix counts down as index rises: index 0 gives "buy0-3" and index 3 gives
		// "buy0-0".
		buyIcon = MenuRes.uiAtlas.findRegion("buy0-" + (3 - this.index));
		if (buyButton == null) {
			if (mode == 0) {
				buyButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("buyKey"));
			} else {
				buyButton = new AnimatedImage(MenuRes.buttonAtlas.findRegion("duihuan"));
			}
			buyButton.setRunAction(new ExchangeTask(this));
		}
		buyButton.setPosition(300, 25);
		addActor(buyButton);
		setSize(370, 87);
		// draw adds half of this countLines result to the text's y, using integer division, so a
		// value of 3 raises the text by 1.
		textWidth = FontRenderer.countLines(data.infor[mode]);
	}

	public void act(float delta) {
		tick++;
		// slide in from the right, staggered by index
		if (tick == 4) {
			setX(480);
		} else if (tick == 5) {
			setX(480);
			this.addAction(Actions.sequence(Actions.delay(0.05f * index),
					Actions.moveBy(-480, 0, 0.2f, Interpolation.pow5Out), Actions.run(new NoOpTask(this))));
		}
		super.act(delta);
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(1, 1, 1, 1);
		FontRenderer.setColorRgba(255, 255, 255, 255);

		// Children are drawn inside this check too, so the button stays hidden until the slide-in
		// begins.
		if (tick >= 5) {
			frameBg.draw(batch, getX(), getY(), getWidth(), 85);
			batch.draw(frameRegion, getX() + 10, getY() + 11);
			// Centers buyIcon inside frameRegion, which is drawn at offset (10, 11); the halves
			// use integer division.
			batch.draw(buyIcon, getX() + 10 + frameRegion.getRegionWidth() / 2 - buyIcon.getRegionWidth() / 2,
					getY() + 11 + frameRegion.getRegionHeight() / 2 - buyIcon.getRegionHeight() / 2);
			if (data.rexiao[mode] > 0) {
				batch.draw(rexiaoIcon, getX() + 2, getY() + 43);
			}

			String content = data.infor[mode];
			FontRenderer.drawWrappedAligned(batch, content, 80 + getX(), 60 + getY() + textWidth / 2, 200,
					Align.left);
			super.draw(batch, parentAlpha);
		}
	}

	public final void dispose() {
	}
}
