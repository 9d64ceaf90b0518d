/*
 * Shows a floating menu window over other apps. The constructor records the screen size and then
 * builds three things from GlobalState.initialResult: a Floater with its visibility flag and the
 * enabled user, kefu and bbs menu entries, the window parameters, and a MyFloatView. show() and
 * hide() add and remove that view at most once each, tracked by shown. initialResult must be set
 * before the first getInstance.
 */
package com.valrovan.official.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.view.MyFloatView;
import com.valrovan.official.vo.FloatMenu;
import com.valrovan.official.vo.Floater;

import java.util.ArrayList;

@SuppressLint("RtlHardcoded")
public class FloatWindowManager {
	private static Floater floater;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private MyFloatView floatView;
	private int screenWidth;
	private int screenHeight;
	private boolean shown;
	private static FloatWindowManager instance;

	private FloatWindowManager(Context context) {
		this.screenWidth = BuildChecker.getScreenWidth(context);
		this.screenHeight = BuildChecker.getScreenHeight(context);
		createFloatView(context);
	}

	/**
	 * The first Context passed builds the instance; later calls return it and ignore their
	 * Context.
	 */
	public static FloatWindowManager getInstance(Context context) {
		if (null == instance)
			instance = new FloatWindowManager(context);
		return instance;
	}

	public void createFloatView(Context context) {

		floater = new Floater();
		// is_show is a string flag, and show() adds the view only when it equals 1.
		floater.is_show = GlobalState.initialResult.is_float ? "1" : "0";
		floater.x = "0";
		floater.y = "0.5";

		floater.menus = new ArrayList<FloatMenu>();
		// Menus are added in the order user, kefu, bbs, each only when its flag is on, so the list
		// may be empty.
		if (GlobalState.initialResult.is_user) {
			FloatMenu m = new FloatMenu();
			m.sign = "user";
			m.url = GlobalState.initialResult.user_url;
			floater.menus.add(m);
		}
		if (GlobalState.initialResult.is_customer) {
			FloatMenu m = new FloatMenu();
			m.sign = "kefu";
			m.url = GlobalState.initialResult.customer_url;
			floater.menus.add(m);
		}
		if (GlobalState.initialResult.is_bbs) {
			FloatMenu m = new FloatMenu();
			m.sign = "bbs";
			m.url = GlobalState.initialResult.bbs_url;
			floater.menus.add(m);
		}

		if (floater != null) {

			this.windowManager = ((WindowManager) context
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
			this.layoutParams = new WindowManager.LayoutParams();
			// With TOP | LEFT gravity, x and y count from the top-left corner.
			this.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			this.layoutParams.format = PixelFormat.RGBA_8888;
			this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			// The height is a twelfth of the screen width, e.g. 90 pixels on a 1080-pixel-wide
			// screen, while the width wraps the content.
			this.layoutParams.height = (this.screenWidth / 12);

			try {
				// Any other pos value leaves x and y at their default 0, the top-left corner.
				if (GlobalState.initialResult.pos == 7) { // 左上
					layoutParams.x = 0;
					layoutParams.y = 0;
				} else if (GlobalState.initialResult.pos == 4) { // 左侧居中
					// With x 0 and y 0.5 the left edge sits at 0 and y is half the screen height
					// minus the window height, e.g. 960 - 90 = 870 on a 1920-pixel-high screen.
					layoutParams.x = (int) (screenWidth * Float
							.valueOf(floater.x));
					layoutParams.y = (int) (screenHeight * Float
							.valueOf(floater.y)) - layoutParams.height;
				} else if (GlobalState.initialResult.pos == 1) {// 左下
					layoutParams.x = 0;
					// The bottom edge is flush with the screen, e.g. 1920 - 90 = 1830.
					layoutParams.y = screenHeight - layoutParams.height;

				}

			} catch (Exception e) {
				// A failed parse of the x or y fraction falls back to the top-left corner.
				layoutParams.x = 0;
				layoutParams.y = 0;
			}

			this.floatView = new MyFloatView(context, this.layoutParams,
					floater.menus);
		}

	}

	public void show() {
		// shown keeps addView from running twice for the same view.
		if ((this.windowManager != null) && (this.floatView != null) && floater.is_show.equals("1") &&
				(!this.shown)) {
			this.windowManager.addView(this.floatView, this.layoutParams);
			this.shown = true;
		}
	}

	public void hide() {
		if (this.floatView != null) {
			// The view's timers are cancelled even when the view is not currently shown.
			if (this.floatView.timer != null) {
				this.floatView.timer.cancel();
			}
			if (this.floatView.timerTask != null) {
				this.floatView.timerTask.cancel();
			}
			if ((this.windowManager != null) && (this.floatView != null)
					&& (this.shown)) {
				this.windowManager.removeView(this.floatView);
				this.shown = false;
			}
		}
	}

	/**
	 * Replaces the shared instance; passing null makes the next getInstance build a new one.
	 */
	public static void setInstance(FloatWindowManager manager) {
		instance = manager;
	}
}
