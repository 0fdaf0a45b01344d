/*
 * Binds the back image, title text and ListView of PActivity from its layout and routes a tap on
 * the image to the no-argument onViewClicked(). A binding is used once. After unbind() nulls the
 * three fields and removes the listener, the stored target is null and any further unbind()
 * throws.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of PActivity by id, wires its clicks to onViewClicked, and clears them again in
 * unbind.
 */
public class PActivity_ViewBinding implements Unbinder {
  private PActivity target;

  private View viewIvLeft;

  @UiThread
  public PActivity_ViewBinding(PActivity target) {
    // Resolves views under the decor view, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PActivity_ViewBinding(final PActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.lvP = Utils.findRequiredViewAsType(source, R.id.lv_p, "field 'lvP'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.lvP = null;

    // The saved view outlives the nulled ivLeft field, which lets the listener and its reference
    // to the activity be removed.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
