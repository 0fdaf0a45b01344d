/*
 * Binds the order list, back image, title, a SmartRefreshLayout and the linear_empty layout of
 * MyOrderInfoActivity; only the back image takes clicks. Its tap calls the no-argument
 * onViewClicked(), so that handler needs no view to decide what to do.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroro.R;

/**
 * Binds the views of MyOrderInfoActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  private MyOrderInfoActivity target;

  private View viewIvLeft;

  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target) {
    // Uses the window decor view as the search root, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderInfoActivity_ViewBinding(final MyOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The list is bound before the back image. If a later lookup throws, fields assigned above it
    // remain set on the activity.
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderInfoActivity target = this.target;
    // Throws when bindings were already cleared, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOrder = null;
    target.ivLeft = null;
    target.tvTitleName = null;
    target.refreshLayout = null;
    target.linear_empty = null;

    // Detaching the listener drops its captured reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
