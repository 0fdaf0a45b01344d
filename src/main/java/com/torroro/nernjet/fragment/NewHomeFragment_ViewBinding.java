/*
 * Binds the views of a NewHomeFragment layout to the fragment's fields, sends clicks on six of
 * them to its onViewClicked, and undoes both in unbind. The constructor looks up each id in the
 * source view. For each clickable view it also keeps a private reference, so that unbind can later
 * remove the listener. unbind must run at most once per binding: it clears target first, so a
 * second call finds null and throws IllegalStateException.
 */
package com.torroro.nernjet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.nernjet.view.CircleProgress;
import com.torroro.nernjet.view.MyView;

/**
 * Holds the fragment and the clickable views so unbind can reach them after construction; a
 * non-null target marks the bindings as live.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  /**
   * Each view* field keeps one clickable view whose listener unbind must detach; views bound only
   * to fragment fields are not kept here, and unbind only nulls those fields.
   */
  private View viewBtnConnect;

  private View viewBtnBuy;

  private View viewCircleProgressBar;

  private View viewBtnSerch;

  private View viewFab;

  private View viewTvnums;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one reference is cast into the fragment field, stored
    // for unbind and given the listener.
    View view;
    target.myview = Utils.findRequiredViewAsType(source, R.id.myview, "field 'myview'", MyView.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onViewClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    viewBtnConnect = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call; each of
    // the six listeners passes the clicked view so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.ivCircular = Utils.findRequiredViewAsType(source, R.id.iv_circular, "field 'ivCircular'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The progress ring is cast to the custom CircleProgress type but is wired as clickable just
    // like the buttons.
    view = Utils.findRequiredView(source, R.id.circle_progress_bar, "field 'circleProgressBar' and method 'onViewClicked'");
    target.circleProgressBar = Utils.castView(view, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
    viewCircleProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearInfos = Utils.findRequiredViewAsType(source, R.id.linear_infos, "field 'linearInfos'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvnums, "field 'tvnums' and method 'onViewClicked'");
    target.tvnums = Utils.castView(view, R.id.tvnums, "field 'tvnums'", TextView.class);
    viewTvnums = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_serch, "field 'btnSerch' and method 'onViewClicked'");
    target.btnSerch = Utils.castView(view, R.id.btn_serch, "field 'btnSerch'", Button.class);
    viewBtnSerch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFail = Utils.findRequiredViewAsType(source, R.id.linear_fail, "field 'linearFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDy = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tvDy'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvSearchfail = Utils.findRequiredViewAsType(source, R.id.tv_searchfail, "field 'tvSearchfail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myview = null;
    target.linearSearch = null;
    target.btnConnect = null;
    target.btnBuy = null;
    target.linearContain = null;
    target.ivCircular = null;
    target.tvTips = null;
    target.tvState = null;
    target.circleProgressBar = null;
    target.linearInfos = null;
    target.tvnums = null;
    target.ivFail = null;
    target.btnSerch = null;
    target.linearFail = null;
    target.fab = null;
    target.tvDy = null;
    target.ivTips = null;
    target.tvSearchfail = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured target; the views are then released from this binding.
    viewBtnConnect.setOnClickListener(null);
    viewBtnConnect = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewCircleProgressBar.setOnClickListener(null);
    viewCircleProgressBar = null;
    viewBtnSerch.setOnClickListener(null);
    viewBtnSerch = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewTvnums.setOnClickListener(null);
    viewTvnums = null;
  }
}
