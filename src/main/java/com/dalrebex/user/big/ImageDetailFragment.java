/*
 * Fragment that shows one full-size image. newInstance stores the URL in the arguments and
 * onCreate reads it back. onCreateView inflates the layout and makes a tap close the host
 * activity. onActivityCreated starts the Glide load and hides the progress bar when the image is
 * ready or the load fails. The load has to start after onCreateView, because it uses the image
 * view and progress bar fields set there.
 */
package com.dalrebex.user.big;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dalrebex.user.R;

/**
 * 单张大图：加载url，加载中显示进度，点击图片关闭浏览页
 */
public class ImageDetailFragment extends Fragment {
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String URL = "url";
    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;

    /**
     * Use this instead of the constructor: fragment arguments survive re-creation, so the URL is
     * still there after a configuration change.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString(URL, imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the URL null instead of throwing.
        mImageUrl = getArguments() != null ? getArguments().getString(URL) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment may already be detached when the tap arrives, and then getActivity
                // returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressBar.setVisibility(View.VISIBLE);
        // Glide.with(this) ties the request to this fragment's lifecycle. fitCenter scales the
        // whole image to fit inside the view.
        Glide.with(this).load(mImageUrl).fitCenter().into(new GlideDrawableImageViewTarget(mImageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // The super call puts the drawable into the image view before the spinner is
                // hidden.
                super.onResourceReady(resource, animation);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The spinner is hidden on failure too, or it would keep spinning. No error
                // drawable is set, so the view stays empty.
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
