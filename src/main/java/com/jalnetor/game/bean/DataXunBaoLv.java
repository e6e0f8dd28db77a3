/*
 * Picks a count at random from a weighted table.
 */
package com.jalnetor.game.bean;

import com.badlogic.gdx.math.MathUtils;

public class DataXunBaoLv {
	/**lv	gailv*/
	int lv;//等级
	int[][] gailv;//次数概率
	public int getDownNum() {
		int num = 1;
		// Each gailv row is {count, percent weight}, e.g. {1,70},{2,30}: a roll of 80 returns 2.
		int random = MathUtils.random(99);
		int numZong = 0;
		for(int i=0;i<gailv.length;i++){
			numZong+=gailv[i][1];
			if(random<numZong){
				return gailv[i][0];
			}
		}
		return num;
	}
}
