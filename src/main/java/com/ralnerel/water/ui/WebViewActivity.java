/*
 * Displays the user agreement or the privacy policy in a WebView, chosen by the integer flag
 * extra. Flag 1 loads the agreement and flag 2 the policy; any other value shows the privacy title
 * but loads no page. onCreate sets up the view for JavaScript, DOM storage, caching and zoom, and
 * keeps link clicks inside the view. onDestroy clears and destroys the view and pauses the
 * process-wide timers, which the next instance resumes when it is created.
 */
package com.ralnerel.water.ui;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnerel.water.R;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView;
    private int urlFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mWebView = findViewById(R.id.webView);
        // The timers that a closed web view paused, for every web view, run again for this one.
        mWebView.resumeTimers();
        // Defaults to 0 when the extra is missing.
        this.urlFlag = getIntent().getIntExtra("flag", 0);
        // Any flag except 1, including 0, gives the privacy title.
        String topTitle = 1 == urlFlag ? "用户协议" : "隐私政策";
        initTopBar(topTitle);
        /* ---------webView自适应屏幕开始------------ */
        mWebView.setScrollContainer(false);
        //不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        // Wide viewport together with overview mode shows the page zoomed out to fit the screen
        // width.
        webSettings.setLoadWithOverviewMode(true);

        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);

        //支持内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // Zooming works by pinch only, since the built-in controls are on but their buttons are
        // hidden above.
        webSettings.setSupportZoom(true);

        // 开启 DOM storage 功能
        webSettings.setDomStorageEnabled(true);

        //防止随终端的篡改
        webSettings.setTextZoom(100);

        //H5缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // LOAD_DEFAULT uses a cached copy while it is valid and the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用或禁用应用程序缓存api
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(mWebView.getContext().getCacheDir().getAbsolutePath());
        webSettings.setLoadWithOverviewMode(true);

        //此处重写 shouldOverrideUrlLoading 让点击链接不跳转浏览器显示
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation out of an
                // external browser.
                view.loadUrl(url);
                return true;
            }
        });
        //设置是否应启用垂直滚动条
        mWebView.setVerticalScrollBarEnabled(true);
        //设置是否应启用水平滚动条
        mWebView.setHorizontalScrollBarEnabled(true);
        // Mixed-content mode exists only from API 21, hence the version check; with it set, https
        // pages cannot load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 只允许https内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The activity title follows the title of the loaded page.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                //设置标题为目标页面标题
                setTitle(title);
            }
        });
        if (1 == urlFlag) {
            //加载需要显示的网页
            mWebView.loadUrl("https://cos.watersite.example/owo/app/user-agreement");
        } else if (2 == urlFlag) {
            //加载需要显示的网页
            mWebView.loadUrl("https://cos.watersite.example/owo/app/privacy-policy");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to null after destroy, so the released view is not used again.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // 让WebView加载空白页面
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.pauseTimers(); // JavaScript暂停，下一个WebView创建时恢复
            // Destroyed last, after the blank load and the timer pause, because the view cannot be
            // used once destroyed.
            mWebView.destroy();
            mWebView = null;
        }
    }

}
