/*
 * Plain getter and setter pairs with no logic. fastjson sets each field through its setter, so a
 * key missing from the reply leaves an int at 0 and a String at null.
 */
package com.jalnetor.game.service;

/**
 * The rank group the player joined in an activity (the "group" of onActivityInfo_Go, filled by fastjson).
 */
public class SV_HuoDong_Go {
	private int id;
	private int activityId;
	private String pic;
	private String rule;
	/**
	 * Stored as given; nothing here checks that powerMin is not above powerMax.
	 */
	private int powerMin;
	private int powerMax;
	public int getId() {
		return id;
	}
	public int getActivityId() {
		return activityId;
	}
	public String getPic() {
		return pic;
	}
	public String getRule() {
		return rule;
	}
	public int getPowerMin() {
		return powerMin;
	}
	public int getPowerMax() {
		return powerMax;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setPowerMin(int powerMin) {
		this.powerMin = powerMin;
	}
	public void setPowerMax(int powerMax) {
		this.powerMax = powerMax;
	}
}
