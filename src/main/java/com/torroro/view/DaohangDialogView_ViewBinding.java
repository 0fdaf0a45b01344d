/*
 * Binds the three navigation buttons of DaohangDialogView by id into its fields and sends a tap on
 * any of them to onViewClicked, which tells them apart by view id. The constructor that takes a
 * source view does the work. unbind releases the fields and listeners so the dialog and its views
 * can be garbage-collected.
 */
package com.torroro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class DaohangDialogView_ViewBinding implements Unbinder {
  private DaohangDialogView target;

  private View tvTitleView;

  private View tvBaiduView;

  private View tvTengxunView;

  @UiThread
  public DaohangDialogView_ViewBinding(DaohangDialogView target) {
    // The one-argument form searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaohangDialogView_ViewBinding(final DaohangDialogView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the quoted text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept so that unbind can remove the listener after the dialog's field is nulled.
    tvTitleView = view;
    // Each button gets its own debouncing listener, and all three forward the tapped view so the
    // switch in onViewClicked sees its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tvBaidu' and method 'onViewClicked'");
    target.tvBaidu = Utils.castView(view, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
    tvBaiduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tengxun, "field 'tvTengxun' and method 'onViewClicked'");
    target.tvTengxun = Utils.castView(view, R.id.tv_tengxun, "field 'tvTengxun'", TextView.class);
    tvTengxunView = view;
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
    DaohangDialogView target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBaidu = null;
    target.tvTengxun = null;

    // Removing the listeners drops the anonymous classes' reference to the dialog.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvBaiduView.setOnClickListener(null);
    tvBaiduView = null;
    tvTengxunView.setOnClickListener(null);
    tvTengxunView = null;
  }
}
