/*
 * Binds twenty-one view fields of PersonInfoActivity and gives seven of them debounced click
 * listeners: the back image and the linearPerson, linearSign, linearSale, linearBirth, linearArea
 * and linearEmail rows. All seven listeners pass the tapped view to onViewClicked(View), so that
 * single handler must choose its action from the view it receives. The remaining fields are
 * TextViews that are bound here but get no listener. unbind() nulls every field, then detaches the
 * seven listeners through the views saved in this class.
 */
package com.torroro.nernjet.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

/**
 * Binds the views of PersonInfoActivity by id, wires its clicks to onViewClicked, and clears them
 * again in unbind.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Each saved view field pairs with one listener set in the constructor and removed in unbind().
   * Adding a clickable view needs a new field here and a matching removal.
   */
  private View viewIvLeft;

  private View viewLinearPerson;

  private View viewLinearSign;

  private View viewLinearSale;

  private View viewLinearBirth;

  private View viewLinearArea;

  private View viewLinearEmail;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the decor view as the lookup root, which contains the layout only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, a plain lookup and a cast, because the untyped View is also
    // stored for unbind().
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debounced listener drops a tap that comes before the previous debounced click is
    // released, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The row is bound as a LinearLayout. A different class under this id makes castView throw
    // IllegalStateException naming linearPerson.
    view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onViewClicked'");
    target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    viewLinearPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_sign, "field 'linearSign' and method 'onViewClicked'");
    target.linearSign = Utils.castView(view, R.id.linear_sign, "field 'linearSign'", LinearLayout.class);
    viewLinearSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // linearSale gets a listener, but tvSale is bound further down as a plain field without one.
    view = Utils.findRequiredView(source, R.id.linear_sale, "field 'linearSale' and method 'onViewClicked'");
    target.linearSale = Utils.castView(view, R.id.linear_sale, "field 'linearSale'", LinearLayout.class);
    viewLinearSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_birth, "field 'linearBirth' and method 'onViewClicked'");
    target.linearBirth = Utils.castView(view, R.id.linear_birth, "field 'linearBirth'", LinearLayout.class);
    viewLinearBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "field 'linearArea' and method 'onViewClicked'");
    target.linearArea = Utils.castView(view, R.id.linear_area, "field 'linearArea'", LinearLayout.class);
    viewLinearArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_email, "field 'linearEmail' and method 'onViewClicked'");
    target.linearEmail = Utils.castView(view, R.id.linear_email, "field 'linearEmail'", LinearLayout.class);
    // Six rows and the back image share one handler, and p0 is the only thing passed that
    // separates them.
    viewLinearEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on every lookup is a TextView with no listener. A missing id throws and leaves all
    // earlier fields and the seven listeners in place.
    target.tvEmailtip = Utils.findRequiredViewAsType(source, R.id.tv_emailtip, "field 'tvEmailtip'", TextView.class);
    target.tvAreatip = Utils.findRequiredViewAsType(source, R.id.tv_areatip, "field 'tvAreatip'", TextView.class);
    target.tvSigntip = Utils.findRequiredViewAsType(source, R.id.tv_signtip, "field 'tvSigntip'", TextView.class);
    target.tvBirthtip = Utils.findRequiredViewAsType(source, R.id.tv_birthtip, "field 'tvBirthtip'", TextView.class);
    target.tvManorlandy = Utils.findRequiredViewAsType(source, R.id.tv_manorlandy, "field 'tvManorlandy'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // target was nulled by the first unbind(), so calling it again throws instead of repeating the
    // release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity holds no view references
    // from this binding after unbind().
    target.ivLeft = null;
    target.tvTitleName = null;
    target.linearPerson = null;
    target.tvTips = null;
    target.linearSign = null;
    target.tvSign = null;
    target.linearSale = null;
    target.linearBirth = null;
    target.linearArea = null;
    target.linearEmail = null;
    target.tvEmailtip = null;
    target.tvAreatip = null;
    target.tvSigntip = null;
    target.tvBirthtip = null;
    target.tvManorlandy = null;
    target.tvSale = null;
    target.tvArea = null;
    target.tvEmail = null;
    target.tvBirth = null;
    target.tvPhone = null;
    target.tvName = null;

    // The seven listeners are removed through the saved views, since the activity's fields were
    // already nulled. Each removal drops a reference from the view back to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLinearPerson.setOnClickListener(null);
    viewLinearPerson = null;
    viewLinearSign.setOnClickListener(null);
    viewLinearSign = null;
    viewLinearSale.setOnClickListener(null);
    viewLinearSale = null;
    viewLinearBirth.setOnClickListener(null);
    viewLinearBirth = null;
    viewLinearArea.setOnClickListener(null);
    viewLinearArea = null;
    viewLinearEmail.setOnClickListener(null);
    viewLinearEmail = null;
  }
}
