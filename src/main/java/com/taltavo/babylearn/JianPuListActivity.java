/*
 * Shows a chapter list whose back bar finishes the activity through a separate listener. The image
 * URL is read from the "jianpu" preferences, falling back to the field default, and handed to
 * LoadJianPuTask. Tapping a row stores the matching entry of items on the application object as
 * the current chapter and closes the list.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.c.c.ChapterModel;

import java.util.ArrayList;
import java.util.List;

public class JianPuListActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private LinearLayout backLayout;
	List items = new ArrayList();

	private String imageUrl = "http://203.0.113.10/tanchang/image.php";
	JianPuListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jianpu_list);
		
		listView = (ListView) findViewById(R.id.list);
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new JianPuListFinishClickListener(this));
		listView.setOnItemClickListener(this);

		// A missing "imageUrl" key keeps the field's initial value, so the task always receives a
		// non-empty address.
		imageUrl = getSharedPreferences("jianpu", MODE_PRIVATE).getString("imageUrl", imageUrl);
		new LoadJianPuTask(this).execute(imageUrl);

		adapter = new JianPuListAdapter(this);
		listView.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		MyApplication ma = (MyApplication) getApplication();
		// The list position is used as an index into items, so items must hold ChapterModel objects in
		// the same order as the adapter rows.
		ma.setChapter((ChapterModel) items.get(position));
		this.finish();
	}

}
