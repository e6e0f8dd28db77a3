/*
 * Draws and measures text with one shared bitmap font built from two texture pages, a font
 * descriptor and a custom shader. loadFontPages queues the pages with ResourceLoader, and loadFont
 * must run once they are loaded, since it builds the font, the shader and the cache that
 * drawColoredText and measureHeight use. The draw helpers install the shader only around their own
 * draw. Most of them set the font's scale, which stays on the shared font data for later calls.
 */
package app.font;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.loading.ResourceLoader;

/** FontRenderer
 *  A class to centrally manage and help with loading and formatting bitmap fonts.
 */
public final class FontRenderer {
	
	private static BitmapFont font;
	/**
	 * Set by loadFont. Each draw method puts it on the batch for its own draw and then restores
	 * the default with null.
	 */
	public static ShaderProgram shader;

	// Variables needed for culori escaping
	private static BitmapFontCache fontCache;
	/**
	 * Palette chosen by the first number of a color token in drawColoredText, numbered 0 to 7 from
	 * this line down.
	 */
	private static final Color colorGreen = new Color(Color.GREEN);
	private static final Color colorYellow = new Color(1f, 240 /255f, 0, 1f);
	private static final Color colorBlue = new Color(0, 181 /255f, 1f, 1f);
	private static final Color colorWhite = new Color(1, 1, 1, 1);
	private static final Color colorRed = new Color(Color.RED);
	private static final Color colorBrightGreen = new Color(0, 1f, 26f/255f, 1f);
	private static final Color colorLightYellow = new Color(1f, 1f, 22f/255f, 1f);
	private static final Color colorOrchid = new Color(236f/255f, 112f/255f, 227f/255f, 1f);

	// Position for multi - line text
	static float drawY = 0f;
	
	/**
	 * Tokens have the form *(index,length) and color length characters of the token-free text with
	 * palette entry index. The laid-out height is returned. For "A*(4,3)RED" the visible text is
	 * "ARED", and the second pass reads index 4 and length 3 and colors characters 1 to 4 red.
	 */
	public static float drawColoredText(Batch batch, String text, float x, float y,
										float width, int alignment) {
		batch.setShader(shader);
		float height;
		String newText = text;

		// The first pass removes every token, so wrapping and height are computed on visible
		// characters only.
		while(true){
			int tokenBegin = newText.indexOf("*(");

			if(tokenBegin != -1){
				newText = newText.substring(0, tokenBegin) + newText.substring(newText.indexOf(")", tokenBegin)+1);
			}else{
				break;
			}
		}

		// Update the y for multi-line text
		drawY = y;
		height = fontCache.setText(newText, x, drawY, width, alignment, true).height;

		// Restore the default colors
		fontCache.setColors(font.getColor());

		// The second pass walks the original text. Each token is removed as it is read, so
		// tokenBegin is already the position in the stripped text that setColors expects.
		while(true){
			int tokenBegin = text.indexOf("*(");

			if(tokenBegin != -1){
				// If a token lacks a comma or closing parenthesis, indexOf returns -1 and the
				// substring or parseInt call throws.
				int colorIndex = Integer.parseInt(text.substring(tokenBegin+2, text.indexOf(",", tokenBegin)));
				int colorLength = Integer.parseInt(text.substring(text.indexOf(",", tokenBegin)+1, text.indexOf(")", tokenBegin)));
				text = text.substring(0, tokenBegin) + text.substring(text.indexOf(")", tokenBegin)+1);

				// An index outside 0 to 7 matches no case, so the range gets this new default
				// Color.
				Color currentColor = new Color();

				switch(colorIndex){
					case 0:
						currentColor.set(colorGreen);
						currentColor.a = 1f;
						break;
					case 1:
						currentColor.set(colorYellow);
						currentColor.a = 1f;
						break;
					case 2:
						currentColor.set(colorBlue);
						currentColor.a = 1f;
						break;
					case 3:
						currentColor.set(colorWhite);
						currentColor.a = 1f;
						break;
					case 4:
						currentColor.set(colorRed);
						currentColor.a = 1f;
						break;
					case 5:
						currentColor.set(colorBrightGreen);
						currentColor.a = 1f;
						break;
					case 6:
						currentColor.set(colorLightYellow);
						currentColor.a = 1f;
						break;
					case 7:
						currentColor.set(colorOrchid);
						currentColor.a = 1f;
						break;
				}

				fontCache.setColors(currentColor, tokenBegin, tokenBegin +colorLength);
			}else{
				break;
			}
		}

		fontCache.draw(batch);
		batch.setShader(null);
		return height;
	}

	/**
	 * Lays out into the same shared cache, replacing whatever drawColoredText last put there, at
	 * the font's current scale.
	 */
	public static float measureHeight(String text, float width, int alignment){
		return fontCache.setText(text, 0f, 0f, width, alignment, true).height;
	}

	/**
	 * Each pass cuts the shortest prefix whose width reaches 380 and repeats on the rest until it
	 * fits. The first cut leaves count at 1, each later cut adds one, and the remainder adds one
	 * more. One cut gives 2 lines, three cuts give 4, and text already within 380 gives 1.
	 */
	public static int countLinesWide(BitmapFont font, String text) {
		String txt = text;
		String lines = "";
		int count = 1;

		while(new GlyphLayout(font, txt).width>380) {
			for (int j = 1; j < txt.length() + 1; j++) {
				GlyphLayout bounds2 = new GlyphLayout(font, txt.substring(0, j));

				if (bounds2.width >= 380) {
					if (lines.length() == 0) {
						lines = txt.substring(0, j);
					} else {
						lines = lines + "\n" + txt.substring(0, j);
						count++;
					}

					txt = txt.substring(j);
					break;
				}
			}
		}

		if(new GlyphLayout(font, txt).width <=380 && lines.length() != 0){
			lines = lines + "\n" + txt;
			count++;
		}

		return count;
	}

	/**
	 * Counts the same way as countLinesWide, with a 200 limit and the class font at its current
	 * scale.
	 */
	public static int countLines(String text) {
		String txt = text;
		String lines = "";
		int count = 1;

		while(new GlyphLayout(font, txt).width>200f) {
			for (int j = 1; j < txt.length() + 1; j++) {
				GlyphLayout bounds2 = new GlyphLayout(font, txt.substring(0, j));

				if (bounds2.width >= 200f) {
					if (lines.length() == 0) {
						lines = txt.substring(0, j);
					} else {
						lines = lines + "\n" + txt.substring(0, j);
						count++;
					}

					txt = txt.substring(j);
					break;
				}
			}
		}

		if(new GlyphLayout(font, txt).width <= 200f && lines.length() != 0){
			lines = lines + "\n" + txt;
			count++;
		}

		return count;
	}

	/**
	 * Queues font1.png and font2.png under fonts/new/. loadFont fetches them by the same folder
	 * and names.
	 */
	public static void loadFontPages() {
		for(int i = 0; i < 2; i++) {
			ResourceLoader.queueAsset("fonts/new/", "font" + (i+1) + ".png", Texture.class);
		}
	}

	public static void loadFont() {
		TextureRegion[] testFont = new TextureRegion[2];

		for(int i = 0; i < testFont.length; i++) {
			Texture t = (Texture) ResourceLoader.getAsset("fonts/new/", "font" + (i+1) + ".png");
			t.setFilter(TextureFilter.MipMapLinearNearest, TextureFilter.Linear);
			TextureRegion reg = new TextureRegion(t);
			testFont[i] = reg;
		}

		font = new BitmapFont(new BitmapFontData(Gdx.files.internal("fonts/new/font.fnt"), false), new Array<TextureRegion>(testFont), false   );

		shader = new ShaderProgram(Gdx.files.internal("fonts/new/font.vert"), Gdx.files.internal("fonts/new/font.frag"));
		// A failed compile is only logged, and the shader is still kept for the draw methods.
		if(!shader.isCompiled()){
			Gdx.app.error("fontShader", "compilation failed:\n" + shader.getLog());
		}

		// The loop that follows sets Linear for both filters on every page, this first one
		// included, so Linear is what remains.
		font.getRegion().getTexture().setFilter(TextureFilter.MipMapLinearNearest, TextureFilter.Linear);
		for(int i = 0; i < font.getRegions().size; i++) {
			font.getRegion(i).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}

		// Created after the font exists, and it lays out text with that font's data and scale.
		fontCache = new BitmapFontCache(font);
	}

	
	/**
	 * Sets no scale, so it draws at whatever scale the last call left.
	 */
	public static void drawText(Batch batch, String string, float x, float y) {
		if(font != null) {
			batch.setShader(shader);
			font.draw(batch, string, x, y);
			batch.setShader(null);
		}
	}

	public static void setColor(Color color) {
		font.setColor(color);
	}

	public static void setColorRgba(float r, float g, float b, float a) {
		// Takes 0 to 255 values for every channel, alpha included: (255, 128, 0, 255) becomes
		// about (1, 0.5, 0, 1).
		font.setColor(r / 255f, g / 255f, b / 255f, a / 255f);
	}

	/**
	 * The 0.8 scale is still set on the shared font after this returns.
	 */
	public static void drawMultiLine(Batch batch, CharSequence text, float x, float y, int align) {
		if(font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, 0f, align, false);
			batch.setShader(null);
		}
	}

	public static void drawMultiLineScaled(float scale, Batch batch, CharSequence text, float x, float y, int align) {
		if(font != null) {
			font.getData().setScale(scale);
			batch.setShader(shader);
			font.draw(batch, text, x, y, 0f, align, false);
			batch.setShader(null);
		}
	}

	public static void drawMultiLineAligned(Batch batch, CharSequence text, float x, float y, float width, int align) {
		if(font != null) {
			font.getData().setScale(1f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, width, align, false);
			batch.setShader(null);
		}
	}

	public static void drawWrapped(Batch batch, CharSequence text, float x, float y, float width) {
		if(font != null) {
			font.getData().setScale(1f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, width, Align.left, true);
			batch.setShader(null);
		}
	}

	public static void drawWrappedSmall(Batch batch, CharSequence text, float x, float y, float width) {
		if(font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, width, Align.left, true);
			batch.setShader(null);
		}
	}

	public static void drawWrappedSmallAligned(Batch batch, CharSequence text, float x, float y, float width, int align) {
		if(font != null) {
			font.getData().setScale(0.8f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, width, align, true);
			batch.setShader(null);
		}
	}

	public static void drawWrappedAligned(Batch batch, CharSequence text, float x, float y, float width, int align) {
		if(font != null) {
			font.getData().setScale(1f);
			batch.setShader(shader);
			font.draw(batch, text, x, y, width, align, true);
			batch.setShader(null);
		}
	}

	/**
	 * Both getters change the scale of the one shared font and return it. A font taken from
	 * getFont draws small if getSmallFont or an 0.8 helper runs before it is used.
	 */
	public static BitmapFont getFont() {
		font.getData().setScale(1f);
		return font;
	}

	public static BitmapFont getSmallFont() {
		font.getData().setScale(0.8f);
		return font;
	}
}
