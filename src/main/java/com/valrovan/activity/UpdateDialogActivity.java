/*
 * Shows an update notice with an HTML title and body and two buttons: one opens a link, the other
 * exits. The caller passes title, body, link and a force flag through the static show method's
 * extras. With the force flag set, back is ignored and the exit button calls
 * DeviceInfo.openUpdatePage instead of finishing, so this screen stays up.
 */
package com.valrovan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.StringUtil;

public class UpdateDialogActivity extends BaseActivity {

	private WebView mWebView;
	private TextView mTitleTxt;
	private TextView mContentTxt;
	private Button mExitBtn;
	private Button mOkBtn;
	
	private final static String EXTRA_URL = "extra_url";
	private final static String EXTRA_TITLE = "extra_title";
	private final static String EXTRA_CONTENT = "extra_content";
	/**
	 * Read in onCreate into mForceUpdate, which defaults to false when the extra is absent.
	 */
	private final static String EXTRA_FORCE_UPDATE = "force_update";
	
	/**
	 * Shared by the back handling and the exit button, and set from the extras in onCreate.
	 */
	boolean mForceUpdate;
	public static void showNoticeDialog(Context context,String title, String content, String url , boolean forceUpdate) {
		Intent intent = new Intent(context, UpdateDialogActivity.class);
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_CONTENT, content);
		intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}
	@Override
	public void onBackPressed() {
		// With a forced update, back does nothing.
		if(!mForceUpdate){
			super.onBackPressed();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("lnfusion_notice_layout"));
		mWebView = (WebView) findViewById(id("lnfusion_notice_content_web"));
		mTitleTxt = (TextView)findViewById(id("lnfusion_notice_title_txt"));
		mContentTxt = (TextView)findViewById(id("lnfusion_notice_content_txt"));
		mExitBtn = (Button)findViewById(id("lnfusion_notice_exit_btn"));
		mOkBtn = (Button)findViewById(id("lnfusion_notice_ok_btn"));
		// The WebView is never revealed here; only the text body can appear.
		mWebView.setVisibility(View.GONE);
		mContentTxt.setVisibility(View.GONE);
		// Default heading, replaced below when a non-empty title extra is given.
		mTitleTxt.setText(string("lnfusion_update_notice"));
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String content = getIntent().getStringExtra(EXTRA_CONTENT);
		final String url = getIntent().getStringExtra(EXTRA_URL);
		mForceUpdate = getIntent().getBooleanExtra(EXTRA_FORCE_UPDATE, false);
		if(!StringUtil.isEmpty(content)){
			mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
			mContentTxt.setVisibility(View.VISIBLE);
			mContentTxt.setText(Html.fromHtml(content));
		}
		if(!StringUtil.isEmpty(title)){
			mTitleTxt.setMovementMethod(LinkMovementMethod.getInstance());
			mTitleTxt.setText(Html.fromHtml(title));
		}
		mExitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the update is forced, the activity stays open and the choice is handed to
				// DeviceInfo.openUpdatePage.
				if(mForceUpdate){
					DeviceInfo.openUpdatePage(UpdateDialogActivity.this);
				}else{
					finish();
				}
			}
		});
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the url extra to whatever activity handles ACTION_VIEW; this dialog itself
				// is not finished.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
	
}
