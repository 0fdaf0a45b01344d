/*
 * Finds HomeFragment's views in the given root and stores them in its fields. The binding text,
 * the right icon, the bind icon and the fra_battery container all send clicks to onViewClicked.
 * fra_battery has no field in the fragment, so the reference saved here is the only handle on it.
 * unbind clears the fields and the listeners, and throws if it runs twice.
 */
package com.torroro.nernjet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of HomeFragment by id, wires its clicks to onViewClicked, and clears them again
 * in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewTvBinding;

  private View viewIvRight;

  private View viewIvBind;

  private View viewFraBattery;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each type is checked against the layout; for example, btn_battery must be a Button, and a
    // mismatch throws here with the field name.
    target.btnBattery = Utils.findRequiredViewAsType(source, R.id.btn_battery, "field 'btnBattery'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tvBinding' and method 'onViewClicked'");
    target.tvBinding = Utils.castView(view, R.id.tv_binding, "field 'tvBinding'", TextView.class);
    viewTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bind, "field 'ivBind' and method 'onViewClicked'");
    target.ivBind = Utils.castView(view, R.id.iv_bind, "field 'ivBind'", ImageView.class);
    viewIvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYuan2 = Utils.findRequiredViewAsType(source, R.id.iv_yuan2, "field 'ivYuan2'", ImageView.class);
    target.ivYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'ivYuan'", ImageView.class);
    target.tvTimetips = Utils.findRequiredViewAsType(source, R.id.tv_timetips, "field 'tvTimetips'", TextView.class);
    // The message names only the method because this view is assigned to no fragment field.
    view = Utils.findRequiredView(source, R.id.fra_battery, "method 'onViewClicked'");
    // The one kept reference to this view; unbind needs it to remove the listener.
    viewFraBattery = view;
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
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBattery = null;
    target.tvBinding = null;
    target.ivRight = null;
    target.tvState = null;
    target.tvWd = null;
    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivBind = null;
    target.ivYuan2 = null;
    target.ivYuan = null;
    target.tvTimetips = null;

    // Fragment fields are cleared first, then the listeners through the saved views, which are
    // still set because only the fragment's fields were nulled.
    viewTvBinding.setOnClickListener(null);
    viewTvBinding = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBind.setOnClickListener(null);
    viewIvBind = null;
    viewFraBattery.setOnClickListener(null);
    viewFraBattery = null;
  }
}
