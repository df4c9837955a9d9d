package com.lanvovia.sd.mobileclient.utils.wave;

/** States of a CircleTextProgressbar. */
final class ProgressState {
    static final int COUNT = 0;
}
