package com.taltavo.babylearn;

import android.app.Application;
import android.media.SoundPool;

import com.qq.e.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends com.telsanix.main.MyApplication {

	private int mode = 2;

	private String channel = "null";

	private boolean soundEnabled = true;
	private SoundPool soundPool;
	private com.c.d.AudioPlayerService tracker;

	private int volume;
	private HashMap soundIds;

	private AdView adView;

	private com.c.c.ChapterModel settings;
	private int count;

	private List items = new ArrayList();

	public AdView getAdView() {
		return adView;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public void setSoundPool(SoundPool soundPool) {
		this.soundPool = soundPool;
	}

	public void setSettings(com.c.c.ChapterModel settings) {
		this.settings = settings;
	}

	public void setTracker(com.c.d.AudioPlayerService tracker) {
		this.tracker = tracker;
	}

	public void setAdView(AdView adView) {
		this.adView = adView;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setSoundIds(HashMap soundIds) {
		this.soundIds = soundIds;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}


	public int getVolume() {
		return volume;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public com.c.d.AudioPlayerService getTracker() {
		return tracker;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getCount() {
		return count;
	}

	public List getItems() {
		return items;
	}

	public int getMode() {
		return mode;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public String getChannel() {
		return channel;
	}

	public com.c.c.ChapterModel getSettings() {
		return settings;
	}

	public HashMap getSoundIds() {
		return soundIds;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	@Override
	public void onCreate() {

		super.onCreate();

	}

}
