/*
 * Base activity that styles the shared header view, reports page lifecycle to MobclickAgent
 * outside debug mode, and supplies a blocking progress dialog for the HTTP layer through
 * MActivityProgressAble. The header styling and the dialog are both set up from initHeaderView, so
 * showProgress and hideProgress rely on that hook having run. Subclasses can then call one of the
 * header style methods to replace the default look, and setHeaderTitle ties the visible title to
 * the analytics page name.
 */
package com.evvevia.bneco.base;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvevia.bneco.R;
import com.evvevia.bneco.config.GConfig;
import com.evvevia.mandroidlib.app.activity.MPresenterActivity;
import com.evvevia.mandroidlib.widget.headerView.HeaderViewAble;
import com.evvevia.mhttplib.MActivityProgressAble;
import com.evvevia.mutils.MResourseUtil;
import com.evvevia.mutils.MStringUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * activity 基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends MPresenterActivity<T> implements MActivityProgressAble {

    private static final String TAG = BaseActivity.class.getCanonicalName();
    /**
     * Created once in initProgress and reused by every show and hide call, so each activity holds
     * a single progress dialog.
     */
    private SweetAlertDialog progressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume call is skipped in debug mode; it uses the same condition as
        // onPause so the two calls stay paired.
        if (!GConfig.isDebug())
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!GConfig.isDebug())
            MobclickAgent.onPause(this);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Runs after the superclass has prepared headerViewAble, because the styling reads and
        // changes it; the progress dialog is built here too.
        setHeaderViewStyle();
        initProgress();
    }

    /**********************************************  顶部 headerView ***********************************************/

    /**
     * 页面公共的头部样式
     */
    private void setHeaderViewStyle() {
        int textColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        int bgColor = Color.WHITE;
        // Default look: ic_back icon, white background, theme-colored text and a visible bottom
        // divider.
        setHeaderViewStyle(headerViewAble, R.mipmap.ic_back, bgColor, textColor, true);
    }

    /**
     * 登录页，注册等入口页面， 头部样式
     */
    protected void setHeaderViewLoginStyle() {
        int textColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        int bgColor = Color.WHITE;
        // Same colors as the default style, but with the ic_back_fork icon and no divider.
        setHeaderViewStyle(headerViewAble, R.mipmap.ic_back_fork, bgColor, textColor, false);
    }

    /**
     * 设置主题背景头部样式
     */
    protected void setHeaderViewThemeStyle() {
        int bgColor = MResourseUtil.getColor(getMContext(), R.color.theme);
        setHeaderViewStyle(bgColor);
    }

    /**
     * 使用定制样式
     *
     * @param bgColor 头部背景色
     */
    protected void setHeaderViewStyle(@ColorInt int bgColor) {
        // White text and the back_white icon are fixed so they stay readable on the caller's
        // background; the divider is hidden.
        int textColor = Color.WHITE;
        setHeaderViewStyle(headerViewAble, R.mipmap.back_white, bgColor, textColor, false);
    }

    /**
     * @param mHeaderView        头部
     * @param menuLeftImage      左侧图标  R.mipmap.ic_back
     * @param bgColor            背景颜色
     * @param textColor          文字颜色
     * @param isShowBottomLine   是否显示底部分隔
     */
    public static void setHeaderViewStyle(HeaderViewAble mHeaderView, int menuLeftImage, int bgColor, int textColor,
                                          boolean isShowBottomLine) {
        // The header must also be a View, because this cast and the background call below depend
        // on it; any other implementation throws ClassCastException.
        int lineColor = MResourseUtil.getColor(((View) mHeaderView).getContext(), R.color.cl_cccccc);
        // The left menu gets only the icon, with empty text.
        mHeaderView.setMenuLeftView(menuLeftImage, "");
        mHeaderView.isShowLine(isShowBottomLine);
        mHeaderView.setBottomLineColor(lineColor);
        ((View) mHeaderView).setBackgroundColor(bgColor);
        // The title and both right menu views are optional, so each is colored only when present.
        if (mHeaderView.getTitleView() != null)
            mHeaderView.getTitleView().setTextColor(textColor);
        if (mHeaderView.getMenuRightOneView() != null) {
            mHeaderView.getMenuRightOneView().setTextColor(textColor);
        }
        if (mHeaderView.getMenuRightTwoView() != null) {
            mHeaderView.getMenuRightTwoView().setTextColor(textColor);
        }
    }

    /**
     * 设置按钮是否可用
     */
    protected void setEnabledHeaderTitleRightView(boolean isEnable) {
        // Selected and enabled follow the same flag; the text switches between the theme color
        // when enabled and the cl_cccccc grey when disabled.
        if (!MStringUtil.isObjectNull(headerViewAble.getMenuRightOneView())) {
            headerViewAble.getMenuRightOneView().setSelected(isEnable);
            headerViewAble.getMenuRightOneView().setEnabled(isEnable);
            if (isEnable)
                headerViewAble.getMenuRightOneView().setTextColor(
                        MResourseUtil.getColor(getMContext(), R.color.theme));
            else
                headerViewAble.getMenuRightOneView().setTextColor(
                        MResourseUtil.getColor(getMContext(), R.color.cl_cccccc));
        }
    }

    /**
     * 设置页面的title
     */
    protected void setHeaderTitle(String title) {
        // The title also becomes the analytics page name, so each titled page is reported under
        // its visible title.
        setMAnalyticsPageName(title);
        headerViewAble.setTitle(title);
    }

    /**********************************************  顶部 headerView ***********************************************/


    /**********************************************  全局加载动画 ***********************************************/

    /**
     * 初始化动画
     */
    private void initProgress() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("");
        // Not cancelable, so the back key cannot close it; only hideProgress dismisses it.
        progressDialog.setCancelable(false);
    }

    /**
     * 显示动画
     */
    @Override
    public void showProgress() {
        try {
            // The isShowing check makes repeated calls harmless; any exception, including a null
            // dialog when initHeaderView has not run, is printed instead of thrown.
            if (!progressDialog.isShowing())
                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏动画
     */
    @Override
    public void hideProgress() {
        try {
            // Dismisses only when showing, so hideProgress can be called without a matching
            // showProgress.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************************  全局 加载动画 ***********************************************/
}
