/*
 * Connects AppSetActivity's fields to its layout and routes three clickable views (iv_left,
 * linear_time, linear_resetps) to onViewClicked. The constructor finds each view by id and stores
 * it on the activity, keeping the clickable ones here as well. unbind nulls the activity's five
 * fields, then uses the saved views to remove their listeners. The layout must be in place first,
 * and unbind may run once.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of AppSetActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class AppSetActivity_ViewBinding implements Unbinder {
  private AppSetActivity target;

  /**
   * Saved so unbind can reach the view after target.ivLeft is cleared.
   */
  private View viewIvLeft;

  private View viewLinearTime;

  private View viewLinearResetps;

  @UiThread
  public AppSetActivity_ViewBinding(AppSetActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSetActivity_ViewBinding(final AppSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks iv_left.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The three clickable views all call onViewClicked with themselves, and rapid repeat clicks
    // are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
    viewLinearTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_resetps, "field 'linearResetps' and method 'onViewClicked'");
    target.linearResetps = Utils.castView(view, R.id.linear_resetps, "field 'linearResetps'", LinearLayout.class);
    viewLinearResetps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast together; a view of another type fails naming tvTips.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSetActivity target = this.target;
    // Throws on a second call, as the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.linearTime = null;
    target.linearResetps = null;
    target.tvTips = null;

    // Removing the listeners frees their reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLinearTime.setOnClickListener(null);
    viewLinearTime = null;
    viewLinearResetps.setOnClickListener(null);
    viewLinearResetps = null;
  }
}
