/*
 * Finds each of PersonInfoActivity's 24 view fields under source by id, verifies its class and
 * assigns it to the activity, failing fast if the layout lacks one. Eight of them (the head row,
 * the back icon and six LinearLayout rows) share one debounced path into onViewClicked with the
 * tapped view, so that method alone decides by id what each tap does. unbind nulls every field,
 * removes the listeners and refuses a second call.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.view.CircleImageView;

/**
 * Binds PersonInfoActivity's fields and sends taps on the back button and the editable rows to
 * onViewClicked. unbind undoes both.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Each of these eight is set in the constructor and nulled in unbind after its listener is
   * removed.
   */
  private View ivLeftView;

  private View linearPersonView;

  private View linearSaleView;

  private View linearSignView;

  private View linearAreaView;

  private View relaHeadView;

  private View linearBirthView;

  private View linearEmailView;

  /**
   * Resolves views from the decor view, so every id must be in the window's current content when
   * this runs.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each step stands alone, but the first missing view throws and leaves the fields assigned
   * before it in place while the rest stay null.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description passed in names both the field and the handler, so a failure says which
    // binding lacks its id.
    view = Utils.findRequiredView(source, R.id.rela_head, "field 'relaHead' and method 'onViewClicked'");
    target.relaHead = Utils.castView(view, R.id.rela_head, "field 'relaHead'", RelativeLayout.class);
    relaHeadView = view;
    // All eight listeners are separate objects calling the same onViewClicked; taps are debounced
    // together, so two rows tapped within one main-thread cycle yield a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "field 'linearArea' and method 'onViewClicked'");
    target.linearArea = Utils.castView(view, R.id.linear_area, "field 'linearArea'", LinearLayout.class);
    linearAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // image is this app's CircleImageView; the layout must use that class or a subclass.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_sale, "field 'linearSale' and method 'onViewClicked'");
    target.linearSale = Utils.castView(view, R.id.linear_sale, "field 'linearSale'", LinearLayout.class);
    linearSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sign, "field 'linearSign' and method 'onViewClicked'");
    target.linearSign = Utils.castView(view, R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
    linearSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onViewClicked'");
    target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    linearPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSigntip = Utils.findRequiredViewAsType(source, R.id.tv_signtip, "field 'tvSigntip'", TextView.class);
    target.tvEmailtip = Utils.findRequiredViewAsType(source, R.id.tv_emailtip, "field 'tvEmailtip'", TextView.class);
    target.tvManorlandy = Utils.findRequiredViewAsType(source, R.id.tv_manorlandy, "field 'tvManorlandy'", TextView.class);
    target.ivMymore = Utils.findRequiredViewAsType(source, R.id.iv_mymore, "field 'ivMymore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAreatip = Utils.findRequiredViewAsType(source, R.id.tv_areatip, "field 'tvAreatip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_birth, "field 'linearBirth' and method 'onViewClicked'");
    target.linearBirth = Utils.castView(view, R.id.linear_birth, "field 'linearBirth'", LinearLayout.class);
    linearBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthtip = Utils.findRequiredViewAsType(source, R.id.tv_birthtip, "field 'tvBirthtip'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_email, "field 'linearEmail' and method 'onViewClicked'");
    target.linearEmail = Utils.castView(view, R.id.linear_email, "field 'linearEmail'", LinearLayout.class);
    linearEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two passes: first the activity's fields, then the click views' listeners; callers
   * must not use the fields after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call, even if a step
    // below throws.
    this.target = null;

    target.relaHead = null;
    target.linearArea = null;
    target.ivLeft = null;
    target.image = null;
    target.tvSale = null;
    target.tvSign = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.linearSale = null;
    target.linearSign = null;
    target.linearPerson = null;
    target.tvTips = null;
    target.tvSigntip = null;
    target.tvEmailtip = null;
    target.tvManorlandy = null;
    target.ivMymore = null;
    target.tvName = null;
    target.tvAreatip = null;
    target.linearBirth = null;
    target.tvBirthtip = null;
    target.tvBirth = null;
    target.tvTitleName = null;
    target.tvArea = null;
    target.linearEmail = null;

    // Each listener holds the activity; detaching it lets the views and the activity be collected
    // apart.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    linearPersonView.setOnClickListener(null);
    linearPersonView = null;
    linearSaleView.setOnClickListener(null);
    linearSaleView = null;
    linearSignView.setOnClickListener(null);
    linearSignView = null;
    linearAreaView.setOnClickListener(null);
    linearAreaView = null;
    relaHeadView.setOnClickListener(null);
    relaHeadView = null;
    linearBirthView.setOnClickListener(null);
    linearBirthView = null;
    linearEmailView.setOnClickListener(null);
    linearEmailView = null;
  }
}
