/*
 * Runs the level play mode: three pager pages of level icons, a seek bar kept in step with the
 * pager, a popup menu for switching modes, and background music from a bundled asset. On each
 * resume the level table is seeded or topped up from levelMap, read back into ItemModel rows, and
 * published to the application along with the computed current level. The audio player and the ad
 * view are held by the application object, so this activity pauses, resumes or stops the player
 * and detaches the ad view rather than owning them.
 */
package com.taltavo.babylearn;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.c.a.CursorQuery;
import com.c.a.DatabaseManager;
import com.c.b.LevelPageFragment;
import com.c.d.AudioPlayerService;
import com.c.c.ItemModel;
import com.qq.e.ads.AdView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class EmigratedmodelActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener
{

	private int[] secondIcons;
	private int[] thirdIcons;
	private LinearLayout menuButton;
	private LinearLayout homeButton;
	private FrameLayout menuAnchor;
	private ViewPager viewPager;
	private int[] firstIcons;
	private MediaPagerAdapter pagerAdapter;
	private CursorQuery dbHelper;
	private int[] coverIds;
	private Random random;
	/**
	 * Holds the three LevelPageFragment pages built in onCreate; the seek bar maximum is derived
	 * from its size.
	 */
	List pages;
	private List levels;
	private AssetManager assetManager;
	/**
	 * Asset descriptor for the background music; its start offset and length go to the player
	 * because the asset is read from a range inside the package file.
	 */
	AssetFileDescriptor musicFd;
	FileDescriptor musicFileDescriptor;
	private boolean started;
	/**
	 * Maps each level title to its file name in insertion order; this order decides the row order
	 * when the table is seeded.
	 */
	private Map levelMap;
	/**
	 * Index after the last passed level, clamped to the last index; not reset between resumes.
	 */
	private int currentLevel;
	private int lastPassedLevel;
	Handler playHandler;
	private PopupWindow popupMenu;
	AudioPlayerService player;
	private AdView adView;
	private SeekBar seekBar;
	private RelativeLayout headerLayout;
	private LinearLayout adContainer;

	{
		pages = new ArrayList();
		levels = new ArrayList();
		started = false;
		levelMap = new LinkedHashMap();
		currentLevel = 0;
		lastPassedLevel = 0;
		playHandler = new MediaHandler(this);
	}

	

	/**
	 * Builds a new popup on each call, a quarter of the screen wide, at the top right and pushed
	 * down by one ninth of the screen height, the height given to the header in onCreate. Every
	 * menu entry routes its tap to onClick.
	 */
	private void showMenu(Context context, View view) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(2130903055,null, false);
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		popupMenu = new PopupWindow(menuView, screenWidth/4,ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupMenu.setOutsideTouchable(true);
		popupMenu.setFocusable(false);
		TextView guide = (TextView) menuView.findViewById(R.id.guide_modle);
		TextView jianpumodel = (TextView) menuView.findViewById(R.id.jianpu_modle);
		TextView xueyin = (TextView) menuView.findViewById(R.id.xueyinmodel);
		TextView setting = (TextView) menuView.findViewById(R.id.settings);
		TextView about = (TextView) menuView.findViewById(R.id.about);
		TextView mainwin = (TextView) menuView.findViewById(R.id.main_win);
		
		setting.setOnClickListener(this);
		about.setOnClickListener(this);
		guide.setOnClickListener(this);
		
		jianpumodel.setOnClickListener(this);
		xueyin.setOnClickListener(this);
		mainwin.setOnClickListener(this); 
		popupMenu.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, 0, screenHeight/9); 
	}
	
	@Override
	public void onPageSelected(int position){
		// Keeps the seek bar on the shown page; onProgressChanged ignores this change because it
		// is not from the user, so the pager is not moved again.
		seekBar.setProgress(position);
	}

	@Override
	public void onPageScrollStateChanged(int state){

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

	}



	@Override
	public void onClick(View view) {
		// Entries that open another mode stop the music and finish this activity; settings and
		// about leave both running, and home only pauses the music.
		switch (view.getId()) {
		case R.id.guide_modle:
			Intent intent = new Intent(this,GuideActivity.class);
			startActivity(intent);
			finish();
			player.stopPlayback();
			popupMenu.dismiss();
			break;
		case R.id.settings:
			intent = new Intent(this,SettingActivity.class);
			startActivity(intent);
			popupMenu.dismiss();
			break;
		case R.id.about:
			intent = new Intent(this,DeclareActivity.class);
			startActivity(intent);
			popupMenu.dismiss();
			break;
		case R.id.main_win:
			intent = new Intent(this,MainWindow.class);
			startActivity(intent);
			finish();
			player.stopPlayback();
			popupMenu.dismiss();
			break;
		case R.id.xueyinmodel:
			intent = new Intent(this,StudyModeActivity.class);
			startActivity(intent);
			player.stopPlayback();
			finish();
			popupMenu.dismiss();
			break;
		case R.id.jianpu_modle:
			intent = new Intent(this,JianPuModeActivity.class);
			startActivity(intent);
			player.stopPlayback();
			finish();
			popupMenu.dismiss();
			break;
		case R.id.emigratedmodel_menu:
			// The menu button toggles the popup: the first tap creates it, and later taps dismiss
			// it if it is showing or else build a fresh one.
			if(popupMenu == null){
				showMenu(this, menuAnchor);
			}else{
				if(popupMenu.isShowing())
					popupMenu.dismiss();
				else
					showMenu(this, menuAnchor);
				
			}
			break;
		case R.id.emigratedmodel_home:
			intent = new Intent(this,MoreActivity.class);
			player.pausePlayback();
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903041);
		coverIds = new int[]{2130837520, 2130837522};
		firstIcons= new int[]{2130837596,2130837607,2130837611,2130837612,
				2130837613,2130837614,2130837615,2130837616};
		secondIcons = new int[]{2130837617,2130837597,2130837598,2130837599,
				2130837600,2130837601,2130837602,2130837603};
		thirdIcons = new int[]{2130837604,2130837605,2130837606,2130837608,
				2130837609,2130837610};
		menuButton = (LinearLayout) findViewById(R.id.emigratedmodel_menu);
		homeButton = (LinearLayout) findViewById(R.id.emigratedmodel_home);
		viewPager = (ViewPager) findViewById(R.id.emigratedmodel_viewpager);
		menuAnchor = (FrameLayout) findViewById(R.id.emigratedmodel_anchor);
		seekBar = (SeekBar) findViewById(R.id.emigratedmodel_seek_bar);
		headerLayout = (RelativeLayout) findViewById(R.id.emigratedmodel_header);
		adContainer = (LinearLayout) findViewById(R.id.emigratedmodel_container_ad_layout);
		random = new Random();
		// Each page gets its icon set, its page index and a cover picked at random: nextInt(2)
		// yields 0 or 1, so the cover index is always valid.
		pages.add(new LevelPageFragment(firstIcons,0,coverIds[random.nextInt(2)]));
		pages.add(new LevelPageFragment(secondIcons,1,coverIds[random.nextInt(2)]));
		pages.add(new LevelPageFragment(thirdIcons,2,coverIds[random.nextInt(2)]));
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headerLayout.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		params.width = dm.widthPixels;
		// The header takes the full screen width and a ninth of its height; for example, 1920 px
		// tall gives 213 px.
		params.height = dm.heightPixels/9;
		headerLayout.setLayoutParams(params);

		levelMap.put("小星星", "twinkle.learning");
		levelMap.put("新年好", "xinnianhao.learning");
		levelMap.put("欢乐颂", "huanlesong.learning");
		levelMap.put("风中有朵雨做的云", "fengzhongyouduoyuzuodeyun.learning");
		levelMap.put("两只老虎", "liangzhilaohu.learning");
		levelMap.put("童话", "tonghua.learning");
		levelMap.put("烟花易冷", "yanhuayileng.learning");
		levelMap.put("梦中的婚礼", "dreamwedding.learning");
		levelMap.put("七子之歌", "qizizhige.learning");
		levelMap.put("粉刷匠", "fenshuajiang.learning");
		levelMap.put("兰花草", "lanhuacao.learning");
		levelMap.put("世上只有妈妈好", "mamahao.learning");
		levelMap.put("青花瓷 - 周杰伦", "qinghuaci.learning");
		levelMap.put("十年 - 陈奕迅", "tenyear.learning");
		levelMap.put("Take Me Home Country Road - John Denver", "takemehomecountryroad.learning");
		levelMap.put("昨日重现", "yesterdayoncemore.learning");
		// Putting the same key twice leaves one entry in its first position, so these 23 calls
		// give the map 22 levels.
		levelMap.put("昨日重现", "yesterdayoncemore.learning");
		levelMap.put("天空之城", "castleinthesky.learning");
		levelMap.put("小燕子", "xiaoyanzi.learning");
		levelMap.put("送别", "songbie.learning");
		levelMap.put("让我们荡起双桨", "rangwomendangqishuangjiang.learning");
		levelMap.put("天路", "tianlu.learning");
		levelMap.put("在那遥远的地方", "zainayaoyuandedifang.learning");
		
		


		pagerAdapter = new MediaPagerAdapter(this, getSupportFragmentManager());
		
		assetManager = getAssets();
		try {
			musicFd = assetManager.openFd("tuerqi.mp3");
			musicFileDescriptor = musicFd.getFileDescriptor();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MyApplication application = (MyApplication) getApplication();
		// One player is shared through the application: the first caller creates and stores it,
		// and later callers reuse the stored one.
		if(application.getAudioPlayer() == null){
			player = new AudioPlayerService();
			application.setAudioPlayer(player);
		}else{
			player = application.getAudioPlayer();
		}
		viewPager.setAdapter(pagerAdapter);
		// Pages are numbered 0 to 2, so a maximum of size minus one maps each progress value to
		// exactly one page.
		seekBar.setMax(pages.size() - 1);
		seekBar.setOnSeekBarChangeListener(this);
		viewPager.setOnPageChangeListener(this);
		menuButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication application = (MyApplication) getApplication();
		// This is the same list object that onResume stored, so clearing it also empties this
		// activity's levels.
		List appLevels = application.getLevels();
		appLevels.clear();
		application.setLevels(appLevels);
		try {
			musicFd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: //返回键的code
			// Back stops the shared player and finishes, and the event is still passed to the
			// superclass afterwards.
			player.stopPlayback();
			finish();
			break; 
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // The ad view is added again in onResume; removing it here means it has no parent when
        // addView runs, since Android rejects a child that still has one.
        adContainer.removeView(adView);
        player.pausePlayback();
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(fromUser){
			viewPager.setCurrentItem(progress);
		}
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	
	@Override 
	protected void onResume() {
		super.onResume();
		// Emptied first because onResume runs after every pause and would otherwise append the
		// rows a second time.
		levels.clear();
		// Only the first resume starts the asset music, passing playHandler to the player; later
		// resumes continue playback instead.
		if(!started){
			started = true;
			player.playFileWithHandler(musicFileDescriptor, musicFd.getStartOffset(), musicFd.getLength(), playHandler);
		}else{
			player.resumePlayback();
		}
		DatabaseManager databaseManager = new DatabaseManager(this);
		databaseManager.openDatabase();
		dbHelper = new CursorQuery(this);
		Cursor cursor = dbHelper.query("guanqia", new String[] { "name",
				"filepath", "ispass" }, null, null, null, null, null, null);
		// An empty table is seeded with every level in map order, each marked "false".
		if(cursor.getCount() == 0){
			Set set = levelMap.entrySet();
			Iterator iterator = set.iterator();
			while(iterator.hasNext()){
				Map.Entry entry = (Map.Entry)iterator.next();
				databaseManager.execSql("insert into guanqia(name,filepath,ispass) values(?,?,?)",
						new Object[] { entry.getKey(),entry.getValue(), "false" });
			}
		}
		Cursor levelCursor = dbHelper.query("guanqia", new String[] { "name",
				"filepath", "ispass" }, null, null, null, null, null, null);
		// Levels added to the map after the table was filled are appended
		if(levelCursor.getCount() < levelMap.size()){
			Set set = levelMap.entrySet();
			Iterator iterator = set.iterator();
			int i = 0;
			while(iterator.hasNext()){
				i++;
				Map.Entry entry = (Map.Entry)iterator.next();
				// Assumes the existing rows are the map's first entries: with 20 rows and 22
				// entries, only the 21st and 22nd entries are inserted, i being their 1-based
				// position.
				if(i > levelCursor.getCount()){
					databaseManager.execSql("insert into guanqia(name,filepath,ispass) values(?,?,?)",
							new Object[] { entry.getKey(),entry.getValue(), "false" });
				}
			}
			levelCursor.close();
			levelCursor = dbHelper.query("guanqia", new String[] { "name",
					"filepath", "ispass" }, null, null, null, null, null, null);
		}
		// The inner loop reads every row by position and ends on the last one, so the outer
		// moveToNext then fails and each row is added once; an empty table adds nothing.
		while(levelCursor.moveToNext()){
			for(int a = 0;a < levelCursor.getCount();a++){
				levelCursor.moveToPosition(a);
				String name = levelCursor.getString(0);
				String filepath = levelCursor.getString(1);
				String ispass = levelCursor.getString(2);
				ItemModel item = new ItemModel();
				item.setTitle(name);
				item.setFilePath(filepath);
				item.setPassed(ispass);
				levels.add(item);
			}
		}
		MyApplication app = (MyApplication) getApplication();
		app.setLevels(levels);
		// Scans all rows, so the last "true" wins: with rows 0 to 4 passed, currentLevel becomes 5
		// and lastPassedLevel 4. If no row is passed, both keep their earlier values.
		for(int i = 0;i < levels.size();i++){
			if(((ItemModel) levels.get(i)).getPassed().equals("true")){
				currentLevel = i + 1;
				lastPassedLevel = i;
			}
		}
		// When the last level is passed, currentLevel would point past the end, for example 22
		// with 22 levels, so it is clamped to 21.
		if(lastPassedLevel == levels.size() - 1){
			currentLevel = levels.size() -1;
		}
		app.setCurrentLevel(currentLevel);
		pagerAdapter.notifyDataSetChanged();
		cursor.close();
		levelCursor.close();
		adView = app.getAdView();
        // Added before the layout params are read, so the view carries this container's
        // LinearLayout params for the cast below.
        adContainer.addView(adView);
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) adView.getLayoutParams();
        // Width follows widthPixels in portrait and heightPixels in landscape; the margins are in
        // pixels, 60 on the left and 200 on the right.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  
        	params.width = dm.widthPixels;  
        } else {  
        	params.width = dm.heightPixels;  
        }  
        params.height = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = 60;
        params.rightMargin = 200;
        adView.setLayoutParams(params);
	}
}
