/*
 * Connects LoginActivity's fields to the views of its layout and routes clicks on eight of them to
 * the activity's onViewClicked. The constructor finds each view by id under the source view,
 * stores it in the activity's field and, for a clickable one, also in a private field here. That
 * second copy is needed because unbind clears the activity's fields first and still has to reach
 * the views to remove their listeners. The binding must be created after the layout is in place,
 * and unbind may run only once.
 */
package com.torroro.nernjet;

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

/**
 * Binds the views of LoginActivity by id, wires its clicks to onViewClicked, and clears them again
 * in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and so doubles as the flag that makes a second unbind throw.
   */
  private LoginActivity target;

  private View viewTvForgetps;

  private View viewTvForgetpass;

  private View viewTvUnpass;

  private View viewTvRegistertips;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewIvHidePassword;

  private View viewRelaContain;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is not in the layout, or when the
    // view found is not an EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description string only feeds the error message of a failed lookup; it names both the
    // field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_forgetps, "field 'tvForgetps' and method 'onViewClicked'");
    target.tvForgetps = Utils.castView(view, R.id.tv_forgetps, "field 'tvForgetps'", TextView.class);
    viewTvForgetps = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // fast double tap calls onViewClicked once; the flag is shared by all such listeners, so a tap
    // on another bound view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view reports to the same onViewClicked with itself as argument, so the
        // activity must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpass, "field 'tvForgetpass' and method 'onViewClicked'");
    target.tvForgetpass = Utils.castView(view, R.id.tv_forgetpass, "field 'tvForgetpass'", TextView.class);
    viewTvForgetpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unpass, "field 'tvUnpass' and method 'onViewClicked'");
    target.tvUnpass = Utils.castView(view, R.id.tv_unpass, "field 'tvUnpass'", TextView.class);
    viewTvUnpass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registertips, "field 'tvRegistertips' and method 'onViewClicked'");
    target.tvRegistertips = Utils.castView(view, R.id.tv_registertips, "field 'tvRegistertips'", TextView.class);
    viewTvRegistertips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as plain Views with no cast, so a view of any type with these ids is accepted.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_password, "field 'ivHidePassword' and method 'onViewClicked'");
    target.ivHidePassword = Utils.castView(view, R.id.iv_hide_password, "field 'ivHidePassword'", ImageView.class);
    viewIvHidePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPasswordtips = Utils.findRequiredViewAsType(source, R.id.tv_passwordtips, "field 'tvPasswordtips'", TextView.class);
    target.tvPhonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tvPhonetips'", TextView.class);
    // The container itself is clickable, so a tap on empty space inside it reaches onViewClicked
    // with relaContain as the view.
    view = Utils.findRequiredView(source, R.id.rela_contain, "field 'relaContain' and method 'onViewClicked'");
    target.relaContain = Utils.castView(view, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
    viewRelaContain = view;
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
    LoginActivity target = this.target;
    // A second unbind stops here instead of failing on the view fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the activity reachable.
    this.target = null;

    target.etPhone = null;
    target.tvForgetps = null;
    target.tvForgetpass = null;
    target.etPassword = null;
    target.tvUnpass = null;
    target.tvRegistertips = null;
    target.vLine1 = null;
    target.vLine3 = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.ivHidePassword = null;
    target.tvPasswordtips = null;
    target.tvPhonetips = null;
    target.relaContain = null;

    // Removing each listener drops the anonymous class that holds the activity through the
    // captured target.
    viewTvForgetps.setOnClickListener(null);
    viewTvForgetps = null;
    viewTvForgetpass.setOnClickListener(null);
    viewTvForgetpass = null;
    viewTvUnpass.setOnClickListener(null);
    viewTvUnpass = null;
    viewTvRegistertips.setOnClickListener(null);
    viewTvRegistertips = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvHidePassword.setOnClickListener(null);
    viewIvHidePassword = null;
    viewRelaContain.setOnClickListener(null);
    viewRelaContain = null;
  }
}
