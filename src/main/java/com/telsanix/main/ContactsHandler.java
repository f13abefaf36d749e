/*
 * Built on the main looper, so handleMessage runs on the UI thread and may touch the fragment's
 * list. When message 0 arrives it reads the names, numbers and photos lists from the fragment. A
 * tap writes the chosen id back into the fragment's selectedContactId.
 */
package com.telsanix.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.telsanix.adapter.ContactsAdapter;

/**
 * On message 0 (the contacts are loaded) shows them in the list; a row's choice selects that
 * contact when it is a phone contact (SIM rows, after the phone rows, have no contact id).
 */
public class ContactsHandler extends Handler implements AdapterView.OnItemClickListener {
	private ContactsFragmnet activity;

	public ContactsHandler(ContactsFragmnet activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.adapter = new ContactsAdapter(activity, activity.names, activity.numbers, activity.photos);
			activity.contactList.setAdapter(activity.adapter);
			activity.contactList.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The phone rows come first, so for example with 4 ids, position 3 picks the fourth id and
		// position 5 gives -1.
		if (position < activity.contactIds.size()) {
			activity.selectedContactId = (Long) activity.contactIds.get(position);
		} else {
			activity.selectedContactId = -1l;
		}
	}
}
