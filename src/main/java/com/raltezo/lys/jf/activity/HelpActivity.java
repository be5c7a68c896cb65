/*
 * Sets up the help screen. The base class turns on full screen with no title, then this layout's
 * web view loads the help page bundled in the app's assets.
 */
package com.raltezo.lys.jf.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvator.sywzlz.R;

/**
 * Shows the rules from the local help page.
 */
public class HelpActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		WebView webView = findViewById(R.id.webview);
		webView.loadUrl("file:///android_asset/help.html");
	}
}
