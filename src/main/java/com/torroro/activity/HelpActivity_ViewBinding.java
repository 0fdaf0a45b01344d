/*
 * Connects a HelpActivity's annotated fields to views found in a layout and wires up its click
 * handler, then undoes both in unbind. The constructor looks up every view by id and stores it in
 * the activity. For the eight clickable views it also keeps a private reference and installs a
 * listener that forwards to onViewClicked. unbind clears the activity's fields and those
 * listeners. It may run only once per instance, and the activity's view fields are null
 * afterwards.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  private HelpActivity target;

  /**
   * These fields hold the views that received a click listener, so unbind can detach the listeners
   * after the activity's fields are cleared. Each field pairs with one lookup in the constructor;
   * this one is assigned the back-arrow view.
   */
  private View view2131230912;

  private View view2131231225;

  private View view2131231073;

  private View view2131230952;

  private View view2131230953;

  private View view2131231074;

  private View view2131231075;

  private View view2131230954;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no view given, lookups run against the activity window's decor view, which holds the
    // whole content layout. So setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in the error. A layout missing any bound view therefore fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131230912 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once. The anonymous class captures target, which is why unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step. They are not kept in this
    // class, because unbind only needs the activity's field to clear them.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fankui, "field 'tvFankui' and method 'onViewClicked'");
    target.tvFankui = Utils.castView(view, R.id.tv_fankui, "field 'tvFankui'", TextView.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_contain1, "field 'relaContain1' and method 'onViewClicked'");
    target.relaContain1 = Utils.castView(view, R.id.rela_contain1, "field 'relaContain1'", RelativeLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The section bodies get the same forwarding listener, so a tap on them reaches onViewClicked,
    // where their cases do nothing.
    view = Utils.findRequiredView(source, R.id.linear_contain1, "field 'linearContain1' and method 'onViewClicked'");
    target.linearContain1 = Utils.castView(view, R.id.linear_contain1, "field 'linearContain1'", LinearLayout.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain2, "field 'linearContain2' and method 'onViewClicked'");
    target.linearContain2 = Utils.castView(view, R.id.linear_contain2, "field 'linearContain2'", LinearLayout.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_contain2, "field 'relaContain2' and method 'onViewClicked'");
    target.relaContain2 = Utils.castView(view, R.id.rela_contain2, "field 'relaContain2'", RelativeLayout.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_contain3, "field 'relaContain3' and method 'onViewClicked'");
    target.relaContain3 = Utils.castView(view, R.id.rela_contain3, "field 'relaContain3'", RelativeLayout.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain3, "field 'linearContain3' and method 'onViewClicked'");
    target.linearContain3 = Utils.castView(view, R.id.linear_contain3, "field 'linearContain3'", LinearLayout.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvDes3 = Utils.findRequiredViewAsType(source, R.id.tv_des3, "field 'tvDes3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // target is checked and nulled before anything else. This makes a second unbind throw instead
    // of calling setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvFankui = null;
    target.image1 = null;
    target.relaContain1 = null;
    target.linearContain1 = null;
    target.linearContain2 = null;
    target.image2 = null;
    target.relaContain2 = null;
    target.image3 = null;
    target.relaContain3 = null;
    target.linearContain3 = null;
    target.tv1 = null;
    target.tvDes1 = null;
    target.tv2 = null;
    target.tvDes2 = null;
    target.tv3 = null;
    target.tvDes3 = null;

    // Detaching each listener drops the view's link to the activity through the captured target. A
    // view that outlives the activity then no longer keeps it in memory.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
