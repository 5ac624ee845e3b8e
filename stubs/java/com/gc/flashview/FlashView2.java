// Stand-in for FlashView's (app-modified) FlashView2 (not served by any registry): only the members this app calls.
package com.gc.flashview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalrebex.user.bean.IndexGG;
import com.gc.flashview.listener.FlashViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert carousel: a looping ViewPager of the adverts' photos (IndexGG.getAix_photo, loaded with Glide),
 * dots at the bottom, auto advance every 3 s. A tap reports the advert's index to the FlashViewListener.
 * setEffect picks a page animation: 1 depth, 2 zoom-out, 3 rotate, 4 fade, 5 cube; other values slide.
 */
public class FlashView2 extends FrameLayout {
    private static final int DELAY = 3000;
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IndexGG> mItems = new ArrayList<>();
    private FlashViewListener mListener;
    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mItems.size() > 1 ? mItems.size() * LOOP_FACTOR : mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % mItems.size();
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            String photo = mItems.get(real).getAix_photo();
            if (photo != null && photo.length() > 0) {
                Glide.with(container.getContext()).load(photo).into(image);
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(real);
                    }
                }
            });
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mItems.size() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public FlashView2(Context context) {
        this(context, null);
    }

    public FlashView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPager = new ViewPager(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER);
        addView(mDots, new LayoutParams(LayoutParams.MATCH_PARENT, dp(20), Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(mItems.isEmpty() ? 0 : position % mItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Shows these adverts from the first one and starts auto advance. */
    public void setImageUris(List<IndexGG> items) {
        mHandler.removeCallbacks(mAutoPlay);
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mDots.removeAllViews();
        for (int i = 0; i < mItems.size() && mItems.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDots.addView(dot, lp);
        }
        mAdapter.notifyDataSetChanged();
        int start = mItems.size() > 1 ? mItems.size() * (LOOP_FACTOR / 2) : 0;
        mPager.setCurrentItem(start, false);
        updateDots(0);
        if (mItems.size() > 1) {
            mHandler.postDelayed(mAutoPlay, DELAY);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : 0x88888888);
            mDots.getChildAt(i).setBackground(d);
        }
    }

    public void setOnPageClickListener(FlashViewListener listener) {
        mListener = listener;
    }

    public void setEffect(int effect) {
        ViewPager.PageTransformer transformer;
        switch (effect) {
            case 1:
                transformer = new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        if (position <= 0 || position > 1) {
                            page.setAlpha(position < -1 || position > 1 ? 0f : 1f);
                            page.setTranslationX(0);
                            page.setScaleX(1);
                            page.setScaleY(1);
                        } else {
                            page.setAlpha(1 - position);
                            page.setTranslationX(page.getWidth() * -position);
                            float s = 0.75f + 0.25f * (1 - position);
                            page.setScaleX(s);
                            page.setScaleY(s);
                        }
                    }
                };
                break;
            case 2:
                transformer = new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        float s = Math.max(0.85f, 1 - Math.abs(position));
                        page.setScaleX(s);
                        page.setScaleY(s);
                        page.setAlpha(Math.abs(position) > 1 ? 0f : 0.5f + (s - 0.85f) / 0.15f * 0.5f);
                    }
                };
                break;
            case 3:
                transformer = new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        page.setPivotX(page.getWidth() * 0.5f);
                        page.setPivotY(page.getHeight());
                        page.setRotation(Math.abs(position) > 1 ? 0 : 20f * position);
                    }
                };
                break;
            case 4:
                transformer = new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        page.setAlpha(Math.abs(position) > 1 ? 0f : 1 - Math.abs(position));
                    }
                };
                break;
            case 5:
                transformer = new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        page.setPivotX(position < 0f ? page.getWidth() : 0f);
                        page.setPivotY(page.getHeight() * 0.5f);
                        page.setRotationY(Math.abs(position) > 1 ? 0 : 90f * position);
                    }
                };
                break;
            default:
                transformer = null;
                break;
        }
        mPager.setPageTransformer(true, transformer);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHandler.removeCallbacks(mAutoPlay);
            if (mItems.size() > 1) {
                mHandler.postDelayed(mAutoPlay, DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoPlay);
    }
}
