package com.lanvovia.sd.mobileclient.ui.widget.menu;

/** Spins a CircleMenuLayout by a velocity (degrees per second) that slows down each frame. */
class FlingRunnable implements Runnable {
	private final CircleMenuLayout layout;
	private float velocity;

	FlingRunnable(CircleMenuLayout layout, float velocity) {
		this.layout = layout;
		this.velocity = velocity;
	}

	@Override
	public void run() {
		if (Math.abs(velocity) < 20) {
			layout.isFlinging = false;
			return;
		}
		layout.isFlinging = true;
		layout.currentAngle += velocity / 30;
		velocity /= 1.0666F;
		layout.postDelayed(this, 30);
		layout.requestLayout();
	}
}
