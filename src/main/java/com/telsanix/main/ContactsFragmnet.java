/*
 * Shows a screen for giving a ringtone file to one contact. On creation it reads the ringtone path
 * from the launching intent and wires the title bar and buttons. It then loads phone-book contacts
 * into parallel lists and appends SIM names and numbers. Last, it posts message 0 to its handler.
 * Save passes the path and selected contact id to RingtoneUtils and closes the screen; cancel and
 * back just close it.
 */
package com.telsanix.main;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltavo.babylearn.R;
import com.telsanix.adapter.ContactsAdapter;
import com.telsanix.util.RingtoneUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactsFragmnet extends Activity implements View.OnClickListener {

	private Handler handler = new ContactsHandler(this);
	private TextView saveButton,cancelButton,titleText,backButton;
	/**
	 * Parallel raw lists: index i in each describes the same phone-book row. SIM entries go only
	 * into names and numbers, so those two can be longer than photos and contactIds. Only indices
	 * below photos.size() line up across all four.
	 */
	ArrayList names = new ArrayList();
	ArrayList numbers = new ArrayList();
	ArrayList contactIds = new ArrayList();
	ArrayList photos = new ArrayList();
	/**
	 * Stays -1 until a contact is chosen; save requires 0 or more, so -1 means nothing is picked.
	 */
	Long selectedContactId = -1l;
	ContactsAdapter adapter;
    ListView contactList;
    private String path;
	/**
	 * Column order fixes the indices the loaders read: 0 name, 1 number, 2 photo id, 3 contact id.
	 */
	private static final String[] CONTACT_PROJECTION = new String[] {
	    Phone.DISPLAY_NAME,
	    Phone.NUMBER,
	    Phone.PHOTO_ID,
	    Phone.CONTACT_ID
	};

	private void bindViews() {
		saveButton = (TextView)findViewById(R.id.con_save);
		cancelButton = (TextView)findViewById(R.id.con_cancel);
		titleText = (TextView)findViewById(R.id.main_title);
		backButton = (TextView)findViewById(R.id.title_bak);
		contactList = (ListView)findViewById(R.id.con_listview);
	}

	private void setupTitle() {
		titleText.setText("铃声设置");
		backButton.setVisibility(View.VISIBLE);
	}

	private void bindClickListeners() {
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Reads the phone-number table, which has one row per number, so a contact with two numbers
	 * adds two entries to each list.
	 */
	private void loadPhoneContacts() {
		ContentResolver cr = getContentResolver();
        Cursor c = cr.query(Phone.CONTENT_URI,
        		CONTACT_PROJECTION,
                null,
                null,
                null);
        if(c != null){
            while(c.moveToNext()){
                String phoneNumber = c.getString(1);
                // Rows with a null or empty number are skipped before anything is added, so all
                // four lists stay the same length.
                if(TextUtils.isEmpty(phoneNumber)){
                    continue;
                }
 
                String name = c.getString(0);
                Long contactid = c.getLong(3);
                Long photoid = c.getLong(2);
                Bitmap contactPhoto = null;
                // A photo id above 0 means a stored photo, read through the contact URI built from
                // contactid, not from the photo id; otherwise the bundled placeholder is used. If
                // reading throws IOException, contactPhoto can stay null and null is stored.
                if(photoid > 0) {
                    Uri uri =ContentUris.withAppendedId(Contacts.CONTENT_URI,contactid);
                    try (InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri)) {
                        contactPhoto = BitmapFactory.decodeStream(input);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    contactPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.lianxiren);
                }

                names.add(name);
                numbers.add(phoneNumber);
                photos.add(contactPhoto);
                contactIds.add(contactid);
            }
            c.close();
		}
        Log.i("shouji", numbers.size()+"s");
        Log.i("shouji", names.size()+"s");
        Log.i("shouji", photos.size()+"s");
	}

	/**
	 * Queries SIM contacts with the same projection but reads only the name and number columns,
	 * skipping empty numbers as the phone-book pass does.
	 */
	private void loadSimContacts() {
		ContentResolver cr = getContentResolver();
		Uri uri = Uri.parse("content://icc/adn");//sim卡中的联系人uri
		Cursor c = cr.query(uri, CONTACT_PROJECTION, null, null, null);//获取游标
		if(c != null){
            while(c.moveToNext()){
                String phoneNumber = c.getString(1);
                if(TextUtils.isEmpty(phoneNumber)){
                    continue;
                }
                String name = c.getString(0);
                names.add(name);
                numbers.add(phoneNumber);
            }
            c.close();//关闭游标
		}
        // Sent even when the SIM query returns null, so the handler gets message 0 once after both
        // loads.
        handler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.contacts);

        Intent intent = getIntent();
        // Null when the caller put no "path" extra.
        path = intent.getStringExtra("path");
		bindViews();
		setupTitle();
		bindClickListeners();
		loadPhoneContacts();
		loadSimContacts();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.con_save:
				// Example: with no selection the id is -1, so a toast asks the user to pick a
				// contact and the screen stays open.
				if(selectedContactId >= 0) {
					RingtoneUtils.setContactRingtone(this, path, selectedContactId);
					finish();//关闭activity   
				}
				else {
					Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.con_cancel:
				Toast.makeText(this, "取消设置", Toast.LENGTH_SHORT).show();
				finish();//关闭activity   
				break;
			case R.id.title_bak:
				finish();
				break;

			default:
				break;
		}
    }
}
