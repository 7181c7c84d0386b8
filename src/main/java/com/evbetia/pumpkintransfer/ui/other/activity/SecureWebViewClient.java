/*
 * Cancels the page load whenever the WebView reports an SSL error, so the page never continues
 * past a certificate problem; a null handler is ignored.
 */
package com.evbetia.pumpkintransfer.ui.other.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SecureWebViewClient extends WebViewClient {
      @Override // android.webkit.WebViewClient
      public final void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslerror) {
            if (sslErrorHandler != null) {
                  sslErrorHandler.cancel();
            }
      }
}
