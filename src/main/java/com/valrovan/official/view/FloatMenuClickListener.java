package com.valrovan.official.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrovan.official.activity.FloatMenuWebViewActivity;
import com.valrovan.official.vo.FloatMenu;

/**
 * Handles a tap on one menu entry. The entry's red point is hidden for good and its shared margin
 * reset to the no-point value.
 */
class FloatMenuClickListener implements View.OnClickListener {
  final MyFloatView.MenuItemView itemView;
  final ImageView icon;
  final LinearLayout.LayoutParams params;
  final FloatMenu menu;

  FloatMenuClickListener(MyFloatView.MenuItemView itemview, ImageView imageview, LinearLayout.LayoutParams params, FloatMenu floatmenu) {
    itemView = itemview;
    icon = imageview;
    this.params = params;
    menu = floatmenu;
  }

  @Override
  public void onClick(View v) {
    this.icon.setVisibility(View.GONE);
    params.topMargin = 3;
    // Collapsing also restarts the auto-hide timer. The page is started with the context from the
    // first constructor, not the application context.
    itemView.getFloatView().collapse();
    FloatMenuWebViewActivity.start(itemView.getFloatView().context, menu);
  }
}
