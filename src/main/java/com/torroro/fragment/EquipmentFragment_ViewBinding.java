/*
 * Connects EquipmentFragment's annotated fields to views found in the given layout and sends
 * clicks on the icon and the add text to onViewClicked. The constructor performs all lookups at
 * once, and unbind undoes them by clearing the fields and the listeners.
 */
package com.torroro.fragment;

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

public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131230930;

  private View view2131231286;

  @UiThread
  public EquipmentFragment_ViewBinding(final EquipmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // binding fails at once rather than leaving a null field.
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131230930 = view;
    // The debouncing listener filters repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tianjia, "field 'tvTianjia' and method 'onViewClicked'");
    target.tvTianjia = Utils.castView(view, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The status-bar placeholder that initImmersionBar hands to ImmersionBar.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFragment target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearEmpty = null;
    target.pulllayout = null;
    target.ivRight = null;
    target.refresh = null;
    target.tvTianjia = null;
    target.view = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
