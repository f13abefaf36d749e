/*
 * A runnable tied to a StartplayActivity whose run method does nothing.
 */
package com.taltavo.babylearn;

class StartEmptyRunnable implements Runnable {
	final StartplayActivity activity;

	StartEmptyRunnable(StartplayActivity activity) {
		this.activity = activity;
	}

	public void run() {
	}
}
