/*
 * Looks up each annotated view of BindingDialogView by id and stores it in the dialog's fields.
 * Taps on the cancel text go to onViewClicked, and unbind undoes all of this. A missing view or a
 * view of the wrong type fails at lookup with a message that names the field.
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

public class BindingDialogView_ViewBinding implements Unbinder {
  private BindingDialogView target;

  private View tvCancleView;

  @UiThread
  public BindingDialogView_ViewBinding(BindingDialogView target) {
    // With only the dialog given, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingDialogView_ViewBinding(final BindingDialogView target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // Kept so that unbind can detach the click listener after the dialog field is cleared.
    tvCancleView = view;
    // The debouncing listener ignores a tap that comes too quickly after the previous one and
    // forwards the tapped view so the switch can read its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingDialogView target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvCancle = null;
    target.tvTitle = null;

    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
