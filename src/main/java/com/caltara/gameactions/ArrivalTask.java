package com.caltara.gameactions;

final class ArrivalTask implements Runnable {
	private final GameScreen screen;
	ArrivalTask(GameScreen screen) {
		this.screen= screen;
	}

	@Override
	public void run() {
		System.out.println("执行机库到位");
		// Logs first, then tells planeSelector that it has arrived.
		this.screen.planeSelector.activateCurrentPlane();
	}
}
