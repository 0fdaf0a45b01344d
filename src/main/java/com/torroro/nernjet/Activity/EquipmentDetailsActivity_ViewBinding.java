/*
 * Binds EquipmentDetailsActivity's view fields to views found by id under a root view, and routes
 * taps on iv_left to target.onViewClicked(). Every lookup happens in the constructor, which fails
 * at once if a view is missing or of the wrong type. unbind() clears the fields and the listener;
 * it may run once only.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class EquipmentDetailsActivity_ViewBinding implements Unbinder {
  private EquipmentDetailsActivity target;

  /**
   * Keeps the clickable view after target.ivLeft is nulled, so unbind() can still detach the
   * listener.
   */
  private View ivLeftView;

  @UiThread
  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailsActivity_ViewBinding(final EquipmentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_left; the message text names the field and the method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Debounced: taps arriving before the main thread runs the listener's posted reset are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup also casts to the declared type and throws on a mismatch.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvDianya = Utils.findRequiredViewAsType(source, R.id.tv_dianya, "field 'tvDianya'", TextView.class);
    target.tvGonglv = Utils.findRequiredViewAsType(source, R.id.tv_gonglv, "field 'tvGonglv'", TextView.class);
    target.tvZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tvZhongliang'", TextView.class);
    target.tvRongliang = Utils.findRequiredViewAsType(source, R.id.tv_rongliang, "field 'tvRongliang'", TextView.class);
    target.tvZhibao = Utils.findRequiredViewAsType(source, R.id.tv_zhibao, "field 'tvZhibao'", TextView.class);
    target.tvDianliu = Utils.findRequiredViewAsType(source, R.id.tv_dianliu, "field 'tvDianliu'", TextView.class);
    target.tvProductmodel = Utils.findRequiredViewAsType(source, R.id.tv_productmodel, "field 'tvProductmodel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailsActivity target = this.target;
    // A second unbind() ends here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvDianya = null;
    target.tvGonglv = null;
    target.tvZhongliang = null;
    target.tvRongliang = null;
    target.tvZhibao = null;
    target.tvDianliu = null;
    target.tvProductmodel = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
