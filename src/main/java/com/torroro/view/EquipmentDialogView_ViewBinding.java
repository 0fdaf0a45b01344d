/*
 * Finds the device list and the close icon by id, stores them on EquipmentDialogView and sends
 * close-icon taps to onViewClicked; unbind clears them. The list gets no listener here, because
 * the dialog attaches its own in setData.
 */
package com.torroro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class EquipmentDialogView_ViewBinding implements Unbinder {
  private EquipmentDialogView target;

  private View ivCancleView;

  @UiThread
  public EquipmentDialogView_ViewBinding(EquipmentDialogView target) {
    // Lookup starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDialogView_ViewBinding(final EquipmentDialogView target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming pulllayout if the view is missing or is not a ListView.
    target.pulllayout = Utils.findRequiredViewAsType(source, R.id.pulllayout, "field 'pulllayout'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClicked'");
    target.ivCancle = Utils.castView(view, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked is called, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDialogView target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulllayout = null;
    target.ivCancle = null;

    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
  }
}
