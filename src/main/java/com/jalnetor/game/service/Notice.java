/*
 * Bean for one server notice, holding its text, game identifier and numeric id, each with a getter
 * and setter for JSON binding.
 */
package com.jalnetor.game.service;

public class Notice {
	

	private String context;
	private String gameUid;
	private Long   id;
	public String getContext() {
		return context;
	}
	public String getGameUid() {
		return gameUid;
	}
	public Long getId() {
		return id;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public void setGameUid(String gameUid) {
		this.gameUid = gameUid;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	
	
}
