/*
 * Binds nine views of PayCallBackActivity, including a list of the project's ListViewForScrollView
 * type. It attaches debounced listeners to the back image and to the left and right buttons. All
 * three listeners call onViewClicked(View) with the tapped view, so the one handler separates them
 * by that argument. Each clickable view is kept in a field here, which lets unbind() detach its
 * listener after the activity's fields are nulled.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.nernjet.view.ListViewForScrollView;

/**
 * Binds the views of PayCallBackActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class PayCallBackActivity_ViewBinding implements Unbinder {
  private PayCallBackActivity target;

  /**
   * Saved clickable views. unbind() uses these because the matching activity fields are set to
   * null first.
   */
  private View viewIvLeft;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public PayCallBackActivity_ViewBinding(PayCallBackActivity target) {
    // Searches the window decor view, so call this after setContentView. A missing id throws
    // before the activity's later fields are set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCallBackActivity_ViewBinding(final PayCallBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The listener holds target, so this view keeps the activity referenced until unbind() clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    // castView and findRequiredViewAsType throw IllegalStateException when the view found is not
    // of the requested class.
    target.lvPaytype = Utils.findRequiredViewAsType(source, R.id.lv_paytype, "field 'lvPaytype'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCallBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing fields means a repeated unbind() throws instead of running
    // twice.
    this.target = null;

    target.ivLeft = null;
    target.ivLogo = null;
    target.tvTips = null;
    target.tvTips2 = null;
    target.lvPaytype = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.title = null;
    target.tvTitleName = null;

    // Three listeners are removed, one per saved view, matching the three set in the constructor.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
