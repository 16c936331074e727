/*
 * Shows a web page whose header title and content both come from intent extras. The content string
 * goes to the custom web view's loadUrlOrData, which takes either an address or markup.
 */
package com.evvevia.bneco.app.common;

import android.os.Bundle;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.webview.MWebView;

/**
 * 网页：标题 PARAMS_TITLE，地址（或 html）PARAMS_URL
 */
public class WebActivity extends BaseActivity {

    public static final String PARAMS_TITLE = "params_title";
    public static final String PARAMS_URL = "params_url";

    @BindView(R.id.webView)
    MWebView webView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        // The title extra is passed through unchecked, so a caller that omits it hands null to
        // setHeaderTitle.
        setHeaderTitle(getIntent().getStringExtra(PARAMS_TITLE));
        ButterKnife.bind(this);
        // 页面里的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        // The client is installed before this load, so both the first page and any links it
        // follows go through it.
        webView.loadUrlOrData(getIntent().getStringExtra(PARAMS_URL));
    }
}
