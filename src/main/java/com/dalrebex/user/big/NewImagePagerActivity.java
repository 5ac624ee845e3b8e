/*
 * Shows a full-screen, swipeable pager of large images built from the URL list in the launching
 * intent, with a page indicator above it. onCreate reads the start index and the URLs, builds an
 * adapter that creates one ImageDetailFragment per URL, wires the indicator to page changes and
 * then moves to the start page. onSaveInstanceState stores the current page, so a recreated
 * activity returns to that page rather than to the intent's index.
 */
package com.dalrebex.user.big;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalrebex.user.R;

import java.util.ArrayList;

/**
 * 网页图片浏览：只显示大图和页码（extras 同 ImagePagerActivity：image_index, image_urls）
 */
public class NewImagePagerActivity extends FragmentActivity {
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_image_pager);
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);

        mPager = (HackyViewPager) findViewById(R.id.pager);
        mPager.setBackgroundColor(getResources().getColor(R.color.black));
        // FragmentStatePagerAdapter keeps only nearby pages alive and saves the state of the
        // others, so a long image list does not hold every fragment in memory.
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position));
            }

            @Override
            public int getCount() {
                // A missing URL list gives zero pages, so getItem is never asked for a position
                // and urls.get is never reached on null.
                return urls == null ? 0 : urls.size();
            }
        });
        indicator = (TextView) findViewById(R.id.indicator);
        // The indicator starts at page 1 of the count. The listener below corrects it when
        // setCurrentItem moves elsewhere: e.g. start index 3 of 5 shows 1 of 5 first, then page 4
        // of 5.
        indicator.setText(getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount()));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount()));
            }
        });
        // A saved position overrides the intent's index, so after rotation the user stays on the
        // same page.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }
}
