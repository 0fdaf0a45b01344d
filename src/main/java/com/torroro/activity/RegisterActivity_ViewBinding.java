/*
 * Connects RegisterActivity's annotated fields to views in a view tree, and sends taps on six of
 * them to onViewClicked. The constructor looks up each id, throwing if a view is missing or of the
 * wrong type, and assigns it to the activity's field. For each tappable view it also keeps its own
 * reference, so unbind can remove that view's listener. unbind undoes everything and works only
 * once: a second call throws IllegalStateException.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the flag that the bindings are already cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these six fields holds one view with a click listener. They are set only in the
   * constructor and cleared in unbind.
   */
  private View view2131230776;

  private View view2131231245;

  private View view2131231084;

  private View view2131230904;

  private View view2131230905;

  private View view2131231230;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView. The quoted text names the field
    // in that error.
    target.tvRegistertips = Utils.findRequiredViewAsType(source, R.id.tv_registertips, "field 'tvRegistertips'", TextView.class);
    target.tvPhonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tvPhonetips'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The divider lines are kept as plain View, so they need no type check.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvCodetips = Utils.findRequiredViewAsType(source, R.id.tv_codetips, "field 'tvCodetips'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Looks the view up first and casts it afterwards, because the same view also gets a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view2131231230 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along so that the id switch in onViewClicked picks the branch.
        target.onViewClicked(p0);
      }
    });
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.tvPasswordtips = Utils.findRequiredViewAsType(source, R.id.tv_passwordtips, "field 'tvPasswordtips'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_password, "field 'ivHidePassword' and method 'onViewClicked'");
    target.ivHidePassword = Utils.castView(view, R.id.iv_hide_password, "field 'ivHidePassword'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.tvPasswordsuretips = Utils.findRequiredViewAsType(source, R.id.tv_passwordsuretips, "field 'tvPasswordsuretips'", TextView.class);
    target.etPasswordsure = Utils.findRequiredViewAsType(source, R.id.et_passwordsure, "field 'etPasswordsure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_surepassword, "field 'ivHideSurepassword' and method 'onViewClicked'");
    target.ivHideSurepassword = Utils.castView(view, R.id.iv_hide_surepassword, "field 'ivHideSurepassword'", ImageView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_register, "field 'relativeRegister' and method 'onViewClicked'");
    target.relativeRegister = Utils.castView(view, R.id.relative_register, "field 'relativeRegister'", RelativeLayout.class);
    view2131231084 = view;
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
    RegisterActivity target = this.target;
    // Makes a second unbind fail loudly instead of removing listeners from views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even a call that fails later counts as done.
    this.target = null;

    // After this, the activity's view fields are null, so activity code that reads them after
    // unbind gets a NullPointerException.
    target.tvRegistertips = null;
    target.tvPhonetips = null;
    target.etPhone = null;
    target.vLine1 = null;
    target.tvCodetips = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.vLine2 = null;
    target.tvPasswordtips = null;
    target.etPassword = null;
    target.ivHidePassword = null;
    target.vLine3 = null;
    target.tvPasswordsuretips = null;
    target.etPasswordsure = null;
    target.ivHideSurepassword = null;
    target.vLine4 = null;
    target.tvAgreement = null;
    target.btnRegister = null;
    target.tvLogin = null;
    target.relativeRegister = null;

    // Removing each listener drops its inner class, and with it the reference to the activity held
    // by the view.
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
  }
}
