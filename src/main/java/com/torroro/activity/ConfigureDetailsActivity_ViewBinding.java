/*
 * Connects ConfigureDetailsActivity's annotated fields to views in its layout and sends clicks on
 * iv_left and linear_contain to onViewClicked through debouncing listeners. The one-argument
 * constructor searches the activity's decor view, and the two-argument constructor performs the
 * lookups. A lookup fails with an exception when a required view is missing or has the wrong type.
 * unbind should run once after binding: it clears every bound field and detaches both listeners,
 * and a second call throws IllegalStateException.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
  private ConfigureDetailsActivity target;

  /**
   * Keeps the iv_left view so unbind can remove its click listener.
   */
  private View view2131230912;

  /**
   * Keeps the linear_contain view for the same reason.
   */
  private View view2131230951;

  @UiThread
  public ConfigureDetailsActivity_ViewBinding(ConfigureDetailsActivity target) {
    // Uses the whole window's decor view as the search root, so any view in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureDetailsActivity_ViewBinding(final ConfigureDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View so it can be cast into the field and also be given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131230912 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread message, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields need no listener, so lookup and type check happen in one call.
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
    target.waveview1 = Utils.findRequiredViewAsType(source, R.id.waveview1, "field 'waveview1'", WaveView.class);
    target.waveview2 = Utils.findRequiredViewAsType(source, R.id.waveview2, "field 'waveview2'", WaveView.class);
    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
    target.tvHaodian = Utils.findRequiredViewAsType(source, R.id.tv_haodian, "field 'tvHaodian'", TextView.class);
    target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
    target.tvDcdldes = Utils.findRequiredViewAsType(source, R.id.tv_dcdldes, "field 'tvDcdldes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_contain, "field 'linearContain' and method 'onViewClicked'");
    target.linearContain = Utils.castView(view, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    view2131230951 = view;
    // Same routing as for iv_left; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureDetailsActivity target = this.target;
    // A null target marks a finished unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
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
    target.waveview1 = null;
    target.waveview2 = null;
    target.tvLicheng = null;
    target.tvHaodian = null;
    target.tvPingfeng = null;
    target.tvDcdldes = null;
    target.linearContain = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners that capture target.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
  }
}
