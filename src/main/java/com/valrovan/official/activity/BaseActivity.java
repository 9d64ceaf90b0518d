/*
 * Shared base for the platform's screens: it drops the title bar and goes fullscreen, and looks up
 * layouts, ids and strings by name through ResourceHelper. It also supplies the view methods that
 * subclasses expose to their presenters: loading dialog, error toast and quit. Helpers cover
 * screenshots, dialing and copying. checkCert is the shared end of a login, reporting success or
 * failure to the game through CallbackHelper.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.valrovan.official.common.Constants;
import com.valrovan.official.common.GlobalState;
import com.valrovan.official.login.FloatWindowManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.util.FileUtil;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.view.LoadingDialog;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.UserBean;

import java.io.File;
import java.io.FileOutputStream;

/** Base of the own platform's screens: resources by name, the BaseView methods and the end of a login. */
public class BaseActivity extends Activity {

    /**
     * One static handler bound to the main looper and shared by every subclass; whatever thread
     * posts to it, the work runs on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView; subclasses call setContentView after
        // super.onCreate, so that order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public Context getContext() {
        return this;
    }

    protected int layout(String name) {
        return ResourceHelper.getInstance().getLayoutId(name);
    }

    protected int id(String name) {
        return ResourceHelper.getInstance().getId(name);
    }

    protected String string(String name) {
        ResourceHelper helper = ResourceHelper.getInstance();
        // Resolved against ResourceHelper's Resources, not this activity's getResources().
        return helper.getResources().getString(helper.getStringId(name));
    }

    /** Saves the view as a PNG file. */
    @SuppressWarnings("deprecation")
    static void systemScreenshot(File file, View view) {
        // The file is created before drawing; when the drawing cache is null nothing is written
        // and the created file is left empty.
        FileUtil.createFile(file.getAbsolutePath());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Opens the dialer with the number. */
    protected void systemCall(String phone) {
        try {
            // With no app to handle ACTION_DIAL startActivity throws; the exception is printed and
            // nothing opens.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void systemCopy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void showProgressDialog() {
        // Created once and reused, so the cancel listener is attached only on that first creation.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setOnCancelListener(new BaseActivityCancelListener(this));
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing if the dialog was never created or is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void quit() {
        finish();
    }

    /**
     * Ends a login: while a forced login-time real-name check is still pending the login fails;
     * otherwise the game gets the user and the float icon shows.
     */
    protected void checkCert(UserBean user) {
        CertResult cert = GlobalState.certResult;
        // Only a forced check timed at login blocks; a non-forced check, or a forced one at
        // another time, lets the login through.
        if (cert != null && cert.getTime() == CertResult.TIME_LOGIN && cert.isForce()) {
            // Cleared so the player does not count as logged in after this failure.
            GlobalState.loggedIn = false;
            CallbackHelper.onLoginFailure(-106, Constants.StringResources.certFailMsg);
            return;
        }
        // On success the game gets account, union uid and login token, and the float icon is then
        // shown with this activity as context.
        CallbackHelper.onLoginSuccess(user.getAccount(), user.getUnion_uid(), user.getLogin_token());
        FloatWindowManager.getInstance(this).show();
    }
}
