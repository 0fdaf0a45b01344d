/*
 * Binds the seven view fields of a DianXinListAdapter row holder to views in an inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name and calls its constructor. That constructor looks up each id under the given source
 * view and casts it to the field's type. unbind drops the target reference before nulling the
 * fields, so a second call throws instead of running twice.
 */
package com.torroro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.R;

import pl.droidsonroids.gif.GifImageView;

public class DianXinListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DianXinListAdapter.ViewHolder target;

  @UiThread
  public DianXinListAdapter$ViewHolder_ViewBinding(DianXinListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is absent from the
    // row layout or the view there has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", GifImageView.class);
    target.tvDianxinstate = Utils.findRequiredViewAsType(source, R.id.tv_dianxinstate, "field 'tvDianxinstate'", TextView.class);
    target.linearState = Utils.findRequiredViewAsType(source, R.id.linear_state, "field 'linearState'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDianya = Utils.findRequiredViewAsType(source, R.id.tv_dianya, "field 'tvDianya'", TextView.class);
    target.tvDianliang = Utils.findRequiredViewAsType(source, R.id.tv_dianliang, "field 'tvDianliang'", TextView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianXinListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDianxinstate = null;
    target.linearState = null;
    target.tvState = null;
    target.tvDianya = null;
    target.tvDianliang = null;
    target.tvPaiming = null;
  }
}
