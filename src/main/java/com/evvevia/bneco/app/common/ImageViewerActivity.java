/*
 * Shows a swipeable gallery of image URLs from the intent, starting at a given index, with the
 * header showing the position out of the total. The inline PagerAdapter creates a plain ImageView
 * for each page and removes it when the pager drops that page. A page-change listener keeps the
 * header title in step with swipes.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动，从 PARAMS_INT_POSITION 那张开始，标题显示"第几张/共几张"
 */
public class ImageViewerActivity extends BaseActivity {

    public static final String PARAMS_IMAGE_LIST = "params_image_list";
    public static final String PARAMS_INT_POSITION = "params_int_position";

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> imageList;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        imageList = getIntent().getStringArrayListExtra(PARAMS_IMAGE_LIST);
        // A missing extra becomes an empty list so getCount and setIndexTitle still work; the
        // pager then has no pages and the title is blank.
        if (imageList == null)
            imageList = new ArrayList<>();

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GImageLoaderUtil.displayImage(imageView, imageList.get(position));
                // ViewPager expects instantiateItem to add the page view to the container itself;
                // without this the page would stay blank.
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndexTitle(position);
            }
        });
        int position = getIntent().getIntExtra(PARAMS_INT_POSITION, 0);
        // ViewPager clamps the index to the valid range, for example 7 with 3 images lands on
        // index 2, which is why the title below reads getCurrentItem rather than the raw extra.
        viewPager.setCurrentItem(position);
        // Called directly because moving to the item that is already current, such as starting at
        // index 0, reports no page change, so the listener would leave the title unset.
        setIndexTitle(viewPager.getCurrentItem());
    }

    private void setIndexTitle(int position) {
        // Shows a one-based position: index 0 of 5 images reads "1/5". An empty list gives an
        // empty title rather than "1/0".
        setHeaderTitle(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size());
    }
}
