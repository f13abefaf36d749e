/*
 * Clears touchActive on the listener's activity; PianoTouchListener posts this runnable 100 ms
 * after a finger lifts.
 */
package com.taltavo.babylearn;

class ResetTouchFlagRunnable implements Runnable {
	final PianoTouchListener piano;

	ResetTouchFlagRunnable(PianoTouchListener piano) {
		this.piano = piano;
	}

	public void run() {
		this.piano.activity.touchActive = false;
	}
}
