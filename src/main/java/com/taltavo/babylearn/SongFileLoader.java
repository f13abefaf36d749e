/*
 * Loads a song description from a GBK-encoded asset and turns it into a SongModel by cutting the
 * text at markers and separators. readAssetText supplies the text. parseSongInfo picks one of two
 * layouts from the first field after the first colon, reads title, interval and left key the same
 * way in both, and builds FlagModel events. Nothing validates the text first, so a missing marker
 * or short field surfaces as an index exception.
 */
package com.taltavo.babylearn;

import android.content.Context;
import android.util.Log;

import com.c.c.FlagModel;
import com.c.c.SongModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class SongFileLoader {
	/**
	 * Decodes as GBK after one read call into a buffer sized by available(). On any exception it
	 * prints the trace and returns an empty string.
	 */
	public String readAssetText(Context context, String fileName) {
		String body = "";
		try (InputStream is = context.getResources().getAssets()
					.open(fileName)) {
			byte[] buf = new byte[is.available()];
			is.read(buf);
			body = EncodingUtils.getString(buf, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}



	public SongModel parseSongInfo(Context context, String fileName) {
		String songInfo = readAssetText(context, fileName);
		// An empty text from a failed read has no second piece here, so this throws
		// ArrayIndexOutOfBoundsException. Example: text a:1,b gives types[0] = "1".
		String[] types = songInfo.split(":")[1].split(",");
		SongModel song = new SongModel();
		if (types[0].equals("1")) {
			List<FlagModel> list = new ArrayList<FlagModel>();
			song.setNote("1");
			song.setTitle(songInfo.split("TITLE")[1].split(":")[1]
					.split(",")[0].replace("\"", ""));
			// substring(1, 4) keeps characters 1 to 3, so a value of "120" yields 120, and
			// anything shorter than four characters throws.
			song.setInterval(songInfo.split("INTERVAL")[1].split(":")[1]
					.split(",")[0].substring(1, 4));
			String leftKey = songInfo.split("LEFT_KEY_ON_SCREEN")[1].split(":")
					[1].split(",") [0];
			// Keeps the text before the last '}', so 12} gives 12. With no '}', lastIndexOf
			// returns -1 and substring throws.
			String lefts = leftKey.substring(0, leftKey.lastIndexOf('}'));
			song.setLeftKeyOnScreen(lefts);
			String yinfu = "," + songInfo.split("EVENTS")[1].split("META")[0];
			String[] yinfuStrs = yinfu.split("]");
			for (int i=0; yinfuStrs.length - 2 > i; i++) {
				String[] perStrs = yinfuStrs[i].split(",");
				FlagModel flag = new FlagModel();
				// Every event's value is "1". A piece of exactly four fields gets the text "null"
				// as key, and any other piece gets its fifth field without quotes.
				if (perStrs.length == 4) {
					flag.setValue("1");
					flag.setKey("null");
				} else {
					flag.setValue("1");
					String keyWord = perStrs[4].replace("\"", "");
					Log.i("", "ss----------->>" + keyWord);
					flag.setKey(keyWord);
				}
				list.add(flag);
			}
			song.setEvents(list);
		} else {
			song.setNote("2");
			String[] eventsOne = songInfo.split(":")[2].split("\"")[0]
					.split("-");
			List<FlagModel> events = new ArrayList<FlagModel>();

			for (int i= 0; i < eventsOne.length; i++) {
				FlagModel flag = new FlagModel();
				eventsOne[i] = eventsOne[i].replace("{", "");
				eventsOne[i] = eventsOne[i].replace("}", "");
				// Events here are the text after the second colon, up to the next quote, split on
				// '-'. After the braces are removed, fields 1 and 2 become value and key, so
				// {0,1,45} gives value 1 and key 45.
				String[] perStrs = eventsOne[i].split(",");
				flag.setValue(perStrs[1]);
				flag.setKey(perStrs[2]);
				events.add(flag);
			}
			song.setEvents(events);
			song.setTitle(songInfo.split("TITLE")[1].split(":")[1]
					.split(",")[0].replace("\"", ""));
			song.setInterval(songInfo.split("INTERVAL")[1].split(":")[1]
					.split(",")[0].substring(1, 4));
			String tmp = songInfo.split("LEFT_KEY_ON_SCREEN")[1].split(":")[1]
					.split(",")[0];
			String leftKey = tmp.substring(0, tmp.lastIndexOf('}'));
			song.setLeftKeyOnScreen(leftKey);
		}
		return song;

	}
}
