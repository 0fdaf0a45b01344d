/*
 * Connects a FeedBackActivity's view fields to the views of its layout by resource id, and routes
 * clicks on fourteen of them to the activity's single onViewClicked(View) handler. The constructor
 * looks up each view under a root view and assigns it to the matching field of the target. For
 * each clickable view it also keeps the view in a private field and installs a debouncing
 * listener. unbind() reverses this: it nulls all nineteen target fields, then detaches each stored
 * listener, and it may run only once per binding.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value marks the binding as
   * already released, which makes a second unbind() throw.
   */
  private FeedBackActivity target;

  /**
   * Each ...ClickView field keeps its own reference to a view that got a listener. unbind() nulls
   * the target's fields before it detaches the listeners, so it could no longer reach these views
   * through the target.
   */
  private View ivLeftClickView;

  private View tvGongnengClickView;

  private View tvTiyanClickView;

  private View tvQitaClickView;

  private View btnPostClickView;

  private View linearContain1ClickView;

  private View linearContain2ClickView;

  private View linearContain3ClickView;

  private View ivContainClickView;

  private View ivCancleClickView;

  private View ivContain2ClickView;

  private View ivCancle2ClickView;

  private View ivContain3ClickView;

  private View ivCancle3ClickView;

  /**
   * Searches the activity's window decor view, so it must run after setContentView; before that
   * the required lookups below fail.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, in the order of the statements below. The first id not found
   * under source, or found with a type other than the requested class, throws
   * IllegalStateException with the description string naming the field. Fields bound before that
   * point stay set.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when lookup or cast fails; for a
    // clickable view it names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself through a post to
    // the view's queue, so a rapid double tap calls onViewClicked once. The anonymous class
    // captures the final target parameter, not this.target, so only detaching it in unbind() stops
    // it from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along unchanged, so onViewClicked has to tell the fourteen
        // sources apart by v.getId(); for example, a tap on btnPost arrives with id R.id.btn_post.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one call and keep no reference in
    // this class, so unbind() only nulls their target fields.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gongneng, "field 'tvGongneng' and method 'onViewClicked'");
    target.tvGongneng = Utils.castView(view, R.id.tv_gongneng, "field 'tvGongneng'", TextView.class);
    tvGongnengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiyan, "field 'tvTiyan' and method 'onViewClicked'");
    target.tvTiyan = Utils.castView(view, R.id.tv_tiyan, "field 'tvTiyan'", TextView.class);
    tvTiyanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qita, "field 'tvQita' and method 'onViewClicked'");
    target.tvQita = Utils.castView(view, R.id.tv_qita, "field 'tvQita'", TextView.class);
    tvQitaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    btnPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain1, "field 'linearContain1' and method 'onViewClicked'");
    // The linearContain views are cast to FrameLayout, so their layout elements must be
    // FrameLayout or a subclass, or the cast throws.
    target.linearContain1 = Utils.castView(view, R.id.linear_contain1, "field 'linearContain1'", FrameLayout.class);
    linearContain1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain2, "field 'linearContain2' and method 'onViewClicked'");
    target.linearContain2 = Utils.castView(view, R.id.linear_contain2, "field 'linearContain2'", FrameLayout.class);
    linearContain2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contain3, "field 'linearContain3' and method 'onViewClicked'");
    target.linearContain3 = Utils.castView(view, R.id.linear_contain3, "field 'linearContain3'", FrameLayout.class);
    linearContain3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contain, "field 'ivContain' and method 'onViewClicked'");
    target.ivContain = Utils.castView(view, R.id.iv_contain, "field 'ivContain'", ImageView.class);
    ivContainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    ivCancleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivJia, ivJia2 and ivJia3 sit between the clickable pairs but are bound without listeners, so
    // they never reach onViewClicked through this class.
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_contain2, "field 'ivContain2' and method 'onViewClicked'");
    target.ivContain2 = Utils.castView(view, R.id.iv_contain2, "field 'ivContain2'", ImageView.class);
    ivContain2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle2, "field 'ivCancle2' and method 'onViewClicked'");
    target.ivCancle2 = Utils.castView(view, R.id.iv_cancle2, "field 'ivCancle2'", ImageView.class);
    ivCancle2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJia2 = Utils.findRequiredViewAsType(source, R.id.iv_jia2, "field 'ivJia2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_contain3, "field 'ivContain3' and method 'onViewClicked'");
    target.ivContain3 = Utils.castView(view, R.id.iv_contain3, "field 'ivContain3'", ImageView.class);
    ivContain3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancle3, "field 'ivCancle3' and method 'onViewClicked'");
    target.ivCancle3 = Utils.castView(view, R.id.iv_cancle3, "field 'ivCancle3'", ImageView.class);
    ivCancle3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivJia3 = Utils.findRequiredViewAsType(source, R.id.iv_jia3, "field 'ivJia3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // this.target is cleared before any other work, so a repeated unbind() fails here even if a
    // later step of the first call threw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the nineteen view fields drops the activity's references to the view tree; activity
    // code that touches these fields after unbind() gets a NullPointerException.
    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvGongneng = null;
    target.tvTiyan = null;
    target.tvQita = null;
    target.etFeedback = null;
    target.btnPost = null;
    target.linearContain1 = null;
    target.linearContain2 = null;
    target.linearContain3 = null;
    target.ivContain = null;
    target.ivCancle = null;
    target.ivJia = null;
    target.ivContain2 = null;
    target.ivCancle2 = null;
    target.ivJia2 = null;
    target.ivContain3 = null;
    target.ivCancle3 = null;
    target.ivJia3 = null;

    // Removing each listener breaks the path from the view back to the target captured in the
    // constructor, so a view that outlives the activity neither calls onViewClicked nor keeps the
    // activity reachable.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    tvGongnengClickView.setOnClickListener(null);
    tvGongnengClickView = null;
    tvTiyanClickView.setOnClickListener(null);
    tvTiyanClickView = null;
    tvQitaClickView.setOnClickListener(null);
    tvQitaClickView = null;
    btnPostClickView.setOnClickListener(null);
    btnPostClickView = null;
    linearContain1ClickView.setOnClickListener(null);
    linearContain1ClickView = null;
    linearContain2ClickView.setOnClickListener(null);
    linearContain2ClickView = null;
    linearContain3ClickView.setOnClickListener(null);
    linearContain3ClickView = null;
    ivContainClickView.setOnClickListener(null);
    ivContainClickView = null;
    ivCancleClickView.setOnClickListener(null);
    ivCancleClickView = null;
    ivContain2ClickView.setOnClickListener(null);
    ivContain2ClickView = null;
    ivCancle2ClickView.setOnClickListener(null);
    ivCancle2ClickView = null;
    ivContain3ClickView.setOnClickListener(null);
    ivContain3ClickView = null;
    ivCancle3ClickView.setOnClickListener(null);
    ivCancle3ClickView = null;
  }
}
