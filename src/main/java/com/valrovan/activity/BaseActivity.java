/*
 * Sets up a title-less full-screen activity whose resource lookups go through a shared
 * ResourceHelper, with shortcuts that find ids, strings, layouts, styles and animations by name.
 * onCreate stores a main-looper handler in a static field, records the first activity created in
 * GlobalState and refreshes ResourceHelper. onConfigurationChanged refreshes it again, so
 * getResources keeps answering for the new configuration. getOriginResources and getAssets bypass
 * the helper and use the framework's own Resources.
 */
package com.valrovan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrovan.official.util.FileUtil;
import com.valrovan.sdk.common.GlobalState;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.util.ResourceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseActivity extends Activity {
    
    /**
     * Replaced on every onCreate of any subclass, but it always wraps the main looper, so a post
     * from any instance runs on the UI thread.
     */
    public static Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, otherwise Android throws,
        // so it comes right after super.onCreate and before a subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainHandler = new Handler(Looper.getMainLooper());
        
        // Only the first activity created is recorded; later ones leave the existing value as it
        // is.
        if (GlobalState.currentActivity == null) {
            GlobalState.currentActivity = this;
        }
        // Runs before a subclass's onCreate body continues, so that subclass's name lookups
        // through id, layout and the rest follow this refresh.
        ResourceHelper.getInstance().refresh();
        
        // Debug
        if (LogUtil.DebugLog.enabled) {
            Map<String, String> params = new HashMap<String, String>();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    for (String key: keys) {
                        Object val = bundle.get(key);
                        // A null extra is logged as an empty string rather than skipped, so every
                        // key appears in the log.
                        params.put(key, val == null ? "" : val.toString());
                    }
                    LogUtil.DebugLog.logMap(this.getClass().getSimpleName(), "Extras", params);
                }
            }
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ResourceHelper.getInstance().refresh();
    }
    
    @Override
    public Resources getResources() {
        return ResourceHelper.getInstance().getResources();
    }
    
    public Resources getOriginResources() {
        return super.getResources();
    }
    
    @Override
    public AssetManager getAssets() {
        // Assets come from the framework Resources, not from ResourceHelper.
        return super.getResources().getAssets();
    }
    
    public Context getContext() {
        return this;
    }
    
    @SuppressWarnings("deprecation")
    protected static void systemScreenshot(File file, View view) {
        FileUtil.createFile(file.getAbsolutePath());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    protected int id(String name) {
        return ResourceHelper.getInstance().getId(name);
    }

    protected String string(String name) {
        // The helper gives a resource id for the name, and getString turns that id into text.
        return getString(ResourceHelper.getInstance().getString(name));
    }

    protected int layout(String name) {
        return ResourceHelper.getInstance().getLayout(name);
    }

    protected int style(String name) {
        return ResourceHelper.getInstance().getStyle(name);
    }

    protected int anim(String name) {
        return ResourceHelper.getInstance().getAnim(name);
    }
}
