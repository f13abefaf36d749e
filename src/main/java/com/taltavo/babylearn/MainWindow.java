/*
 * Turns touches on a horizontally scrolled row of 52 key labels into sounds, and keeps 36 further
 * labels in a second array for other listener classes. onCreate binds the views, builds both label
 * arrays and takes the SoundPool and sound-id map from the application. onTouch maps each touch to
 * a key index with findKeyAt or isPointInView, then highlights the key, flags it in keyPressed and
 * calls playSound. The seek bar sets progress in whole keys, and onProgressChanged turns that into
 * scrollOffset for both scroll views; onTouch adds scrollOffset to the finger's x. onResume and
 * onPause attach and detach the application's shared ad view.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.qq.e.ads.AdView;

import java.util.HashMap;

/**
 * Serves as click listener for the top bar and popup items, touch listener for the low scroll view
 * and change listener for the seek bar, so all three callbacks share the key and scroll fields
 * below.
 */
public class MainWindow extends Activity implements OnClickListener,
		OnTouchListener, OnSeekBarChangeListener {

	private TextView keyLabel1;

	private TextView keyLabel2;

	private TextView keyLabel3;

	private TextView keyLabel4;

	private TextView keyLabel5;

	private TextView keyLabel6;

	private TextView keyLabel7;

	private TextView keyLabel8;

	private TextView keyLabel9;

	private TextView keyLabel10;

	private TextView keyLabel11;

	private TextView keyLabel12;

	private TextView keyLabel13;

	private TextView keyLabel14;

	private TextView keyLabel15;

	private TextView keyLabel16;

	private TextView keyLabel17;

	private TextView keyLabel18;

	private TextView keyLabel19;

	private TextView keyLabel20;

	private TextView keyLabel21;

	private TextView keyLabel22;

	private TextView keyLabel23;

	private TextView keyLabel24;

	private TextView keyLabel25;

	private TextView keyLabel26;

	private TextView keyLabel27;

	private TextView keyLabel28;

	private TextView keyLabel29;

	private TextView keyLabel30;

	private TextView keyLabel31;

	private TextView keyLabel32;

	private TextView keyLabel33;

	private TextView keyLabel34;

	private TextView keyLabel35;

	private TextView keyLabel36;

	private TextView keyLabel37;

	private TextView keyLabel38;

	private TextView keyLabel39;

	private TextView keyLabel40;

	private TextView keyLabel41;

	private TextView keyLabel42;

	private TextView keyLabel43;

	private TextView keyLabel44;

	private TextView keyLabel45;

	private TextView keyLabel46;

	private TextView keyLabel47;

	private TextView keyLabel48;

	private TextView keyLabel49;

	private TextView keyLabel50;

	private TextView keyLabel51;

	private TextView keyLabel52;

	private TextView keyLabel53;

	private TextView keyLabel54;

	private TextView keyLabel55;

	private TextView keyLabel56;

	private TextView keyLabel57;

	private TextView keyLabel58;

	private TextView keyLabel59;

	private TextView keyLabel60;

	private TextView keyLabel61;

	private TextView keyLabel62;

	private TextView keyLabel63;

	private TextView keyLabel64;

	private TextView keyLabel65;

	private TextView keyLabel66;

	private TextView keyLabel67;

	private TextView keyLabel68;

	private TextView keyLabel69;

	private TextView keyLabel70;

	private TextView keyLabel71;

	private TextView keyLabel72;

	private TextView keyLabel73;

	private TextView keyLabel74;

	private TextView keyLabel75;

	private TextView keyLabel76;

	private TextView keyLabel77;

	private TextView keyLabel78;

	private TextView keyLabel79;

	private TextView keyLabel80;

	private TextView keyLabel81;

	private TextView keyLabel82;

	private TextView keyLabel83;

	private TextView keyLabel84;

	private TextView keyLabel85;

	private TextView keyLabel86;

	private TextView keyLabel87;

	private TextView keyLabel88;

	/**
	 * Holds keyLabel1 to keyLabel52 in order. An index into this array is the key number used by
	 * keyPressed, currentKey and previousKey, and playSound receives that index plus one.
	 */
	private TextView[] keyLabels;

	/**
	 * Holds keyLabel53 to keyLabel88, 36 entries, paired index for index with secondKeyPressed.
	 */
	TextView[] secondKeyLabels;

	/**
	 * The key left behind when a slide moves to a neighbour; the MOVE branch uses it to clear that
	 * key's highlight and pressed flag.
	 */
	private int previousKey;

	/**
	 * Index into keyLabels of the key under the main finger. It starts at 0 and keeps its last
	 * value when a touch misses every key, so lift and slide handling then act on that older key.
	 */
	int currentKey;

	int anchorKey;

	/**
	 * The key under pointer 0 when a second finger lands; POINTER_UP releases it together with
	 * currentKey.
	 */
	private int secondPointerKey;

	int lastKey;

	int navStep;

	/**
	 * One flag per keyLabels entry, true while a finger holds that key; onTouch checks it so a key
	 * already held is not sounded again.
	 */
	private boolean[] keyPressed;

	boolean[] secondKeyPressed;

	private LinearLayout topBar;

	private LinearLayout menuLayout;

	private LinearLayout moreLayout;

	SeekBar scrollSeekBar;

	/**
	 * Seek bar position counted in whole keys; onResume forces it to 27 and onProgressChanged
	 * copies every change here.
	 */
	int progress = 0;

	/**
	 * Width of one key in pixels, set in onCreate from 60 dp. Multiplied by progress it gives
	 * scrollOffset, and multiplied by 52 it gives the full row width that onTouch clamps against.
	 */
	int keyWidth;

	/**
	 * Horizontal pixel position that both scroll views are sent to. onTouch adds it to the
	 * finger's x because label left and right edges are measured inside the scrolled content, not
	 * on screen.
	 */
	int scrollOffset = 0;

	/**
	 * Null until the menu is first opened; showMenu builds a new window every time the menu is
	 * reopened.
	 */
	private PopupWindow popupWindow;


	private AudioManager audioManager;

	/**
	 * Maps a key number starting at 1 to a SoundPool sample id; onCreate takes it from the
	 * application.
	 */
	private HashMap soundIds;

	private SoundPool soundPool;

	/**
	 * Label tops and bottoms are relative to this container, so its own top is added before they
	 * are compared with a touch y.
	 */
	private View scrollContent;

	private LinearLayout adContainer;

	/**
	 * A single instance owned by the application. It is added to adContainer in onResume and
	 * removed in onPause, because a view can have only one parent at a time.
	 */
	private AdView adView;

	HorizontalScrollView lowScrollView;

	HorizontalScrollView highScrollView;

	private View divider;

	ImageView leftNavImage;
	ImageView midLeftNavImage;
	ImageView midRightNavImage;
	ImageView rightNavImage;

	/**
	 * Returns the first index whose label strictly contains the point, skipping null entries, or
	 * -1 if none does; a point exactly on a label edge misses. x must already include the scroll
	 * offset. For example, with offset 2430 and a touch at x 100, a label spanning 2430 to 2520 is
	 * hit at 2530? No: 2530 lies past 2520, so that label misses and the one spanning 2520 to 2610
	 * is hit.
	 */
	int findKeyAt(float x, float y, TextView[] keyLabels) {
		for (int i = 0; i < keyLabels.length; i++) {
			if (keyLabels[i] == null) {
				continue;
			}
			if (x > keyLabels[i].getLeft() && x < keyLabels[i].getRight()
					&& y > keyLabels[i].getTop() + scrollContent.getTop()
					&& y < keyLabels[i].getBottom() + scrollContent.getTop()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Multiplies by screen density and adds 0.5 before truncating, which rounds positive results
	 * to the nearest pixel: 60 dp at density 1.5 gives 90.5, so 90; at density 2.0 it gives 120.
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int px = (int) (dp * displayMetrics.density + 0.5f);
		return px;
	}

	/**
	 * Must run after setContentView and before onCreate builds keyLabels and secondKeyLabels, or
	 * both arrays would hold nulls. An id absent from the layout leaves its field null, which
	 * findKeyAt skips.
	 */
	private void bindViews() {

		keyLabel1 = (TextView) findViewById(R.id.keyLabel1);
		keyLabel2 = (TextView) findViewById(R.id.keyLabel2);
		keyLabel3 = (TextView) findViewById(R.id.keyLabel3);
		keyLabel4 = (TextView) findViewById(R.id.keyLabel4);
		keyLabel5 = (TextView) findViewById(R.id.keyLabel5);

		keyLabel6 = (TextView) findViewById(R.id.keyLabel6);
		keyLabel7 = (TextView) findViewById(R.id.keyLabel7);
		keyLabel8 = (TextView) findViewById(R.id.keyLabel8);
		keyLabel9 = (TextView) findViewById(R.id.keyLabel9);
		keyLabel10 = (TextView) findViewById(R.id.keyLabel10);

		keyLabel11 = (TextView) findViewById(R.id.keyLabel11);
		keyLabel12 = (TextView) findViewById(R.id.keyLabel12);
		keyLabel13 = (TextView) findViewById(R.id.keyLabel13);
		keyLabel14 = (TextView) findViewById(R.id.keyLabel14);
		keyLabel15 = (TextView) findViewById(R.id.keyLabel15);
		keyLabel16 = (TextView) findViewById(R.id.keyLabel16);
		keyLabel17 = (TextView) findViewById(R.id.keyLabel17);
		keyLabel18 = (TextView) findViewById(R.id.keyLabel18);
		keyLabel19 = (TextView) findViewById(R.id.keyLabel19);
		keyLabel20 = (TextView) findViewById(R.id.keyLabel20);
		keyLabel21 = (TextView) findViewById(R.id.keyLabel21);
		keyLabel22 = (TextView) findViewById(R.id.keyLabel22);
		keyLabel23 = (TextView) findViewById(R.id.keyLabel23);
		keyLabel24 = (TextView) findViewById(R.id.keyLabel24);
		keyLabel25 = (TextView) findViewById(R.id.keyLabel25);
		keyLabel26 = (TextView) findViewById(R.id.keyLabel26);
		keyLabel27 = (TextView) findViewById(R.id.keyLabel27);
		keyLabel28 = (TextView) findViewById(R.id.keyLabel28);
		keyLabel29 = (TextView) findViewById(R.id.keyLabel29);
		keyLabel30 = (TextView) findViewById(R.id.keyLabel30);
		keyLabel31 = (TextView) findViewById(R.id.keyLabel31);
		keyLabel32 = (TextView) findViewById(R.id.keyLabel32);
		keyLabel33 = (TextView) findViewById(R.id.keyLabel33);
		keyLabel34 = (TextView) findViewById(R.id.keyLabel34);
		keyLabel35 = (TextView) findViewById(R.id.keyLabel35);
		keyLabel36 = (TextView) findViewById(R.id.keyLabel36);
		keyLabel37 = (TextView) findViewById(R.id.keyLabel37);
		keyLabel38 = (TextView) findViewById(R.id.keyLabel38);
		keyLabel39 = (TextView) findViewById(R.id.keyLabel39);
		keyLabel40 = (TextView) findViewById(R.id.keyLabel40);
		keyLabel41 = (TextView) findViewById(R.id.keyLabel41);
		keyLabel42 = (TextView) findViewById(R.id.keyLabel42);
		keyLabel43 = (TextView) findViewById(R.id.keyLabel43);
		keyLabel44 = (TextView) findViewById(R.id.keyLabel44);
		keyLabel45 = (TextView) findViewById(R.id.keyLabel45);
		keyLabel46 = (TextView) findViewById(R.id.keyLabel46);
		keyLabel47 = (TextView) findViewById(R.id.keyLabel47);
		keyLabel48 = (TextView) findViewById(R.id.keyLabel48);
		keyLabel49 = (TextView) findViewById(R.id.keyLabel49);
		keyLabel50 = (TextView) findViewById(R.id.keyLabel50);
		keyLabel51 = (TextView) findViewById(R.id.keyLabel51);
		keyLabel52 = (TextView) findViewById(R.id.keyLabel52);
		keyLabel53 = (TextView) findViewById(R.id.keyLabel53);
		keyLabel54 = (TextView) findViewById(R.id.keyLabel54);
		keyLabel55 = (TextView) findViewById(R.id.keyLabel55);
		keyLabel56 = (TextView) findViewById(R.id.keyLabel56);
		keyLabel57 = (TextView) findViewById(R.id.keyLabel57);
		keyLabel58 = (TextView) findViewById(R.id.keyLabel58);
		keyLabel59 = (TextView) findViewById(R.id.keyLabel59);
		keyLabel60 = (TextView) findViewById(R.id.keyLabel60);
		keyLabel61 = (TextView) findViewById(R.id.keyLabel61);
		keyLabel62 = (TextView) findViewById(R.id.keyLabel62);
		keyLabel63 = (TextView) findViewById(R.id.keyLabel63);
		keyLabel64 = (TextView) findViewById(R.id.keyLabel64);
		keyLabel65 = (TextView) findViewById(R.id.keyLabel65);
		keyLabel66 = (TextView) findViewById(R.id.keyLabel66);
		keyLabel67 = (TextView) findViewById(R.id.keyLabel67);
		keyLabel68 = (TextView) findViewById(R.id.keyLabel68);
		keyLabel69 = (TextView) findViewById(R.id.keyLabel69);
		keyLabel70 = (TextView) findViewById(R.id.keyLabel70);
		keyLabel71 = (TextView) findViewById(R.id.keyLabel71);
		keyLabel72 = (TextView) findViewById(R.id.keyLabel72);
		keyLabel73 = (TextView) findViewById(R.id.keyLabel73);
		keyLabel74 = (TextView) findViewById(R.id.keyLabel74);
		keyLabel75 = (TextView) findViewById(R.id.keyLabel75);
		keyLabel76 = (TextView) findViewById(R.id.keyLabel76);
		keyLabel77 = (TextView) findViewById(R.id.keyLabel77);
		keyLabel78 = (TextView) findViewById(R.id.keyLabel78);
		keyLabel79 = (TextView) findViewById(R.id.keyLabel79);
		keyLabel80 = (TextView) findViewById(R.id.keyLabel80);
		keyLabel81 = (TextView) findViewById(R.id.keyLabel81);
		keyLabel82 = (TextView) findViewById(R.id.keyLabel82);
		keyLabel83 = (TextView) findViewById(R.id.keyLabel83);
		keyLabel84 = (TextView) findViewById(R.id.keyLabel84);
		keyLabel85 = (TextView) findViewById(R.id.keyLabel85);
		keyLabel86 = (TextView) findViewById(R.id.keyLabel86);
		keyLabel87 = (TextView) findViewById(R.id.keyLabel87);
		keyLabel88 = (TextView) findViewById(R.id.keyLabel88);

	}

	/**
	 * Builds a fresh popup on every call from the topbar_menu layout, a quarter of the screen
	 * width wide (320 px on a 1280 px wide screen), and shows it at the top right, level with the
	 * top bar. Every item's click is routed back to onClick.
	 */
	private void showMenu(Context context, View parent) {
		
		View contentView = ((LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.topbar_menu, null, false);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		popupWindow = new PopupWindow(contentView, width / 4,
				LayoutParams.WRAP_CONTENT, true);
		// Touches outside close the popup, and focus is then switched off, overriding the true
		// passed to the constructor.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(false);

		TextView studyModeMenu = (TextView) contentView
				.findViewById(R.id.study_mode_menu);
		TextView jianPuModeMenu = (TextView) contentView
				.findViewById(R.id.jianpu_mode_menu);
		TextView settingMenu = (TextView) contentView
				.findViewById(R.id.setting_menu);
		TextView declareMenu = (TextView) contentView
				.findViewById(R.id.declare_menu);
		TextView emigrateMenu = (TextView) contentView
				.findViewById(R.id.emigrate_menu);
		TextView guideMenu=(TextView)contentView
				.findViewById(R.id.guide_menu);

		studyModeMenu.setOnClickListener(this);
		jianPuModeMenu.setOnClickListener(this);
		settingMenu.setOnClickListener(this);
		declareMenu.setOnClickListener(this);
		emigrateMenu.setOnClickListener(this);
		guideMenu.setOnClickListener(this);

		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.RIGHT, 0,
				topBar.getTop());
	}

	/**
	 * Applies the same strict containment test as findKeyAt to a single label, but with no null
	 * check, so the label passed in must exist.
	 */
	boolean isPointInView(float x, float y, TextView keyLabel) {
		if (x > keyLabel.getLeft() && x < keyLabel.getRight()
				&& y > keyLabel.getTop() + scrollContent.getTop()
				&& y < keyLabel.getBottom() + scrollContent.getTop()) {
			return true;
		}
		return false;
	}

	/**
	 * Plays at the music stream's current volume as a fraction of its maximum (9 of 15 gives 0.6
	 * on both channels), at priority 1 and normal rate; a loop of 0 plays once. soundId is
	 * autoboxed for the map lookup, and a number with no entry yields null, which throws
	 * NullPointerException when unboxed for SoundPool.play.
	 */
	public void playSound(int soundId, int loop) {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		float streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play((Integer) (soundIds.get(soundId)), volume, volume, 1,
				loop, 1f);
	}

	/**
	 * The menu button toggles the popup and creates it on first use. Popup items can only be
	 * clicked while the popup exists, so popupWindow is non-null in their branches. The study,
	 * jianpu, emigrate and guide items finish this activity after starting the next one, so back
	 * does not return here; the setting and declare items leave it on the stack.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.topbar_menu:
			if (popupWindow == null) {
				showMenu(MainWindow.this, topBar);
			} else {
				if (!popupWindow.isShowing()) {
					showMenu(MainWindow.this, topBar);
				} else {
					popupWindow.dismiss();
				}
			}
			break;
		case R.id.topbar_more:

			Intent moreIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					MoreActivity.class);
			startActivity(moreIntent);
			break;

		case R.id.study_mode_menu:
			Intent studyModeIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					StudyModeActivity.class);
			startActivity(studyModeIntent);
			popupWindow.dismiss();
			finish();
			break;
		case R.id.jianpu_mode_menu:
			Intent jianPuModeIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					JianPuModeActivity.class);
			startActivity(jianPuModeIntent);
			popupWindow.dismiss();
			finish();
			break;
		case R.id.setting_menu:
			Intent settingIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					SettingActivity.class);
			startActivity(settingIntent);
			popupWindow.dismiss();
			break;
		case R.id.declare_menu:
			Intent declareIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					DeclareActivity.class);
			startActivity(declareIntent);
			popupWindow.dismiss();
			break;
		case R.id.emigrate_menu:
			Intent emigrateIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					EmigratedmodelActivity.class);
			startActivity(emigrateIntent);
			popupWindow.dismiss();
			finish();
			break;
		case R.id.guide_menu:
			Intent guideIntent = new Intent(
					com.taltavo.babylearn.MainWindow.this,
					GuideActivity.class);
			startActivity(guideIntent);
			popupWindow.dismiss();
			finish();
			break;
		}

	}

	/**
	 * Order matters here: the layout must be set before any lookup, and bindViews must run before
	 * the label arrays are built. The sound map and pool come from the application, where they
	 * stay null until its setters run, so playSound depends on those setters having run first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainwindow);

		scrollSeekBar = (SeekBar) findViewById(R.id.scrollSkBr);

		leftNavImage = (ImageView) findViewById(R.id.left_nav);
		midLeftNavImage = (ImageView) findViewById(R.id.mid_left_nav);
		midRightNavImage = (ImageView) findViewById(R.id.mid_right_nav);
		rightNavImage = (ImageView) findViewById(R.id.right_nav);
		lowScrollView = (HorizontalScrollView) findViewById(R.id.lowScrollView);
		topBar = (LinearLayout) findViewById(R.id.top_bar);
		menuLayout = (LinearLayout) findViewById(R.id.topbar_menu);
		moreLayout = (LinearLayout) findViewById(R.id.topbar_more);
		highScrollView = (HorizontalScrollView) findViewById(R.id.highScrollView);
		adContainer = (LinearLayout) findViewById(R.id.container);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);

		bindViews();

		currentKey = 0;
		previousKey = 0;
		secondPointerKey = 0;
		lastKey = 0;
		navStep = 0;
		keyWidth = dpToPx(this, 60);
		// Sized to match the 52 and 36 labels, so one index addresses both a label and its flag.
		keyPressed = new boolean[52];
		secondKeyPressed = new boolean[36];
		keyLabels = new TextView[] { keyLabel1, keyLabel2, keyLabel3,
				keyLabel4, keyLabel5, keyLabel6, keyLabel7, keyLabel8,
				keyLabel9, keyLabel10, keyLabel11, keyLabel12, keyLabel13,
				keyLabel14, keyLabel15, keyLabel16, keyLabel17, keyLabel18,
				keyLabel19, keyLabel20, keyLabel21, keyLabel22, keyLabel23,
				keyLabel24, keyLabel25, keyLabel26, keyLabel27, keyLabel28,
				keyLabel29, keyLabel30, keyLabel31, keyLabel32, keyLabel33,
				keyLabel34, keyLabel35, keyLabel36, keyLabel37, keyLabel38,
				keyLabel39, keyLabel40, keyLabel41, keyLabel42, keyLabel43,
				keyLabel44, keyLabel45, keyLabel46, keyLabel47, keyLabel48,
				keyLabel49, keyLabel50, keyLabel51, keyLabel52, };

		secondKeyLabels = new TextView[] { keyLabel53, keyLabel54, keyLabel55,
				keyLabel56, keyLabel57, keyLabel58, keyLabel59, keyLabel60,
				keyLabel61, keyLabel62, keyLabel63, keyLabel64, keyLabel65,
				keyLabel66, keyLabel67, keyLabel68, keyLabel69, keyLabel70,
				keyLabel71, keyLabel72, keyLabel73, keyLabel74, keyLabel75,
				keyLabel76, keyLabel77, keyLabel78, keyLabel79, keyLabel80,
				keyLabel81, keyLabel82, keyLabel83, keyLabel84, keyLabel85,
				keyLabel86, keyLabel87, keyLabel88, };

		scrollContent = findViewById(R.id.scrollContent);

		divider = findViewById(R.id.divider);

		// New boolean arrays are already all false; these loops restate that every key starts
		// released.
		for (int i = 0; i < keyLabels.length; i++) {
			keyPressed[i] = false;
		}

		for (int i = 0; i < secondKeyLabels.length; i++) {
			secondKeyPressed[i] = false;
		}

		soundIds = new HashMap();


		MyApplication application;
		application = (MyApplication) getApplication();


		soundIds = application.getSoundIds();
		soundPool = application.getSoundPool();

		// onTouch returns true for every event, so the low view never scrolls by dragging; its
		// position changes through the seek bar and onProgressChanged.
		lowScrollView.setOnTouchListener(this);
		highScrollView.setOnTouchListener(new MainWindowPageTouchListener(this));

		scrollSeekBar.setOnSeekBarChangeListener(this);

		leftNavImage
				.setOnTouchListener(new MainWindowFastBackTouchListener(this));

		midLeftNavImage
				.setOnTouchListener(new MainWindowStepBackTouchListener(this));

		midRightNavImage
				.setOnTouchListener(new MainWindowStepForwardTouchListener(
						this));

		rightNavImage
				.setOnTouchListener(new MainWindowFastForwardTouchListener(this));

		menuLayout.setOnClickListener(this);

		moreLayout.setOnClickListener(this);


	}

	/**
	 * Volume keys are consumed and adjust the music stream, the same stream playSound reads its
	 * volume from, showing the system volume UI and playing a feedback sound. All other keys go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:

			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

			return true;
		default:

			break;

		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Detaches the shared ad view so that the next onResume can attach it again; without this,
	 * addView would throw because the view would still have a parent.
	 */
	@Override
	protected void onPause() {

		super.onPause();
		adContainer.removeView(adView);
		com.b.a.g.a(MainWindow.this);
	}

	/**
	 * Converts the bar position to pixels and scrolls both views to it together, so the two rows
	 * stay aligned; with keyWidth 90, a progress of 27 gives an offset of 2430. It also runs for
	 * changes made in code, such as setProgress in onResume.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		this.progress = progress;

		scrollOffset = keyWidth * progress;

		lowScrollView.smoothScrollTo(scrollOffset, 0);

		highScrollView.smoothScrollTo(scrollOffset, 0);

	}

	/**
	 * Attaches the ad view before reading its layout params, because adding it to the LinearLayout
	 * is what makes them LinearLayout.LayoutParams and the cast valid. The ad width is the shorter
	 * screen side: widthPixels in portrait, heightPixels in landscape. The margins are raw pixels,
	 * not dp.
	 */
	@Override
	protected void onResume() {

		adView = ((MyApplication) getApplication()).getAdView();
		adContainer.addView(adView);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView
				.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			params.width = outMetrics.widthPixels;
		} else {
			params.width = outMetrics.heightPixels;
		}
		params.height = LayoutParams.FILL_PARENT;
		params.leftMargin = 60;
		params.rightMargin = 200;

		adView.setLayoutParams(params);

		// Starts every visit at key 27. setProgress fires onProgressChanged only when the value
		// changes, so progress and scrollOffset are also set directly here and the high view
		// scrolled, covering the case where the bar was already at 27.
		scrollSeekBar.setProgress(27);
		progress = 27;
		scrollOffset = keyWidth * 27;
		highScrollView.smoothScrollTo(scrollOffset, 0);
		highScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new MainWindowLayoutListener(this));

		com.b.a.g.b(MainWindow.this);

		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Handles touches on the low scroll view and always returns true, consuming every event. Each
	 * branch turns scrollOffset into the content x of the screen's left edge and adds the finger's
	 * x to hit-test keyLabels. A key that is hit is highlighted, flagged in keyPressed and played
	 * with playSound(index + 1, 0).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		int currentX = 0;

		if (event.getPointerCount() > 10) {
		}
		// Read on every event because the clamp below needs the current width, which differs
		// between orientations.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;


		// the scroll offset is clamped so that the last screen of keys stays in view
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			// With keyWidth 120 the row is 6240 px wide. On a 1280 px screen an offset of 3240 is
			// kept, while 5400 gives 5400 + 1280 = 6680, which reaches the limit and becomes 6240
			// - 1280 = 4960.
			currentX = scrollOffset + screenWidth >= keyWidth * 52 ? keyWidth * 52
					- screenWidth
					: scrollOffset;

			int keyIdx = findKeyAt(currentX + event.getX(), event.getY(),
					keyLabels);
			// A touch that falls between keys changes nothing, and currentKey keeps its previous
			// value.
			if (keyIdx != -1) {

				currentKey = keyIdx;

				keyLabels[currentKey]
						.setBackgroundResource(R.drawable.active_key_single_bg);


				playSound(currentKey + 1, 0);

				Log.i("--", "sound" + currentKey);

				keyPressed[currentKey] = true;

			}
			break;

		// Releases whichever key is current, even when the down event hit no key, and records it
		// as previousKey.
		case MotionEvent.ACTION_UP:

			previousKey = currentKey;
			keyLabels[currentKey]
					.setBackgroundResource(R.drawable.key_single_bg);
			keyPressed[currentKey] = false;

			break;

		case MotionEvent.ACTION_MOVE:
			currentX = scrollOffset + screenWidth >= keyWidth * 52 ? keyWidth
					* 52 - screenWidth : scrollOffset;

			// Fixed before the loop because the loop itself reassigns currentKey.
			int startKey = currentKey;

			// only the current key and its two neighbours are checked while sliding
			for (int i = startKey + 1; i >= startKey - 1; i--) {
				// Indices outside 0 to 51 are skipped, so key 0 and key 51 each have only one
				// neighbour to test. The right neighbour is tried first, then the current key,
				// then the left neighbour.
				if (i >= 0 && i < keyLabels.length
						&& isPointInView(currentX + event.getX(),
								event.getY(), keyLabels[i])) {

					// Still on the same key: it sounds again only if its flag was cleared, for
					// example by a POINTER_UP while this finger stayed down.
					if (i == currentKey) {
						if (!keyPressed[i]) {
							keyLabels[i]
									.setBackgroundResource(R.drawable.active_key_single_bg);
							playSound(currentKey + 1, 0);
							Log.i("--", "sounD" + i);
							keyPressed[i] = true;
						}
						break;
					}

					// Moving onto a neighbour: the new key is highlighted and sounded before the
					// old one is cleared. Sliding from key 10 onto key 11 sets previousKey to 10
					// and currentKey to 11 and plays sound id 12. A slide that jumps more than one
					// key in one event matches nothing and changes no state.
					previousKey = currentKey;
					currentKey = i;
					keyLabels[currentKey]
							.setBackgroundResource(R.drawable.active_key_single_bg);


					playSound(currentKey + 1, 0);
					Log.i("--", "sound" + currentKey);
					keyPressed[currentKey] = true;

					keyLabels[previousKey]
							.setBackgroundResource(R.drawable.key_single_bg);

					keyPressed[previousKey] = false;
					break;
				}
			}

			break;
		// Re-tests the first two pointers at indices 0 and 1. The key under pointer 1 becomes
		// currentKey and always sounds. The key under pointer 0 becomes secondPointerKey and
		// sounds only if it is not already held, so a first finger already marked by ACTION_DOWN
		// is not replayed. For example, with the first finger on key 5 and the second landing on
		// key 9, key 9 plays and key 5 stays silent.
		case MotionEvent.ACTION_POINTER_DOWN:

			int keyIndx = scrollOffset + screenWidth >= keyWidth * 52 ? keyWidth * 52
					- screenWidth
					: scrollOffset;
			int firstKeyIdx = -1;
			int secondKeyIdx = -1;

			firstKeyIdx = findKeyAt(keyIndx + event.getX(0), event.getY(0),
					keyLabels);

			secondKeyIdx = findKeyAt(keyIndx + event.getX(1), event.getY(1),
					keyLabels);

			if (secondKeyIdx != -1) {

				currentKey = secondKeyIdx;

				keyLabels[currentKey]
						.setBackgroundResource(R.drawable.active_key_single_bg);


				playSound(currentKey + 1, 0);

				Log.i("--", "sound" + currentKey);

				keyPressed[currentKey] = true;

			}

			if (firstKeyIdx != -1) {

				secondPointerKey = firstKeyIdx;

				keyLabels[secondPointerKey]
						.setBackgroundResource(R.drawable.active_key_single_bg);


				if (!keyPressed[secondPointerKey]) {
					playSound(secondPointerKey + 1, 0);
				}

				Log.i("--", "sound" + secondPointerKey);

				keyPressed[secondPointerKey] = true;


			}

			break;
		// Lifting either finger releases both tracked keys, currentKey and secondPointerKey,
		// whichever pointer actually went up.
		case MotionEvent.ACTION_POINTER_UP:
			previousKey = currentKey;
			keyLabels[currentKey]
					.setBackgroundResource(R.drawable.key_single_bg);
			keyLabels[secondPointerKey]
					.setBackgroundResource(R.drawable.key_single_bg);
			keyPressed[currentKey] = false;
			keyPressed[secondPointerKey] = false;

			break;
		default:
			break;
		}

		return true;
	}

}
