/*
 * Turns touches on the MainWindow's second keyboard row into key presses. A touch-down finds the
 * key under the finger, highlights it and plays its sound; sliding checks the keys next to the
 * current one and moves the press there; lifting restores the key. Touch x is shifted by the
 * scroll offset, capped so the visible strip never passes the end of the 52-key row, then matched
 * against secondKeyLabels. anchorKey, lastKey and secondKeyPressed are shared with MainWindow and
 * track which key is sounding.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class MainWindowPageTouchListener implements View.OnTouchListener {
	final MainWindow window;

	MainWindowPageTouchListener(MainWindow window) {
		super();
		this.window = window;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int size = event.getPointerCount();
		if(size > 10){
			
		}
		// Screen width is read on every event to work out where the visible strip ends.
		DisplayMetrics dm = new DisplayMetrics();  
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);


		int screenWidth = dm.widthPixels;

		int newScrollOffset = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			newScrollOffset = window.scrollOffset;

			// The offset used for hit-testing is capped at the row end: with keyWidth 100 and a
			// 720-pixel screen, an offset of 5000 gives 5720, which is at least 5200, so 4480 is
			// used.
			int rightEnd = newScrollOffset + screenWidth;
			if (rightEnd >= window.keyWidth * 52) { // the right end is out of
													// bounds
				newScrollOffset = window.keyWidth * 52 - screenWidth;
			}
			float _x = newScrollOffset + event.getX();
			// findKeyAt returns -1 when no key is under the point; then nothing is pressed and
			// anchorKey keeps its previous value.
			int touchedKey = window.findKeyAt(_x, event.getY(), window.secondKeyLabels);
			if (touchedKey != -1) {
				window.anchorKey = touchedKey;
				window.secondKeyLabels[window.anchorKey]
						.setBackgroundResource(R.drawable.second_white_key_pressed);
				// Sound indexes for this row start at 53, so key 0 plays sound 53 and key 10 plays
				// sound 63.
				window.playSound(window.anchorKey + 53, 0);
				window.secondKeyPressed[window.anchorKey] = true;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			// The key under the up event is not checked; the anchor key is released and remembered
			// as lastKey.
			window.lastKey = window.anchorKey;
			window.secondKeyLabels[window.anchorKey]
					.setBackgroundResource(R.drawable.second_white_key_default);
			window.secondKeyPressed[window.anchorKey] = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			int currentIndex = window.anchorKey;
			// only the neighbouring keys are checked while sliding
			for (int i = currentIndex + 1; i >= currentIndex - 1; --i) {
			// Candidates are tried in the order anchorKey+1, anchorKey, anchorKey-1, and indexes
			// past either end of the row are skipped.
			if(i<0||i >= window.secondKeyLabels.length)continue;					
				int newScrollOffset2 = window.scrollOffset;

				int rightEnd = newScrollOffset2 + screenWidth;
				if (rightEnd >= window.keyWidth * 52) { // the right end is out
														// of bounds
					newScrollOffset2 = window.keyWidth * 52 - screenWidth;
				}
				float _x = newScrollOffset2 + event.getX();
				if (window.isPointInView(_x, event.getY(), window.secondKeyLabels[i])) {
					// While the finger stays on the anchor key, that key sounds again only if its
					// pressed flag is false, so holding still does not retrigger it.
					if (i == window.anchorKey) {
						if (!window.secondKeyPressed[i]){
							window.secondKeyLabels[i]
									.setBackgroundResource(R.drawable.second_white_key_pressed);
							window.playSound(window.anchorKey + 53, 0);
							Log.i("--", "sounD"+i);
							window.secondKeyPressed[i] = true;
						}
						break;
					}
				
					// Moving onto a neighbour presses and sounds the new key before the old anchor
					// is released, so only one key stays highlighted.
					window.lastKey = window.anchorKey;
					window.anchorKey = i;
					window.secondKeyLabels[window.anchorKey]
							.setBackgroundResource(R.drawable.second_white_key_pressed);
					window.playSound(window.anchorKey + 53, 0);
					Log.i("--", "sound"+window.currentKey);
					window.secondKeyPressed[window.anchorKey] = true;
					window.secondKeyLabels[window.lastKey]
							.setBackgroundResource(R.drawable.second_white_key_default);
					window.secondKeyPressed[window.lastKey] = false;
					
					break;
				}
			}
			break;
		}
		}
		return true;
	}
}
