/*
 * Resets a StudyModeActivity round: it clears the playing flag, the combo, the correct and wrong
 * counts and the score, shows a zero score and hides the result view. Only after that does it send
 * message 1 to the activity handler.
 */
package com.taltavo.babylearn;

import android.view.View;

class ResetScoreRunnable implements Runnable {
    final StudyModeActivity activity;

    ResetScoreRunnable(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isPlaying = false;
        activity.combo = 0;
        activity.correctCount = 0;
        activity.score = 0;
        activity.scoreText.setText("总得分    0");
        activity.wrongCount = 0;
        activity.resultView.setVisibility(View.INVISIBLE);
        activity.handler.sendEmptyMessage(1);
    }
}
