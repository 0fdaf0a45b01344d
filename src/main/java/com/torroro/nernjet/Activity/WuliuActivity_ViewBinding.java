/*
 * Binds WuliuActivity's views under the given root and sends taps on ivLeft and tvHome to the
 * activity's onViewClicked. The other eight fields are bound without listeners. Both clickable
 * views are remembered here so unbind can remove their listeners after it nulls the activity's
 * fields. unbind can be called only once.
 */
package com.torroro.nernjet.Activity;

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
 * Binds the views of WuliuActivity by id, wires its clicks to onViewClicked, and clears them again
 * in unbind.
 */
public class WuliuActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as spent.
   */
  private WuliuActivity target;

  private View viewIvLeft;

  private View viewTvHome;

  @UiThread
  public WuliuActivity_ViewBinding(WuliuActivity target) {
    // Looks up views under the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuliuActivity_ViewBinding(final WuliuActivity target, View source) {
    this.target = target;

    View view;
    // This lookup throws if iv_left is missing. The view is found as a View and then cast, so the
    // listener, the typed field and viewIvLeft share one instance.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tvHome is a TextView but is clickable, and it is wired the same way as ivLeft.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWuliustate = Utils.findRequiredViewAsType(source, R.id.tv_wuliustate, "field 'tvWuliustate'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // lvList is a plain ListView; a view of another class at this id fails the lookup.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.linearContain2 = Utils.findRequiredViewAsType(source, R.id.linear_contain2, "field 'linearContain2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvHome = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvWuliustate = null;
    target.tvNumber = null;
    target.lvList = null;
    target.linearContain = null;
    target.linearContain2 = null;

    // Without removing these listeners, taps could still call onViewClicked after the fields are
    // gone.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
  }
}
