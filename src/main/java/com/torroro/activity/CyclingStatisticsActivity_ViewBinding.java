/*
 * Wires CyclingStatisticsActivity to its layout: each of its 24 view fields is looked up under
 * source by id, checked for its class and stored on the activity. Six of those views (two
 * title-bar icons and four range buttons) share one forwarding path into onViewClicked, which must
 * tell them apart by view id. unbind can run only once.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds CyclingStatisticsActivity's fields to views under the given source and sends taps on
 * iv_left, iv_right and the four range buttons to onViewClicked. unbind undoes both.
 */
public class CyclingStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as
   * spent.
   */
  private CyclingStatisticsActivity target;

  /**
   * The six click views are held only so unbind can remove their listeners; views without a
   * handler are not kept here.
   */
  private View ivLeftView;

  private View ivRightView;

  private View tvTodeyView;

  private View tvSevenView;

  private View tvMonthView;

  private View tvZidingyiView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's
   * setContentView or every required lookup fails.
   */
  @UiThread
  public CyclingStatisticsActivity_ViewBinding(CyclingStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException naming the field, and
   * castView throws when the view has another class, so the layout and these fields must change
   * together.
   */
  @UiThread
  public CyclingStatisticsActivity_ViewBinding(final CyclingStatisticsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops any tap, on this or another debounced view, that arrives
    // before the previous tap's reset is posted back to the main thread, so a quick double tap
    // reaches onViewClicked once. The listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the class check in one step for views that need
    // no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeiji = Utils.findRequiredViewAsType(source, R.id.tv_leiji, "field 'tvLeiji'", TextView.class);
    target.tvTianshu = Utils.findRequiredViewAsType(source, R.id.tv_tianshu, "field 'tvTianshu'", TextView.class);
    target.ivHaodian = Utils.findRequiredViewAsType(source, R.id.iv_haodian, "field 'ivHaodian'", ImageView.class);
    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
    target.ivChongdian = Utils.findRequiredViewAsType(source, R.id.iv_chongdian, "field 'ivChongdian'", ImageView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.ivDianya = Utils.findRequiredViewAsType(source, R.id.iv_dianya, "field 'ivDianya'", ImageView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivDianliu = Utils.findRequiredViewAsType(source, R.id.iv_dianliu, "field 'ivDianliu'", ImageView.class);
    target.tvBestspeed = Utils.findRequiredViewAsType(source, R.id.tv_bestspeed, "field 'tvBestspeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_todey, "field 'tvTodey' and method 'onViewClicked'");
    // The range controls must be Button views in the layout; a plain TextView here fails the cast.
    target.tvTodey = Utils.castView(view, R.id.tv_todey, "field 'tvTodey'", Button.class);
    tvTodeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onViewClicked'");
    target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", Button.class);
    tvSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", Button.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zidingyi, "field 'tvZidingyi' and method 'onViewClicked'");
    target.tvZidingyi = Utils.castView(view, R.id.tv_zidingyi, "field 'tvZidingyi'", Button.class);
    tvZidingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // The id chart1 is bound to mChart as an MPAndroidChart BarChart; the field and id names
    // differ, so a search by one won't find the other.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", BarChart.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
  }

  /**
   * Afterwards any use of the activity's view fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CyclingStatisticsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tvLeiji = null;
    target.tvTianshu = null;
    target.ivHaodian = null;
    target.tvLicheng = null;
    target.ivChongdian = null;
    target.tvShijian = null;
    target.ivDianya = null;
    target.tvSpeed = null;
    target.ivDianliu = null;
    target.tvBestspeed = null;
    target.tvTodey = null;
    target.tvSeven = null;
    target.tvMonth = null;
    target.tvZidingyi = null;
    target.tvStart = null;
    target.text = null;
    target.tvEnd = null;
    target.text2 = null;
    target.mChart = null;
    target.text3 = null;
    target.text4 = null;

    // Removing each listener drops the view's reference to it, and with it the captured activity;
    // the held view is then released too.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvTodeyView.setOnClickListener(null);
    tvTodeyView = null;
    tvSevenView.setOnClickListener(null);
    tvSevenView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvZidingyiView.setOnClickListener(null);
    tvZidingyiView = null;
  }
}
