/*
 * Carries one song's title, interval, note and left-key setting as strings, plus an untyped list
 * of events. note can be set but not read back, and toString prints the other fields but leaves
 * note out.
 */
package com.c.c;

import java.util.List;

public class SongModel {
	private String title;
	private String interval;
	private List events;
	private String note;

	private String leftKeyOnScreen;

	public String getTitle() {
		return title;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setEvents(List events) {
		this.events = events;
	}

	public String getInterval() {
		return interval;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLeftKeyOnScreen() {
		return leftKeyOnScreen;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public List getEvents() {
		return events;
	}

	public void setLeftKeyOnScreen(String leftKeyOnScreen) {
		this.leftKeyOnScreen = leftKeyOnScreen;
	}

	@Override
	public String toString() {
		return "GeQuModel [title=" + title + ", interval=" + interval
				+ ", left_key_on_screen=" + leftKeyOnScreen + ", events="
				+ events + "]";
	}

}
