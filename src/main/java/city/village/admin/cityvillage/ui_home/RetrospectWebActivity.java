/*
 * Shows a traceability page in a WebView, choosing the address from the WAY and CODE_VALUE extras
 * sent by the query screen. WAY_CHANGE loads the code as a complete URL, while WAY_FINAL or any
 * other value builds the server base URL plus "mqc/?querycode=" plus the code. Before loading, the
 * WebView is set up with JavaScript on, file and content access off, and no caching. On destroy,
 * its cache, form data, history and SSL preferences are cleared before the view is destroyed.
 */
package city.village.admin.cityvillage.ui_home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 产品追溯显示界面
 *
 */

public class RetrospectWebActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Extra keys and values shared with RetrospectQueryActivity, which sets WAY and CODE_VALUE
     * before starting this screen.
     */
    public static final String WAY = "way";
    public static final String WAY_CHANGE = "ChangeUrl";
    public static final String WAY_FINAL = "finalUrl";
    public static final String CODE_VALUE = "RetrospectCodeKey";

    /**
     * Does nothing when the view is not bound, and any exception thrown while clearing is ignored
     * so teardown continues.
     */
    private void clearCache() {
        try {
            if (mWebView != null) {
                {
                    mWebView.clearCache(true);
                    mWebView.clearFormData();
                    mWebView.clearHistory();
                    mWebView.clearSslPreferences();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);//充满屏幕
        mWebSettings.setJavaScriptEnabled(true);//让WebView支持JS
        mWebSettings.setPluginState(WebSettings.PluginState.ON);//插件
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowContentAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setAppCacheEnabled(false);//app缓存
        mWebSettings.setLoadWithOverviewMode(true);
        // Together with the disabled app cache, each load ignores cached content and fetches from
        // the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new DefaultChromeClient());
    }

    /**
     * Overrides nothing, so page dialogs and progress get the default WebChromeClient behaviour.
     */
    private class DefaultChromeClient extends WebChromeClient {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrospect_detail_layout);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String way = intent.getStringExtra(WAY);
        String code = intent.getStringExtra(CODE_VALUE);
        // Must run after ButterKnife.bind has set mWebView and before loadUrl, so the first page
        // already uses these settings.
        initData();
        switch (way) {
            case WAY_CHANGE:
                mWebView.loadUrl(code);
                break;
            case WAY_FINAL:
                // For code "123" this loads the base URL followed by "mqc/?querycode=123", with
                // the code appended as given.
                mWebView.loadUrl(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "mqc/?querycode=" + code);

                break;
            default:
                // An unknown way value falls back to the same query-code address as WAY_FINAL.
                mWebView.loadUrl(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + "mqc/?querycode=" + code);
                break;
        }
    }

    /**
     * 清除缓存数据
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing runs while the view is still alive, before mWebView.destroy() releases it.
        clearCache();
        ImmersionBar.with(this).destroy();
        mWebView.destroy();
    }
}
