/*
 * When run, clears the touchActive flag on the StudyModeActivity reached through the held
 * KeyboardTouchListener.
 */
package com.taltavo.babylearn;

class ClearFlagRunnable implements Runnable {
    final KeyboardTouchListener listener;

    ClearFlagRunnable(KeyboardTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.touchActive = false;
    }
}
