/*
 * Shows a centered, title-less progress dialog whose content is the lnsdk_progress_layout layout,
 * looked up by name through ResourceHelper, on a transparent window background so only that layout
 * is visible.
 */
package com.valrovan.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.valrovan.sdk.util.ResourceHelper;

public class LoadingDialog extends Dialog{
	
	public LoadingDialog(Context context){
		super(context);
		 getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明色
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setGravity(Gravity.CENTER);
		 
		 initView(context);
	}

	public void initView(Context context) {
		View view = LayoutInflater.from(context.getApplicationContext()).inflate(
				ResourceHelper.getInstance().getLayoutId("lnsdk_progress_layout"), null);
		setContentView(view);
		
		// The back key can dismiss the dialog, but a touch outside it does not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
	
}
