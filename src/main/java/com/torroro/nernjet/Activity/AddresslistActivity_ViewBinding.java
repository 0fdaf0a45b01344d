/*
 * Connects AddresslistActivity's fields to the views of its layout, and points three clickable
 * views at onViewClicked. Each view is looked up by id and stored on the activity. The clickable
 * ones are also kept here, so unbind can remove their listeners after nulling the activity's
 * fields. The layout must be set before construction, and unbind runs only once.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of AddresslistActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class AddresslistActivity_ViewBinding implements Unbinder {
  private AddresslistActivity target;

  /**
   * Saved here so its listener can be removed even after target.ivLeft is nulled.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewTvAdd;

  @UiThread
  public AddresslistActivity_ViewBinding(AddresslistActivity target) {
    // Looks up views under the decor view, which holds the layout only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddresslistActivity_ViewBinding(final AddresslistActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if iv_left is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Each clickable view passes itself to the shared onViewClicked, and rapid repeat clicks are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step; a view of the wrong type fails with the field's name.
    target.lvAddresslist = Utils.findRequiredViewAsType(source, R.id.lv_addresslist, "field 'lvAddresslist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddresslistActivity target = this.target;
    // A second call throws, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.lvAddresslist = null;
    target.tvAdd = null;
    target.linearEmpty = null;

    // Clearing each listener releases the listener's hold on the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
