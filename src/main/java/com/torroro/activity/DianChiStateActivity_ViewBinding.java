/*
 * Connects DianChiStateActivity's annotated fields to the views in its layout, and sends clicks on
 * three of those views to its onViewClicked. The constructor looks up each id under a source view
 * and stores the result in the activity's field. unbind later clears those fields and the three
 * click listeners. Binding must happen after setContentView, since the lookups search the view
 * tree that call creates.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

import pl.droidsonroids.gif.GifImageView;

public class DianChiStateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private DianChiStateActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View ivLeftView;
  private View yugulichengView;
  private View pingfengView;

  @UiThread
  public DianChiStateActivity_ViewBinding(DianChiStateActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianChiStateActivity_ViewBinding(final DianChiStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, with a message naming the field and the
    // method. A layout missing any bound view therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws if its type differs.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses a repeat click that comes right after another, so a fast
    // double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // only a field and no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivQixing = Utils.findRequiredViewAsType(source, R.id.iv_qixing, "field 'ivQixing'", ImageView.class);
    target.tvDianliang = Utils.findRequiredViewAsType(source, R.id.tv_dianliang, "field 'tvDianliang'", TextView.class);
    target.tvWendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tvWendu'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvYugulicheng = Utils.findRequiredViewAsType(source, R.id.tv_yugulicheng, "field 'tvYugulicheng'", TextView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvHaodian = Utils.findRequiredViewAsType(source, R.id.tv_haodian, "field 'tvHaodian'", TextView.class);
    target.ivChongdian = Utils.findRequiredViewAsType(source, R.id.iv_chongdian, "field 'ivChongdian'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.tvChongdian = Utils.findRequiredViewAsType(source, R.id.tv_chongdian, "field 'tvChongdian'", TextView.class);
    target.ivDianliu = Utils.findRequiredViewAsType(source, R.id.iv_dianliu, "field 'ivDianliu'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.tvDianliu = Utils.findRequiredViewAsType(source, R.id.tv_dianliu, "field 'tvDianliu'", TextView.class);
    target.ivDianya = Utils.findRequiredViewAsType(source, R.id.iv_dianya, "field 'ivDianya'", ImageView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.tvDianya = Utils.findRequiredViewAsType(source, R.id.tv_dianya, "field 'tvDianya'", TextView.class);
    // One view object both fills relaYugulicheng and gets the click listener, so its id reaches
    // the rela_yugulicheng case of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rela_yugulicheng, "field 'relaYugulicheng' and method 'onViewClicked'");
    target.relaYugulicheng = Utils.castView(view, R.id.rela_yugulicheng, "field 'relaYugulicheng'", RelativeLayout.class);
    yugulichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_pingfeng, "field 'relaPingfeng' and method 'onViewClicked'");
    target.relaPingfeng = Utils.castView(view, R.id.rela_pingfeng, "field 'relaPingfeng'", RelativeLayout.class);
    pingfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    // The view with id gif2 is stored in the field ivCir, which the activity shows and hides by
    // state.
    target.ivCir = Utils.findRequiredViewAsType(source, R.id.gif2, "field 'ivCir'", GifImageView.class);
    target.ivHomebg = Utils.findRequiredViewAsType(source, R.id.iv_homebg, "field 'ivHomebg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call throw instead of
    // clearing the fields twice.
    DianChiStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even if the activity object stays reachable.
    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivQixing = null;
    target.tvDianliang = null;
    target.tvWendu = null;
    target.tvState = null;
    target.tvYugulicheng = null;
    target.tvPingfeng = null;
    target.text = null;
    target.tvHaodian = null;
    target.ivChongdian = null;
    target.text2 = null;
    target.tvChongdian = null;
    target.ivDianliu = null;
    target.text3 = null;
    target.tvDianliu = null;
    target.ivDianya = null;
    target.text4 = null;
    target.tvDianya = null;
    target.relaYugulicheng = null;
    target.relaPingfeng = null;
    target.gif = null;
    target.ivCir = null;
    target.ivHomebg = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // back into it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    yugulichengView.setOnClickListener(null);
    yugulichengView = null;
    pingfengView.setOnClickListener(null);
    pingfengView = null;
  }
}
