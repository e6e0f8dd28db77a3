/*
 * Draws an int as a row of digit images from a region set into a Batch. It first measures the
 * total width so the start point can be offset by the chosen Alignment, then draws each digit from
 * left to right.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class NumberDrawer {
	
	
	/**
	 * thisRegionSet must hold the image for digit d at index d, so only non-negative numbers map
	 * to valid indexes; the method returns the drawn width in pixels.
	 */
	public static int drawNumber(Batch thisBatch, Array thisRegionSet, int thisNumber, float xPos, float yPos, Alignment thisAlign) {
		
		float x = xPos, y = yPos;
		
		int width = 0, tempWidth = 0;
		int[] numArr;
		String tempStr;
		
		tempStr = "" + thisNumber;
		numArr = new int[tempStr.length()];
		
		for (int i = 0; i < numArr.length; i++) {
			
			numArr[i] = tempStr.charAt(i) - '0';
			tempWidth = ((TextureAtlas.AtlasRegion)thisRegionSet.get(numArr[i])).getRegionWidth();
			width += tempWidth;
		}
		
		
		// Vertical offsets use the first region's height; for example, digits 20 and 30 px wide
		// with Middle_Middle give x = xPos - 25, the integer half of 50.
		switch (thisAlign) {
		
			case Right_Top: {
				x = xPos - width;
				y = yPos - ((TextureAtlas.AtlasRegion)thisRegionSet.first()).getRegionHeight();
				break;
			}
			
			case Right_Bottom: {
				x = xPos - width;
				y = yPos;
				break;
			}
			
			case Middle_Top: {
				x = xPos - (width / 2);
				y = yPos - ((TextureAtlas.AtlasRegion)thisRegionSet.first()).getRegionHeight();
				break;
			}
			
			case Middle_Bottom: {
				x = xPos - (width / 2);
				y = yPos;
				break;
			}
			
			case Left_Bottom: {
				x = xPos;
				y = yPos;
				break;
			}
			
			case Left_Top: {
				x = xPos;
				y = yPos - ((TextureAtlas.AtlasRegion)thisRegionSet.first()).getRegionHeight();
				break;
			}
			
			case Middle_Middle: {
				x = xPos - (width / 2);
				y = yPos - (((TextureAtlas.AtlasRegion)thisRegionSet.first()).getRegionHeight() / 2);
				break;
			}
		}
		
		width = 0;
		
		for (int i = 0; i < numArr.length; i++) {
			
			thisBatch.draw((TextureRegion)thisRegionSet.get(numArr[i]), x + width, y);
			width += ((TextureAtlas.AtlasRegion)thisRegionSet.get(numArr[i])).getRegionWidth();
		}
		
		return width;
	}
}
