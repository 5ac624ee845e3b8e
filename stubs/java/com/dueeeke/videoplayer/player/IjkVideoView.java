// Stand-in for dueeeke's DKVideoPlayer IjkVideoView (not served by any registry): only the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * Video player view. Plays the URL with the platform VideoView (no ijkplayer engine); the controller,
 * if set, lies on top and toggles play/pause on tap. Looping follows PlayerConfig.
 */
public class IjkVideoView extends FrameLayout {
    private final VideoView mVideoView;
    private PlayerConfig mPlayerConfig;
    private StandardVideoController mController;
    private String mUrl;
    private CharSequence mTitle;
    private boolean mStarted;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(mPlayerConfig != null && mPlayerConfig.isLooping);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateController();
            }
        });
    }

    /**
     * Only isLooping is read, when playback is prepared; this stub ignores autoRotate and
     * enableCache, while the library's player uses them to rotate into full screen and to cache
     * while playing.
     */
    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig;
    }

    public void setVideoController(StandardVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setTitle(mTitle);
            controller.setToggleAction(new Runnable() {
                @Override
                public void run() {
                    if (mVideoView.isPlaying()) {
                        pause();
                    } else {
                        resume();
                    }
                }
            });
            updateController();
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mController != null) {
            mController.setTitle(title);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        mStarted = false;
    }

    public void start() {
        if (mUrl == null || mUrl.length() == 0) {
            return;
        }
        if (!mStarted) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
            mStarted = true;
        }
        mVideoView.start();
        updateController();
    }

    public void pause() {
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
        updateController();
    }

    public void resume() {
        if (mStarted) {
            mVideoView.start();
        }
        updateController();
    }

    public void release() {
        mVideoView.stopPlayback();
        mStarted = false;
        updateController();
    }

    /** True when the player used the back press itself (it never does: there is no full-screen mode). */
    public boolean onBackPressed() {
        return false;
    }

    private void updateController() {
        if (mController != null) {
            mController.setPlaying(mVideoView.isPlaying());
        }
    }
}
