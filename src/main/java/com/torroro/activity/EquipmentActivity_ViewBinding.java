/*
 * Looks up EquipmentActivity's views under a root view, stores them in the activity's fields, and
 * sends taps on ivLeft, ivRight, tvTianjia and tvAdd to the one target.onViewClicked, which tells
 * them apart by view id. Those four clickable views are also kept here so unbind can detach their
 * listeners, while linearEmpty, pulllayout and refresh are only assigned. unbind nulls the
 * activity's fields and may run once, since a second call throws.
 */
package com.torroro.activity;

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

import com.torroro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private EquipmentActivity target;

  /**
   * Holds the iv_left view so unbind can clear its click listener; the next three fields do the
   * same for iv_right, tv_tianjia and tv_add.
   */
  private View view2131230912;

  private View view2131230930;

  private View view2131231286;

  private View view2131231180;

  @UiThread
  public EquipmentActivity_ViewBinding(EquipmentActivity target) {
    // Uses the activity's whole window decor view as the search root, so every id below must
    // already exist in the content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentActivity_ViewBinding(final EquipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the quoted field and method in the
    // message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131230912 = view;
    // DebouncingOnClickListener drops further taps on debounced views until the current one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia' and method 'onViewClicked'");
    target.tvTianjia = Utils.castView(view, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvTianjia = null;
    target.linearEmpty = null;
    target.pulllayout = null;
    target.refresh = null;
    target.tvAdd = null;

    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
