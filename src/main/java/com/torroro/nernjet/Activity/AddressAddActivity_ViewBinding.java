/*
 * Connects AddressAddActivity's fields to the views of its layout, and points four clickable views
 * at its one onViewClicked handler. The constructor looks up each view by id, stores it on the
 * activity and keeps the clickable ones in fields of its own. unbind later nulls the activity's
 * fields and removes the listeners through those saved references. Construct it only after the
 * layout is set, and call unbind only once.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of AddressAddActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  /**
   * Kept here rather than read back from the activity, so unbind can still reach the view after
   * the activity's field is nulled.
   */
  private View viewIvLeft;

  private View viewBtnSure;

  private View viewTvDelete;

  private View viewLinearP;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Searches the window's decor view, so the content view must already be set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_left; the description string serves only to name the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Each of the four clickable views calls onViewClicked with itself as the argument, through a
    // listener that drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one step; a view of another type makes the
    // cast fail with the field's name.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etSpersons = Utils.findRequiredViewAsType(source, R.id.et_spersons, "field 'etSpersons'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddressdetails = Utils.findRequiredViewAsType(source, R.id.et_addressdetails, "field 'etAddressdetails'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_p, "field 'linearP' and method 'onViewClicked'");
    target.linearP = Utils.castView(view, R.id.linear_p, "field 'linearP'", LinearLayout.class);
    viewLinearP = view;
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
    AddressAddActivity target = this.target;
    // A second unbind throws here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing starts, so the check above catches any later call.
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.etSpersons = null;
    target.etPhone = null;
    target.etAddressdetails = null;
    target.checkbox = null;
    target.btnSure = null;
    target.tv_delete = null;
    target.tv_address = null;
    target.linearP = null;

    // Removing each listener drops the view's reference to it, and with it the reference to the
    // activity the listener holds.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLinearP.setOnClickListener(null);
    viewLinearP = null;
  }
}
