/*
 * Starts the game under Robolectric and waits for FontRenderer's private fontCache to exist. On
 * the game thread, it measures a wrapped sentence at width 200 and checks the cached layout: two
 * or more lines, none wider than 200, each centred, and a height equal to the measured one.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;
import com.badlogic.gdx.utils.Align;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Driver;
import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class FontRendererTest {

	@After
	public void stop() {
		GameHost.stop();
	}

	/** The ported wrapped layout still breaks lines at the given width and centres each line in it. */
	@Test
	public void wrappedTextIsCentredWithinItsWidth() {
		Driver.start();
		Driver.waitFor("the game font", () -> Driver.field(FontRenderer.class, "fontCache") != null, 60);
		GameHost.onGame(() -> {
			float height = FontRenderer.measureHeight("人类利用尖端科技探索着外层宇宙，却遭到不明生物的拦截。", 200, Align.center);
			GlyphLayout layout = ((BitmapFontCache) Driver.field(FontRenderer.class, "fontCache")).getLayouts().first();
			assertTrue(layout.runs.size >= 2);
			for (GlyphRun run : layout.runs) {
				assertTrue(run.width <= 200);
				// A centred run sits at half the leftover width. A 160-wide line starts at x = 20,
				// with 1 unit of slack.
				assertEquals((200 - run.width) / 2, run.x, 1);
			}
			assertEquals(layout.height, height, 0.01f);
		});
	}
}
