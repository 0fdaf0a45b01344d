/*
 * Binds EquipmentDetailActivity's views under a root view into the activity's fields and routes
 * taps on ivLeft, btnState and btnJiebang to target.onViewClicked through debouncing listeners.
 * The thirteen TextView fields are only assigned, with no listeners. unbind nulls every field,
 * detaches the three listeners, and throws if called a second time.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;

public class EquipmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private EquipmentDetailActivity target;

  /**
   * Keeps iv_left so unbind can remove its listener.
   */
  private View view2131230912;

  /**
   * Keeps btn_jiebang, though it is assigned after btn_state below.
   */
  private View view2131230771;

  /**
   * Keeps btn_state for the same reason.
   */
  private View view2131230778;

  @UiThread
  public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
    // Searches the window's decor view, so setContentView must already have run; the activity
    // calls ButterKnife.bind right after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailActivity_ViewBinding(final EquipmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field and method names if the id is missing from
    // the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Type-checked lookup that throws if the view with this id is not a TextView.
    target.tvDianyatip = Utils.findRequiredViewAsType(source, R.id.tv_dianyatip, "field 'tvDianyatip'", TextView.class);
    target.tvDianya = Utils.findRequiredViewAsType(source, R.id.tv_dianya, "field 'tvDianya'", TextView.class);
    target.tvGonglvtip = Utils.findRequiredViewAsType(source, R.id.tv_gonglvtip, "field 'tvGonglvtip'", TextView.class);
    target.tvGonglv = Utils.findRequiredViewAsType(source, R.id.tv_gonglv, "field 'tvGonglv'", TextView.class);
    target.tvZhongliangtip = Utils.findRequiredViewAsType(source, R.id.tv_zhongliangtip, "field 'tvZhongliangtip'", TextView.class);
    target.tvZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tvZhongliang'", TextView.class);
    target.tvRongliangtip = Utils.findRequiredViewAsType(source, R.id.tv_rongliangtip, "field 'tvRongliangtip'", TextView.class);
    target.tvRongliang = Utils.findRequiredViewAsType(source, R.id.tv_rongliang, "field 'tvRongliang'", TextView.class);
    target.tvZhibaotip = Utils.findRequiredViewAsType(source, R.id.tv_zhibaotip, "field 'tvZhibaotip'", TextView.class);
    target.tvZhibao = Utils.findRequiredViewAsType(source, R.id.tv_zhibao, "field 'tvZhibao'", TextView.class);
    target.tvDianliutip = Utils.findRequiredViewAsType(source, R.id.tv_dianliutip, "field 'tvDianliutip'", TextView.class);
    target.tvDianliu = Utils.findRequiredViewAsType(source, R.id.tv_dianliu, "field 'tvDianliu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'onViewClicked'");
    target.btnState = Utils.castView(view, R.id.btn_state, "field 'btnState'", Button.class);
    view2131230778 = view;
    // All three click listeners call the same onViewClicked, which switches on the tapped view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jiebang, "field 'btnJiebang' and method 'onViewClicked'");
    target.btnJiebang = Utils.castView(view, R.id.btn_jiebang, "field 'btnJiebang'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, after the buttons; the order does not matter because each lookup is independent
    // of the others.
    target.tvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tvXinghao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailActivity target = this.target;
    // The null check makes a second unbind fail at once instead of reaching the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvDianyatip = null;
    target.tvDianya = null;
    target.tvGonglvtip = null;
    target.tvGonglv = null;
    target.tvZhongliangtip = null;
    target.tvZhongliang = null;
    target.tvRongliangtip = null;
    target.tvRongliang = null;
    target.tvZhibaotip = null;
    target.tvZhibao = null;
    target.tvDianliutip = null;
    target.tvDianliu = null;
    target.btnState = null;
    target.btnJiebang = null;
    target.tvXinghao = null;

    // Removing the listeners drops their references to the activity, whose fields were just nulled
    // above.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
