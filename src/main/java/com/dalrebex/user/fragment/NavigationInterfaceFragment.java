/*
 * Shows a swipeable series of full-screen guide images and reveals the start button only on the
 * last page. The ViewPager adapter builds one ImageView per drawable in PAGES as pages are needed.
 * A page-change listener shows or hides btn_start by comparing the selected index with the last
 * index. Tapping the button records the seen flag in UserCenter and then hands control to the host
 * through fragmentCallBack.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.util.UserCenter;

/**
 * 首次启动的引导页：翻到最后一页显示“立即体验”，点击后记下已看过引导，再回调宿主
 */
public class NavigationInterfaceFragment extends BaseHttpFragment implements View.OnClickListener {
    /**
     * Array order is page order, and the last entry is the page that shows the start button.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};
    private Button btn_start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_navigation_interface);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewPager vp_guide = (ViewPager) view.findViewById(R.id.vp_guide);
        btn_start = (Button) view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        vp_guide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(PAGES[position]);
                // The adapter adds the page to the container itself, and destroyItem removes that
                // same object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button.
                btn_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // ViewPager does not call onPageSelected for the initial page, so the starting state is
        // set here; with a single page the button is visible at once.
        btn_start.setVisibility(PAGES.length == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_start) {
            // Recorded before the callback, so the flag is saved even when no host is listening.
            UserCenter.setNavigation(true);
            if (fragmentCallBack != null) {
                fragmentCallBack.onClick(this, R.id.btn_start, null);
            }
        }
    }
}
