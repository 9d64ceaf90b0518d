/*
 * Shows a floating window made of an icon, an optional red dot and a hidden horizontal strip of
 * menu items. Touches on the icon drag the window through WindowManager.updateViewLayout. A tap
 * reaches onClick and toggles the strip, while onTouch returns true for a drag so the drag is not
 * also a click. collapse, and setup when is_float is on, start a 2000 ms Timer whose task docks
 * the window at x 0 as a half-width edge image; expand cancels it. FloatHideRunnable reads this
 * view's layoutParams, icon, iconSize, menuLayout and dragging directly.
 */
package com.valrovan.official.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrovan.official.common.GlobalState;
import com.valrovan.official.util.BuildChecker;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.vo.FloatMenu;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyFloatView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	Context context;

	WindowManager windowManager;

	/**
	 * Owned by the caller and changed in place: drags set x and y, docking sets x to 0, and each
	 * change is followed by updateViewLayout.
	 */
	WindowManager.LayoutParams layoutParams;

	private float rawY;

	private float rawX;

	/**
	 * Finger position inside the icon at ACTION_DOWN, subtracted in updatePosition and cleared on
	 * ACTION_UP.
	 */
	private float downX;

	private float downY;
	/**
	 * Screen position at ACTION_DOWN, compared with the release position to tell a drag from a
	 * tap.
	 */
	private float downRawX = 0;
	private float downRawY = 0;

	ImageView icon;

	LinearLayout menuLayout;

	private boolean expanded;

	private Context appContext = null;

	/**
	 * At most one hide countdown is pending, since expand and collapse cancel and null both before
	 * a new one starts.
	 */
	public Timer timer;
	public TimerTask timerTask;

	boolean dragging;

	private ImageView redPoint;

	/**
	 * One twelfth of the screen width, e.g. 1080 / 12 = 90 px, so the docked edge image is 45 px
	 * wide.
	 */
	int iconSize;

	public MyFloatView(Context context, WindowManager.LayoutParams p, List<FloatMenu> menus) {
		super(context.getApplicationContext());
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		iconSize = BuildChecker.getScreenWidth(getContext()) / 12;
		appContext = context.getApplicationContext();
		this.context = context;
		this.layoutParams = p;
		setupViews(context.getApplicationContext(), menus);
	}

	public MyFloatView(Context context, String t) {
		super(context.getApplicationContext());
		windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		iconSize = BuildChecker.getScreenWidth(getContext()) / 12;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		BuildChecker.getDisplayWidth(appContext);
		boolean isDrag = false;
		float xOffset = 0;
		float yOffset = 0;
		rawX = event.getRawX();
		rawY = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			downX = event.getX();
			downY = event.getY();

			downRawX = event.getRawX();
			downRawY = event.getRawY();

			// Restores the full-size icon in case the view was docked as a half-width edge image.
			icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_icon"));
			icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
			break;

		case MotionEvent.ACTION_MOVE:
			updatePosition();
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		case MotionEvent.ACTION_UP:
			updatePosition();

			float upRawX = event.getRawX();
			float upRawY = event.getRawY();

			// Down at (500, 800) and up at (503, 807) gives offsets 3 and 7, so the release counts
			// as a drag.
			xOffset = Math.abs(downRawX - upRawX);
			yOffset = Math.abs(downRawY - upRawY);

			// a move of more than 5 pixels counts as a drag and consumes the event
			isDrag = false;
			if (xOffset > 5) {
				isDrag = true;
			}
			if (yOffset > 5) {
				isDrag = true;
			}

			dragging = false;

			downX = downY = 0;
			// Every release collapses the strip and restarts the countdown; after a tap, onClick
			// then sees expanded false and expands.
			collapse();
			break;
		default:
			break;
		}

		// Removes the float's red dot after any touch when the server flagged it; later removals
		// do nothing once it is no longer a child.
		if (GlobalState.isInitialized()) {
			if (GlobalState.initialResult.isFloatPointRed) {
				removeView(redPoint);
			}
		}

		// True only for a drag's ACTION_UP, which consumes the release so onClick is not called.
		return isDrag;
	}

	@Override
	public void onClick(View v) {
		if (expanded) {
			collapse();
		} else {
			expand();
		}
	}

	private void updatePosition() {

		// Keeps the touched point under the finger: pressed 30 px into the icon and now at screen
		// x 500 gives window x 470.
		layoutParams.x = (int) (rawX - downX);
		layoutParams.y = (int) (rawY - downY);

		windowManager.updateViewLayout(this, layoutParams);
	}

	private void expand() {
		// expand restores full size because docking may have shrunk the icon to half width.
		icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_icon"));
		icon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		menuLayout.setVisibility(VISIBLE);
		// Without the touch listener the icon cannot be dragged while the strip is open; a tap
		// still collapses it through onClick.
		icon.setOnTouchListener(null);
		expanded = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	void collapse() {
		menuLayout.setVisibility(GONE);
		icon.setOnTouchListener(this);
		expanded = false;
		// Any pending countdown is cancelled first, so the 2000 ms always counts from the latest
		// collapse.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		scheduleAutoHide();
	}

	private void scheduleAutoHide() {
		timer = new Timer();
		timerTask = new FloatHideTask(this);
		timer.schedule(timerTask, 2000);
	}

	public void setupViews(Context context, List<FloatMenu> menus) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		icon = new ImageView(context);
		icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_icon"));
		icon.setOnTouchListener(this);
		icon.setOnClickListener(this);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		addView(icon, iconParams);

		redPoint = new ImageView(context);
		LinearLayout.LayoutParams params_red = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_red.gravity = Gravity.RIGHT;
		redPoint.setImageResource(ResourceHelper.getInstance().getDrawableId("ln_red_point"));
		params_red.leftMargin = -20;
		if (GlobalState.isInitialized()) {
			if (GlobalState.initialResult.isFloatPointRed) {
				addView(redPoint, params_red);
			}
		}

		menuLayout = new LinearLayout(context);
		// Half-icon left padding keeps the first item clear of the icon, while the -3 margin below
		// makes the strip overlap the icon by 3 px.
		menuLayout.setPadding(iconSize / 2, 0, 0, 0);
		menuLayout.setGravity(Gravity.CENTER_VERTICAL);
		menuLayout.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_bg"));
		menuLayout.setVisibility(GONE);
		// Items fill the strip's height.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		itemParams.gravity = Gravity.CENTER_VERTICAL;

		for (int i = 0; i < menus.size(); i++) {
			MenuItemView menuItemView = new MenuItemView(context, menus.get(i));
			menuLayout.addView(menuItemView, itemParams);
		}

		LayoutParams menuLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Replaces WRAP_CONTENT with screen width / 2.5, e.g. a 1080 px screen gives 432 px.
		menuLayoutParams.width = (int) (BuildChecker.getScreenWidth(getContext()) / 2.5f);
		menuLayoutParams.leftMargin = -3;
		addView(menuLayout, menuLayoutParams);
		// The first countdown starts here; docking does nothing until the view is attached to a
		// window.
		if (GlobalState.initialResult.is_float) {
			scheduleAutoHide();
		}
	}

	class MenuItemView extends LinearLayout {
		public MenuItemView(Context context) {
			super(context);
		}

		public void setupItem(Context context, final FloatMenu menu) {

			LinearLayout itemLayout = new LinearLayout(context);
			itemLayout.setGravity(Gravity.CENTER);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setPadding(20, 0, 20, 0);
			boolean isRed = false;
			ImageView itemRedPoint = new ImageView(context);
			LinearLayout.LayoutParams params_red = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params_red.gravity = Gravity.RIGHT;
			itemRedPoint.setImageResource(ResourceHelper.getInstance().getDrawableId("ln_red_point"));

			ImageView icon = new ImageView(context);

			// sign selects both the icon drawable and which red-point flag applies; any other sign
			// gets neither, leaving just the label.
			if (menu.sign.equals("user")) {
				if (GlobalState.isInitialized()) {
					if (GlobalState.initialResult.isUCenterRed) {
						itemLayout.addView(itemRedPoint, params_red);
						isRed = true;
					}
				}
				icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_ucenter"));
			} else if (menu.sign.equals("gift")) {
				if (GlobalState.isInitialized()) {
					if (GlobalState.initialResult.isGiftRed) {

						itemLayout.addView(itemRedPoint, params_red);
						isRed = true;
					}
				}
				icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_gift"));
			} else if (menu.sign.equals("bbs")) {
				if (GlobalState.isInitialized()) {
					if (GlobalState.initialResult.isBbsRed) {

						itemLayout.addView(itemRedPoint, params_red);
						isRed = true;
					}
				}
				icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_bbs"));
			} else if (menu.sign.equals("kefu")) {
				if (GlobalState.isInitialized()) {
					if (GlobalState.initialResult.isMsgRed) {
						itemLayout.addView(itemRedPoint, params_red);
						isRed = true;
					}
				}
				icon.setBackgroundResource(ResourceHelper.getInstance().getDrawableId("ln4_float_msg"));
			}

			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// With a dot present the icon is pulled up 15 px to overlap it; otherwise it sits 3 px
			// down.
			if (isRed) {
				iconParams.topMargin = -15;
			} else {
				iconParams.topMargin = 3;
			}
			itemLayout.addView(icon, iconParams);

			TextView label = new TextView(context);
			label.setText(menu.name);
			label.setTextColor(Color.parseColor("#ffffff"));

			itemLayout.addView(label, iconParams);
			if (menu.name == null || "".equals(menu.name)) {
				label.setVisibility(GONE);
			}

			addView(itemLayout, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// The listener receives the dot and the params shared by icon and label, so a tap can
			// remove the dot and undo the -15 offset.
			itemLayout.setOnClickListener(new FloatMenuClickListener(this, itemRedPoint, iconParams, menu));
		}

		public MenuItemView(Context context, FloatMenu menu) {
			super(context);
			setupItem(context, menu);
		}

		// gives the click listener access to the enclosing float view
		MyFloatView getFloatView() {
			return MyFloatView.this;
		}
	}

}
