/*
 * Chrome client for the activities page that closes loading dialogs once a page fully loads.
 */
package com.jallatro.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ActivitiesChromeClient
  extends WebChromeClient
{
  ActivitiesChromeClient(ActivitiesDialog paramActivitiesDialog)
  {
    this.dialog = paramActivitiesDialog;
  }

  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    // Values below 100 are ignored, and dismissAll may run again for each later page that reaches
    // 100.
    if (paramInt == 100) {
      ActivitiesDialog.dialogManager.dismissAll();
    }
  }
  final ActivitiesDialog dialog;
}
