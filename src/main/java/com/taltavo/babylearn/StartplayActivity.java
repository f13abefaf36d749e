/*
 * Runs one level of the falling-tile game. onCreate builds the 36 key channels, labels and keys on
 * a strip 52 key widths wide, then loadLevel reads the current level's song. After that,
 * PlayHandler and its runnables spawn tiles through registerTile and open each judging wait
 * through onTileVisible. Presses reach refreshKey through currentKeyView, which is compared with
 * awaitedKeyView while busy is set. The maps below link play indexes, tiles, channels, keys and
 * sound numbers, and the runnables and touch listeners read and write these package-private fields
 * directly.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c.c.FlagModel;
import com.c.c.ItemModel;
import com.c.c.SongModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/**
 * The level game. LevelPageFragment opens it after MyApplication.setLevel(level): the level's song
 * (getLevels().get(getLevel()).getFilePath()) falls tile by tile, one channel per key of the 36-key
 * keyboard, through PlayHandler; the player's presses score, and GameOverRunnable shows the result.
 */
public class StartplayActivity extends Activity implements View.OnClickListener {

	/** The keys of the keyboard, in ResourceLoadTask order: key i plays sound i + 53. */
	static final List<String> KEY_NAMES = Arrays.asList("a0m", "c1m", "d1m", "f1m", "g1m", "a1m",
			"c2m", "d2m", "f2m", "g2m", "a2m", "c3m", "d3m", "f3m", "g3m", "a3m", "c4m", "d4m",
			"f4m", "g4m", "a4m", "c5m", "d5m", "f5m", "g5m", "a5m", "c6m", "d6m", "f6m", "g6m",
			"a6m", "c7m", "d7m", "f7m", "g7m", "a7m");

	/**
	 * The handler drives playback; onDestroy clears everything it still has queued.
	 */
	PlayHandler playHandler;
	SongModel song;
	/**
	 * The song's events, read in order as FlagModel notes; judgeIndex points into this list.
	 */
	List noteList;
	int noteTotal;
	String tempo;
	String filePath;
	/**
	 * The key of the note being spawned; registerTile stores it against the new tile.
	 */
	String currentNoteKey;
	String shareComment = "";

	// playIndex -> key and channel of each spawned note; tile -> channel and key; channel -> its
	// latest tile; key -> channel; key -> sound number.
	HashMap noteKeys = new HashMap();
	/**
	 * All maps are raw HashMaps keyed by objects, so a lookup with the wrong key type returns null
	 * instead of failing at compile time.
	 */
	HashMap noteChannels = new HashMap();
	HashMap tileChannels = new HashMap();
	HashMap channelTiles = new HashMap();
	HashMap tileKeys = new HashMap();
	/**
	 * Maps each key name to its channel FrameLayout, filled once in onCreate.
	 */
	HashMap channelLayouts = new HashMap();
	/**
	 * Maps each key name to its sound number: key index i maps to i + 53, so the 36 keys use
	 * numbers 53 to 88.
	 */
	HashMap soundIds = new HashMap();

	Animation fallAnimation;
	TextView judgedTile, lastTile, finalTile;
	int playIndex, judgeIndex, noteCount, score;
	boolean playFinished, roundOver, passed, busy, touchActive;

	TextView noteText, scoreText;
	View resultAnchor, resultLayout;
	HorizontalScrollView scrollViewOne, scrollViewTwo, scrollViewThree;
	ProgressBar progressBar;
	View nextStepButton, prevStepButton, nextPageButton, prevPageButton;
	int scrollOffset, keyWidth, progress;

	/**
	 * Keys are indexed in KEY_NAMES order; findKeyIndex returns an index into this array.
	 */
	TextView[] keyViews = new TextView[36];
	boolean[] keyPressed = new boolean[36];
	/**
	 * defaultKeyView is a view that is never attached, standing for "no key pressed";
	 * awaitedKeyView is the key the current wait accepts, and null once it has scored.
	 */
	TextView currentKeyView, defaultKeyView, awaitedKeyView;
	int keyIndex, previousKeyIndex, soundTag;

	private LinearLayout keysLayout;
	private PopupWindow resultPopup;
	private SoundPool soundPool;
	private HashMap poolIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The share SDK is initialised here, before any share popup can open.
		setContentView(R.layout.activity_start_play);
		ShareSDK.initSDK(this);
		MyApplication application = (MyApplication) getApplication();
		soundPool = application.getSoundPool();
		poolIds = application.getSoundIds();
		// Application-wide sound resources are reused, so the samples are already loaded when the
		// game starts.
		playHandler = new PlayHandler(this);

		noteText = (TextView) findViewById(R.id.start_note_text);
		scoreText = (TextView) findViewById(R.id.start_score);
		resultAnchor = findViewById(R.id.start_result_anchor);
		resultLayout = findViewById(R.id.start_result_layout);
		scrollViewOne = (HorizontalScrollView) findViewById(R.id.start_scroll_one);
		scrollViewTwo = (HorizontalScrollView) findViewById(R.id.start_scroll_two);
		scrollViewThree = (HorizontalScrollView) findViewById(R.id.start_scroll_three);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		prevPageButton = findViewById(R.id.start_prev_page);
		prevStepButton = findViewById(R.id.start_prev_step);
		nextStepButton = findViewById(R.id.start_next_step);
		nextPageButton = findViewById(R.id.start_next_page);
		FrameLayout channelArea = (FrameLayout) findViewById(R.id.start_channels);
		keysLayout = (LinearLayout) findViewById(R.id.start_keys);
		LinearLayout labels = (LinearLayout) findViewById(R.id.start_labels);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Eight keys show at once. The strips are 52 key widths wide, as the touch and step
		// listeners measure them; the 36 keys fill the first 36.
		keyWidth = dm.widthPixels / 8;
		int stripWidth = keyWidth * 52;
		channelArea.getLayoutParams().width = stripWidth;
		keysLayout.getLayoutParams().width = stripWidth;
		labels.getLayoutParams().width = stripWidth;
		for (int i = 0; i < KEY_NAMES.size(); i++) {
			String name = KEY_NAMES.get(i);
			// Each channel spans the strip, padded to its key, so a tile's left and right are its
			// key's place on the strip (NoteJudgeRunnable compares them with scrollOffset).
			FrameLayout channel = new FrameLayout(this);
			// For key 2 on that screen, the padding is 270 px on the left and 7020 - 405 = 6615 px
			// on the right, so only the 135 px over key 2 is left for tiles.
			channel.setPadding(i * keyWidth, 0, stripWidth - (i + 1) * keyWidth, 0);
			channelArea.addView(channel, new FrameLayout.LayoutParams(stripWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			channelLayouts.put(name, channel);

			TextView label = new TextView(this);
			label.setText(name);
			label.setGravity(Gravity.CENTER);
			labels.addView(label, new LinearLayout.LayoutParams(keyWidth, ViewGroup.LayoutParams.MATCH_PARENT));

			keyViews[i] = new TextView(this);
			keyViews[i].setBackgroundResource(R.drawable.key_up);
			keysLayout.addView(keyViews[i], new LinearLayout.LayoutParams(keyWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			soundIds.put(name, i + 53);
		}
		defaultKeyView = new TextView(this);
		// The game starts with no key pressed.
		currentKeyView = defaultKeyView;

		// Only the keyboard strip turns touches into key presses; the channel and label strips and
		// the result layer swallow theirs.
		scrollViewThree.setOnTouchListener(new PianoTouchListener(this));
		ConsumeTouchListener consume = new ConsumeTouchListener(this);
		scrollViewOne.setOnTouchListener(consume);
		scrollViewTwo.setOnTouchListener(consume);
		resultLayout.setOnTouchListener(consume);
		prevPageButton.setOnTouchListener(new PrevPageTouchListener(this));
		prevStepButton.setOnTouchListener(new PrevStepTouchListener(this));
		nextStepButton.setOnTouchListener(new NextStepTouchListener(this));
		nextPageButton.setOnTouchListener(new NextPageTouchListener(this));
		findViewById(R.id.start_back).setOnClickListener(this);
		findViewById(R.id.start_again).setOnClickListener(this);

		loadLevel();
		// The runnable is queued ahead of message 1 on the same handler, so it runs before
		// playback starts.
		playHandler.post(new StartEmptyRunnable(this));
		playHandler.sendEmptyMessage(1);
	}

	/** Reads the level MyApplication points at and places the keyboard at its left key. */
	private void loadLevel() {
		MyApplication application = (MyApplication) getApplication();
		// getLevel() must be a valid index into getLevels(); each item is cast to ItemModel.
		ItemModel item = (ItemModel) application.getLevels().get(application.getLevel());
		filePath = item.getFilePath();
		// Every call replaces song, noteList, tempo and the scroll position, which is why moving
		// to the next level goes through here again.
		song = new SongFileLoader().parseSongInfo(this, filePath);
		noteList = song.getEvents();
		noteTotal = noteList.size();
		tempo = song.getInterval();
		noteText.setText(song.getTitle());
		// The left key must be plain digits once trimmed, or parseInt throws; a value of 10 on a
		// 1080 px screen gives a scrollOffset of 1350 px.
		progress = Integer.parseInt(song.getLeftKeyOnScreen().trim());
		progressBar.setProgress(progress);
		scrollOffset = keyWidth * progress;
		// A global-layout listener is added on every call, so that the scroll can follow layout,
		// when the scroll views have their sizes.
		scrollViewThree.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollSyncListener(this));
	}

	/** Keeps the new tile's key and channel; its fall reaches the keys when its note is judged. */
	void registerTile(TextView tile) {
		tileKeys.put(tile, currentNoteKey);
		// The tile must already be in tileChannels, or this stores the tile under a null channel;
		// it becomes the channel's latest tile.
		channelTiles.put(tileChannels.get(tile), tile);
		finalTile = tile;
		// A new animation is built for each tile: it keeps x fixed and moves y from the top of the
		// parent to one parent height down.
		fallAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
		fallAnimation.setDuration(3000);
	}

	/**
	 * A visible tile waits for the player: for half its note the awaited key scores when pressed
	 * (refreshKey); BusyResetRunnable ends the wait.
	 */
	void onTileVisible() {
		// judgeIndex selects which note is being judged, and its key picks the awaited key view.
		FlagModel note = (FlagModel) noteList.get(judgeIndex);
		busy = true;
		awaitedKeyView = keyViews[KEY_NAMES.indexOf(note.getKey())];
		// For example, an interval of "500" and a note value of "2" give a wait of 500 * 2 / 2 =
		// 500 ms; both must be integer text.
		playHandler.postDelayed(new BusyResetRunnable(this),
				Integer.parseInt(tempo) * Integer.parseInt(note.getValue()) / 2);
	}

	/** Called on each press: the awaited key, pressed while the wait lasts, scores 100. */
	void refreshKey() {
		// The check is by identity: only the exact TextView of the awaited key counts.
		if (busy && currentKeyView == awaitedKeyView) {
			// Clearing the awaited key makes a second press during the same wait score nothing.
			awaitedKeyView = null;
			score = score + 100;
			scoreText.setText("总得分    " + score);
		}
	}

	/** Plays sound number soundId (1..89, as Splash loaded them). */
	public void playSound(int soundId, int loop) {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The volume is the fraction of the music stream's maximum, for example 7 / 15 ≈ 0.47, and
		// is used for both channels.
		float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// poolIds maps the sound number to the SoundPool id; the priority is 1 and the rate is
		// normal.
		soundPool.play((Integer) poolIds.get(soundId), volume, volume, 1, loop, 1f);
	}

	/** x, y on the keyboard strip; -1 when no key is there. */
	int findKeyIndex(float x, float y, TextView[] keys) {
		// Keys sit side by side without overlap, so the first match is the only match.
		for (int i = 0; i < keys.length; i++) {
			if (isTouchingKey(x, y, keys[i])) {
				return i;
			}
		}
		return -1;
	}

	boolean isTouchingKey(float x, float y, TextView key) {
		// x is compared with the key's own left and right inside the row, while y is shifted by
		// the row's top, so the coordinates are in the space of the row's parent.
		return x >= key.getLeft() && x < key.getRight() && y >= key.getTop() + keysLayout.getTop()
				&& y < key.getBottom() + keysLayout.getTop();
	}

	/**
	 * Shows the result: the level's name, the score, the verdict text and image, and two buttons
	 * with the given images (pass: level list, next level; fail: back, choose level).
	 */
	void showResultPopup(Context context, View anchor, String name, String points, int textId,
			int imageId, int leftImageId, int rightImageId) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_window, null, false);
		((TextView) view.findViewById(R.id.pop_window_name)).setText(name);
		((TextView) view.findViewById(R.id.pop_window_score)).setText(points);
		((TextView) view.findViewById(R.id.pop_window_title)).setText(textId);
		((ImageView) view.findViewById(R.id.pop_window_tu_pian)).setImageResource(imageId);
		view.findViewById(R.id.pop_window_que_ding).setBackgroundResource(leftImageId);
		view.findViewById(R.id.pop_window_next).setBackgroundResource(rightImageId);
		view.findViewById(R.id.pop_window_que_ding).setOnClickListener(this);
		view.findViewById(R.id.pop_window_next).setOnClickListener(this);
		view.findViewById(R.id.pop_window_share).setOnClickListener(this);
		// The result layer is shown first; its touch listener swallows touches behind the popup.
		resultLayout.setVisibility(View.VISIBLE);
		// The popup is two thirds of the anchor's width, for example 720 px for a 1080 px anchor.
		resultPopup = new PopupWindow(view, anchor.getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		resultPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	private void showSharePopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.share_popup, null, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The share popup is focusable, full width and half the screen high, and sits at the
		// bottom of the result anchor.
		PopupWindow popup = new PopupWindow(view, dm.widthPixels, dm.heightPixels / 2, true);
		view.findViewById(R.id.popup_qq).setOnClickListener(new ShareClickListener(this, popup));
		view.findViewById(R.id.popup_qqzone).setOnClickListener(new QZoneShareClickListener(this, popup));
		view.findViewById(R.id.popup_shareclose).setOnClickListener(new StartPopupCloseListener(this, popup));
		view.findViewById(R.id.popup_cancel).setOnClickListener(new StartPopupDismissListener(this, popup));
		view.findViewById(R.id.exit_button).setOnClickListener(new DismissClickListener(this, popup));
		popup.showAtLocation(resultAnchor, Gravity.BOTTOM, 0, 0);
	}

	/** Replays the round once it is over (RestartRunnable resets the counters). */
	private void restart() {
		// Without roundOver the call does nothing, so a game still running is never restarted
		// midway.
		if (roundOver) {
			if (resultPopup != null) {
				resultPopup.dismiss();
			}
			playFinished = false;
			noteText.setText(song.getTitle());
			// The counters are reset inside RestartRunnable, on the handler, after any work
			// already queued there.
			playHandler.post(new RestartRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		MyApplication application = (MyApplication) getApplication();
		switch (v.getId()) {
		case R.id.start_back:
			finish();
			break;
		case R.id.start_again:
			restart();
			break;
		case R.id.pop_window_share:
			showSharePopup();
			break;
		case R.id.pop_window_que_ding:
			// pass: back to the level list; fail: back to the game, where restart waits
			resultPopup.dismiss();
			resultLayout.setVisibility(View.INVISIBLE);
			if (passed) {
				finish();
			}
			break;
		case R.id.pop_window_next:
			// pass: the next level, if there is one; fail: choose a level
			if (passed && application.getLevel() + 1 < application.getLevels().size()) {
				application.setLevel(application.getLevel() + 1);
				// The new level is loaded before restart, so the replay uses the new song.
				loadLevel();
				restart();
			} else {
				resultPopup.dismiss();
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The touch flag is cleared through the handler, after anything already queued there.
		playHandler.post(new ClearStartTouchFlagRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null token removes every runnable and message, so nothing queued runs against a
		// destroyed screen.
		playHandler.removeCallbacksAndMessages(null);
	}
}
