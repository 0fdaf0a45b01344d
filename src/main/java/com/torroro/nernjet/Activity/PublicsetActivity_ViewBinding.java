/*
 * Binds nine view fields of PublicsetActivity, among them an EditText, a RadioGroup and two
 * RadioButtons. It attaches debounced click listeners only to the back image and the sure button.
 * Both listeners pass the tapped view to onViewClicked(View), which has to tell the two apart by
 * that view. The radio buttons get no listener from this class, and unbind() nulls all nine fields
 * before clearing the two listeners.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of PublicsetActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class PublicsetActivity_ViewBinding implements Unbinder {
  private PublicsetActivity target;

  private View viewIvLeft;

  /**
   * Held so unbind() can detach the sure button's listener after btnSure on the activity is
   * nulled.
   */
  private View viewBtnSure;

  @UiThread
  public PublicsetActivity_ViewBinding(PublicsetActivity target) {
    // Looks under the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicsetActivity_ViewBinding(final PublicsetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_tips, "field 'etTips'", EditText.class);
    // The button is looked up once as a View, then cast for the field, saved and given the
    // listener, all from the same reference.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id from here on throws IllegalStateException after both listeners are already
    // attached.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
    target.btnMan = Utils.findRequiredViewAsType(source, R.id.btnMan, "field 'btnMan'", RadioButton.class);
    target.btnWoman = Utils.findRequiredViewAsType(source, R.id.btnWoman, "field 'btnWoman'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicsetActivity target = this.target;
    // Because target is nulled right after this check, only the first unbind() does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvTips = null;
    target.etTips = null;
    target.btnSure = null;
    target.radiogroup = null;
    target.linearContain = null;
    target.btnMan = null;
    target.btnWoman = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
