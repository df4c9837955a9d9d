package com.lanvovia.sd.mobileclient.utils.wave;

/** One tick of a CircleTextProgressbar's countdown: one percent of its duration. */
class CountdownTask implements Runnable {
    private final CircleTextProgressbar bar;

    CountdownTask(CircleTextProgressbar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.removeCallbacks(this);
        if (bar.progress < 100) {
            bar.progress++;
            bar.invalidate();
            bar.postDelayed(this, bar.duration / 100);
        }
    }
}
