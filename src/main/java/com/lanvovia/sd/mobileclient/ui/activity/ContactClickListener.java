/*
 * Starts an ACTION_INSERT intent on the contacts URI, with the stored phone in the insert PHONE
 * extra. The contacts app then opens a new-contact form with that number already filled in, for
 * the user to finish or cancel.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** Offers to save the customer manager's number as a contact. */
class ContactClickListener implements View.OnClickListener {
    final CustomerManagerActivity activity;
    final String phone;

    ContactClickListener(CustomerManagerActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        activity.startActivity(intent);
    }
}
