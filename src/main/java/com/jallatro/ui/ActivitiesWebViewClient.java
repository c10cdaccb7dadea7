/*
 * Keeps every link the activities page follows inside the same WebView instead of passing it to
 * another app.
 */
package com.jallatro.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ActivitiesWebViewClient
  extends WebViewClient
{
  ActivitiesWebViewClient(ActivitiesDialog paramActivitiesDialog)
  {
    this.dialog = paramActivitiesDialog;
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Loading the URL here and returning true tells WebView the request is already handled.
    paramWebView.loadUrl(paramString);
    return true;
  }
  final ActivitiesDialog dialog;
}
