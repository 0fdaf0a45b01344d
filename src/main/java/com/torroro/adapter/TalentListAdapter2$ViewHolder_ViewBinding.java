/*
 * Looks up the seven views of one TalentListAdapter2 row by id and stores them in that holder's
 * fields, then nulls them again when unbind is called. Each binding object serves the one holder
 * it was built with.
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

public class TalentListAdapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets it to null, which is how a second unbind is detected.
   */
  private TalentListAdapter2.ViewHolder target;

  @UiThread
  public TalentListAdapter2$ViewHolder_ViewBinding(TalentListAdapter2.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class. The
    // quoted field name appears in the error it raises when the view is missing or of another
    // type.
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    target.ivPaiming = Utils.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivGongli = Utils.findRequiredViewAsType(source, R.id.iv_gongli, "field 'ivGongli'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalentListAdapter2.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the views are cleared, so afterwards the binding no longer
    // holds the holder.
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
