/*
 * Holds app-wide state in plain fields with getters and setters, so activities reach one
 * SoundPool, one sound-id map, one ad view and the mode, level and song settings through
 * getApplication(). Nothing is created here: onCreate only calls the superclass, and every
 * reference keeps its default until some caller uses the matching setter.
 */
package com.taltavo.babylearn;

import android.app.Application;
import android.media.SoundPool;

import com.qq.e.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends com.telsanix.main.MyApplication {

	/**
	 * Starts at 2 until setMode changes it.
	 */
	private int mode = 2;

	/**
	 * Defaults to the four-letter string 'null', not a null reference, so a null check does not
	 * detect the unset case.
	 */
	private String songFile = "null";

	private boolean soundEnabled = true;
	private SoundPool soundPool;
	private com.c.d.AudioPlayerService audioPlayer;

	private int currentLevel;
	private HashMap soundIds;

	private AdView adView;

	private com.c.c.ChapterModel chapter;
	private int level;

	/**
	 * Starts as an empty list, so getLevels returns non-null unless setLevels is given null.
	 */
	private List levels = new ArrayList();

	/**
	 * Null until setAdView runs; MainWindow adds this one instance to its layout on resume and
	 * removes it on pause.
	 */
	public AdView getAdView() {
		return adView;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public void setSoundPool(SoundPool soundPool) {
		this.soundPool = soundPool;
	}

	public void setChapter(com.c.c.ChapterModel chapter) {
		this.chapter = chapter;
	}

	public void setAudioPlayer(com.c.d.AudioPlayerService audioPlayer) {
		this.audioPlayer = audioPlayer;
	}

	public void setAdView(AdView adView) {
		this.adView = adView;
	}

	public void setSongFile(String songFile) {
		this.songFile = songFile;
	}

	public void setSoundIds(HashMap soundIds) {
		this.soundIds = soundIds;
	}

	public void setLevels(List levels) {
		this.levels = levels;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}


	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public com.c.d.AudioPlayerService getAudioPlayer() {
		return audioPlayer;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getLevel() {
		return level;
	}

	public List getLevels() {
		return levels;
	}

	public int getMode() {
		return mode;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public String getSongFile() {
		return songFile;
	}

	public com.c.c.ChapterModel getChapter() {
		return chapter;
	}

	/**
	 * MainWindow looks up sounds in this map by key index plus one, so the map must hold an entry
	 * for each of those numbers.
	 */
	public HashMap getSoundIds() {
		return soundIds;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	/**
	 * Only delegates to the superclass; the sound pool, sound map and ad view are filled in later
	 * through the setters.
	 */
	@Override
	public void onCreate() {

		super.onCreate();

	}

}
