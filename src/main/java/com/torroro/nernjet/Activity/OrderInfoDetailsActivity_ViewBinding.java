/*
 * Binds nineteen view fields of OrderInfoDetailsActivity and gives three of them debounced click
 * listeners: the back image, the right button and the rela_wuliu layout. Every listener forwards
 * the tapped view to onViewClicked(View), so the activity must branch on that view or its id to
 * act. unbind() reverses the work in two passes. It first nulls all nineteen fields, then detaches
 * the three listeners through views saved in fields of this class.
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
 * Binds the views of OrderInfoDetailsActivity by id, wires its clicks to onViewClicked, and clears
 * them again in unbind.
 */
public class OrderInfoDetailsActivity_ViewBinding implements Unbinder {
  private OrderInfoDetailsActivity target;

  /**
   * These three fields mirror the clickable views, so unbind() still reaches them after the
   * activity's fields are nulled.
   */
  private View viewIvLeft;

  private View viewBtnRight;

  private View viewRelaWuliu;

  @UiThread
  public OrderInfoDetailsActivity_ViewBinding(OrderInfoDetailsActivity target) {
    // Searches from the decor view, so setContentView must have run; a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoDetailsActivity_ViewBinding(final OrderInfoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split for clickable views because the raw View is also needed for the
    // saved field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops a second tap that arrives before the previous debounced
    // click has been released on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivStates = Utils.findRequiredViewAsType(source, R.id.iv_states, "field 'ivStates'", ImageView.class);
    target.tvDatetip = Utils.findRequiredViewAsType(source, R.id.tv_datetip, "field 'tvDatetip'", TextView.class);
    // Same pattern as the back image: the Button field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The field keeps the name rela_wuliu as declared; castView requires the view to be a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rela_wuliu, "field 'rela_wuliu' and method 'onViewClicked'");
    target.rela_wuliu = Utils.castView(view, R.id.rela_wuliu, "field 'rela_wuliu'", RelativeLayout.class);
    viewRelaWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.relAddress = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'relAddress'", RelativeLayout.class);
    target.tvPaystatus = Utils.findRequiredViewAsType(source, R.id.tv_paystatus, "field 'tvPaystatus'", TextView.class);
    target.tvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodityPrice, "field 'tvCommodityPrice'", TextView.class);
    target.tvShipPrice = Utils.findRequiredViewAsType(source, R.id.tv_shipPrice, "field 'tvShipPrice'", TextView.class);
    target.tvServicePrcice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrcice, "field 'tvServicePrcice'", TextView.class);
    target.tv_shifupay = Utils.findRequiredViewAsType(source, R.id.tv_shifupay, "field 'tv_shifupay'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    // A failed cast here names lvGoodslist in the exception, which is what the description strings
    // are for.
    target.lvGoodslist = Utils.findRequiredViewAsType(source, R.id.lv_goodslist, "field 'lvGoodslist'", ListViewForScrollView.class);
    target.linearGone = Utils.findRequiredViewAsType(source, R.id.linear_gone, "field 'linearGone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoDetailsActivity target = this.target;
    // The null check makes a second unbind() fail fast rather than null fields twice or touch a
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivStates = null;
    target.tvDatetip = null;
    target.btnRight = null;
    target.tvTime = null;
    target.tvTip = null;
    target.rela_wuliu = null;
    target.tvName = null;
    target.tvAddress = null;
    target.relAddress = null;
    target.tvPaystatus = null;
    target.tvCommodityPrice = null;
    target.tvShipPrice = null;
    target.tvServicePrcice = null;
    target.tv_shifupay = null;
    target.tv_ordernumber = null;
    target.lvGoodslist = null;
    target.linearGone = null;

    // The saved views are still valid here, because only the activity's fields were nulled above.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewRelaWuliu.setOnClickListener(null);
    viewRelaWuliu = null;
  }
}
