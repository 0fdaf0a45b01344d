/*
 * Binds the single button of PayActivity and calls onViewClicked() with no arguments when it is
 * tapped, then undoes both steps in unbind().
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of PayActivity by id, wires its clicks to onViewClicked, and clears them again
 * in unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewButton;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is searched, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists under source, findRequiredView throws and no binding is
    // created.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind() reaches here with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
