/*
 * Shows a web page inside the app and exposes a JavaScript bridge to it. start stores the URL in a
 * static field before launching, and onCreate loads that URL. The page can call valrovanJS to set
 * the title, close the screen or ask for an image. Bridge calls are posted onto the main looper
 * through mHandler. An image request opens the camera or gallery, and onActivityResult encodes the
 * chosen picture and passes it to the page function that was named. loadHistoryUrls counts in-page
 * navigations so Back can step through pages before the activity closes.
 */
package com.valrovan.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrovan.sdk.util.ByteEncoder;
import com.valrovan.sdk.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class FloatWebViewActivity extends BaseActivity implements
		View.OnClickListener {
	WebView mWebView;

	Button mBackBtn;

	Button mCloseBtn;

	ProgressBar mProgressBar;

	TextView mTitleTxt;

	private static String sUrl;

	Handler mHandler;

	/**
	 * Name of the page's JavaScript callback, set by upload and read later when the picked image
	 * arrives.
	 */
	String mFunctionName;

	/**
	 * Holds the start URL first, then one entry per intercepted navigation. For example, loading A
	 * and then tapping through to B gives [A, B]. Back removes one entry and goes back to A, and
	 * the next Back finishes the activity.
	 */
	ArrayList<String> loadHistoryUrls = new ArrayList<String>();

	public static void start(Context context, String url) {
		sUrl = url;
		context.startActivity(new Intent(context, FloatWebViewActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		// JavascriptInterface methods run on a WebView thread rather than the UI thread, so each
		// bridge method posts its work through this handler.
		mHandler = new Handler(Looper.getMainLooper());
		loadHistoryUrls.add(sUrl);
		mWebView.loadUrl(sUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initUI() {
		setContentView(layout("ln_floatmenu_webview_layout"));
		mBackBtn = (Button) findViewById(id("ln_fusion_floatmenu_back_btn"));
		mBackBtn.setOnClickListener(this);
		mCloseBtn = (Button) findViewById(id("ln_fusion_floatmenu_close"));
		mCloseBtn.setOnClickListener(this);
		mTitleTxt = (TextView) findViewById(id("ln_fusion_floatmenu_title"));
		mTitleTxt.setVisibility(View.GONE);
		mWebView = (WebView) findViewById(id("ln_fusion_floatmenu_webView"));
		mProgressBar = (ProgressBar) findViewById(id("ln_fusion_floatmenu_webview_pb"));

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// The app cache lives in the app's private database directory.
		String appCachePath = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(false);
		// The page reaches the listener below as window.valrovanJS. Only methods marked
		// @JavascriptInterface are callable.
		mWebView.addJavascriptInterface(js, "valrovanJS");
		mWebView.requestFocus();
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mProgressBar.setProgress(newProgress);
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link the page follows is recorded, so the history size matches the number
				// of WebView steps Back can undo.
				loadHistoryUrls.add(url);
				view.loadUrl(url);
				// loaded here: true keeps the WebView from loading it again
				return true;
			}
		});

		mWebView.setDrawingCacheEnabled(false);
	}

	@Override
	public void onBackPressed() {
		if (loadHistoryUrls.size() > 1) {
			// Removal is by value, which drops the first equal entry. With repeated URLs the order
			// may shift, but the size still falls by one, and only the size drives the decision.
			loadHistoryUrls.remove(loadHistoryUrls
					.get(loadHistoryUrls.size() - 1));
			mWebView.goBack();
		} else
			finish();
	}

	JavascriptListener js = new JavascriptListener() {
		@Override
		@JavascriptInterface
		public void setTitle(final String title) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mTitleTxt.setText(title);
					mTitleTxt.setVisibility(View.VISIBLE);
				}
			});
		}

		@Override
		@JavascriptInterface
		public void close() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}

		@Override
		@JavascriptInterface
		public void exit() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

		@Override
		@JavascriptInterface
		public void upload(final String type, final String functionName) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					// Saved before the picker opens, because the result reaches onActivityResult
					// in a later callback.
					mFunctionName = functionName;
					// Any type other than "camera" opens the gallery.
					if (type.equals("camera"))
						camera();
					else
						album();
				}
			});
		}

	};

	public void camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The request codes 20001 and 20002 select the branch in onActivityResult.
		startActivityForResult(intent, 20001);
	}

	public void album() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, 20002);
	}

	public byte[] getBitmapByte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 gives the largest JPEG. Closing a ByteArrayOutputStream does not clear it,
		// so toByteArray still returns the data.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 20001:
				// Without an output URI, the capture intent returns only a small bitmap in the
				// "data" extra.
				if (data.hasExtra("data")) {
					uploadIcon((Bitmap) data.getParcelableExtra("data"));
				}
				break;
			case 20002:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();
				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver,
							originalUri);
					uploadIcon(bitmap);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void uploadIcon(Bitmap bitmap) {
		// DeviceInfo.scaleBitmap receives 200 and 200 before the bitmap is encoded.
		bitmap = DeviceInfo.scaleBitmap(bitmap, 200, 200);
		final String dataStr = ByteEncoder.encode(getBitmapByte(bitmap));
		// Runs the saved page function with the encoded JPEG as its one string argument.
		mWebView.loadUrl("javascript:" + mFunctionName + "('" + dataStr + "')");
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id, so only these two buttons do anything.
		if (v.getId() == mBackBtn.getId()) {
			onBackPressed();
		} else if (v.getId() == mCloseBtn.getId()) {
			finish();
		}
	}

	/**
	 * The contract the page calls through valrovanJS. Upload takes "camera" or "album" and the
	 * name of the function that should receive the result.
	 */
	public interface JavascriptListener {

		/**
		 * 设置标题
		 * 
		 * @param title
		 *            标题
		 */
		public void setTitle(String title);

		/**
		 * 关闭本次交互
		 */
		public void close();

		public void exit();

		/**
		 * 上传文件
		 * 
		 * @param type
		 *            camera/album
		 * @param functionName
		 */
		public void upload(String type, String functionName);
	}
}
