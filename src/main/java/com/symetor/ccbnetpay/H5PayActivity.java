/*
 * Opens the page named by the url intent extra in a full-screen WebView with JavaScript on. The
 * plain WebViewClient keeps link navigation inside this WebView rather than handing it to an
 * outside browser.
 */
package com.symetor.ccbnetpay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 功能：建行H5支付页面,在WebView中打开传入的"url"
 */
public class H5PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
