/*
 * Binds ConfigureDetailsActivity's view fields to views found by id under a root view, and routes
 * taps on iv_left to target.onViewClicked(). The constructors do every lookup, so each bound field
 * is set before construction returns. unbind() reverses this: it clears each field it set and
 * detaches the click listener. It works once per binding, and a second call throws.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.nernjet.view.MyWaveView;
import com.torroro.nernjet.view.WaveView;

public class ConfigureDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and null afterwards, which is how a repeated unbind() is detected.
   */
  private ConfigureDetailsActivity target;

  /**
   * Kept apart from target.ivLeft so unbind() can still reach the view to remove its listener
   * after that field has been nulled.
   */
  private View ivLeftView;

  @UiThread
  public ConfigureDetailsActivity_ViewBinding(ConfigureDetailsActivity target) {
    // Searches the activity's whole window, so the content view must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureDetailsActivity_ViewBinding(final ConfigureDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the root holds no iv_left; the description string names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its posted
    // reset, so a burst of rapid taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining view is required and is checked against the declared class, so a missing id
    // or a view of another type fails here at bind time rather than when the field is first used.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvDcdl = Utils.findRequiredViewAsType(source, R.id.tv_dcdl, "field 'tvDcdl'", TextView.class);
    target.tvDy = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tvDy'", TextView.class);
    target.tvDl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'tvDl'", TextView.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    target.tvSynums = Utils.findRequiredViewAsType(source, R.id.tv_synums, "field 'tvSynums'", TextView.class);
    target.proDcdl = Utils.findRequiredViewAsType(source, R.id.pro_dcdl, "field 'proDcdl'", ProgressBar.class);
    target.proDy = Utils.findRequiredViewAsType(source, R.id.pro_dy, "field 'proDy'", ProgressBar.class);
    target.proDl = Utils.findRequiredViewAsType(source, R.id.pro_dl, "field 'proDl'", ProgressBar.class);
    target.proWd = Utils.findRequiredViewAsType(source, R.id.pro_wd, "field 'proWd'", ProgressBar.class);
    target.proSynums = Utils.findRequiredViewAsType(source, R.id.pro_synums, "field 'proSynums'", ProgressBar.class);
    target.waveview1 = Utils.findRequiredViewAsType(source, R.id.waveview1, "field 'waveview1'", WaveView.class);
    target.waveview2 = Utils.findRequiredViewAsType(source, R.id.waveview2, "field 'waveview2'", WaveView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mywaveview = Utils.findRequiredViewAsType(source, R.id.mywaveview, "field 'mywaveview'", MyWaveView.class);
    target.ivLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.ivLeft4 = Utils.findRequiredViewAsType(source, R.id.iv_left4, "field 'ivLeft4'", ImageView.class);
    target.ivLeft5 = Utils.findRequiredViewAsType(source, R.id.iv_left5, "field 'ivLeft5'", ImageView.class);
    target.ivLeft6 = Utils.findRequiredViewAsType(source, R.id.iv_left6, "field 'ivLeft6'", ImageView.class);
    target.ivLeft7 = Utils.findRequiredViewAsType(source, R.id.iv_left7, "field 'ivLeft7'", ImageView.class);
    target.proConnectnums = Utils.findRequiredViewAsType(source, R.id.pro_connectnums, "field 'proConnectnums'", ProgressBar.class);
    target.tvConnectnums = Utils.findRequiredViewAsType(source, R.id.tv_connectnums, "field 'tvConnectnums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureDetailsActivity target = this.target;
    // Target is read and cleared before any field is touched, so a second unbind() throws here
    // instead of running against the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvDcdl = null;
    target.tvDy = null;
    target.tvDl = null;
    target.tvWd = null;
    target.tvSynums = null;
    target.proDcdl = null;
    target.proDy = null;
    target.proDl = null;
    target.proWd = null;
    target.proSynums = null;
    target.waveview1 = null;
    target.waveview2 = null;
    target.relative = null;
    target.mywaveview = null;
    target.ivLeft1 = null;
    target.ivLeft2 = null;
    target.ivLeft3 = null;
    target.ivLeft4 = null;
    target.ivLeft5 = null;
    target.ivLeft6 = null;
    target.ivLeft7 = null;
    target.proConnectnums = null;
    target.tvConnectnums = null;

    // Removing the listener drops the anonymous listener, and with it the view's hold on target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
