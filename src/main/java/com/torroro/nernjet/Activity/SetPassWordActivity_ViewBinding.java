/*
 * Looks up each view of SetPassWordActivity under the given root by id and stores it in the
 * activity's matching field. Taps on the two password icons, the login button and tvForgetpass all
 * go to the activity's single onViewClicked, and the tapped view passed in is what tells them
 * apart. Every lookup is required and fails on a missing id or the wrong class, so the layout must
 * already be in place. unbind works once and throws on a second call.
 */
package com.torroro.nernjet.Activity;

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
 * Binds the views of SetPassWordActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class SetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SetPassWordActivity target;

  /**
   * The clickable views are also held here as plain Views, apart from the activity's typed fields,
   * so unbind can still reach them to remove their listeners.
   */
  private View viewIvHidePassword;

  private View viewIvHidePassword2;

  private View viewBtnLogin;

  private View viewTvForgetpass;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.tvPhonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tvPhonetips'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.tvPasswordtips = Utils.findRequiredViewAsType(source, R.id.tv_passwordtips, "field 'tvPasswordtips'", TextView.class);
    // A clickable view is found once as a View and then cast, so the listener, the typed field and
    // the remembered view are all the same instance.
    view = Utils.findRequiredView(source, R.id.iv_hide_password, "field 'ivHidePassword' and method 'onViewClicked'");
    target.ivHidePassword = Utils.castView(view, R.id.iv_hide_password, "field 'ivHidePassword'", ImageView.class);
    viewIvHidePassword = view;
    // This debounced listener passes the tapped view to onViewClicked, so one handler can serve
    // all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_password2, "field 'ivHidePassword2' and method 'onViewClicked'");
    target.ivHidePassword2 = Utils.castView(view, R.id.iv_hide_password2, "field 'ivHidePassword2'", ImageView.class);
    viewIvHidePassword2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvForgetps is only bound; the tvForgetpass lookup below is the one wired to onViewClicked.
    target.tvForgetps = Utils.findRequiredViewAsType(source, R.id.tv_forgetps, "field 'tvForgetps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.relaContain = Utils.findRequiredViewAsType(source, R.id.rela_contain, "field 'relaContain'", RelativeLayout.class);
    target.tvRegistertips = Utils.findRequiredViewAsType(source, R.id.tv_registertips, "field 'tvRegistertips'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPassWordActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding drops its hold on the activity even
    // though the local copy is still used below.
    this.target = null;

    target.etPhone = null;
    target.vLine1 = null;
    target.tvPhonetips = null;
    target.etPassword = null;
    target.vLine3 = null;
    target.tvPasswordtips = null;
    target.ivHidePassword = null;
    target.ivHidePassword2 = null;
    target.tvForgetps = null;
    target.btnLogin = null;
    target.tvForgetpass = null;
    target.relaContain = null;
    target.tvRegistertips = null;
    target.tvAgreement = null;

    // Removing each listener stops taps from reaching onViewClicked after unbind; the remembered
    // view is then dropped.
    viewIvHidePassword.setOnClickListener(null);
    viewIvHidePassword = null;
    viewIvHidePassword2.setOnClickListener(null);
    viewIvHidePassword2 = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgetpass.setOnClickListener(null);
    viewTvForgetpass = null;
  }
}
