/*
 * Sets up and drives the editor page's web view. initWebView should run first: it enables
 * JavaScript and installs the clients that show the progress bar while a page loads, stop the
 * swipe refresh when loading finishes, and show the error layout when the main frame fails.
 * loadData opens the URL from the url_editor_say string resource, and refreshData and the reload
 * button hide the error layout and reload. handleBackKey lets the back key step through the page
 * history before the host handles it.
 */
package com.elsadex.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app787137.R;
import com.elsadex.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.elsadex.shoppingguide.ui.fragment.view.EditorSayView;

/**
 * 小编说：网页、进度条、下拉刷新和网页内的返回
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {
    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void initWebView() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure covers the page; failed sub-resources such as images
                // leave it shown.
                if (request.isForMainFrame()) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // newProgress runs from 0 to 100 and is shown directly on the bar.
                view.getProgressBar().setProgress(newProgress);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorLayout().setVisibility(View.GONE);
                view.getWebView().reload();
            }
        });
    }

    @Override
    public void loadData() {
        view.getWebView().loadUrl(view.getHostActivity().getString(R.string.url_editor_say));
    }

    @Override
    public void refreshData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getWebView().reload();
        // Stops the swipe indicator at once rather than waiting for onPageFinished, which also
        // stops it.
        view.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Back goes back in the page history when there is one; true when it did.
     */
    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // false tells the caller the key was not used, so the host can handle it.
        return false;
    }
}
