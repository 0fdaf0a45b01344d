/*
 * Binds GuiJiMapActivity's ten view fields by resource id and routes clicks on ivBack and ivRight
 * to its onViewClicked(View). ButterKnife.bind(this) in onCreate reaches the single-argument
 * constructor, which searches the window's decor view. unbind() nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.torroro.R;

public class GuiJiMapActivity_ViewBinding implements Unbinder {
  private GuiJiMapActivity target;

  /**
   * Kept so unbind() can detach the back and share listeners after the target's ivBack and ivRight
   * are already nulled.
   */
  private View ivBackClickView;

  private View ivRightClickView;

  @UiThread
  public GuiJiMapActivity_ViewBinding(GuiJiMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If iv_back or iv_right is missing, the constructor throws before any later field, including
   * the MapView, is assigned, and before map.onCreate in the activity can run.
   */
  @UiThread
  public GuiJiMapActivity_ViewBinding(final GuiJiMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and onViewClicked switches on its id to finish the
        // activity or open the share card.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field receives the MapView whose lifecycle GuiJiMapActivity forwards; the activity's
    // local HashMap, also named map, does not affect it.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvQidian = Utils.findRequiredViewAsType(source, R.id.tv_qidian, "field 'tvQidian'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuiJiMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRight = null;
    target.map = null;
    target.tvDate = null;
    target.tvKm = null;
    target.tvShijian = null;
    target.tvSpeed = null;
    target.tvQidian = null;
    target.tvTime = null;
    target.tvZhongdian = null;

    // Detaching the listeners stops a later tap from calling onViewClicked on the target captured
    // by the constructor.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
  }
}
