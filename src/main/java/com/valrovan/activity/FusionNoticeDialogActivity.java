/*
 * Shows a dialog-style screen that holds either a web page loaded from a URL or an HTML title and
 * body, and tells a caller-supplied callback when it is dismissed. Callers use one of the two
 * static show methods. Each stores the listener in a static field and packs the extras that
 * onCreate reads back. When the URL extra is non-empty it takes precedence: the heading comes from
 * a string resource and the body text stays hidden. Close, OK and back each notify the stored
 * listener, while the screenshot button saves a capture without closing.
 */
package com.valrovan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.sdk.util.StringUtil;

import java.io.File;

public class FusionNoticeDialogActivity extends BaseActivity {

	/**
	 * These extra keys are shared by the static show methods and onCreate, so renaming one means
	 * changing both sides.
	 */
	private final static String EXTRA_URL = "extra_url";
	private final static String EXTRA_TITLE = "extra_title";
	private final static String EXTRA_CONTENT = "extra_content";
	private WebView mWebView;
	private TextView mTitleTxt;
	private TextView mContentTxt;
	private ImageButton mCloseIBtn;
	private Button mOkBtn;
	private Button mScreenShotBtn;
	
	/**
	 * Callback fired when the dialog is dismissed by the close button, the OK button or back.
	 */
	public static interface OnNoticeListener{
		//点击了关闭
		public void onClose();
	}
	/**
	 * The field is static and overwritten by each show call, so only the most recently passed
	 * listener is notified, whichever instance closes.
	 */
	static OnNoticeListener mOnNoticeListener ;
	/**
	 * Title and content extras stay unset, so onCreate takes the web branch when url is non-empty;
	 * with an empty url neither the web view nor the body text is shown.
	 */
	public static void showWebDialog(Context context, String url ,OnNoticeListener onNoticeListener) {
		mOnNoticeListener = onNoticeListener;
		Intent intent = new Intent(context, FusionNoticeDialogActivity.class);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}
	/**
	 * No URL extra is set, so onCreate renders title and content as HTML text.
	 */
	public static void showNoticeDialog(Context context,String title, String content ,OnNoticeListener onNoticeListener) {
		mOnNoticeListener = onNoticeListener;
		Intent intent = new Intent(context, FusionNoticeDialogActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CONTENT, content);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, then the listener is told.
		super.onBackPressed();
		if(mOnNoticeListener != null){
			mOnNoticeListener.onClose();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("lnfusion_bulletin_layout"));
		mWebView = (WebView) findViewById(id("ln_bulletin_content_web"));
		mTitleTxt = (TextView)findViewById(id("ln_bulletin_title_txt"));
		mContentTxt = (TextView)findViewById(id("ln_bulletin_content_txt"));
		mCloseIBtn = (ImageButton)findViewById(id("ln_bulletin_ibtn_close"));
		mOkBtn = (Button)findViewById(id("lnfusion_notice_ok_btn"));
		mScreenShotBtn = (Button)findViewById(id("lnfusion_notice_screenshot_btn"));
		// Both content views start hidden, and at most one is revealed below depending on which
		// extras arrived.
		mWebView.setVisibility(View.GONE);
		mContentTxt.setVisibility(View.GONE);
		String url = getIntent().getStringExtra(EXTRA_URL);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String content = getIntent().getStringExtra(EXTRA_CONTENT);
		// A non-empty URL wins, and any title or content extras are then ignored.
		if (!StringUtil.isEmpty(url)) {
			mTitleTxt.setText(string("lnfusion_fusionnotice_protocol"));
			mWebView.setVisibility(View.VISIBLE);
			WebSettings webSettings = mWebView.getSettings();
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			// JavaScript, DOM storage and app cache let the loaded page run scripts and keep local
			// data. The cache lives in the app-private "database" directory.
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCachePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setSupportZoom(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setBuiltInZoomControls(false);
			mWebView.requestFocus();
			mWebView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int progress) {
					super.onProgressChanged(view, progress);
				}
			});
			// Returning the default result keeps link navigation inside this WebView instead of
			// handing it to another app.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return super.shouldOverrideUrlLoading(view, url);
				}
			});
			mWebView.setDrawingCacheEnabled(false);
			mWebView.loadUrl(url);
		}else {
			if(!StringUtil.isEmpty(content)){
				// LinkMovementMethod makes anchors in the HTML clickable.
				mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
				mContentTxt.setVisibility(View.VISIBLE);
				mContentTxt.setText(Html.fromHtml(content));
			}
			// Without a title extra, the heading keeps whatever text the layout gives it.
			if(!StringUtil.isEmpty(title)){
				mTitleTxt.setMovementMethod(LinkMovementMethod.getInstance());
				mTitleTxt.setText(Html.fromHtml(title));
			}
		}
		mCloseIBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish comes before the callback, so the listener runs while this activity is
				// already finishing.
				finish();
				if(mOnNoticeListener != null){
					mOnNoticeListener.onClose();
				}
			}
		});
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the close button, OK only dismisses and notifies.
				finish();
				if(mOnNoticeListener != null){
					mOnNoticeListener.onClose();
				}
			}
		});
		mScreenShotBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button works in both modes, and capturing does not dismiss the dialog.
				screenshot();
			}
		});
	}
	/**
	 * 截屏
	 */
	void screenshot(){
		// Captures are written under a "valrovan" folder on external storage.
		File cacheDir = new File(Environment.getExternalStorageDirectory(), "valrovan");
		// The millisecond timestamp gives each capture a new name under valrovan/save, so the exists
		// check normally passes. The toast appears only when a capture was attempted. The window's
		// root view is passed so the whole dialog is captured.
		File imgFile = new File(cacheDir, "save" + File.separator
				+ System.currentTimeMillis() + ".png");
		if (!imgFile.exists()) {
			systemScreenshot(imgFile, mScreenShotBtn.getRootView());
			Toast.makeText(this, string("lnfusion_fusionnotice_screen_done"),
					Toast.LENGTH_SHORT).show();
		}
	}
}
