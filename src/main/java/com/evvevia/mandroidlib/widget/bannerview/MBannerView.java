/*
 * Banner that shows one ViewPager page per data item, built through a BannerAdapter, with a row of
 * dots tracking the selected page. A self-reposting runnable advances the page every three
 * seconds; setData, onPause, onResume and the window attach and detach callbacks start or stop it
 * by removing and posting that runnable, and isPlaying records whether it should run so
 * reattaching can restart it.
 */
package com.evvevia.mandroidlib.widget.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvevia.mutils.MUnitConversionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示每条数据的页面（由 BannerAdapter 生成），底部圆点指示当前页，
 * 多于一页时自动翻页。onPause 停止、onResume 开始自动翻页。
 */
public class MBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, also the wait before the first turn.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Always a private copy of the list given to setData, never null.
     */
    private List data = new ArrayList();
    private BannerAdapter bannerAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Whether auto-play should run; kept across detach so onAttachedToWindow can restart it.
     */
    private boolean isPlaying;

    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1) {
                // Wraps around: with 3 pages, from page 2 the next is 0, and that jump is made
                // without smooth scrolling so it does not sweep back across every page.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            // Reposts itself unconditionally; only removeCallbacks stops the loop.
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public MBannerView(Context context) {
        this(context, null);
    }

    public MBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8dp above the bottom edge, centered horizontally.
        params.bottomMargin = MUnitConversionUtil.dpToPx(context, 8);
        addView(indicatorLayout, params);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * 设置数据，多于一页时开始自动翻页
     *
     * @param list    每页的数据（如图片地址、广告），会复制一份
     * @param adapter 生成每页的 view
     */
    public void setData(List list, BannerAdapter adapter) {
        // Stops the old timer first so a pending turn cannot act on the new data before the pager
        // is rebuilt.
        onPause();
        data = list == null ? new ArrayList() : new ArrayList(list);
        bannerAdapter = adapter;
        // A fresh pager adapter each time, so pages are rebuilt from the new data.
        viewPager.setAdapter(new BannerPagerAdapter());
        initIndicator();
        onResume();
    }

    /**
     * 当前的数据（setData 传入列表的副本）
     */
    public List getData() {
        return data;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void setOnClickItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 开始自动翻页（只有一页时不翻）
     */
    public void onResume() {
        // Removing first keeps at most one pending turn, even when onResume is called repeatedly.
        removeCallbacks(autoPlayRunnable);
        isPlaying = data.size() > 1;
        if (isPlaying) {
            postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY);
        }
    }

    /**
     * 停止自动翻页
     */
    public void onPause() {
        isPlaying = false;
        removeCallbacks(autoPlayRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying) {
            removeCallbacks(autoPlayRunnable);
            postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer without clearing isPlaying, so a later reattach resumes it.
        removeCallbacks(autoPlayRunnable);
        super.onDetachedFromWindow();
    }

    private void initIndicator() {
        indicatorLayout.removeAllViews();
        int count = data.size();
        // A single page or empty data gets no dots.
        if (count <= 1) {
            return;
        }
        int size = MUnitConversionUtil.dpToPx(getContext(), 6);
        // 3dp on each side leaves 6dp between neighboring 6dp dots.
        int margin = MUnitConversionUtil.dpToPx(getContext(), 3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicatorLayout.addView(dot, params);
        }
        // Marks the dot for the pager's current page right after rebuilding.
        selectIndicator(viewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Selected dot is opaque white, the rest half-transparent white.
            drawable.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Position is fixed when the page is built and passed to the click listener, matching
            // an index into getData.
            View view = bannerAdapter.getView(getContext(), data.get(position), position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is looked up at click time, so one set after setData still
                        // receives clicks.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 生成轮播的一页
     */
    public interface BannerAdapter {
        /**
         * @param data     setData 列表里的一条
         * @param position 页序号
         */
        View getView(Context context, Object data, int position);
    }

    public interface OnItemClickListener {
        /**
         * @param position 页序号，对应 getItem / getData
         */
        void onItemClick(int position);
    }
}
