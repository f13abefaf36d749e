/*
 * Builds the song picker from an ordered table of titles and asset file names, where entries whose
 * value is "null" act as section headers. Each entry becomes an ItemModel row, and the rows are
 * shown in a list. Rows keep the map's insertion order, so a song belongs to the section whose
 * header comes before it. Taps and the back button are handled by listener classes that receive
 * the activity itself.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.c.c.ItemModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class BookSingActivity extends Activity
{
	List<ItemModel> songs;
	private ListView listView;
	private LinearLayout backButton;
	private BookListAdapter adapter;
	/**
	 * A raw LinkedHashMap, so iteration follows insertion order; keys are display titles and
	 * values are asset file names, or "null" for headers.
	 */
	private Map songFiles;

	{
		songFiles = new LinkedHashMap(); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		listView = (ListView) findViewById(R.id.book_listview);
		backButton = (LinearLayout) findViewById(R.id.booksing_back_button);
		MyApplication app = (MyApplication) getApplication();
		// Sound is switched on for the application here, while DeclareActivity switches it off.
		app.setSoundEnabled(true);
		backButton.setOnClickListener(new BookSingCloseListener(this));

		songs = new ArrayList();
		// Headers are distinct keys; reusing a key would overwrite its value but keep its first
		// position, so each header text must appear only once.
		songFiles.put("简单","null");

		
		songFiles.put("圣诞快乐", "wewishyouamerrychristmas.learning");
		songFiles.put("Auld Lang Syne - Scotland Folk Song", "auldlangsyne.learning");
		songFiles.put("生日歌", "happybirthday2.learning");
		songFiles.put("Bridal Chorus - Wagner","wedding.learning");
		
		songFiles.put("SONG OF JOY _ Miguel Rios","godess.learning");
		songFiles.put("中等", "null");
		songFiles.put("Kiss The Rain - YIRUMA", "kisstherain3.learning");
		songFiles.put("Fur Elise - Beethoven", "furelise.learning");
		songFiles.put("Jingle Bells - James Pierpont","jinglebell.learning");
		songFiles.put("哆啦A梦", "doraemon.learning");
		songFiles.put("Super Mario Theme - Unknown", "supermario.learning");
		songFiles.put("Harry Potter's Theme - John Williams", "harryportter.learning");
		songFiles.put("Hey Jude - Beatles", "heyjude.learning");
		songFiles.put("Yesterday - Beatles", "yesterday.learning");
		songFiles.put("Take Me To Your Heart - MLTR", "takemetoyourheart.learning");
		songFiles.put("Edelweiss - Richard Rodgers", "edelweiss.learning");
		songFiles.put("月亮河", "moonriver.learning");
		songFiles.put("困难", "null");
		songFiles.put("A Comm Amour - Richard Clayderman", "acommamour.learning");
		songFiles.put("Turkish March - Mozart" , "turkishmarch.learning");
		songFiles.put("华语", "null");
		songFiles.put("月亮代表我的心 - 汤尼", "yueliangdaibiaowodexin.learning");
		
		
		
		Set set = songFiles.entrySet();
		Iterator iterator = set.iterator();
		while(iterator.hasNext()){
			ItemModel item = new ItemModel();
			Map.Entry entry = (Map.Entry)iterator.next();
			String name = (String) entry.getKey();
			String filepath = (String) entry.getValue();
			item.setTitle(name);
			// "null" marks a section header rather than a song
			if(filepath.equals("null")){
				// Headers get order 0 and songs order 1. The file path holds the value in both cases,
				// so headers carry the text "null".
				item.setOrder(0);
				item.setFilePath(filepath);
			}else{
				item.setOrder(1);
				item.setFilePath(filepath);
			}
			songs.add(item);
		}
		// The adapter and the item listener get the activity rather than the list, so songs must
		// be filled before this point.
		this.adapter = new BookListAdapter(this);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new BookItemClickListener(this));
	}
}
