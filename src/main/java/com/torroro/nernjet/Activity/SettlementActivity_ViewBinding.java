/*
 * Fills SettlementActivity's fields with the views found under the given root. Taps on ivLeft,
 * rela_dropdown, btnZhifu, rel_address and rel_empty all go to the activity's one onViewClicked.
 * The goods and payment lists are bound as ListViewForScrollView, so the layout must declare that
 * class at those ids or the required lookup fails. Each of the five clickable views is kept in its
 * own field so unbind can detach its listener after the activity's fields are nulled. unbind works
 * once and throws if called again.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.nernjet.view.ListViewForScrollView;

/**
 * Binds the views of SettlementActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is the signal that the bindings are already cleared.
   */
  private SettlementActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach the view.
   */
  private View viewIvLeft;

  private View viewRelaDropdown;

  private View viewBtnZhifu;

  private View viewRelAddress;

  private View viewRelEmpty;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // The decor view is used as the root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View, then cast and remembered, so the listener and unbind act on the very
    // instance stored in ivLeft.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every clickable view forwards to the same onViewClicked; the tapped view passed in is what
    // distinguishes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", ImageView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodityPrice, "field 'tvCommodityPrice'", TextView.class);
    target.tvShipPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipPrice, "field 'tvShipPrice'", TextView.class);
    target.tvServicePrcice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrcice, "field 'tvServicePrcice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Both lists are typed as ListViewForScrollView; a layout with a plain ListView at these ids
    // makes this lookup fail.
    target.lvPaytype = Utils.findRequiredViewAsType(source, R.id.lv_paytype, "field 'lvPaytype'", ListViewForScrollView.class);
    target.lvGoodslist = Utils.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lvGoodslist'", ListViewForScrollView.class);
    // rela_dropdown is the clickable one, while ivDropdown above is only bound.
    view = Utils.findRequiredView(source, R.id.rela_dropdown, "field 'rela_dropdown' and method 'onViewClicked'");
    target.rela_dropdown = Utils.castView(view, R.id.rela_dropdown, "field 'rela_dropdown'", RelativeLayout.class);
    viewRelaDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhifu, "field 'btnZhifu' and method 'onViewClicked'");
    target.btnZhifu = Utils.castView(view, R.id.btn_zhifu, "field 'btnZhifu'", Button.class);
    viewBtnZhifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_address, "field 'rel_address' and method 'onViewClicked'");
    target.rel_address = Utils.castView(view, R.id.rel_address, "field 'rel_address'", RelativeLayout.class);
    viewRelAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both rel_empty and rel_address forward their taps, and the activity chooses between them by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.rel_empty, "field 'rel_empty' and method 'onViewClicked'");
    target.rel_empty = Utils.castView(view, R.id.rel_empty, "field 'rel_empty'", RelativeLayout.class);
    viewRelEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearEmpty, linearContain and view_line are bound without listeners.
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast.
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvName = null;
    target.tv_address = null;
    target.ivDropdown = null;
    target.tvCommodityPrice = null;
    target.tvShipPrice = null;
    target.tvServicePrcice = null;
    target.tvTotalPrice = null;
    target.tvHome = null;
    target.tvPrice = null;
    target.lvPaytype = null;
    target.lvGoodslist = null;
    target.rela_dropdown = null;
    target.btnZhifu = null;
    target.rel_address = null;
    target.rel_empty = null;
    target.linearEmpty = null;
    target.linearContain = null;
    target.view_line = null;

    // Detaching each listener keeps taps from calling into the unbound activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRelaDropdown.setOnClickListener(null);
    viewRelaDropdown = null;
    viewBtnZhifu.setOnClickListener(null);
    viewBtnZhifu = null;
    viewRelAddress.setOnClickListener(null);
    viewRelAddress = null;
    viewRelEmpty.setOnClickListener(null);
    viewRelEmpty = null;
  }
}
