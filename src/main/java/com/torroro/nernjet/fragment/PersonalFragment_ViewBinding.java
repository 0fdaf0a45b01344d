/*
 * Attaches PersonalFragment to its layout. Five click targets (the person, set, shop and system
 * rows and the logout button) all call onViewClicked, and five display views are only looked up.
 * Each lookup checks both the presence and the type of its view and throws with the field name if
 * either fails. unbind clears the ten fragment fields, then the five listeners, and throws if it
 * runs twice.
 */
package com.torroro.nernjet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of PersonalFragment by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * One saved View per click target, kept only for unbind.
   */
  private View viewLinearPerson;

  private View viewLinearSet;

  private View viewLinearShop;

  private View viewLinearSystem;

  private View viewBtnLoginout;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps, so the uncast View can be saved for listener removal
    // while the fragment receives the LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onViewClicked'");
    target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    viewLinearPerson = view;
    // All five targets share onViewClicked, which has to branch on the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set, "field 'linearSet' and method 'onViewClicked'");
    target.linearSet = Utils.castView(view, R.id.linear_set, "field 'linearSet'", LinearLayout.class);
    viewLinearSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_shop, "field 'linearShop' and method 'onViewClicked'");
    target.linearShop = Utils.castView(view, R.id.linear_shop, "field 'linearShop'", LinearLayout.class);
    viewLinearShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_system, "field 'linearSystem' and method 'onViewClicked'");
    target.linearSystem = Utils.castView(view, R.id.linear_system, "field 'linearSystem'", LinearLayout.class);
    viewLinearSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_loginout must be a Button in the layout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onViewClicked'");
    target.btnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginout'", Button.class);
    viewBtnLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener, so no reference to them is saved here.
    target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // An already cleared binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearPerson = null;
    target.linearSet = null;
    target.linearShop = null;
    target.linearSystem = null;
    target.btnLoginout = null;
    target.tvVersionname = null;
    target.profileImage = null;
    target.tvName = null;
    target.tvTips = null;
    target.tvDis = null;

    // Removing the listeners stops the views from calling onViewClicked on a fragment whose view
    // fields are now null.
    viewLinearPerson.setOnClickListener(null);
    viewLinearPerson = null;
    viewLinearSet.setOnClickListener(null);
    viewLinearSet = null;
    viewLinearShop.setOnClickListener(null);
    viewLinearShop = null;
    viewLinearSystem.setOnClickListener(null);
    viewLinearSystem = null;
    viewBtnLoginout.setOnClickListener(null);
    viewBtnLoginout = null;
  }
}
