/*
 * Four distinct int codes, 0 to 3, one for each SweetView state.
 */
package com.lanvovia.sd.mobileclient.ui.widget.sweetlayout;

/** States of a SweetView. */
final class SweetViewState {
    static final int NONE = 0;
    static final int SHOWING = 1;
    static final int SHOWN = 2;
    static final int HIDING = 3;
}
