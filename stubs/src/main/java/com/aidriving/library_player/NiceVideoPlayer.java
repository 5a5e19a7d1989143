// Stand-in for the player library's (library_player) NiceVideoPlayer: a FrameLayout that plays a url or
// local file (here the cloud recordings' m3u8 lists) with Android's MediaPlayer on a TextureView, and
// reports playing / paused / completed to its TxVideoPlayerController.
package com.aidriving.library_player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_BUFFERING_PLAYING = 5, STATE_BUFFERING_PAUSED = 6,
            STATE_COMPLETED = 7;

    private int playerType;
    private int state = STATE_IDLE;
    private String url;
    private Map<String, String> headers;
    private float speed = 1f;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
    }

    /** Opens and plays the url set by setUp; a paused player goes on. */
    public void start() {
        // A paused player resumes here, the same as through restart(). NiceVideoPlayer itself
        // starts only from the idle state and ignores the call in any other state.
        if (state == STATE_IDLE) open();
        else if (state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED) restart();
    }

    public void restart() {
        if (state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            applySpeed();
            setState(state == STATE_PAUSED ? STATE_PLAYING : STATE_BUFFERING_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            releasePlayer();
            open();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(state == STATE_PLAYING ? STATE_PAUSED : STATE_BUFFERING_PAUSED);
        }
    }

    public void seekTo(long pos) {
        if (mediaPlayer != null && state >= STATE_PREPARED) mediaPlayer.seekTo((int) pos);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) applySpeed();
    }

    public long getDuration() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() { return state == STATE_PLAYING; }
    public boolean isBufferingPlaying() { return state == STATE_BUFFERING_PLAYING; }
    public boolean isPaused() { return state == STATE_PAUSED; }
    public boolean isBufferingPaused() { return state == STATE_BUFFERING_PAUSED; }
    public boolean isCompleted() { return state == STATE_COMPLETED; }

    /** Releases the MediaPlayer; the view, its picture surface and the controller stay. */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    /** Releases everything, for when the page goes. */
    public void release() {
        releasePlayer();
        removeAllViews();
        textureView = null;
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        surface = null;
        surfaceTexture = null;
        controller = null;
    }

    private void open() {
        if (url == null || url.isEmpty()) return;
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            setState(STATE_PREPARED);
            p.start();
            applySpeed();
            setState(STATE_PLAYING);
        });
        mp.setOnCompletionListener(p -> { if (p == mediaPlayer) setState(STATE_COMPLETED); });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer) setState(STATE_ERROR);
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (p != mediaPlayer) return false;
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (state == STATE_BUFFERING_PLAYING) setState(STATE_PLAYING);
                else if (state == STATE_BUFFERING_PAUSED) setState(STATE_PAUSED);
            }
            return true;
        });
        try {
            if (surface != null) mp.setSurface(surface);
            mp.setDataSource(getContext(), Uri.parse(url), headers);
            mp.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    private void applySpeed() {
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception ignored) {
            // 不支持变速的源按原速播放
        }
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) controller.onPlayStateChanged(newState);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        // 保留同一个 SurfaceTexture，视图重新挂上时画面不断
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
            return;
        }
        surfaceTexture = st;
        surface = new Surface(st);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
