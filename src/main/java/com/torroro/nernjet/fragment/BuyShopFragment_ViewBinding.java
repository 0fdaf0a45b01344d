/*
 * Looks up each of BuyShopFragment's views in the given root, casts it to its widget type and
 * stores it in the fragment. Four views (home, delete, select all and settlement) forward their
 * clicks to the single onViewClicked, which must tell them apart by the view it receives. unbind
 * nulls the fragment's fields and detaches those four listeners, and it may run only once.
 */
package com.torroro.nernjet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of BuyShopFragment by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class BuyShopFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a second unbind is
   * detected.
   */
  private BuyShopFragment target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the other three View fields.
   */
  private View viewTvHome;

  private View viewTvDelete;

  private View viewCkAll;

  private View viewTvSettlement;

  @UiThread
  public BuyShopFragment_ViewBinding(final BuyShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onViewClicked'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    viewTvHome = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.listShoppingCart = Utils.findRequiredViewAsType(source, R.id.list_shopping_cart, "field 'listShoppingCart'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    viewCkAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    viewTvSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Stored as plain View, so no cast and no type check apply.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyShopFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.tv_home = null;
    target.tvDelete = null;
    target.tvTitleName = null;
    target.linearEmpty = null;
    target.listShoppingCart = null;
    target.ckAll = null;
    target.tvShowPrice = null;
    target.tvSettlement = null;
    target.rlBottom = null;
    target.view_line = null;
    target.view_line2 = null;

    // Listeners are removed as well as the references, so the views no longer hold listeners that
    // point back to the fragment.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewCkAll.setOnClickListener(null);
    viewCkAll = null;
    viewTvSettlement.setOnClickListener(null);
    viewTvSettlement = null;
  }
}
