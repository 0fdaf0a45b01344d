/*
 * Connects TrackCyclingFragment's @BindView fields and its @OnClick method to the views of an
 * inflated layout, and clears them again. The constructor finds each required view by id, casts it
 * to its field's type, and gives iv_right and tv_date debouncing click listeners that forward to
 * onViewClicked. unbind nulls those fields and detaches both listeners, and it can run once per
 * binding.
 */
package com.torroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackCyclingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect that it has already run.
   */
  private TrackCyclingFragment target;

  /**
   * Keeps the iv_right view so unbind can remove the click listener set on it.
   */
  private View view2131230930;

  /**
   * Keeps the tv_date view for the same listener removal in unbind.
   */
  private View view2131231201;

  @UiThread
  public TrackCyclingFragment_ViewBinding(final TrackCyclingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131230930 = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType performs the lookup and the typed cast in one call.
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ExpandableListView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTianjia = Utils.findRequiredViewAsType(source, R.id.tv_tianjia, "field 'tvTianjia'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.relaContain = Utils.findRequiredViewAsType(source, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackCyclingFragment target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvDate = null;
    target.expand = null;
    target.view = null;
    target.tvNum = null;
    target.tvKm = null;
    target.refresh = null;
    target.tvTianjia = null;
    target.linearEmpty = null;
    target.relaContain = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}
