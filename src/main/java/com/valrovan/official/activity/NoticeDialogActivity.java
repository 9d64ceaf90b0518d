/*
 * Dialog-style notice screen that shows either a web page from a URL or a title and an HTML body
 * as text. The two static start overloads put their inputs into intent extras. They also store the
 * close callback in a static field, so each start replaces the callback from the previous one.
 * onCreate picks web mode whenever the URL extra is non-empty and text mode otherwise. The
 * callback fires on back press, and the close button is handled by NoticeCloseClickListener.
 */
package com.valrovan.official.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valrovan.official.util.StringUtils;

public class NoticeDialogActivity extends BaseActivity {

	private static final String EXTRA_URL = "extra_url";
	private static final String EXTRA_TITLE = "extra_title";
	private static final String EXTRA_CONTENT = "extra_content";

	/**
	 * Static because the callback cannot travel in the Intent. A null value means nothing is
	 * notified on close.
	 */
	static CloseCallback closeCallback;

	private WebView contentWeb;
	private TextView titleText;
	private TextView contentText;
	private ImageButton closeButton;

	public static void start(Context context, String url, CloseCallback cb) {
		// Replaces any callback left by an earlier start; passing null clears it.
		closeCallback = cb;
		Intent intent = new Intent(context, NoticeDialogActivity.class);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}

	public static void start(Context context, String title, String content, CloseCallback cb) {
		closeCallback = cb;
		Intent intent = new Intent(context, NoticeDialogActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CONTENT, content);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The callback runs before super.onBackPressed finishes the activity.
		if (closeCallback != null) {
			closeCallback.onClose();
		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("ln_notice_layout"));

		contentWeb = (WebView) findViewById(id("ln_notice_content_web"));
		titleText = (TextView) findViewById(id("ln_notice_title_txt"));
		contentText = (TextView) findViewById(id("ln_notice_content_txt"));
		closeButton = (ImageButton) findViewById(id("ln_notice_ibtn_close"));
		// Both content views start hidden, and each branch below reveals only the view it fills.
		// Text mode with empty content therefore shows just the title.
		contentWeb.setVisibility(View.GONE);
		contentText.setVisibility(View.GONE);

		String url = getIntent().getStringExtra(EXTRA_URL);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String content = getIntent().getStringExtra(EXTRA_CONTENT);
		// A non-empty URL wins. The title and content extras are ignored, and the title becomes
		// the fixed protocol string.
		if (!StringUtils.isEmpty(url)) {
			// 加载网页
			titleText.setText(string("ln_notice_protocol"));
			contentWeb.setVisibility(View.VISIBLE);

			WebSettings settings = contentWeb.getSettings();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
			settings.setLoadWithOverviewMode(true);

			// The loaded page gets JavaScript, DOM storage and the app cache. The cache is kept in
			// the app's private "database" directory.
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setAppCacheEnabled(true);
			settings.setAppCachePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setSupportZoom(false);

			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setBuiltInZoomControls(false);

			contentWeb.requestFocus();
			contentWeb.setWebChromeClient(new NoticeWebChromeClient(this));
			contentWeb.setWebViewClient(new NoticeWebViewClient(this));
			contentWeb.setDrawingCacheEnabled(false);

			// The URL is loaded only after the chrome and view clients are attached, so they see
			// the first navigation.
			contentWeb.loadUrl(url);
		} else {
			if (!StringUtils.isEmpty(content)) {
				// LinkMovementMethod makes links in the parsed HTML clickable; the title below is
				// handled the same way.
				contentText.setMovementMethod(LinkMovementMethod.getInstance());
				contentText.setVisibility(View.VISIBLE);
				CharSequence charSequence = Html.fromHtml(content);
				contentText.setText(charSequence);
			}
			// An empty title leaves whatever text the layout provides.
			if (!StringUtils.isEmpty(title)) {
				titleText.setMovementMethod(LinkMovementMethod.getInstance());
				CharSequence charSequence = Html.fromHtml(title);
				titleText.setText(charSequence);
			}
		}

		closeButton.setOnClickListener(new NoticeCloseClickListener(this));
	}

	/**
	 * Implemented by callers that need to react when the notice is dismissed with back.
	 */
	public interface CloseCallback {
		void onClose();
	}

}
