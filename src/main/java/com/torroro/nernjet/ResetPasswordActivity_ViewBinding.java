/*
 * Links ResetPasswordActivity's fields to the views of its layout and sends clicks on six of them
 * to the activity's onViewClicked. The constructor finds each view by id under the source view,
 * casts it and assigns it to the activity; for a clickable view it also keeps the view in a
 * private field. unbind nulls the activity's fields first and then uses the private fields to take
 * the listeners off, so those copies must stay until then. The binding has to follow the setting
 * of the layout, and unbind may be called once.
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
 * Binds the views of ResetPasswordActivity by id, wires its clicks to onViewClicked, and clears
 * them again in unbind.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it empty and throws.
   */
  private ResetPasswordActivity target;

  private View viewIvBack;

  private View viewRelaReset;

  private View viewTvGetcode;

  private View viewIvHidePassword;

  private View viewIvHideSurepassword;

  private View viewBtnRegister;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches from the window's decor view, which holds the views only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is absent the lookup throws IllegalStateException naming both the field and
    // onViewClicked, and no later view gets bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing flag is shared by all such listeners and re-enabled on the main thread's next
    // pass, so rapid taps on any of the six views give one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views call one onViewClicked with the tapped view, so the activity must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_reset, "field 'relaReset' and method 'onViewClicked'");
    target.relaReset = Utils.castView(view, R.id.rela_reset, "field 'relaReset'", RelativeLayout.class);
    viewRelaReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The view must be an EditText; a view of another type with this id throws
    // IllegalStateException.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tvPhonetips'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodetips = Utils.findRequiredViewAsType(source, R.id.tv_codetips, "field 'tvCodetips'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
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
    target.etPasswordsure = Utils.findRequiredViewAsType(source, R.id.et_passwordsure, "field 'etPasswordsure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_surepassword, "field 'ivHideSurepassword' and method 'onViewClicked'");
    target.ivHideSurepassword = Utils.castView(view, R.id.iv_hide_surepassword, "field 'ivHideSurepassword'", ImageView.class);
    viewIvHideSurepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPasswordsuretips = Utils.findRequiredViewAsType(source, R.id.tv_passwordsuretips, "field 'tvPasswordsuretips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegistertips = Utils.findRequiredViewAsType(source, R.id.tv_registertips, "field 'tvRegistertips'", TextView.class);
    // Bound as plain Views with no cast, so any view type with these ids passes.
    target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
    target.vLine3 = Utils.findRequiredView(source, R.id.v_line3, "field 'vLine3'");
    target.vLine4 = Utils.findRequiredView(source, R.id.v_line4, "field 'vLine4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A repeated unbind ends here instead of failing on the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.ivBack = null;
    target.relaReset = null;
    target.tvTitleName = null;
    target.etPhone = null;
    target.tvPhonetips = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.tvCodetips = null;
    target.etPassword = null;
    target.ivHidePassword = null;
    target.tvPasswordtips = null;
    target.etPasswordsure = null;
    target.ivHideSurepassword = null;
    target.tvPasswordsuretips = null;
    target.btnRegister = null;
    target.tvRegistertips = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.vLine3 = null;
    target.vLine4 = null;

    // Each removed listener is an anonymous class holding the activity through the captured
    // target; clearing it lets the activity be collected.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRelaReset.setOnClickListener(null);
    viewRelaReset = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewIvHidePassword.setOnClickListener(null);
    viewIvHidePassword = null;
    viewIvHideSurepassword.setOnClickListener(null);
    viewIvHideSurepassword = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
