/*
 * Looks up ShophomeFragment's seven views in the given root, checking the id and type of each, and
 * nulls them in unbind. No click listeners are set, so nothing but the target reference is kept.
 */
package com.torroro.nernjet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroro.R;
import com.torroro.nernjet.view.ListViewForScrollView;

/**
 * Binds the views of ShophomeFragment by id and clears them again in unbind.
 */
public class ShophomeFragment_ViewBinding implements Unbinder {
  private ShophomeFragment target;

  @UiThread
  public ShophomeFragment_ViewBinding(ShophomeFragment target, View source) {
    this.target = target;

    target.etRight = Utils.findRequiredViewAsType(source, R.id.et_right, "field 'etRight'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // lv_list must be the app's ListViewForScrollView, not a plain ListView, or the cast throws.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewForScrollView.class);
    target.linear_contain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linear_contain'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // refreshLayout must be a SmartRefreshLayout in the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShophomeFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRight = null;
    target.scrollview = null;
    target.lvList = null;
    target.linear_contain = null;
    target.ivLeft = null;
    target.tvTitleName = null;
    target.refreshLayout = null;
  }
}
