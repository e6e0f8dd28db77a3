/*
 * Getter and setter bean with no checks. status is kept as the raw reply string and type as a
 * plain int. A missing key leaves 0 or null in place.
 */
package com.jalnetor.game.service;

/**
 * One server activity of the "activitys" list (filled by fastjson).
 */
public class SV_Huodong {
	private int id;
	private int type;
	private String name;
	private String pic;
	private String status;
	public int getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public String getName() {
		return name;
	}
	public String getPic() {
		return pic;
	}
	public String getStatus() {
		return status;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
