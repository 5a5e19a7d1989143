// Stand-in for the player library's (library_player) TxVideoPlayerController: the controller set on a
// NiceVideoPlayer; it passes the player's state changes on to the page's IScreenChangeListener.
package com.aidriving.library_player;

import android.content.Context;

public class TxVideoPlayerController {
    private IScreenChangeListener listener;

    /**
     * The Context is ignored and nothing is drawn; the library's controller is a view that shows
     * the playback controls over the player.
     */
    public TxVideoPlayerController(Context context) {
    }

    public void setScreenChangeListener(IScreenChangeListener listener) {
        this.listener = listener;
    }

    /** Called by NiceVideoPlayer on each state change. */
    void onPlayStateChanged(int state) {
        if (listener == null) return;
        if (state == NiceVideoPlayer.STATE_PLAYING) listener.onPlay();
        else if (state == NiceVideoPlayer.STATE_PAUSED) listener.onPause();
        else if (state == NiceVideoPlayer.STATE_COMPLETED) listener.onComplete();
    }
}
