/*
 * Plays one video passed in by "url", with "title" and "data" shown below it. The player is set up
 * with caching, auto-rotation, looping and a standard controller, and starts only when the url is
 * non-empty. Pause, resume and release follow the activity lifecycle, and the back key goes to the
 * player first.
 */
package com.dalrebex.user.selfmedia.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dalrebex.user.R;

public class MediaVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private IjkVideoView ijkVideoView; //播放器组件
    private TextView tv_video_title, tv_video_description;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_video);
        // The status bar is made translucent only in portrait and on KitKat or later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // initview must run first because initData writes to the views it looks up.
        initview();
        initData();
    }

    private void initData() {

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");

        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().autoRotate().setLooping().build();
        ijkVideoView.setPlayerConfig(playerConfig);
        StandardVideoController controller = new StandardVideoController(this);
        ijkVideoView.setVideoController(controller);
        // With a null or empty url the player is configured but gets no url, the title and
        // description stay unset, and nothing starts.
        if (!TextUtils.isEmpty(url)) {
            ijkVideoView.setTitle(title);
            ijkVideoView.setUrl(url);
            tv_video_title.setText(title);
            // Lets a long description scroll inside its own TextView.
            tv_video_description.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_video_description.setText(data);
            ijkVideoView.start();
        }
    }

    private void initview() {
        ijkVideoView = findViewById(R.id.player);
        ImageView iv_black = findViewById(R.id.iv_black);
        //video
        tv_video_title = findViewById(R.id.tv_video_title);
        tv_video_description = findViewById(R.id.tv_video_description);
        iv_black.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources once the activity is gone; pause and resume above only
        // suspend it.
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The activity handles back itself only when the player does not consume the key.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_black) {
            finish();
        }
    }

}
