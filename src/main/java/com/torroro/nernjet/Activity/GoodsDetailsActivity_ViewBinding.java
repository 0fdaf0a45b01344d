/*
 * Fills eleven view fields of GoodsDetailsActivity from its layout and attaches a debounced click
 * listener to four of them: the return and buy images, the address text and the add button. All
 * four listeners call the same onViewClicked(View) with the tapped view, so the activity tells
 * them apart from that argument. The views holding listeners are also kept here, so unbind() can
 * detach them after nulling every field.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.nernjet.view.ListViewForScrollView;

/**
 * Binds the views of GoodsDetailsActivity by id, wires its clicks to onViewClicked, and clears
 * them again in unbind.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  private View viewIvReturn;

  private View viewIvBuy;

  private View viewTvAddress;

  private View viewBtnAdd;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent from source. Any fields set before that point stay set.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'iv_return' and method 'onViewClicked'");
    target.iv_return = Utils.castView(view, R.id.iv_return, "field 'iv_return'", ImageView.class);
    viewIvReturn = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy, "field 'ivBuy' and method 'onViewClicked'");
    target.ivBuy = Utils.castView(view, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    viewIvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linear_image = Utils.findRequiredViewAsType(source, R.id.linear_image, "field 'linear_image'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The list is the project's ListViewForScrollView type; castView fails if the layout declares
    // a different class under this id.
    target.lvImage = Utils.findRequiredViewAsType(source, R.id.lv_image, "field 'lvImage'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_buy = Utils.findRequiredViewAsType(source, R.id.linear_buy, "field 'linear_buy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Reads the field into a local and clears it before the work, so a repeated call sees null and
    // throws instead of running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_return = null;
    target.ivBuy = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.linear_image = null;
    target.scrollview = null;
    target.lvImage = null;
    target.btnAdd = null;
    target.linear_buy = null;

    // Listeners are cleared last, on the views saved in the constructor, since the activity fields
    // are already null.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvBuy.setOnClickListener(null);
    viewIvBuy = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
