/*
 * Binds each BatteryBetterActivity view field to the view with the same id inside a source view,
 * and forwards clicks on iv_left and tv_youhua to target.onViewClicked. The constructor must run
 * before any bound field is read; unbind reverses it by clearing every field and both click
 * listeners.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BatteryBetterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private BatteryBetterActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View ivLeftView;

  private View tvYouhuaView;

  @UiThread
  public BatteryBetterActivity_ViewBinding(BatteryBetterActivity target) {
    // The one-argument form searches from the activity window's decor view, so it finds the views
    // only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryBetterActivity_ViewBinding(final BatteryBetterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so the
    // failure happens at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops clicks that come before its re-enable post has run, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // scan_line is bound here as scanLine; the activity also looks it up again into mQrLineView.
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'scanLine'", ImageView.class);
    target.tvShuzi = Utils.findRequiredViewAsType(source, R.id.tv_shuzi, "field 'tvShuzi'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.linearSuccess = Utils.findRequiredViewAsType(source, R.id.linear_success, "field 'linearSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_youhua, "field 'tvYouhua' and method 'onViewClicked'");
    target.tvYouhua = Utils.castView(view, R.id.tv_youhua, "field 'tvYouhua'", TextView.class);
    tvYouhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearBegin = Utils.findRequiredViewAsType(source, R.id.linear_begin, "field 'linearBegin'", LinearLayout.class);
    target.linearFail = Utils.findRequiredViewAsType(source, R.id.linear_fail, "field 'linearFail'", LinearLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryBetterActivity target = this.target;
    // A second call to unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.scanLine = null;
    target.tvShuzi = null;
    target.tvTip = null;
    target.linearSuccess = null;
    target.tvYouhua = null;
    target.linearBegin = null;
    target.linearFail = null;
    target.relativeTitle = null;
    target.linearContain = null;
    target.listview = null;
    target.refresh = null;
    target.tvFen = null;

    // The listeners are removed through the saved view references, because the target's fields are
    // already null at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvYouhuaView.setOnClickListener(null);
    tvYouhuaView = null;
  }
}
