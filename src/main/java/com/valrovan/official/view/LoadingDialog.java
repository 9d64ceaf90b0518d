/*
 * A borderless, title-less loading dialog centered on screen, whose content is the layout named
 * lnsdk_progress_layout; back can dismiss it but touches outside cannot.
 */
package com.valrovan.official.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;

import com.valrovan.official.util.ResourceHelper;

/**
 * 加载进度对话框
 */
public class LoadingDialog extends Dialog {

    /**
     * 构造器
     *
     * @param context
     */
    public LoadingDialog(Context context) {
        super(context);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Android requires requestWindowFeature to run before setContentView, which is why
        // setupContent is called last.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        setupContent(context);
    }

    /**
     * 初始化窗口内容
     *
     * @param context
     */
    public void setupContent(Context context) {

        setContentView(LayoutInflater.from(context.getApplicationContext()).inflate(
                ResourceHelper.getInstance().getLayoutId("lnsdk_progress_layout"), null));
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

}
