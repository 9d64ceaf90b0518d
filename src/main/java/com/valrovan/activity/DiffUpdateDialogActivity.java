/*
 * Shows an update prompt whose main button downloads a patch, merges it into a new APK and
 * installs the result. showDiffUpdateDialog packs the expected MD5, patch URL, remark and force
 * flag into intent extras, and onCreate reads them back. Download events from UpdateManager2 are
 * turned into Messages tagged in arg1 and sent to mHandler, which updates the progress bar,
 * reports failures and rebinds the main button. When the update is forced, Back is ignored and the
 * exit button leaves the app instead of only closing the dialog.
 */
package com.valrovan.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valrovan.sdk.update.UpdateManager2;
import com.valrovan.sdk.util.DeviceInfo;
import com.valrovan.sdk.util.StringUtil;

@Deprecated
public class DiffUpdateDialogActivity extends BaseActivity {
	
	private static final String TAG = DiffUpdateDialogActivity.class.getSimpleName();
	private static final String NEW_APK_MD5 = "new_apk_md5";
	private static final String PATCH_URL = "patch_url";
	private static final String REMARK = "remark";
	private static final String FORCE_UPDATE = "force_update";
	private static final int MSG_UPDATE_PROGRESS = 0x01;
	private static final int MSG_DOWNLOAD_FAIL = 0x02;
	private static final int MSG_DOWNLOAD_SUCC = 0x03;
	private static final int MSG_MERGE_SUCC = 0x04;
	private TextView mTitleTxt;
	private TextView mContentTxt;
	ProgressBar mProgressBar;
	private Button mExitBtn;
	Button mUpdateBtn;
	boolean mForceUpdate;
	
	/**
	 * Created during activity construction, so it is bound to that thread's looper. It moves every
	 * UpdateManager2 callback onto that thread before any view is touched.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The event code travels in arg1, not in what. Codes other than the four handled here
			// are ignored.
			switch(msg.arg1){
				case MSG_UPDATE_PROGRESS:
					// The value comes straight from onProgress and is passed to the bar without a
					// range check.
					int progress = msg.arg2;
					if(mProgressBar != null){
						mProgressBar.setProgress(progress);
					}
					break;
				case MSG_DOWNLOAD_FAIL:
					// Pauses the download and restores the submit label, so the button offers to
					// start again.
					hideUpdateProgress();
					Toast.makeText(DiffUpdateDialogActivity.this, (String)msg.obj, Toast.LENGTH_SHORT).show();
					break;
				case MSG_DOWNLOAD_SUCC:
					// After the download and before the merge, the button no longer starts or
					// pauses anything. It only shows a notice.
					mUpdateBtn.setText(string("lnfusion_update_prepare_title"));
					mUpdateBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(DiffUpdateDialogActivity.this, string("lnfusion_update_prepare"), Toast.LENGTH_SHORT).show();
						}
					});
					break;
				case MSG_MERGE_SUCC:
					// Declared final so the listener below can install the same merged file again
					// if the first install prompt is dismissed.
					final String name = (String) msg.obj;
					DeviceInfo.installApk(DiffUpdateDialogActivity.this, name);
					mUpdateBtn.setText(string("lnfusion_update_start"));
					mUpdateBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							DeviceInfo.installApk(DiffUpdateDialogActivity.this, name);
						}
					});
					break;
			}
		}
	};
	
	/**
	 * Each argument is stored under its own extra key, and onCreate reads it back under the same
	 * key.
	 */
	public static void showDiffUpdateDialog(Context context,String new_apk_md5, String patch_url, String remark, boolean force_update){
		Intent intent = new Intent(context, DiffUpdateDialogActivity.class);
		intent.putExtra(NEW_APK_MD5, new_apk_md5);
		intent.putExtra(PATCH_URL, patch_url);
		intent.putExtra(REMARK, remark);
		intent.putExtra(FORCE_UPDATE, force_update);
		context.startActivity(intent);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout("lnfusion_update_layout"));

		mTitleTxt = (TextView) findViewById(id("lnfusion_diffupdate_title_txt"));
		mContentTxt = (TextView) findViewById(id("lnfusion_diffupdate_content_txt"));
		mExitBtn = (Button) findViewById(id("lnfusion_diffupdate_exit_btn"));
		mUpdateBtn = (Button) findViewById(id("lnfusion_diffupdate_ok_btn"));
		mProgressBar = (ProgressBar) findViewById(id("lnfusion_diffupdate_progressbar"));

		final String new_apk_md5 = getIntent().getStringExtra(NEW_APK_MD5);
		final String patch_url = getIntent().getStringExtra(PATCH_URL);
		String remark = getIntent().getStringExtra(REMARK);
		// An absent extra counts as optional, so Back and exit both close the dialog.
		mForceUpdate = getIntent().getBooleanExtra(FORCE_UPDATE, false);
		
		// The remark stays hidden unless it is non-empty, and the progress bar stays hidden until
		// the update button is first tapped.
		mContentTxt.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		// 设置标题、描述
		String title = string("lnfusion_update_notice");
		mTitleTxt.setText(title);
		if (!StringUtil.isEmpty(remark)) {
			// The remark is rendered as HTML with a link movement method, so links inside it can
			// be tapped.
			mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
			mContentTxt.setVisibility(View.VISIBLE);
			mContentTxt.setText(Html.fromHtml(remark));
		}
		if (!StringUtil.isEmpty(title)) {
			mTitleTxt.setMovementMethod(LinkMovementMethod.getInstance());
			mTitleTxt.setText(Html.fromHtml(title));
		}
		// 选择按钮事件
		mExitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mForceUpdate) {
					// Above ECLAIR_MR1 the app opens the home screen and then ends its own
					// process. On older levels it asks ActivityManager to restart the package.
					if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						DiffUpdateDialogActivity.this.startActivity(intent);
						System.exit(0);
					}else{
						ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
						am.restartPackage(getPackageName());
					}
				} else {
					finish();
				}
			}
		});
		
		mUpdateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mProgressBar.setVisibility(View.VISIBLE);
				// The one button toggles between starting and pausing. If a download is running,
				// the tap pauses it. Otherwise it starts one and relabels the button as pause.
				if(UpdateManager2.getInstance().isDownloading()){
					hideUpdateProgress();
				}else{
					mUpdateBtn.setText(string("lnfusion_update_pause"));
					UpdateManager2.getInstance().startPatchDownload(DiffUpdateDialogActivity.this, patch_url, new_apk_md5, new UpdateManager2.UpdateCallback() {
						
						@Override
						public void onProgress(int progress) {
							Message msg = new Message();
							msg.arg1 = MSG_UPDATE_PROGRESS;
							msg.arg2 = progress;
							mHandler.sendMessage(msg);
						}
						
						@Override
						public void onMergeSuccess(String name) {
							Message msg = new Message();
							msg.arg1 = MSG_MERGE_SUCC;
							msg.obj = name;
							mHandler.sendMessage(msg);
						}
						
						@Override
						public void onFailure(String errMessage) {
							Message msg = new Message();
							msg.arg1 = MSG_DOWNLOAD_FAIL;
							msg.obj = errMessage;
							mHandler.sendMessage(msg);
						}
						
						@Override
						public void onDownloadSuccess() {
							Message msg = new Message();
							msg.arg1 = MSG_DOWNLOAD_SUCC;
							mHandler.sendMessage(msg);
						}
					});
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The empty branch swallows Back so a forced update cannot be dismissed.
		if (mForceUpdate) {
			
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Shared by the handler's failure case and the pause tap, and called only on the handler's
	 * thread.
	 */
	final void hideUpdateProgress(){
		UpdateManager2.getInstance().pauseDownload();
		mUpdateBtn.setText(string("lnfusion_update_submit"));
	}
	
}
