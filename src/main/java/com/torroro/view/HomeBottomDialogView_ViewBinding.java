/*
 * Looks up the dialog's views by id, stores them in the target's fields and gives five of them a
 * debouncing click listener that calls the target's onViewClicked with the tapped view. The
 * two-argument constructor does the work. unbind clears every target field, detaches each listener
 * and drops the binding's own references, and it may run only once.
 */
package com.torroro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds HomeBottomDialogView's fields and sends taps on its four entries and iv_diss to
 * onViewClicked. unbind undoes both.
 */
public class HomeBottomDialogView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private HomeBottomDialogView target;

  /**
   * Each of these five keeps the raw view that received a listener, so unbind can still remove the
   * listener after the target's typed fields are cleared.
   */
  private View linearDarenView;

  private View linearWeizhiView;

  private View linearTongjiView;

  private View linearGuijiView;

  private View ivDissView;

  @UiThread
  public HomeBottomDialogView_ViewBinding(HomeBottomDialogView target) {
    // Binds from the decor view of the dialog's window, so the dialog's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBottomDialogView_ViewBinding(final HomeBottomDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw IllegalStateException, quoting the field
    // and method text, when the id is missing; castView throws the same way when the view has
    // another type.
    target.tvTongji = Utils.findRequiredViewAsType(source, R.id.tv_tongji, "field 'tvTongji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_tongji, "field 'linearTongji' and method 'onViewClicked'");
    target.linearTongji = Utils.castView(view, R.id.linear_tongji, "field 'linearTongji'", LinearLayout.class);
    linearTongjiView = view;
    // DebouncingOnClickListener drops further clicks on any view bound this way until the main
    // thread has handled the current one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuiji = Utils.findRequiredViewAsType(source, R.id.tv_guiji, "field 'tvGuiji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_guiji, "field 'linearGuiji' and method 'onViewClicked'");
    target.linearGuiji = Utils.castView(view, R.id.linear_guiji, "field 'linearGuiji'", LinearLayout.class);
    linearGuijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tvWeizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_weizhi, "field 'linearWeizhi' and method 'onViewClicked'");
    target.linearWeizhi = Utils.castView(view, R.id.linear_weizhi, "field 'linearWeizhi'", LinearLayout.class);
    linearWeizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_daren, "field 'linearDaren' and method 'onViewClicked'");
    target.linearDaren = Utils.castView(view, R.id.linear_daren, "field 'linearDaren'", LinearLayout.class);
    linearDarenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linearContain is bound for the target's use but gets no listener, so it has no field here.
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_diss, "field 'ivDiss' and method 'onViewClicked'");
    target.ivDiss = Utils.castView(view, R.id.iv_diss, "field 'ivDiss'", ImageView.class);
    ivDissView = view;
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
    HomeBottomDialogView target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTongji = null;
    target.linearTongji = null;
    target.tvGuiji = null;
    target.linearGuiji = null;
    target.tvWeizhi = null;
    target.linearWeizhi = null;
    target.tvPaiming = null;
    target.linearDaren = null;
    target.linearContain = null;
    target.ivDiss = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    linearDarenView.setOnClickListener(null);
    linearDarenView = null;
    linearWeizhiView.setOnClickListener(null);
    linearWeizhiView = null;
    linearTongjiView.setOnClickListener(null);
    linearTongjiView = null;
    linearGuijiView.setOnClickListener(null);
    linearGuijiView = null;
    ivDissView.setOnClickListener(null);
    ivDissView = null;
  }
}
