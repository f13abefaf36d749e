/*
 * Runs a screen that shows a chapter's pages in a ViewPager above a horizontally scrolling strip
 * of 52 touchable top notes and a second strip of 36 bottom notes, playing a pooled sound for each
 * note pressed. Touches on the top strip reach onTouch, which adds the current scroll offset to
 * the finger's x, finds the note under it, highlights it, marks it in noteHeld and plays sound key
 * index + 1 through playNoteSound. The seek bar sets scrollOffset and scrolls both strips
 * together. onTouch reads that offset. onCreate must look up the views and build the note arrays
 * before any touch arrives. onResume resets the seek bar, attaches the page adapter and re-adds
 * the shared ad view, which onPause removes again.
 */
package com.taltavo.babylearn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.e.ads.AdView;

import java.util.HashMap;

/**
 * Serves as its own page-change, click, touch and seek-bar listener; other behaviour is handed to
 * listener objects built with this activity in onCreate and onResume.
 */
public class JianPuModeActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener{

	/**
	 * currentIndex is the top-strip note that the first pointer's moves track. bottomIndex and
	 * previousBottomIndex have package access and are only reset to 0 here.
	 */
	int currentIndex, bottomIndex, previousBottomIndex;
	/**
	 * previousIndex holds the note most recently left or released; secondPointerIndex holds the
	 * note under pointer 0 once a second pointer has come down.
	 */
	private int previousIndex, secondPointerIndex;
	/**
	 * Width in pixels of one note, 60 dp converted in onCreate; the strip is taken to be noteWidth
	 * * 52 wide, and one seek step scrolls by one noteWidth.
	 */
	int noteWidth;
	
	/**
	 * Created by showMenuPopup and replaced by a new window on every call; null until the menu
	 * button is first pressed.
	 */
	private PopupWindow menuPopup;
	private LinearLayout toolbarLayout;
	private LinearLayout listButton, menuButton, moreButton;
	
	private LinearLayout adContainer;
	private AdView adView;
	/**
	 * Starts as an empty model and is replaced in onResume by the application's chapter when that
	 * is not null.
	 */
	com.c.c.ChapterModel chapter = new com.c.c.ChapterModel();
	
	/**
	 * These four image views get touch listeners, each constructed with this activity, in
	 * onCreate.
	 */
	ImageView leftArrow, rightArrow;
	ImageView zoomInButton, zoomOutButton;
	int progress = 0;
	/**
	 * Pixel scroll of both strips, kept equal to noteWidth * progress; onTouch uses it to turn an
	 * on-screen x into a strip x.
	 */
	int scrollOffset = 0;
	/**
	 * Holds noteView00 to noteView51 in order, so entry i plays sound key i + 1.
	 */
	private TextView[] noteViews;
	TextView[] bottomNoteViews;
	/**
	 * Hit tests shift each note's top and bottom by staffTopView.getTop(), so a touch's y is
	 * compared in the same frame as that view's parent.
	 */
	private View staffTopView, staffBottomView;
	private TextView noteView00,noteView01,noteView02,noteView03,noteView04,noteView05,noteView06,noteView07,noteView08,noteView09,
			 noteView10,noteView11,noteView12,noteView13,noteView14,noteView15,noteView16,noteView17,noteView18,noteView19,
			 noteView20,noteView21,noteView22,noteView23,noteView24,noteView25,noteView26,noteView27,noteView28,noteView29,
			 noteView30,noteView31,noteView32,noteView33,noteView34,noteView35,noteView36,noteView37,noteView38,noteView39,
			 noteView40,noteView41,noteView42,noteView43,noteView44,noteView45,noteView46,noteView47,noteView48,noteView49,
			 noteView50,noteView51;
	private TextView bottomNoteView00,bottomNoteView01,bottomNoteView02,bottomNoteView03,bottomNoteView04,bottomNoteView05,
			 bottomNoteView06,bottomNoteView07,bottomNoteView08,bottomNoteView09,bottomNoteView10,bottomNoteView11,
			 bottomNoteView12,bottomNoteView13,bottomNoteView14,bottomNoteView15,bottomNoteView16,bottomNoteView17,
			 bottomNoteView18,bottomNoteView19,bottomNoteView20,bottomNoteView21,bottomNoteView22,bottomNoteView23,
			 bottomNoteView24,bottomNoteView25,bottomNoteView26,bottomNoteView27,bottomNoteView28,bottomNoteView29,
			 bottomNoteView30,bottomNoteView31,bottomNoteView32,bottomNoteView33,bottomNoteView34,bottomNoteView35;
	ViewPager pager;
	
	/**
	 * Parallel to noteViews; true while a note is shown pressed, which keeps a slide or a second
	 * pointer from replaying a note already sounding.
	 */
	private boolean[] noteHeld;
	boolean[] bottomNoteHeld;
	private AudioManager audioManager;
	private SoundPool soundPool;
	/**
	 * Raw map from the application, looked up with an autoboxed int key; a key with no entry
	 * returns null and the Integer unboxing in playNoteSound then throws NullPointerException.
	 */
	private HashMap soundIds;
	HorizontalScrollView staffScrollTop;
	HorizontalScrollView staffScrollBottom;
	SeekBar seekBar;
			
	/**
	 * Scans every note in order and returns the first whose bounds strictly contain the point, or
	 * -1; a point exactly on an edge, or a null entry, matches nothing. x must already include the
	 * scroll offset.
	 */
	int findNoteIndexAt(float x, float y, TextView [] noteViews) {
		
		for (int i = 0; i < noteViews.length; i++) {
			if (noteViews[i] != null) {
				if (x > noteViews[i].getLeft() && x < noteViews[i].getRight() 
					&&	y > noteViews[i].getTop()+staffTopView.getTop() && y < noteViews[i].getBottom()+staffTopView.getTop() ) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Adds 0.5 before truncating, which rounds a positive result to the nearest pixel: 60 dp at
	 * density 1.5 gives 90.5, then 90; at density 2.0 it gives 120.5, then 120.
	 */
	public static int dpToPx(Context context, float dp) {
		float densty = context.getResources().getDisplayMetrics().density;
		return (int) (dp * densty + 0.5f);
	}
	
	/**
	 * Builds a new popup on each call, a quarter of the screen wide (1080 px wide gives 270 px),
	 * and wires its six links to onClick so the menu choices reach the same switch as the toolbar
	 * buttons.
	 */
	private void showMenuPopup(Context context, View parent) {
		LayoutInflater layoutInflater 
		= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.popup, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		JianPuModeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		menuPopup = new PopupWindow(popupView, width/4, LayoutParams.WRAP_CONTENT,true);
		// Outside touches may dismiss the popup, while setFocusable(false) overrides the true
		// passed to the constructor, so key events such as back still reach onKeyDown.
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(false);
		TextView guideLink = (TextView)popupView.findViewById(R.id.guideLink);
		TextView settingLink = (TextView)popupView.findViewById(R.id.settingLink);
		TextView declareLink = (TextView)popupView.findViewById(R.id.declareLink);
		TextView studyLink = (TextView)popupView.findViewById(R.id.studyModel);
		TextView emigratedLink = (TextView)popupView.findViewById(R.id.emigratedModel);
		TextView indexLink = (TextView)popupView.findViewById(R.id.indexLink);
		
		guideLink.setOnClickListener(this);
		settingLink.setOnClickListener(this);
		declareLink.setOnClickListener(this);
		studyLink.setOnClickListener(this);
		emigratedLink.setOnClickListener(this);
		indexLink.setOnClickListener(this);
		// Anchored to the top-right corner and pushed down by the toolbar's top, so it opens level
		// with the toolbar.
		menuPopup.showAtLocation(parent, Gravity.TOP|Gravity.RIGHT, 0, toolbarLayout.getTop());
	}
	
	/**
	 * Same strict-bounds test as findNoteIndexAt for one view; the view must not be null.
	 */
	boolean isTouchOnView(float x, float y, TextView view) {
		if (x > view.getLeft() && x < view.getRight() 
			&&	y > view.getTop()+staffTopView.getTop() && y < view.getBottom()+staffTopView.getTop() ) {
			return true;
		}else {
			return false;
		}		
	}
	
	/**
	 * Must run after setContentView and before the arrays are built in onCreate, because each
	 * array initializer copies whatever references these fields hold at that moment.
	 */
	private void findNoteViews() {
		noteView00 = (TextView)findViewById(R.id.noteView00);
		noteView01 = (TextView)findViewById(R.id.noteView01);
		noteView02 = (TextView)findViewById(R.id.noteView02);
		noteView03 = (TextView)findViewById(R.id.noteView03);
		noteView04 = (TextView)findViewById(R.id.noteView04);
		noteView05 = (TextView)findViewById(R.id.noteView05);
		noteView06 = (TextView)findViewById(R.id.noteView06);
		noteView07 = (TextView)findViewById(R.id.noteView07);
		noteView08 = (TextView)findViewById(R.id.noteView08);
		noteView09 = (TextView)findViewById(R.id.noteView09);
		noteView10 = (TextView)findViewById(R.id.noteView10);
		noteView11 = (TextView)findViewById(R.id.noteView11);
		noteView12 = (TextView)findViewById(R.id.noteView12);
		noteView13 = (TextView)findViewById(R.id.noteView13);
		noteView14 = (TextView)findViewById(R.id.noteView14);
		noteView15 = (TextView)findViewById(R.id.noteView15);
		noteView16 = (TextView)findViewById(R.id.noteView16);
		noteView17 = (TextView)findViewById(R.id.noteView17);
		noteView18 = (TextView)findViewById(R.id.noteView18);
		noteView19 = (TextView)findViewById(R.id.noteView19);
		noteView20 = (TextView)findViewById(R.id.noteView20);
		noteView21 = (TextView)findViewById(R.id.noteView21);
		noteView22 = (TextView)findViewById(R.id.noteView22);
		noteView23 = (TextView)findViewById(R.id.noteView23);
		noteView24 = (TextView)findViewById(R.id.noteView24);
		noteView25 = (TextView)findViewById(R.id.noteView25);
		noteView26 = (TextView)findViewById(R.id.noteView26);
		noteView27 = (TextView)findViewById(R.id.noteView27);
		noteView28 = (TextView)findViewById(R.id.noteView28);
		noteView29 = (TextView)findViewById(R.id.noteView29);
		noteView30 = (TextView)findViewById(R.id.noteView30);
		noteView31 = (TextView)findViewById(R.id.noteView31);
		noteView32 = (TextView)findViewById(R.id.noteView32);
		noteView33 = (TextView)findViewById(R.id.noteView33);
		noteView34 = (TextView)findViewById(R.id.noteView34);
		noteView35 = (TextView)findViewById(R.id.noteView35);
		noteView36 = (TextView)findViewById(R.id.noteView36);
		noteView37 = (TextView)findViewById(R.id.noteView37);
		
		noteView38 = (TextView)findViewById(R.id.noteView38);
		noteView39 = (TextView)findViewById(R.id.noteView39);	
		noteView40 = (TextView)findViewById(R.id.noteView40);
		noteView41 = (TextView)findViewById(R.id.noteView41);
		noteView42 = (TextView)findViewById(R.id.noteView42);
		noteView43 = (TextView)findViewById(R.id.noteView43);
		noteView44 = (TextView)findViewById(R.id.noteView44);
		noteView45 = (TextView)findViewById(R.id.noteView45);
		noteView46 = (TextView)findViewById(R.id.noteView46);
		noteView47 = (TextView)findViewById(R.id.noteView47);
		noteView48 = (TextView)findViewById(R.id.noteView48);
		noteView49 = (TextView)findViewById(R.id.noteView49);
		noteView50 = (TextView)findViewById(R.id.noteView50);
		noteView51 = (TextView)findViewById(R.id.noteView51);

		// The bottom views are looked up in column-like groups, but each field ends up in its own
		// slot of bottomNoteViews by name, so the lookup order has no effect.
		bottomNoteView00 = (TextView)findViewById(R.id.bottomNoteView00);
		bottomNoteView01 = (TextView)findViewById(R.id.bottomNoteView01);
		bottomNoteView06 = (TextView)findViewById(R.id.bottomNoteView06);
		bottomNoteView11 = (TextView)findViewById(R.id.bottomNoteView11);
		bottomNoteView16 = (TextView)findViewById(R.id.bottomNoteView16);
		bottomNoteView21 = (TextView)findViewById(R.id.bottomNoteView21);
		bottomNoteView26 = (TextView)findViewById(R.id.bottomNoteView26);
		bottomNoteView31 = (TextView)findViewById(R.id.bottomNoteView31);
		
		bottomNoteView05 = (TextView)findViewById(R.id.bottomNoteView05);
		bottomNoteView10 = (TextView)findViewById(R.id.bottomNoteView10);
		bottomNoteView15 = (TextView)findViewById(R.id.bottomNoteView15);
		bottomNoteView20 = (TextView)findViewById(R.id.bottomNoteView20);
		bottomNoteView25 = (TextView)findViewById(R.id.bottomNoteView25);
		bottomNoteView30 = (TextView)findViewById(R.id.bottomNoteView30);
		bottomNoteView35 = (TextView)findViewById(R.id.bottomNoteView35);
		
		bottomNoteView02 = (TextView)findViewById(R.id.bottomNoteView02);
		bottomNoteView07 = (TextView)findViewById(R.id.bottomNoteView07);
		bottomNoteView12 = (TextView)findViewById(R.id.bottomNoteView12);
		bottomNoteView17 = (TextView)findViewById(R.id.bottomNoteView17);
		bottomNoteView22 = (TextView)findViewById(R.id.bottomNoteView22);
		bottomNoteView27 = (TextView)findViewById(R.id.bottomNoteView27);
		bottomNoteView32 = (TextView)findViewById(R.id.bottomNoteView32);
		
		bottomNoteView03 = (TextView)findViewById(R.id.bottomNoteView03);
		bottomNoteView08 = (TextView)findViewById(R.id.bottomNoteView08);
		bottomNoteView13 = (TextView)findViewById(R.id.bottomNoteView13);
		bottomNoteView18 = (TextView)findViewById(R.id.bottomNoteView18);
		bottomNoteView33 = (TextView)findViewById(R.id.bottomNoteView33);		
		bottomNoteView28 = (TextView)findViewById(R.id.bottomNoteView28);
		bottomNoteView23 = (TextView)findViewById(R.id.bottomNoteView23);
		
		bottomNoteView04 = (TextView)findViewById(R.id.bottomNoteView04);
		bottomNoteView09 = (TextView)findViewById(R.id.bottomNoteView09);
		bottomNoteView14 = (TextView)findViewById(R.id.bottomNoteView14);
		bottomNoteView19 = (TextView)findViewById(R.id.bottomNoteView19);
		bottomNoteView24 = (TextView)findViewById(R.id.bottomNoteView24);
		bottomNoteView29 = (TextView)findViewById(R.id.bottomNoteView29);
		bottomNoteView34 = (TextView)findViewById(R.id.bottomNoteView34);
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Redraws the toolbar on every scroll frame of the pager.
		if(toolbarLayout!=null)
			toolbarLayout.invalidate();
	}
	
	/**
	 * Scales playback by the music stream's current share of its maximum: volume 9 of 15 plays
	 * both channels at 0.6. repeat is passed as SoundPool's loop count, so 0 plays once.
	 */
	public void playNoteSound(int index, int repeat) {
		// This local manager shadows the field of the same name.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		soundPool.play((Integer) soundIds.get(index), streamVolume, streamVolume, 1, repeat, 1.0f);
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onClick(View v) {
		// Links inside the popup dismiss it before moving on; the guide, other-mode and home links
		// also finish this activity, while settings, declaration and study leave it on the back
		// stack.
		switch(v.getId()) {
		case R.id.menuButton:
			// Toggles the menu: shows a new popup when none exists or the last one is hidden,
			// otherwise dismisses it.
			if(menuPopup==null) {
				showMenuPopup(this, toolbarLayout);
			}else {
				if(!menuPopup.isShowing()) {
					showMenuPopup(this, toolbarLayout);
				}else {
					menuPopup.dismiss();
				}
			}
			break;
		case R.id.emigratedModel:
			Intent emigrateIntent = new Intent(JianPuModeActivity.this, EmigratedmodelActivity.class);
			startActivity(emigrateIntent);
			// menuPopup is set here because this id belongs to a view inside the popup, which only
			// exists after showMenuPopup ran.
			menuPopup.dismiss();
			finish();
			break;
		// The toolbar's list and more buttons open their screens without touching the popup or
		// finishing this activity.
		case R.id.indexButton:
			Intent jianPuListIntent = new Intent(JianPuModeActivity.this, JianPuListActivity.class);
			startActivity(jianPuListIntent);
			break;	
		case R.id.moreButton:
			Intent moreIntent = new Intent(JianPuModeActivity.this, MoreActivity.class);
			startActivity(moreIntent);
			break;
		case R.id.guideLink:
			Intent guideIntent = new Intent(JianPuModeActivity.this, GuideActivity.class);
			startActivity(guideIntent);
			menuPopup.dismiss();
			finish();
			break;
		case R.id.settingLink:
			Intent settingIntent = new Intent(JianPuModeActivity.this, SettingActivity.class);
			startActivity(settingIntent);
			menuPopup.dismiss();
			break;
		case R.id.declareLink:
			Intent declareIntent = new Intent(JianPuModeActivity.this, DeclareActivity.class);
			startActivity(declareIntent);
			menuPopup.dismiss();
			break;
		case R.id.studyModel:
			Intent studyModeIntent = new Intent(JianPuModeActivity.this, StudyModeActivity.class);
			startActivity(studyModeIntent);
			menuPopup.dismiss();
			break;	
		case R.id.indexLink:
			Intent mainWindowIntent = new Intent(JianPuModeActivity.this, MainWindow.class);
			startActivity(mainWindowIntent);
			menuPopup.dismiss();
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianpu_image);
		findNoteViews();
		
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		leftArrow = (ImageView)findViewById(R.id.leftArrow);
		rightArrow = (ImageView)findViewById(R.id.rightArrow);
		zoomInButton = (ImageView)findViewById(R.id.zoomButton);
		zoomOutButton = (ImageView)findViewById(R.id.zoomOutButton);
		staffScrollTop = (HorizontalScrollView)findViewById(R.id.staffScrollView);
		pager = (ViewPager)findViewById(R.id.pager);
		toolbarLayout = (LinearLayout)findViewById(R.id.toolbarLayout);
		staffScrollBottom = (HorizontalScrollView)findViewById(R.id.bottomStaffScrollView);
		moreButton = (LinearLayout)findViewById(R.id.moreButton);
		menuButton = (LinearLayout)findViewById(R.id.menuButton);
		listButton = (LinearLayout)findViewById(R.id.indexButton);
		adContainer = (LinearLayout)findViewById(R.id.adLayout);
		
		listButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		currentIndex = 0;
		previousIndex = 0;
		bottomIndex = 0;
		secondPointerIndex = 0;
		previousBottomIndex = 0;
		
		// noteWidth must be set before any seek or touch event, since both multiply by it.
		noteWidth = dpToPx(this, 60);
		// Sized 52 and 36 to match noteViews and bottomNoteViews; the loops below index them by
		// those array lengths.
		noteHeld = new boolean[52];
		bottomNoteHeld = new boolean[36];
		noteViews = new TextView[] {
				noteView00,noteView01,noteView02,noteView03,noteView04,noteView05,noteView06,noteView07,noteView08,noteView09,
				noteView10,noteView11,noteView12,noteView13,noteView14,noteView15,noteView16,noteView17,noteView18,noteView19,
				noteView20,noteView21,noteView22,noteView23,noteView24,noteView25,noteView26,noteView27,noteView28,noteView29,
				noteView30,noteView31,noteView32,noteView33,noteView34,noteView35,noteView36,noteView37,noteView38,noteView39,
				noteView40,noteView41,noteView42,noteView43,noteView44,noteView45,noteView46,noteView47,noteView48,noteView49,
				noteView50,noteView51
				};
			
		bottomNoteViews = new TextView[] {bottomNoteView00,bottomNoteView01,bottomNoteView02,bottomNoteView03,bottomNoteView04,bottomNoteView05,
				bottomNoteView06,bottomNoteView07,bottomNoteView08,bottomNoteView09,bottomNoteView10,bottomNoteView11,
				bottomNoteView12,bottomNoteView13,bottomNoteView14,bottomNoteView15,bottomNoteView16,bottomNoteView17,
				bottomNoteView18,bottomNoteView19,bottomNoteView20,bottomNoteView21,bottomNoteView22,bottomNoteView23,
				bottomNoteView24,bottomNoteView25,bottomNoteView26,bottomNoteView27,bottomNoteView28,bottomNoteView29,
				bottomNoteView30,bottomNoteView31,bottomNoteView32,bottomNoteView33,bottomNoteView34,bottomNoteView35
				};

		staffTopView = findViewById(R.id.staffTopView);
		staffBottomView = findViewById(R.id.staffBottomView);
	
		// Page changes come back to onPageScrolled, which redraws the toolbar.
		pager.setOnPageChangeListener(JianPuModeActivity.this);
		
		for (int i = 0; i < noteViews.length; i++) {
			noteHeld[i] = false;
		}
		
		for (int i = 0; i < bottomNoteViews.length; i++) {
			bottomNoteHeld[i] = false;
		}
		
		soundIds = new HashMap();
		MyApplication app = (MyApplication) getApplication();				
		// soundIds and soundPool come from the application, so every note here plays from that
		// shared pool.
		soundIds = app.getSoundIds();
		soundPool = app.getSoundPool();		
		
		// Only the top strip uses onTouch; the bottom strip and the toolbar get their own listener
		// objects built with this activity.
		staffScrollTop.setOnTouchListener(this);
		toolbarLayout.setOnTouchListener(new DispatchTouchListener(JianPuModeActivity.this));
		staffScrollBottom.setOnTouchListener(new KeyTouchListener(this));	
		seekBar.setOnSeekBarChangeListener(this);	
		
		leftArrow.setOnTouchListener(new PrevButtonTouchListener(JianPuModeActivity.this));	
		rightArrow.setOnTouchListener(new JianPuFastBackTouchListener(JianPuModeActivity.this));	
		zoomInButton.setOnTouchListener(new JianPuStepForwardTouchListener(JianPuModeActivity.this));	
		zoomOutButton.setOnTouchListener(new JianPuFastForwardTouchListener(JianPuModeActivity.this));	
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        switch (keyCode) {
        // Back dismisses an open menu, then breaks to super.onKeyDown, so the activity still
        // handles back in the same press.
        case KeyEvent.KEYCODE_BACK:
        	if(menuPopup!=null) {	        		
        		if(menuPopup.isShowing()) {
        			menuPopup.dismiss();
        		}
        	}
        	break;
        // Volume keys change the music stream, the same stream playNoteSound reads, show the
        // system volume UI and play feedback; returning true consumes the key so default handling
        // does not run.
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);                 
        	return true;
        case KeyEvent.KEYCODE_VOLUME_UP:        	
        	audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onPause() {
		super.onPause();
        // Paired with addView in onResume: the ad view is one instance held by the application,
        // and a view that still has a parent cannot be added to another container.
        adContainer.removeView(adView);	

		com.b.a.g.a(this);
	}

	/**
	 * Runs for programmatic changes as well as drags, since fromUser is not checked; with
	 * noteWidth 90 and progress 27 both strips scroll to 2430 px.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {		
		this.progress = progress;
		scrollOffset = noteWidth * progress;
		staffScrollTop.smoothScrollTo(scrollOffset, 0);	
		staffScrollBottom.smoothScrollTo(scrollOffset, 0);	
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// setProgress only calls onProgressChanged when the value differs, so the bottom strip is
		// also scrolled directly here.
		seekBar.setProgress(27);
		progress = 27;
		scrollOffset = noteWidth * 27;		
		staffScrollBottom.smoothScrollTo(scrollOffset, 0);
		
		com.b.a.g.b(this);
		
		ViewTreeObserver vto = staffScrollBottom.getViewTreeObserver(); 
	    vto.addOnGlobalLayoutListener(new JianPuLayoutListener(JianPuModeActivity.this));
	    
	    MyApplication app = (MyApplication) getApplication();
	    
	    // Keeps the previous chapter when the application holds none.
	    if(app.getChapter()!=null) {
			chapter = app.getChapter();					
		}
		// A new adapter is attached on every resume.
		pager.setAdapter(new ImagePagerAdapter(JianPuModeActivity.this));
		// chapter.getPageCount() must hold an integer string; anything else makes parseInt throw and
		// onResume fail.
		pager.setOffscreenPageLimit(Integer.parseInt(chapter.getPageCount()));
		
		// Must be added to adContainer before its layout params are read below, so that they are
		// LinearLayout params and the cast holds.
		adView = app.getAdView();
    	adContainer.addView(adView);
    	
	    DisplayMetrics dm = new DisplayMetrics();
		JianPuModeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
    	LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
		
		// In landscape, heightPixels is used for the ad's width.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			layoutParams.width = dm.widthPixels;			
		} else { 
			layoutParams.width = dm.heightPixels;
		}
		
		// The margins are raw pixels, not dp.
		layoutParams.height = LayoutParams.MATCH_PARENT;
		layoutParams.leftMargin = 60;
		layoutParams.rightMargin = 200;
		adView.setLayoutParams(layoutParams);
				
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	/**
	 * Returning true at the end consumes every event, so the scroll view never scrolls by
	 * dragging; the strips move only through the seek bar.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getPointerCount() > 10) { 
		}
		
        // hotSpotWidth is only used by ACTION_MOVE, where it sets how many neighbours on each side
        // are checked.
        int hotSpotWidth = 0;
        int staffOffset = 0;
        
        DisplayMetrics dm = new DisplayMetrics();
	    JianPuModeActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int displayWidth = dm.widthPixels;
	    
		switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
		case MotionEvent.ACTION_DOWN:
			// Pointer 1 down
			staffOffset = 0;
			// Clamps the offset to the strip's last position: with noteWidth 90 the strip is 4680
			// px; on a 1080 px display a scrollOffset of 2430 gives 3510 < 4680 and is used as is,
			// while 4000 gives 5080, so the offset becomes 4680 - 1080 = 3600.
			if(displayWidth + scrollOffset < noteWidth * 52){
				staffOffset = scrollOffset;				
			} else {
				staffOffset = noteWidth * 52 - displayWidth;				
			}	
			// A touch between notes leaves currentIndex unchanged.
			int touchedIndex = findNoteIndexAt(staffOffset + event.getX(), event.getY(), noteViews);
			if(touchedIndex != -1){
				currentIndex = touchedIndex;
				noteViews[currentIndex].setBackgroundResource(R.drawable.note_shape_pressed);				
				playNoteSound(currentIndex + 1, 0);
				noteHeld[currentIndex] = true;								
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			staffOffset = 0;
			if(displayWidth + scrollOffset < noteWidth * 52){
				staffOffset = scrollOffset;				
			} else {
				staffOffset = noteWidth * 52 - displayWidth;				
			}	
			// Only pointers 0 and 1 are read, both shifted by the same clamped offset.
			int firstIndex = findNoteIndexAt(staffOffset + event.getX(0), event.getY(0), noteViews);
			int secondIndex = findNoteIndexAt(staffOffset + event.getX(1), event.getY(1), noteViews);			
			if(secondIndex != -1){
				// The second pointer becomes currentIndex, the note that later move events track.
				// The first pointer goes to secondPointerIndex. Pointers beyond index 1 are ignored.
				currentIndex = secondIndex;
				noteViews[currentIndex].setBackgroundResource(R.drawable.note_shape_pressed);				
				playNoteSound(currentIndex + 1, 0);
				noteHeld[currentIndex] = true;								
			}
			if(firstIndex != -1){
				secondPointerIndex = firstIndex;
				noteViews[secondPointerIndex].setBackgroundResource(R.drawable.note_shape_pressed);				
				// Avoids a second sound when pointer 0 is already holding its note: pointer 0 on
				// note 5 from ACTION_DOWN and pointer 1 landing on 7 sets currentIndex to 7 and
				// plays key 8, while 5 stays held without replaying.
				if(!noteHeld[secondPointerIndex]){
					playNoteSound(secondPointerIndex + 1, 0);
				}
				noteHeld[secondPointerIndex] = true;								
			}		
			break;
		// Releases currentIndex even if the last touch hit no note, in which case the note from an
		// earlier gesture is reset.
		case MotionEvent.ACTION_UP:
			previousIndex = currentIndex;
			noteViews[currentIndex].setBackgroundResource(R.drawable.note_shape);				
			noteHeld[currentIndex] = false;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Releases both currentIndex and secondPointerIndex whichever pointer lifted, so the note
			// under the finger still down is shown as released.
			previousIndex = currentIndex;
			noteViews[currentIndex].setBackgroundResource(R.drawable.note_shape);				
			noteViews[secondPointerIndex].setBackgroundResource(R.drawable.note_shape);				
			noteHeld[currentIndex] = false;
			noteHeld[secondPointerIndex] = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// With a width of 1 the loop below tests currentIndex + 1, currentIndex and
			// currentIndex - 1 in that order, all with pointer 0's coordinates.
			hotSpotWidth = 1;
			staffOffset = 0;
			if(displayWidth + scrollOffset < noteWidth * 52){
				staffOffset = scrollOffset;				
			} else {
				staffOffset = noteWidth * 52 - displayWidth;				
			}	
			// only the neighbouring notes of the current one are checked
			for(int x = currentIndex + hotSpotWidth; x >= currentIndex - hotSpotWidth; x--){
				// Bounds check keeps the first and last notes from reading outside noteViews.
				if(x >= 0 && x < noteViews.length){
					if(isTouchOnView(staffOffset + event.getX(), event.getY(),noteViews[x])){
						if(x == currentIndex){
							// Sliding within the note that is already current presses it again only
							// when it is not marked held.
							if(noteHeld[x] == false){							
								noteViews[x].setBackgroundResource(R.drawable.note_shape_pressed);
								playNoteSound(currentIndex + 1, 0);
								noteHeld[x] = true;
							}							
						}else {
							// Moving onto a neighbour hands the press over: from note 10 onto 11,
							// note 11 is pressed and plays key 12, then note 10 is released. A
							// finger that skips past a neighbour in one move matches nothing, and
							// the current note stays pressed.
							previousIndex = currentIndex;
							currentIndex = x;						
							noteViews[currentIndex].setBackgroundResource(R.drawable.note_shape_pressed);				
							playNoteSound(currentIndex + 1, 0);
							noteHeld[currentIndex] = true;
							noteViews[previousIndex].setBackgroundResource(R.drawable.note_shape);				
							noteHeld[previousIndex] = false;							
						}
						// Leaves the for loop once a note has matched, so at most one note changes
						// per move event.
						break;
					} 
				}
			}
			
			
			break;
		default:
			break;
		}
		return true;
	}	
	
}
