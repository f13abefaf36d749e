package com.taltavo.babylearn;

import android.os.Handler;
import android.os.Message;

/**
 * Starts playback when message 1 arrives and ignores every other code. It runs on the looper of
 * the thread that created it.
 */
class MediaHandler extends Handler {
    final EmigratedmodelActivity activity;

     MediaHandler(EmigratedmodelActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            // musicFd must be open here. Its descriptor, with the music's place in it, is passed to
            // player together with playHandler.
            activity.musicFileDescriptor = activity.musicFd.getFileDescriptor();
            activity.player.playFileWithHandler(activity.musicFileDescriptor, activity.musicFd.getStartOffset(),
                    activity.musicFd.getLength(), activity.playHandler);
            break;
        default:
            break;
        }

    }

}
