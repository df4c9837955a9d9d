/*
 * Runnable that calls TrafficTipsActivity.rotateToLevel with 240 scaled by the density given at
 * construction and truncated to int, so density 1.5 gives 360.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

class TrafficTipsRunnable implements Runnable {
				@Override
				public void run() {											
					activity.rotateToLevel((int) (240 * density));
				}

				TrafficTipsRunnable(TrafficTipsActivity activity, float density) {
					super();
					this.activity = activity;
					this.density = density;
				}
				
				final TrafficTipsActivity activity;
				private final float density;
			}
