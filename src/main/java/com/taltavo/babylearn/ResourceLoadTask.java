/*
 * Loads the piano sounds off the main thread while the splash screen shows progress, then moves
 * on. doInBackground loads 89 raw sounds into the splash's soundPool and keeps each returned id in
 * splash.soundMap under keys 1 to 89. After each load it publishes a label, which the main thread
 * shows in titleView. When loading returns, onPostExecute stops the application's audio player,
 * gives the map and pool to MyApplication, starts GuideActivity and finishes the splash. Until
 * that handover, the splash activity holds both soundMap and soundPool, and this task only fills
 * them.
 */
package com.taltavo.babylearn;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Params, progress and result are all strings. Only progress labels are shown, and the result is
 * passed on without being read.
 */
class ResourceLoadTask extends AsyncTask<String, String, String>
{
	/**
	 * The splash activity whose soundPool, soundMap and titleView this task fills and updates.
	 */
	private final Splash splash;

	ResourceLoadTask(Splash aSplash)
	{
		super();
		this.splash = aSplash;
	}

	/**
	 * Runs on a worker thread; the params go to loadResources, which does not read them.
	 */
	protected String doInBackground(String... aParams)
	{
		return loadResources(aParams);
	}

	/**
	 * Called on the main thread with the "1" from loadResources once it returns.
	 */
	protected void onPostExecute(String aResult)
	{
		onLoaded(aResult);
	}

	/**
	 * Called on the main thread for each publishProgress call, in publish order.
	 */
	protected void onProgressUpdate(String... aProgress)
	{
		showProgress(aProgress);
	}

	// Loads every note sound from the raw resources and reports the note name as progress
	protected String loadResources(String... aParams)
	{
		// Each step stores the id returned by load in soundMap under a literal key, passing the
		// same number as the load priority. It then publishes that sound's label, so the screen
		// names the sound just loaded: after key 3 it reads 加载中...(C1). Keys are written as
		// literals, so moving or inserting a step means renumbering by hand.
		splash.soundMap.put(1, splash.soundPool.load(splash, 2130968576, 1));
		publishProgress("A0");
		// Labels run A0, B0, then C1 to G1, A1, B1, C2 and so on, so the digit rises at C, ending
		// with C8 at key 52.
		splash.soundMap.put(2, splash.soundPool.load(splash, 2130968592, 2));
		publishProgress("B0");
		splash.soundMap.put(3, splash.soundPool.load(splash, 2130968600, 3));
		publishProgress("C1");
		splash.soundMap.put(4, splash.soundPool.load(splash, 2130968615, 4));
		publishProgress("D1");
		splash.soundMap.put(5, splash.soundPool.load(splash, 2130968629, 5));
		publishProgress("E1");
		splash.soundMap.put(6, splash.soundPool.load(splash, 2130968636, 6));
		publishProgress("F1");
		splash.soundMap.put(7, splash.soundPool.load(splash, 2130968650, 7));
		publishProgress("G1");
		splash.soundMap.put(8, splash.soundPool.load(splash, 2130968578, 8));
		publishProgress("A1");
		splash.soundMap.put(9, splash.soundPool.load(splash, 2130968593, 9));
		publishProgress("B1");
		splash.soundMap.put(10, splash.soundPool.load(splash, 2130968602, 10));
		publishProgress("C2");
		splash.soundMap.put(11, splash.soundPool.load(splash, 2130968617, 11));
		publishProgress("D2");
		splash.soundMap.put(12, splash.soundPool.load(splash, 2130968630, 12));
		publishProgress("E2");
		splash.soundMap.put(13, splash.soundPool.load(splash, 2130968638, 13));
		publishProgress("F2");
		splash.soundMap.put(14, splash.soundPool.load(splash, 2130968652, 14));
		publishProgress("G2");
		splash.soundMap.put(15, splash.soundPool.load(splash, 2130968580, 15));
		publishProgress("A2");
		splash.soundMap.put(16, splash.soundPool.load(splash, 2130968594, 16));
		publishProgress("B2");
		splash.soundMap.put(17, splash.soundPool.load(splash, 2130968604, 17));
		publishProgress("C3");
		splash.soundMap.put(18, splash.soundPool.load(splash, 2130968619, 18));
		publishProgress("D3");
		splash.soundMap.put(19, splash.soundPool.load(splash, 2130968631, 19));
		publishProgress("E3");
		splash.soundMap.put(20, splash.soundPool.load(splash, 2130968640, 20));
		publishProgress("F3");
		splash.soundMap.put(21, splash.soundPool.load(splash, 2130968654, 21));
		publishProgress("G3");
		splash.soundMap.put(22, splash.soundPool.load(splash, 2130968582, 22));
		publishProgress("A3");
		splash.soundMap.put(23, splash.soundPool.load(splash, 2130968595, 23));
		publishProgress("B3");
		splash.soundMap.put(24, splash.soundPool.load(splash, 2130968606, 24));
		publishProgress("C4");
		splash.soundMap.put(25, splash.soundPool.load(splash, 2130968621, 25));
		publishProgress("D4");
		splash.soundMap.put(26, splash.soundPool.load(splash, 2130968632, 26));
		publishProgress("E4");
		splash.soundMap.put(27, splash.soundPool.load(splash, 2130968642, 27));
		publishProgress("F4");
		splash.soundMap.put(28, splash.soundPool.load(splash, 2130968656, 28));
		publishProgress("G4");
		splash.soundMap.put(29, splash.soundPool.load(splash, 2130968584, 29));
		publishProgress("A4");
		splash.soundMap.put(30, splash.soundPool.load(splash, 2130968596, 30));
		publishProgress("B4");
		splash.soundMap.put(31, splash.soundPool.load(splash, 2130968608, 31));
		publishProgress("C5");
		splash.soundMap.put(32, splash.soundPool.load(splash, 2130968623, 32));
		publishProgress("D5");
		splash.soundMap.put(33, splash.soundPool.load(splash, 2130968633, 33));
		publishProgress("E5");
		splash.soundMap.put(34, splash.soundPool.load(splash, 2130968644, 34));
		publishProgress("F5");
		splash.soundMap.put(35, splash.soundPool.load(splash, 2130968658, 35));
		publishProgress("G5");
		splash.soundMap.put(36, splash.soundPool.load(splash, 2130968586, 36));
		publishProgress("A5");
		splash.soundMap.put(37, splash.soundPool.load(splash, 2130968597, 37));
		publishProgress("B5");
		splash.soundMap.put(38, splash.soundPool.load(splash, 2130968610, 38));
		publishProgress("C6");
		splash.soundMap.put(39, splash.soundPool.load(splash, 2130968625, 39));
		publishProgress("D6");
		splash.soundMap.put(40, splash.soundPool.load(splash, 2130968634, 40));
		publishProgress("E6");
		splash.soundMap.put(41, splash.soundPool.load(splash, 2130968646, 41));
		publishProgress("F6");
		splash.soundMap.put(42, splash.soundPool.load(splash, 2130968660, 42));
		publishProgress("G6");
		splash.soundMap.put(43, splash.soundPool.load(splash, 2130968588, 43));
		publishProgress("A6");
		splash.soundMap.put(44, splash.soundPool.load(splash, 2130968598, 44));
		publishProgress("B6");
		splash.soundMap.put(45, splash.soundPool.load(splash, 2130968612, 45));
		publishProgress("C7");
		splash.soundMap.put(46, splash.soundPool.load(splash, 2130968627, 46));
		publishProgress("D7");
		splash.soundMap.put(47, splash.soundPool.load(splash, 2130968635, 47));
		publishProgress("E7");
		splash.soundMap.put(48, splash.soundPool.load(splash, 2130968648, 48));
		publishProgress("F7");
		splash.soundMap.put(49, splash.soundPool.load(splash, 2130968662, 49));
		publishProgress("G7");
		splash.soundMap.put(50, splash.soundPool.load(splash, 2130968590, 50));
		publishProgress("A7");
		splash.soundMap.put(51, splash.soundPool.load(splash, 2130968599, 51));
		publishProgress("B7");
		splash.soundMap.put(52, splash.soundPool.load(splash, 2130968614, 52));
		publishProgress("C8");
		// Keys 53 to 88 use labels ending in M. Those labels start at A0M and then repeat C, D, F,
		// G and A for each digit from 1 to 7; B and E never get one.
		splash.soundMap.put(53, splash.soundPool.load(splash, 2130968577, 53));
		publishProgress("A0M");
		splash.soundMap.put(54, splash.soundPool.load(splash, 2130968601, 54));
		publishProgress("C1M");
		splash.soundMap.put(55, splash.soundPool.load(splash, 2130968616, 55));
		publishProgress("D1M");
		splash.soundMap.put(56, splash.soundPool.load(splash, 2130968637, 56));
		publishProgress("F1M");
		splash.soundMap.put(57, splash.soundPool.load(splash, 2130968651, 57));
		publishProgress("G1M");
		splash.soundMap.put(58, splash.soundPool.load(splash, 2130968579, 58));
		publishProgress("A1M");
		splash.soundMap.put(59, splash.soundPool.load(splash, 2130968603, 59));
		publishProgress("C2M");
		splash.soundMap.put(60, splash.soundPool.load(splash, 2130968618, 60));
		publishProgress("D2M");
		splash.soundMap.put(61, splash.soundPool.load(splash, 2130968639, 61));
		publishProgress("F2M");
		splash.soundMap.put(62, splash.soundPool.load(splash, 2130968653, 62));
		publishProgress("G2M");
		splash.soundMap.put(63, splash.soundPool.load(splash, 2130968581, 63));
		publishProgress("A2M");
		splash.soundMap.put(64, splash.soundPool.load(splash, 2130968605, 64));
		publishProgress("C3M");
		splash.soundMap.put(65, splash.soundPool.load(splash, 2130968620, 65));
		publishProgress("D3M");
		splash.soundMap.put(66, splash.soundPool.load(splash, 2130968641, 66));
		publishProgress("F3M");
		splash.soundMap.put(67, splash.soundPool.load(splash, 2130968655, 67));
		publishProgress("G3M");
		splash.soundMap.put(68, splash.soundPool.load(splash, 2130968583, 68));
		publishProgress("A3M");
		splash.soundMap.put(69, splash.soundPool.load(splash, 2130968607, 69));
		publishProgress("C4M");
		splash.soundMap.put(70, splash.soundPool.load(splash, 2130968622, 70));
		publishProgress("D4M");
		splash.soundMap.put(71, splash.soundPool.load(splash, 2130968643, 71));
		publishProgress("F4M");
		splash.soundMap.put(72, splash.soundPool.load(splash, 2130968657, 72));
		publishProgress("G4M");
		splash.soundMap.put(73, splash.soundPool.load(splash, 2130968585, 73));
		publishProgress("A4M");
		splash.soundMap.put(74, splash.soundPool.load(splash, 2130968609, 74));
		publishProgress("C5M");
		splash.soundMap.put(75, splash.soundPool.load(splash, 2130968624, 75));
		publishProgress("D5M");
		splash.soundMap.put(76, splash.soundPool.load(splash, 2130968645, 76));
		publishProgress("F5M");
		splash.soundMap.put(77, splash.soundPool.load(splash, 2130968659, 77));
		publishProgress("G5M");
		splash.soundMap.put(78, splash.soundPool.load(splash, 2130968587, 78));
		publishProgress("A5M");
		splash.soundMap.put(79, splash.soundPool.load(splash, 2130968611, 79));
		publishProgress("C6M");
		splash.soundMap.put(80, splash.soundPool.load(splash, 2130968626, 80));
		publishProgress("D6M");
		splash.soundMap.put(81, splash.soundPool.load(splash, 2130968647, 81));
		publishProgress("F6M");
		splash.soundMap.put(82, splash.soundPool.load(splash, 2130968661, 82));
		publishProgress("G6M");
		splash.soundMap.put(83, splash.soundPool.load(splash, 2130968589, 83));
		publishProgress("A6M");
		splash.soundMap.put(84, splash.soundPool.load(splash, 2130968613, 84));
		publishProgress("C7M");
		splash.soundMap.put(85, splash.soundPool.load(splash, 2130968628, 85));
		publishProgress("D7M");
		splash.soundMap.put(86, splash.soundPool.load(splash, 2130968649, 86));
		publishProgress("F7M");
		splash.soundMap.put(87, splash.soundPool.load(splash, 2130968663, 87));
		publishProgress("G7M");
		splash.soundMap.put(88, splash.soundPool.load(splash, 2130968591, 88));
		publishProgress("A7M");
		// Key 89 is the last load and is labelled GO rather than a note name.
		splash.soundMap.put(89, splash.soundPool.load(splash, 2130968664, 89));
		publishProgress("GO");

		// To indicate success.
		return "1";
	}

	/**
	 * Runs on the main thread after all 89 load calls have returned.
	 */
	protected void onLoaded(String aResult)
	{
		// AsyncTask's own onPostExecute does nothing by default, so this call only keeps the usual
		// super chain.
		super.onPostExecute(aResult);

		// hand the loaded sounds over to the application
		MyApplication myApplication = ((MyApplication)splash.getApplication());
		// Stops whatever the application's audio player is playing before the splash goes away.
		myApplication.getAudioPlayer().stopPlayback();
		// The key-to-id map and the pool are handed over together, since an id from soundMap plays
		// only through the pool that produced it.
		myApplication.setSoundIds(splash.soundMap);
		myApplication.setSoundPool(splash.soundPool);
		// Starting GuideActivity and then finishing takes the splash off the back stack, so Back
		// from the guide does not return to loading.
		Intent intent = new Intent(splash, GuideActivity.class);
		splash.startActivity(intent);
		splash.finish();
	}

	/**
	 * Shows the first progress argument; every publishProgress call here passes exactly one label.
	 */
	protected void showProgress(String... aProgress)
	{
		super.onProgressUpdate(aProgress);
		// With progress "A0M", the title becomes 加载中...(A0M).
		splash.titleView.setText("加载中...(" + aProgress[0] + ")");
	}
}
