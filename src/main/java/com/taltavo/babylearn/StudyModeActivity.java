/*
 * Runs study mode: it builds a frame, a name and a key for each of the 36 keys, then feeds the
 * chosen song to PlaybackHandler, starting it with message 1. Handler runnables and the listeners
 * share the package-private fields below. They move index, noteStep and noteCount forward, set
 * activeNoteView when a step waits, and set activeKeyView for the player's finger, and refreshKey
 * scores against both. The result popup ends a run, and its restart button resets the counters so
 * the handler plays the song again.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c.c.SongModel;

import java.util.HashMap;
import java.util.List;

/**
 * Study mode: the song chosen in BookSingActivity (MyApplication.getSongFile()) falls note by note
 * onto its keys through PlaybackHandler; the player's presses on the 36-key keyboard score through
 * refreshKey, and the result popup can restart the song or share the score. With no song chosen
 * ("null") the song list is shown instead.
 */
public class StudyModeActivity extends Activity implements View.OnClickListener {

	PlaybackHandler handler;

	SongModel currentSong;
	List items;
	String tempo;
	int index;
	int totalCount;
	/**
	 * noteStep and index are reset to 0 on restart; the handler works through items with them.
	 */
	int noteStep;
	int noteCount;
	String currentNote;
	boolean finished;
	boolean resultShown;
	boolean isPlaying;
	/**
	 * The touch flag is cleared when a popup opens and reset on restart, by handler runnables.
	 */
	boolean touchActive;

	/** step index -> note key; token -> its frame; note key -> frame; step index -> frame. */
	HashMap noteMap = new HashMap();
	HashMap noteParents = new HashMap();
	HashMap noteFrames = new HashMap();
	HashMap frameByIndex = new HashMap();
	/** frame -> key view; key view -> note key; note key -> sound number. */
	HashMap noteViews = new HashMap();
	HashMap noteTypes = new HashMap();
	/**
	 * Maps each note key to its sound number, i + 53 for key index i, the same numbers as the
	 * level game.
	 */
	HashMap noteIndexMap = new HashMap();

	Animation noteAnimation;

	int score;
	int combo;
	int correctCount;
	int wrongCount;
	String resultMessage;
	String levelName;

	/** The key a step waits for, and the stand-in that means "none awaited". */
	TextView currentNoteView;
	TextView activeNoteView;
	/**
	 * lastNoteView is never attached; the awaited key falls back to it after a hit or a restart.
	 */
	TextView lastNoteView;
	/** The key under the player's finger, and the stand-in that means "no key pressed". */
	TextView activeKeyView;
	TextView defaultKeyView;

	TextView[] keyViews;
	boolean[] keyPressed;
	int currentKey;
	int previousKey;
	int soundId;

	int stepWidth;
	int progress;
	int scrollOffset;

	ProgressBar progressBar;
	HorizontalScrollView trackScrollView;
	HorizontalScrollView keyboardScrollView;
	HorizontalScrollView namesScrollView;
	ImageView fastForwardButton;
	ImageView fastRewindButton;
	ImageView nextPageButton;
	ImageView prevPageButton;
	TextView statusText;
	TextView scoreText;
	View resultContainer;
	View resultView;

	private LinearLayout keyRow;
	private PopupWindow resultPopup;
	private HashMap soundIds;
	private SoundPool soundPool;

	/**
	 * The scan is static and takes the activity, so listeners can call it with their own activity
	 * reference.
	 */
	static int findKeyIndex(StudyModeActivity activity, float x, float y, TextView[] keys) {
		for (int i = 0; i < keys.length; i++) {
			if (isOnKey(activity, x, y, keys[i])) {
				return i;
			}
		}
		return -1;
	}

	static boolean isOnKey(StudyModeActivity activity, float x, float y, TextView key) {
		// y is offset by keyRow's top, so x and y must be in the coordinate space of keyRow's
		// parent.
		return x >= key.getLeft() && x < key.getRight()
				&& y >= key.getTop() + activity.keyRow.getTop()
				&& y < key.getBottom() + activity.keyRow.getTop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new PlaybackHandler(this);
		MyApplication application = (MyApplication) getApplication();
		// The sentinel is the text "null", not a null reference.
		if (application.getSongFile().equals("null")) {
			// No song chosen yet: the song list opens this screen again with one.
			startActivity(new Intent(this, BookSingActivity.class));
			finish();
			// The early return skips setContentView, so nothing below may run without a song.
			return;
		}
		setContentView(R.layout.activity_study_mode);
		soundIds = application.getSoundIds();
		soundPool = application.getSoundPool();

		resultContainer = findViewById(R.id.study_root);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		trackScrollView = (HorizontalScrollView) findViewById(R.id.study_track_scroll);
		keyboardScrollView = (HorizontalScrollView) findViewById(R.id.study_scroll);
		namesScrollView = (HorizontalScrollView) findViewById(R.id.study_names_scroll);
		fastForwardButton = (ImageView) findViewById(R.id.study_fast_forward);
		fastRewindButton = (ImageView) findViewById(R.id.study_fast_rewind);
		nextPageButton = (ImageView) findViewById(R.id.study_next_page);
		prevPageButton = (ImageView) findViewById(R.id.study_prev_page);
		statusText = (TextView) findViewById(R.id.study_mode_current);
		scoreText = (TextView) findViewById(R.id.study_score);
		keyRow = (LinearLayout) findViewById(R.id.study_keys);
		LinearLayout track = (LinearLayout) findViewById(R.id.study_track);
		LinearLayout names = (LinearLayout) findViewById(R.id.study_names);

		// The 36 keys span 52 steps, so the rows are as wide as stepWidth * 52.
		int unit = MainWindow.dpToPx(this, 4);
		// With 2 px per dp, unit is 8, stepWidth 72 and keyWidth 104; 36 keys × 13 units = 468
		// units = 52 steps × 9 units, so the rows end on a whole step.
		stepWidth = 9 * unit;
		int keyWidth = 13 * unit;
		keyViews = new TextView[StartplayActivity.KEY_NAMES.size()];
		keyPressed = new boolean[StartplayActivity.KEY_NAMES.size()];
		for (int i = 0; i < StartplayActivity.KEY_NAMES.size(); i++) {
			String key = StartplayActivity.KEY_NAMES.get(i);
			FrameLayout frame = new FrameLayout(this);
			// Frames start hidden; each is linked to its key view through noteViews, so a note can
			// find the key it falls onto.
			frame.setVisibility(View.INVISIBLE);
			track.addView(frame, new LinearLayout.LayoutParams(keyWidth, LayoutParams.MATCH_PARENT));
			TextView name = new TextView(this);
			name.setText(key);
			name.setGravity(Gravity.CENTER);
			names.addView(name, new LinearLayout.LayoutParams(keyWidth, LayoutParams.MATCH_PARENT));
			keyViews[i] = new TextView(this);
			keyViews[i].setBackgroundResource(R.drawable.key_white);
			keyRow.addView(keyViews[i], new LinearLayout.LayoutParams(keyWidth, LayoutParams.MATCH_PARENT));
			noteFrames.put(key, frame);
			noteViews.put(frame, keyViews[i]);
			noteTypes.put(keyViews[i], key);
			noteIndexMap.put(key, i + 53);
		}
		// A rest's token is never shown, but its animation ends like the others: it leaves this frame.
		noteFrames.put("null", new FrameLayout(this));
		defaultKeyView = new TextView(this);
		lastNoteView = new TextView(this);
		activeKeyView = defaultKeyView;
		// The game starts with no key pressed and nothing awaited.
		activeNoteView = lastNoteView;

		keyboardScrollView.setOnTouchListener(new KeyboardTouchListener(this));
		// The track and names rows swallow touches, so only the keyboard is scrolled by the player
		// and the rest follow through the buttons.
		trackScrollView.setOnTouchListener(new StudyConsumeTouchListener(this));
		namesScrollView.setOnTouchListener(new StudyConsumeTouchListener(this));
		fastForwardButton.setOnTouchListener(new FastForwardTouchListener(this));
		fastRewindButton.setOnTouchListener(new FastRewindTouchListener(this));
		nextPageButton.setOnTouchListener(new StudyNextPageTouchListener(this));
		prevPageButton.setOnTouchListener(new StudyPrevPageTouchListener(this));

		currentSong = new SongFileLoader().parseSongInfo(this, application.getSongFile());
		items = currentSong.getEvents();
		totalCount = items.size();
		tempo = currentSong.getInterval();
		// The song's left key on screen is where the keyboard starts, in steps.
		progress = Integer.parseInt(currentSong.getLeftKeyOnScreen().trim());
		progressBar.setProgress(progress);
		// For example, a left key of 10 with a 72 px step gives a 720 px offset, applied once
		// layout has run.
		scrollOffset = stepWidth * progress;
		namesScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollSyncLayoutListener(this));

		// Playback starts only after every map and view above is ready, because the handler reads
		// them.
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onDestroy() {
		// The handler is cleared before the activity tears down, so no queued step touches
		// destroyed views.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Called when the player presses a key (activeKeyView) and when a step starts waiting for one
	 * (activeNoteView): a press on the awaited key scores 100 and ends the wait, a press on another
	 * key breaks the combo. The awaited key's name is shown.
	 */
	void refreshKey() {
		if (activeKeyView != defaultKeyView) {
			if (activeKeyView == activeNoteView) {
				// A hit adds 1 to combo and correctCount and adds 100 to the score, for example
				// from 300 to 400.
				combo += 1;
				correctCount += 1;
				score += 100;
				scoreText.setText("总得分    " + score);
				// Falling back to lastNoteView means a second press in the same step counts as
				// wrong.
				activeNoteView = lastNoteView;
			} else {
				// Any press while nothing is awaited also lands here, because activeNoteView is
				// then lastNoteView.
				combo = 0;
				wrongCount += 1;
			}
		}
		// lastNoteView has no entry in noteTypes, so the status is empty while nothing is awaited.
		String note = (String) noteTypes.get(activeNoteView);
		statusText.setText(note == null ? "" : note);
	}

	public void playSound(int sound, int loop) {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The last sound number played is kept in soundId for the other classes to read.
		soundId = sound;
		soundPool.play((Integer) soundIds.get(sound), volume, volume, 1, loop, 1f);
	}

	/** A new falling animation for the token: from the top of its frame to the key in 3 s. */
	void prepareNoteAnimation(TextView token) {
		// Each call replaces noteAnimation: x stays fixed and y moves from the top of the parent
		// to one parent height down.
		noteAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 1f);
		noteAnimation.setDuration(3000L);
	}

	void showResultPopup(Context context, View parent, String title, String points,
			int textId, int drawableId) {
		resultView = LayoutInflater.from(context).inflate(R.layout.pop_window2, null, false);
		resultView.findViewById(R.id.pop_window_tu_pian1).setBackgroundResource(drawableId);
		((TextView) resultView.findViewById(R.id.pop_window_title1)).setText(textId);
		((TextView) resultView.findViewById(R.id.pop_window_name1)).setText(title);
		((TextView) resultView.findViewById(R.id.pop_window_score1)).setText(points);
		// The level name is the text of textId, the same string the popup shows as its title.
		levelName = getString(textId);
		final TextView message = (TextView) resultView.findViewById(R.id.study_result_message);
		// The caller sets resultMessage right after this call.
		message.post(new Runnable() {
			public void run() {
				message.setText(resultMessage);
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The popup is focusable and two thirds of the screen in each direction.
		resultPopup = new PopupWindow(resultView, dm.widthPixels * 2 / 3, dm.heightPixels * 2 / 3, true);
		resultView.findViewById(R.id.study_restart).setOnClickListener(this);
		resultView.findViewById(R.id.pop_window_share1).setOnClickListener(this);
		resultView.findViewById(R.id.pop_window_que_ding1).setOnClickListener(
				new StudyPopupDismissListener(this, resultPopup));
		resultPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// The popup takes the finger that may still be down on the keyboard.
		handler.post(new ClearStudyTouchFlagRunnable(this));
	}

	/**
	 * The share popup is focusable, full width and half the screen high; exit and cancel share one
	 * kind of dismiss listener.
	 */
	private void showSharePopup() {
		View shareView = LayoutInflater.from(this).inflate(R.layout.share_popup, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		PopupWindow sharePopup = new PopupWindow(shareView, dm.widthPixels, dm.heightPixels / 2, true);
		shareView.findViewById(R.id.popup_qq).setOnClickListener(new QQShareClickListener(this, sharePopup));
		shareView.findViewById(R.id.popup_qqzone).setOnClickListener(
				new StudyQZoneShareClickListener(this, sharePopup));
		shareView.findViewById(R.id.popup_shareclose).setOnClickListener(
				new StudyModePopupCloseListener(this, sharePopup));
		shareView.findViewById(R.id.popup_cancel).setOnClickListener(
				new StudyModePopupDismissListener(this, sharePopup));
		shareView.findViewById(R.id.exit_button).setOnClickListener(
				new StudyModePopupDismissListener(this, sharePopup));
		sharePopup.showAtLocation(resultContainer, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.study_restart:
			// Plays the same song again from its first note.
			resultPopup.dismiss();
			index = 0;
			noteStep = 0;
			noteCount = 0;
			finished = false;
			resultShown = false;
			activeNoteView = lastNoteView;
			statusText.setText("");
			// The touch reset is queued ahead of the score reset on the same handler, so they run
			// in that order.
			handler.post(new ResetStudyTouchFlagRunnable(this));
			handler.post(new ResetScoreRunnable(this));
			break;
		case R.id.pop_window_share1:
			showSharePopup();
			break;
		default:
			break;
		}
	}
}
