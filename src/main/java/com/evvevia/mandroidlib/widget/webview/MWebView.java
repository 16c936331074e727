/*
 * Adds one helper to WebView that routes a string either to loadUrl or to loadDataWithBaseURL.
 */
package com.evvevia.mandroidlib.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView：loadUrlOrData 按内容是网址还是 html 选择加载方式。
 */
public class MWebView extends WebView {

    public MWebView(Context context) {
        super(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * http(s) 开头的按网址加载，否则按 html 文本加载
     */
    public void loadUrlOrData(String content) {
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            loadUrl(content);
        } else {
            loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
