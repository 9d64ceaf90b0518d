/*
 * Shows an update dialog in one of three modes, "update", "confirm" or "install", each launched by
 * a static helper that packs title, content, force flag and URL or path into Intent extras.
 * onCreate reads those extras back, hides the progress and notice views, renders title and content
 * as HTML, then hands off to the matching mode method. Confirm mode starts a download or opens a
 * URL by update type, and install mode hands the stored path to AppUtil.installApk. Update mode
 * registers a listener on the instance from UpdateManager.getInstance() and replays its current
 * state, so each state is drawn by a per-type handler with shared failure handling. With the force
 * flag set, back is ignored and the cancel-style button in confirm and install modes exits the
 * app.
 */
package com.valrovan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrovan.sdk.update.UpdateManager;
import com.valrovan.sdk.util.AppUtil;
import com.valrovan.sdk.util.StringUtil;

public class CompatUpdateDialogActivity extends BaseActivity {
    private String mDialogType;
    /**
     * Update type code from the extras. Confirm mode acts on "2" to "4" and update mode on "1" to
     * "3", and install mode never reads it.
     */
    String mUpdateType;
    private String mContent;
    private String mTitle;
    /**
     * URL passed to openUrl; in diff and full modes an empty value hides the Yes button while
     * downloading or applying.
     */
    String mBrowserUrl;
    String mPath;
    /**
     * Read once in onCreate and never changed afterwards, so one dialog keeps the same back and
     * cancel behaviour for its whole life.
     */
    boolean mForceUpdate;

    private WebView mContentWeb;
    TextView mProgressTxt;
    ProgressBar mProgressBar;

    private TextView mNoticeTxt;
    private TextView mTitleTxt;
    private TextView mContentTxt;
    private LinearLayout mControlLayout;

    private Button mYesBtn;
    private Button mNoBtn;

    /**
     * Shared with the rest of the update flow: state, listener and update info all come from this
     * one object.
     */
    UpdateManager mManager;

    /**
     * These keys are written by the three launch helpers and read back in onCreate, so a key
     * changed on one side only makes the matching getter return null or false.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_FORCE_UPDATE = "force_update";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_PATH = "extra_path";
    private static final String EXTRA_DIALOG_TYPE = "extra_dialog_type";
    private static final String EXTRA_UPDATE_TYPE = "extra_update_type";

    /**
     * Sends no path extra, so mPath is null in update mode.
     */
    public static void showUpdateDialog(Context context, String updateType, String title,
                                        String content, boolean forceUpdate, String url) {
        Intent intent = new Intent(context, CompatUpdateDialogActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, "update");
        intent.putExtra(EXTRA_UPDATE_TYPE, updateType);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same extras as showUpdateDialog, differing only in the dialog type "confirm".
     */
    public static void showConfirmDialog(Context context, String updateType, String title, String content, boolean forceUpdate, String url) {
        Intent intent = new Intent(context, CompatUpdateDialogActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, "confirm");
        intent.putExtra(EXTRA_UPDATE_TYPE, updateType);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Sends no update type extra, so mUpdateType stays null here. Install mode never reads it, but
     * the update-type checks in other methods would throw on it.
     */
    public static void showInstallDialog(Context context, String title, String content, boolean forceUpdate, String path) {
        Intent intent = new Intent(context, CompatUpdateDialogActivity.class);
        intent.putExtra(EXTRA_DIALOG_TYPE, "install");
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the update is forced the back press is dropped, so the dialog can only be left
        // through its buttons.
        if (!mForceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("lnfusion_compatupdate_layout"));

        mTitleTxt = (TextView) findViewById(id("lnfusion_update_title_txt"));
        mContentWeb = (WebView) findViewById(id("lnfusion_update_content_web"));
        mContentTxt = (TextView) findViewById(id("lnfusion_update_content_txt"));
        mProgressBar = (ProgressBar) findViewById(id("lnfusion_update_progressbar"));
        mProgressTxt = (TextView) findViewById(id("lnfusion_update_progress_txt"));
        mControlLayout = (LinearLayout) findViewById(id("lnfusion_update_control_layout"));
        mNoBtn = (Button) findViewById(id("lnfusion_update_no_btn"));
        mYesBtn = (Button) findViewById(id("lnfusion_update_yes_btn"));
        mNoticeTxt = (TextView) findViewById(id("lnfusion_update_notice_txt"));

        // Default view set: only the control layout shows. Each mode method then reveals the views
        // it needs; the WebView is never shown anywhere in this class.
        mContentWeb.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mProgressTxt.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.VISIBLE);
        mNoticeTxt.setVisibility(View.GONE);

        mDialogType = getIntent().getStringExtra(EXTRA_DIALOG_TYPE);
        mUpdateType = getIntent().getStringExtra(EXTRA_UPDATE_TYPE);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mContent = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing force extra counts as not forced.
        mForceUpdate = getIntent().getBooleanExtra(EXTRA_FORCE_UPDATE, false);
        mBrowserUrl = getIntent().getStringExtra(EXTRA_URL);
        mPath = getIntent().getStringExtra(EXTRA_PATH);

        mManager = UpdateManager.getInstance();

        // The title is parsed as HTML with LinkMovementMethod so links in it can be tapped; an
        // empty or missing title falls back to the string resource instead.
        if (!StringUtil.isEmpty(mTitle)) {
            mTitleTxt.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleTxt.setText(Html.fromHtml(mTitle));
        } else {
            mTitleTxt.setText(string("lnfusion_update_title"));
        }

        // Empty or missing content leaves the content text view as the layout set it.
        if (!StringUtil.isEmpty(mContent)) {
            mContentTxt.setMovementMethod(LinkMovementMethod.getInstance());
            mContentTxt.setText(Html.fromHtml(mContent));
        }

        // A missing or unknown dialog type calls no mode method, so the buttons keep the layout's
        // text and have no click listeners.
        if ("confirm".equals(mDialogType)) {
            showConfirm();
        } else if ("update".equals(mDialogType)) {
            showUpdate();
        } else if ("install".equals(mDialogType)) {
            showInstall();
        }

    }

    @Override
    protected void onDestroy() {
        // Only the "update" dialog sets the manager's listener: drop it with this activity. A new
        // dialog sets its own and replays the manager's state.
        if ("update".equals(mDialogType)) {
            mManager.setStateListener(null);
        }
        super.onDestroy();
    }

    /**
     * Install mode: Yes hands mPath to AppUtil.installApk and keeps the dialog open, so the user
     * can tap it again if the install is abandoned.
     */
    private void showInstall() {
        mProgressBar.setVisibility(View.GONE);
        mProgressTxt.setVisibility(View.GONE);

        mNoticeTxt.setVisibility(View.GONE);

        mYesBtn.setVisibility(View.VISIBLE);
        mYesBtn.setText(string("lnfusion_update_install"));
        mYesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.installApk(CompatUpdateDialogActivity.this, mPath);
            }
        });

        mNoBtn.setVisibility(View.VISIBLE);
        // The No label and action both follow mForceUpdate: forced shows Exit and quits the app,
        // otherwise Cancel just closes this dialog.
        mNoBtn.setText(mForceUpdate ? string("lnfusion_update_exit") : string("lnfusion_update_cancel"));
        mNoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForceUpdate) {
                    AppUtil.exitApp(getApplicationContext());
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Confirm mode shows both buttons and no progress; nothing here registers a state listener, so
     * later state changes do not redraw this dialog.
     */
    private void showConfirm() {
        mProgressBar.setVisibility(View.GONE);
        mProgressTxt.setVisibility(View.GONE);

        mNoticeTxt.setVisibility(View.GONE);

        mYesBtn.setVisibility(View.VISIBLE);
        mNoBtn.setVisibility(View.VISIBLE);

        mYesBtn.setText(string("lnfusion_update_submit"));
        // Same force rule as install mode: Exit when forced, Cancel otherwise.
        mNoBtn.setText(mForceUpdate ? string("lnfusion_update_exit") : string("lnfusion_update_cancel"));

        mNoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mForceUpdate) {
                    AppUtil.exitApp(getApplicationContext());
                } else {
                    // Declining a non-forced confirm records STATE_DONE before closing. The state
                    // handlers below react to it by calling promptUpdateIfNeeded and finishing.
                    mManager.setState(UpdateManager.STATE_DONE);
                    finish();
                }
            }
        });

        mYesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Types "2" and "3" start their download and close the dialog. Type "4" calls
                // openUrl with the browser URL and keeps the dialog open.
                if (mUpdateType.equals("2")) {

                    // getUpdateInfo() is fetched on each click, so the download uses whatever info
                    // the manager holds at that moment.
                    mManager.getUpdateInfo().startPatchDownload();
                    finish();

                } else if (mUpdateType.equals("3")) {

                    mManager.getUpdateInfo().startSourceDownload();
                    finish();

                } else if (mUpdateType.equals("4")) {
                    mManager.getUpdateInfo().openUrl(mBrowserUrl);
                }
            }
        });

    }

    private void showUpdate() {
        // Update mode: the listener forwards progress and state changes to the UI thread, because
        // callers may report them from a background thread and views may only be touched on the UI
        // thread.
        UpdateManager.UpdateStateListener listener = new UpdateManager.UpdateStateListener() {

            @Override
            public void onDownloadProgress(final long rate, final long amount) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Progress is scaled to thousandths and the text to whole percent: rate
                        // 250 of amount 1000 gives 0.25, so progress 250 and text "25%". With
                        // amount 0 the float division gives NaN when rate is 0 (cast to 0) or
                        // Infinity otherwise (cast to Integer.MAX_VALUE).
                        mProgressBar.setProgress((int) ((float) rate / (float) amount * 1000));
                        mProgressTxt.setText((int) ((float) rate / (float) amount * 100) + "%");
                    }
                });
            }

            @Override
            public void onStateChanged(final int state) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Each type has its own state handler; type "4" or any other value ignores
                        // state changes, leaving the views as onCreate set them.
                        if (mUpdateType.equals("1")) {
                            selectPatchState(state);

                        } else if (mUpdateType.equals("2")) {
                            selectDiffState(state);

                        } else if (mUpdateType.equals("3")) {
                            selectFullState(state);

                        }
                    }
                });
            }

        };

        // Register first, then replay the current state, so the dialog matches the manager's state
        // even if no further change arrives. The replay runs on the UI thread, where runOnUiThread
        // executes the Runnable at once.
        mManager.setStateListener(listener);
        listener.onStateChanged(mManager.getState());
    }

    /**
     * Handles state changes for update type "1". STATE_DONE prompts for any further update and
     * closes the dialog.
     */
    final void selectPatchState(int state) {
        if (selectCommonState(state))
            return;

        switch (state) {
            case UpdateManager.STATE_DOWNLOADING:
            // While downloading and applying both buttons are hidden. The user can leave only by
            // pressing back, and only when the update is not forced.
            case UpdateManager.STATE_APPLYING:
                mYesBtn.setVisibility(View.GONE);
                mNoBtn.setVisibility(View.GONE);
                mNoticeTxt.setVisibility(View.VISIBLE);
                mNoticeTxt.setText(string("lnfusion_update_updating"));

                mProgressBar.setVisibility(View.VISIBLE);
                mProgressTxt.setVisibility(View.VISIBLE);
                break;
            // Any state not listed here and not taken by selectCommonState leaves the views
            // unchanged.
            case UpdateManager.STATE_DONE:
                mManager.promptUpdateIfNeeded(getApplicationContext());
                finish();
        }
    }

    /**
     * Handles state changes for update type "2". Every non-failure state shows the progress views
     * and turns No into an Exit that quits the app, whatever mForceUpdate says.
     */
    final void selectDiffState(int state) {
        if (selectCommonState(state))
            return;

        mProgressBar.setVisibility(View.VISIBLE);
        mProgressTxt.setVisibility(View.VISIBLE);

        mNoticeTxt.setVisibility(View.GONE);

        mNoBtn.setVisibility(View.VISIBLE);
        mNoBtn.setText(string("lnfusion_update_exit"));
        mNoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.exitApp(CompatUpdateDialogActivity.this);
            }
        });

        // States other than downloading, applying and done leave the Yes button's visibility, text
        // and listener as they were.
        switch (state) {
            case UpdateManager.STATE_DOWNLOADING:
            case UpdateManager.STATE_APPLYING:
                // With no browser URL, the Yes button is hidden in these two states. Otherwise it
                // offers a full download through openUrl on that URL.
                if (StringUtil.isEmpty(mBrowserUrl)) {
                    mYesBtn.setVisibility(View.GONE);
                } else {
                    mYesBtn.setVisibility(View.VISIBLE);
                    mYesBtn.setText(string("lnfusion_update_downloadfull"));
                    mYesBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mManager.getUpdateInfo().openUrl(mBrowserUrl);
                        }

                    });
                }
                break;
            case UpdateManager.STATE_DONE:
                // Unlike the type "1" handler, this passes the activity itself rather than the
                // application context.
                mManager.promptUpdateIfNeeded(this);
                finish();
                break;
        }
    }

    /**
     * Handles state changes for update type "3"; it matches selectDiffState except for the Yes
     * label and that Yes is made visible before the switch.
     */
    final void selectFullState(int state) {
        if (selectCommonState(state))
            return;
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressTxt.setVisibility(View.VISIBLE);

        mNoticeTxt.setVisibility(View.GONE);

        // Because Yes is shown here first, states outside the switch show it with whatever text
        // and listener it last had.
        mYesBtn.setVisibility(View.VISIBLE);

        mNoBtn.setVisibility(View.VISIBLE);
        mNoBtn.setText(string("lnfusion_update_exit"));
        mNoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtil.exitApp(CompatUpdateDialogActivity.this);
            }
        });

        switch (state) {
            case UpdateManager.STATE_DOWNLOADING:
            case UpdateManager.STATE_APPLYING:
                // Same rule as diff mode: no browser URL hides Yes, otherwise it offers the
                // browser download through openUrl.
                if (StringUtil.isEmpty(mBrowserUrl)) {
                    mYesBtn.setVisibility(View.GONE);
                } else {
                    mYesBtn.setVisibility(View.VISIBLE);
                    mYesBtn.setText(string("lnfusion_update_downloadBrowser"));
                    mYesBtn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mManager.getUpdateInfo().openUrl(mBrowserUrl);
                        }

                    });
                }
                break;
            case UpdateManager.STATE_DONE:
                mManager.promptUpdateIfNeeded(this);
                finish();
                break;
        }
    }

    /**
     * Returns true when the state was a verify, patch, HTTP or unknown failure and the notice,
     * buttons and progress views were fully set here. Returns false for any other state, leaving
     * the caller to handle it.
     */
    private boolean selectCommonState(int state) {
        // Both failures share one layout and differ only in the notice text: a verify failure
        // shows the md5 message, a patch failure the install message.
        if (state == UpdateManager.STATE_VERIFY_FAILED || state == UpdateManager.STATE_PATCH_FAILED) {
            mProgressBar.setVisibility(View.GONE);
            mProgressTxt.setVisibility(View.GONE);

            mNoticeTxt.setVisibility(View.VISIBLE);
            mNoticeTxt.setText(state == UpdateManager.STATE_VERIFY_FAILED ? string("lnfusion_update_md5_fail") : string("lnfusion_update_install_fail"));

            mYesBtn.setVisibility(View.VISIBLE);
            mYesBtn.setText(string("lnfusion_update_retry"));
            mYesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // After a verify or patch failure, retry restarts the whole update check
                    // instead of re-running the download.
                    mManager.checkForUpdate(CompatUpdateDialogActivity.this);
                }
            });

            mNoBtn.setVisibility(View.VISIBLE);
            mNoBtn.setText(string("lnfusion_update_ok"));
            mNoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Acknowledging a verify or patch failure quits the app instead of closing
                    // only the dialog.
                    AppUtil.exitApp(CompatUpdateDialogActivity.this);
                }
            });
        } else if (state == UpdateManager.STATE_HTTP_ERROR || state == UpdateManager.STATE_UNKNOWN) {

            // For an HTTP or unknown failure, retry repeats the download that matches mUpdateType
            // ("1" patch, "2" diff, "3" full). Any other type leaves the retry click doing nothing.
            mNoticeTxt.setVisibility(View.VISIBLE);
            // Progress views are hidden in both failure branches, so a retry that emits no new
            // state leaves no bar on screen.
            mNoticeTxt.setText(string("lnfusion_update_network_fail"));

            mProgressBar.setVisibility(View.GONE);
            mProgressTxt.setVisibility(View.GONE);

            mYesBtn.setVisibility(View.VISIBLE);
            mYesBtn.setText(string("lnfusion_update_retry"));
            mYesBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mUpdateType.equals("1")) {
                        mManager.getUpdateInfo().startApkDownload();
                    } else if (mUpdateType.equals("2")) {
                        mManager.getUpdateInfo().startPatchDownload();
                    } else if (mUpdateType.equals("3")) {
                        mManager.getUpdateInfo().startSourceDownload();
                    }
                }
            });

            mNoBtn.setVisibility(View.VISIBLE);
            // After a network failure the only way out besides retry is to exit the app.
            mNoBtn.setText(string("lnfusion_update_exit"));
            mNoBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtil.exitApp(CompatUpdateDialogActivity.this);
                }
            });
        } else {
            // Successful and in-progress states fall through to the type-specific handler, which
            // must do its own view setup.
            return false;
        }

        return true;
    }

}
