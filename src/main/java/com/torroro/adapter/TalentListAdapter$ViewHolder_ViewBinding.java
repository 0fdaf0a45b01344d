/*
 * Binds the seven view fields of a TalentListAdapter row holder to views in an inflated row, and
 * releases them. The holder's ButterKnife.bind call reaches this constructor, which finds each
 * required id under the source row. A lookup fails with an exception naming the field when the id
 * is missing or the view has another type. unbind clears the target before nulling the fields, so
 * it works once per instance and throws on a second call.
 */
package com.torroro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.view.CircleImageView;

public class TalentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TalentListAdapter.ViewHolder target;

  @UiThread
  public TalentListAdapter$ViewHolder_ViewBinding(TalentListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    target.ivPaiming = Utils.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    // ivHead has the project's CircleImageView type, so the row layout must use that view at this
    // id.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivGongli = Utils.findRequiredViewAsType(source, R.id.iv_gongli, "field 'ivGongli'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaiming = null;
    target.ivPaiming = null;
    target.ivHead = null;
    target.ivLike = null;
    target.tvNum = null;
    target.ivGongli = null;
    target.tv_name = null;
  }
}
