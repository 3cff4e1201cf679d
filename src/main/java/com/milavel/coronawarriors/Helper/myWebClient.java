/*
 * WebViewClient that keeps link navigation inside the WebView and ties a supplied ProgressBar to
 * it: the bar is shown when a link is followed and hidden when any page finishes loading.
 */
package com.milavel.coronawarriors.Helper;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class myWebClient extends WebViewClient {

    private ProgressBar progressBar;

    public myWebClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        progressBar.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        // Returning true tells the WebView that this client has handled the URL, so it loads in
        // place instead of opening elsewhere.
        return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }
}
