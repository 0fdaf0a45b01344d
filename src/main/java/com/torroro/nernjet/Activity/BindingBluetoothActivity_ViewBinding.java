/*
 * Connects BindingBluetoothActivity's fifteen fields to its layout, and routes three clickable
 * views (iv_left, iv_search, tv_binding) to onViewClicked. The constructor finds each view by id
 * and stores it on the activity; only the clickable ones are also kept here. unbind nulls all
 * fifteen activity fields, then uses those three saved views to remove their listeners. Build it
 * after the layout is set, and call unbind once.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of BindingBluetoothActivity by id, wires its clicks to onViewClicked, and clears
 * them again in unbind.
 */
public class BindingBluetoothActivity_ViewBinding implements Unbinder {
  private BindingBluetoothActivity target;

  /**
   * Held here, not read from the activity, so the listener can be removed after target.ivLeft is
   * nulled.
   */
  private View viewIvLeft;

  private View viewIvSearch;

  private View viewTvBinding;

  @UiThread
  public BindingBluetoothActivity_ViewBinding(BindingBluetoothActivity target) {
    // Searches under the decor view, which contains the layout only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBluetoothActivity_ViewBinding(final BindingBluetoothActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if iv_left is missing, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Each clickable view passes itself to onViewClicked, and rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view that only needs a field is found and cast in one step; a wrong type fails naming
    // tvTitleName.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'relaTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fraContains = Utils.findRequiredViewAsType(source, R.id.fra_contains, "field 'fraContains'", FrameLayout.class);
    target.ivYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'ivYuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    viewTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups have no click handler, so nothing about them needs to be kept for
    // unbind beyond nulling the field.
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    target.tvTiponpen = Utils.findRequiredViewAsType(source, R.id.tv_tiponpen, "field 'tvTiponpen'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBluetoothActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields set in the constructor are nulled, so a field added there must be cleared
    // here too.
    target.ivLeft = null;
    target.tvTitleName = null;
    target.relaTitle = null;
    target.ivSearch = null;
    target.fraContains = null;
    target.ivYuan = null;
    target.tvBinding = null;
    target.pbar = null;
    target.tvTiponpen = null;
    target.tvWork = null;
    target.lv_list = null;
    target.tvSearch = null;
    target.tvSelect = null;
    target.tvConnect = null;
    target.tvSuccess = null;

    // Only the three views given listeners need them removed; doing so releases the listeners'
    // hold on the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvBinding.setOnClickListener(null);
    viewTvBinding = null;
  }
}
