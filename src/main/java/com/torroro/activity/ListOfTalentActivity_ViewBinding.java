/*
 * Attaches ListOfTalentActivity's twelve view fields to their views under source, checking that
 * each id exists and that each view has the declared class. Only the back icon and the date view
 * carry listeners, both funnelling into onViewClicked; those two views are kept so unbind can
 * detach them after nulling the fields.
 */
package com.torroro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroro.view.CircleImageView;
import com.torroro.nernjet.view.ListViewForScrollView;

/**
 * Binds ListOfTalentActivity's fields and sends taps on iv_left and tv_date to onViewClicked.
 * The raw id 2131230920 of the annotation names no view and is left unbound.
 */
public class ListOfTalentActivity_ViewBinding implements Unbinder {
  private ListOfTalentActivity target;

  private View ivLeftView;

  private View tvDateView;

  /**
   * Searches the whole window, so call it only after the content view is set.
   */
  @UiThread
  public ListOfTalentActivity_ViewBinding(ListOfTalentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfTalentActivity_ViewBinding(final ListOfTalentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // A fast second tap is swallowed by the debouncing listener until the main thread has run the
    // first tap's reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listview and listview2 are both ListViewForScrollView and refresh is a SmartRefreshLayout; a
    // different class in the layout fails the cast with the field named in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListViewForScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
    // ivGongli is cast to TextView, so the view with id iv_gongli must be a TextView.
    target.ivGongli = Utils.findRequiredViewAsType(source, R.id.iv_gongli, "field 'ivGongli'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.listview2 = Utils.findRequiredViewAsType(source, R.id.listview2, "field 'listview2'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfTalentActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitleName = null;
    target.tvDate = null;
    target.listview = null;
    target.refresh = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvPaiming = null;
    target.ivGongli = null;
    target.tvNum = null;
    target.listview2 = null;

    // Only these two views had listeners, so only they are reset here.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
