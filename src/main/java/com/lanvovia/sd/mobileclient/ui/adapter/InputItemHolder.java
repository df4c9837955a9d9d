/*
 * Holds the label and value text views of one input row.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import android.widget.TextView;

class InputItemHolder {
	TextView label;
	TextView value;
}
