/*
 * Connects the eight view fields of an EquipmentListAdapter row holder to views inside a row, and
 * later releases them. The constructor runs when the holder calls ButterKnife.bind, resolving each
 * id relative to the source row and casting it to the field's declared type. unbind reads and
 * clears the stored target before nulling the fields, so each instance can be unbound once; a
 * repeated call throws IllegalStateException.
 */
package com.torroro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.torroro.R;

public class EquipmentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EquipmentListAdapter.ViewHolder target;

  @UiThread
  public EquipmentListAdapter$ViewHolder_ViewBinding(EquipmentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linearIv = Utils.findRequiredViewAsType(source, R.id.linear_iv, "field 'linearIv'", LinearLayout.class);
    target.tvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tvXinghao'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    // viewLine is declared as a plain View, so this lookup needs no cast and only checks that the
    // id exists.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.btnDetails = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btnDetails'", Button.class);
    target.btnRetrey = Utils.findRequiredViewAsType(source, R.id.btn_retrey, "field 'btnRetrey'", Button.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", SwitchButton.class);
    target.iv_moren = Utils.findRequiredViewAsType(source, R.id.iv_moren, "field 'iv_moren'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearIv = null;
    target.tvXinghao = null;
    target.tvBianhao = null;
    target.viewLine = null;
    target.btnDetails = null;
    target.btnRetrey = null;
    target.switch1 = null;
    target.iv_moren = null;
  }
}
