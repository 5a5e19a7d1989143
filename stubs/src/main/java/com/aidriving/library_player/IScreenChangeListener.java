// Stand-in for the player library's (library_player) IScreenChangeListener: what a page hears from
// a NiceVideoPlayer through its controller: playing started, paused, played to the end.
package com.aidriving.library_player;

public interface IScreenChangeListener {
    void onPlay();

    void onPause();

    void onComplete();
}
