/*
 * Fills EquipmentFragment's view fields from the given root and routes clicks on the right-hand
 * icon and the bind text to onViewClicked. unbind reverses both and may run only once. Any lookup
 * throws at bind time if its id is absent or its view has another type, so a layout change fails
 * at once rather than later with a null field.
 */
package com.torroro.nernjet.fragment;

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

/**
 * Binds the views of EquipmentFragment by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  private View viewIvRight;

  private View viewTvBind;

  @UiThread
  public EquipmentFragment_ViewBinding(final EquipmentFragment target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pulllayout is cast to ListView, so a layout that puts another widget under this id fails
    // here.
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onViewClicked'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.pulllayout = null;
    target.tv_bind = null;
    target.linearEmpty = null;

    // The click views are released through the saved references, because the fragment's own fields
    // were already nulled above.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
