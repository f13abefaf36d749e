/*
 * Parses two song assets with SongFileLoader and checks the header fields and the note events of
 * each form, plus the empty result for a missing asset. The note helper flattens each event into
 * "value:key", so that a whole note reads as one string.
 */
package com.taltavo.babylearn;

import static org.junit.Assert.assertEquals;

import com.c.c.FlagModel;
import com.c.c.SongModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Both song file forms parse into title, interval, left key and notes. */
@RunWith(RobolectricTestRunner.class)
public class SongFileLoaderTest {
	private final SongFileLoader loader = new SongFileLoader();

	/**
	 * String concatenation turns a rest's null key into "null", as in "1:null".
	 */
	private static String note(List<?> events, int i) {
		FlagModel flag = (FlagModel) events.get(i);
		return flag.getValue() + ":" + flag.getKey();
	}

	@Test
	public void levelFormParsesEventsAndRests() {
		SongModel song = loader.parseSongInfo(RuntimeEnvironment.getApplication(), "twinkle.learning");
		assertEquals("小星星", song.getTitle());
		// Interval and left key are Strings, not numbers.
		assertEquals("250", song.getInterval());
		assertEquals("16", song.getLeftKeyOnScreen());
		List<?> events = song.getEvents();
		// Nine events, the rest at index 4 among them.
		assertEquals(9, events.size());
		assertEquals("1:d4m", note(events, 0));
		assertEquals("1:null", note(events, 4));
		assertEquals("1:a4m", note(events, 8));
	}

	@Test
	public void bookFormParsesValueAndKeyOfEachNote() {
		SongModel song = loader.parseSongInfo(RuntimeEnvironment.getApplication(), "doraemon.learning");
		assertEquals("哆啦A梦", song.getTitle());
		assertEquals("250", song.getInterval());
		assertEquals("16", song.getLeftKeyOnScreen());
		List<?> events = song.getEvents();
		assertEquals(8, events.size());
		assertEquals("1:c4m", note(events, 0));
		assertEquals("2:g4m", note(events, 7));
	}

	@Test
	public void aMissingFileReadsAsEmptyText() {
		// A missing asset yields "" rather than an exception.
		assertEquals("", loader.readAssetText(RuntimeEnvironment.getApplication(), "missing.learning"));
	}
}
