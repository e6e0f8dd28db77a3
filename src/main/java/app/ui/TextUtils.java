/*
 * String helpers for a libGDX app: formatting millisecond durations as clock text, reading files
 * from local or internal storage, splitting strings and counting how many lines a text needs at a
 * fixed pixel width in the small font. The file readers pass files whose extension is txt through
 * xorDecode before returning them.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import app.font.FontRenderer;

import java.util.StringTokenizer;
import java.util.Vector;

public final class TextUtils {
	
	/**
	 * Under an hour this gives m:ss, so 65000 ms gives 1:05. Above an hour it gives hh:mm:ss, so
	 * 3725000 ms gives hours 1, remainder 125, minutes 2 and seconds 5, which is 01:02:05. Exactly
	 * 3600 s does not count as above an hour and gives 60:00.
	 */
	public static String formatDuration(long durationMs) {

        float hours = 0;
        float minutes = 0;
        float seconds = 0;
        
        int durSec = (int) durationMs / 1000;
        
        float remain = durSec % (60 * 60);
        
        if (durSec > 60 * 60) {	// if hours exist in the duration
            hours = durSec / (60 * 60);
            
            if (remain != 0) {
                
            	if (remain > 60) {
                    minutes = remain / 60;
                    
                    if (remain % 60 != 0) {
                        seconds = remain % 60;
                    }
                } else {
                    seconds = remain;
                }
            }
        } else {
            minutes = durSec / 60;
            
            if (durSec % 60 != 0) {
            	seconds = durSec % 60;
            }
        }
        
        String formatString = "", tempString = "";
        
        if ((int)hours == 0 && (int)minutes == 0) {
            if (seconds < 10) {
            	tempString = "0";
            }
            
            formatString += (int) minutes + ":" + tempString + (int) seconds;
        } else if ((int)hours == 0) {
            if (seconds < 10) {
            	tempString = "0";
            }
            
            formatString += (int) minutes + ":" + tempString + (int) seconds;
            
        } else if ((int)hours != 0) {
        	
        	if (hours < 10) {
        		tempString = "0";
        	}
        	
        	formatString += tempString + (int)hours + ":";
        	tempString = "";
        	
        	if (minutes < 10) {
        		tempString = "0";
        	}
        	
        	formatString += tempString + (int)minutes + ":";
        	tempString = "";
        	
            if (seconds < 10) {
            	tempString = "0";
            }
            
            
            formatString += tempString + (int)seconds;
        }
        
        return formatString;
    }
	
	/**
	 * Reads from local storage when the file exists there, otherwise from internal storage. Any
	 * exception in the first attempt falls back to an internal read, and an exception from that
	 * read propagates.
	 */
	public static String readTextFile(String filePath) {
		
	  	String temp;
	  	
	  	try {
	  		
			if (Gdx.files.local(filePath).exists() == true) {
				
				// The extension is everything after the first dot, so a path such as a.b.txt
				// yields b.txt and skips xorDecode.
				String extension = filePath.substring((filePath.indexOf(".") + 1));

				if (extension.equals("txt")) { 
					
					temp = TextUtils.xorDecode(Gdx.files.local(filePath).readString("UTF-8"), "");
				} else {
					
					temp = Gdx.files.local(filePath).readString("UTF-8");
				}
			} else {
					
				String extension = filePath.substring((filePath.indexOf(".") + 1));

				if (extension.equals("txt")) { 
					
					temp = TextUtils.xorDecode(Gdx.files.internal(filePath).readString("UTF-8"), "");
				} else
					temp = Gdx.files.internal(filePath).readString("UTF-8");
			}
		} catch(Exception e) {
			
			String extension = filePath.substring((filePath.indexOf(".") + 1));

			if (extension.equals("txt")) { 
				
				temp = TextUtils.xorDecode(Gdx.files.internal(filePath).readString("UTF-8"), "");
			} else
				temp = Gdx.files.internal(filePath).readString("UTF-8");
		}
		
		return temp;
	}
	
	
	/**
	 * Unlike String.split, this keeps every empty piece: "a,,b" with "," gives a, an empty string
	 * and b, and "a," gives a and an empty string. With no match, the whole src is the only
	 * element.
	 */
	public static String[] splitString(String src, String delimiter) {
		
		String result[], b;
		Vector<String> tempResult;
		
		tempResult = new Vector<String>();
		
		int offset = 0;
		int index = src.indexOf(delimiter, offset);
		
		while (index < src.length() && index != -1) {
			
			b = src.substring(offset, index);
			tempResult.addElement(b);
			
			offset = index + delimiter.length();
			index = src.indexOf(delimiter, offset);
		}
		
		if (offset != 0) {
			
			b = src.substring(offset);
			tempResult.addElement(b);
		
			result = new String[tempResult.size()];
			
			for (int i = 0; i < tempResult.size(); i++) {
				
				result[i] = (String)tempResult.elementAt(i);
			}
		} else {
			
			result = new String[1];
			result[0] = src;
		}
		
		return result;
	}
	
	/**
	 * Reads only from local storage with no fallback, so a missing file raises an exception to the
	 * caller.
	 */
	public static String readLocalTextFile(String filePath) {
		
	  	String extension = filePath.substring((filePath.indexOf(".") + 1));

		if (extension.equals("txt")) { 
			
			return TextUtils.xorDecode(Gdx.files.local(filePath).readString("UTF-8"), "");
		} else
			return Gdx.files.local(filePath).readString("UTF-8");
	}
	
	/**
	 * Each character of delimiter separates tokens, and empty tokens are skipped; for example, "a,
	 * b;;c" with ",;" gives a, b and c after trimming.
	 */
	public static String[] tokenize(String inputString, String delimiter) {

		StringTokenizer tokens = new StringTokenizer(inputString, delimiter);
		String[] tokenArray = new String[tokens.countTokens()];
		
		int counter = 0;
		
		while (tokens.hasMoreTokens()) {
			
			tokenArray[counter++] = tokens.nextToken().trim();
		}

		return tokenArray;
	}
	
	public static String readLocalFile(String filePath) {
		
		return Gdx.files.local(filePath).readString("UTF-8");
	}
	
	/**
	 * XORs each character with the key characters in turn, going back to the first key character
	 * after the last one; a null input or a zero-length key returns the input as is.
	 */
	private static String xorDecode(String input, String key) {
		
		if(input != null && key.length() > 0) {
			
			char[] inArr = input.toCharArray();
			char[] keyArr = key.toCharArray();
			StringBuffer buffer = new StringBuffer();
		    int c = 0;
			for (int i = 0; i < inArr.length; i++) {
				
				buffer.append((char)(inArr[i] ^ keyArr[c]));

				if(c < keyArr.length - 1)
					c++;
				else
					c = 0;
			}
			
			return buffer.toString();
		}
		else return input;
	}
	
	
	public static TextUtils instance = new TextUtils();
	
	/**
	 * Counts lines when text is cut at 396 px in the small font. Each pass cuts off the shortest
	 * prefix at least 396 px wide, so a line can end one character past the limit. The final
	 * remainder adds a line only if a cut happened, so text needing two cuts returns 3, and text
	 * that fits returns 1.
	 */
	public static int countWrappedLines(String inText) {
		
		int charCount = 1;
		String tempStr = "", text = inText;
		
		while (new GlyphLayout(FontRenderer.getSmallFont(), text).width > 396.0F) {
			for (int i = 1; i < text.length() + 1; i++) {
				if (new GlyphLayout(FontRenderer.getSmallFont(), text.substring(0, i)).width >= 396.0F) {
					
					if (tempStr.length() == 0) {
						tempStr = text.substring(0, i);
					} else {
						tempStr += "\n" + text.substring(0, i);
						charCount++;
					}
					
					text = text.substring(i);
					break;
				}
			}
		}
		
		if (new GlyphLayout(FontRenderer.getSmallFont(), text).width <= 396.0F) {
			
			if (tempStr.length() != 0) {
				tempStr += "\n" + text;
				charCount++;
			}
		}
		
		return charCount;
	}
	
}
