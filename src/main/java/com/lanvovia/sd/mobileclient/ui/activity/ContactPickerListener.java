package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.sd.mobileclient.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * A number picked from the contact's numbers: fills the input and labels it by its 7-digit prefix,
 * as PhoneNumQueryActivity does for a contact with one number.
 */
class ContactPickerListener implements AdapterView.OnItemClickListener {
    final PhoneNumQueryActivity activity;
    final ArrayList<Long> segments;

    ContactPickerListener(PhoneNumQueryActivity activity, ArrayList<Long> segments) {
        this.activity = activity;
        this.segments = segments;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, Object> contact = activity.contacts.get(position);
        String number = (String) contact.get("usernumber");
        activity.phoneInput.setText(number);
        if (number.startsWith("+")) {
            number = android.support.a.a.g.a(number, 11);
        }
        boolean own = CommonUtils.isInSegments(segments, number);
        activity.attributionText.setText(contact.get("username") + (own ? "【山东移动】" : "【非山东移动】"));
        activity.dialog.dismiss();
    }
}
