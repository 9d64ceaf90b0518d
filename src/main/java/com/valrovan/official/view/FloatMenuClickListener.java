/*
 * Handles a tap on one float-menu item: it hides that item's red dot, collapses the float view,
 * which restarts its auto-hide countdown, and opens FloatMenuWebViewActivity for the item's menu
 * with the float view's caller context.
 */
package com.valrovan.official.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrovan.official.activity.FloatMenuWebViewActivity;
import com.valrovan.official.vo.FloatMenu;

class FloatMenuClickListener implements View.OnClickListener {
  final MyFloatView.MenuItemView itemView;
  final ImageView redPoint;
  final LinearLayout.LayoutParams params;
  final FloatMenu menu;

  FloatMenuClickListener(MyFloatView.MenuItemView itemView, ImageView redPoint, LinearLayout.LayoutParams params, FloatMenu menu) {
    this.itemView = itemView;
    this.redPoint = redPoint;
    this.params = params;
    this.menu = menu;
  }

  @Override
  public void onClick(View v) {
    this.redPoint.setVisibility(View.GONE);
    // 3 is the top margin used when no dot is present, so this undoes the -15 shift on the shared
    // icon and label params.
    params.topMargin = 3;
    itemView.getFloatView().collapse();
    FloatMenuWebViewActivity.start(itemView.getFloatView().context, menu);
  }
}
