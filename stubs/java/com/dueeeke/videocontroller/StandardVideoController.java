// Stand-in for dueeeke's DKVideoPlayer StandardVideoController (not served by any registry): only the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay for IjkVideoView: the title at the top and a play/pause sign in the middle; a tap on the
 * video toggles play/pause (the player sets the toggle action).
 */
public class StandardVideoController extends FrameLayout {
    private final TextView mTitle;
    private final TextView mPlaySign;
    private Runnable mToggle;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setSingleLine(true);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitle.setPadding(pad, pad, pad, pad);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPlaySign = new TextView(context);
        mPlaySign.setTextColor(Color.WHITE);
        mPlaySign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        mPlaySign.setText("\u25B6");
        addView(mPlaySign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggle != null) {
                    mToggle.run();
                }
            }
        });
    }

    /** Called by the player. */
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** Called by the player with its current state. */
    public void setPlaying(boolean playing) {
        mPlaySign.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    /** Called by the player: what a tap does. */
    public void setToggleAction(Runnable toggle) {
        mToggle = toggle;
    }
}
