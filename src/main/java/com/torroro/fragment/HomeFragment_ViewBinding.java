/*
 * Connects a HomeFragment to the views of its inflated layout and sends clicks on nine of those
 * views to the fragment's single onViewClicked handler. The constructor looks up each view by id,
 * casts it where needed and stores it in the fragment's package-visible fields. For each clickable
 * view it keeps a private reference and attaches a debouncing listener. unbind reverses this work:
 * it nulls every fragment field, then detaches each listener, and it may run only once per
 * instance.
 */
package com.torroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heweather.plugin.view.HorizonView;
import com.torroro.R;
import com.torroro.nernjet.view.CircleProgress;

/**
 * Holds only the fragment and the views it made clickable, which is all that unbind needs to
 * reverse the binding.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null to mean the bindings are
     * already cleared.
     */
    private HomeFragment target;

    /**
     * Keeps the raw view for the listener. The matching fragment field is nulled first in unbind,
     * so this is the only handle left for detaching the listener that captures the fragment.
     */
    private View circleProgressBarClickable;

    private View linearYouhuaClickable;

    private View linearScanClickable;

    private View relativeWeizhiClickable;

    private View linearBottomClickable;

    private View linearYuguClickable;

    private View tvYuguClickable;

    private View tvPingfengdesClickable;

    private View tvChongdiandesClickable;

    /**
     * Must run on the UI thread after the layout is inflated. Any id that is absent from source
     * makes ButterKnife throw IllegalStateException, so a layout change can break construction and
     * not just leave a field null.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup, because the uncast view is needed both for the cast
        // and for attaching the listener.
        View view;
        target.tvDingwei = Utils.findRequiredViewAsType(source, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
        target.horizonView = Utils.findRequiredViewAsType(source, R.id.horizon_view, "field 'horizonView'", HorizonView.class);
        // The description names both the field and the click method, so a missing id reports both
        // uses in the exception message.
        view = Utils.findRequiredView(source, R.id.circle_progress_bar, "field 'circleProgressBar' and method 'onViewClicked'");
        // castView throws if the view with id circle_progress_bar is not a CircleProgress.
        target.circleProgressBar = Utils.castView(view, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
        circleProgressBarClickable = view;
        // The listener captures target, so the fragment must tell the nine clickable views apart
        // by p0's id inside onViewClicked. ButterKnife's debouncing shares one flag across its
        // listeners, so a second click that arrives before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_youhua, "field 'linearYouhua' and method 'onViewClicked'");
        target.linearYouhua = Utils.castView(view, R.id.linear_youhua, "field 'linearYouhua'", LinearLayout.class);
        linearYouhuaClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_scan, "field 'linearScan' and method 'onViewClicked'");
        target.linearScan = Utils.castView(view, R.id.linear_scan, "field 'linearScan'", LinearLayout.class);
        linearScanClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearContain2 = Utils.findRequiredViewAsType(source, R.id.linear_contain2, "field 'linearContain2'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type under id v_line1 is accepted.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_weizhi, "field 'relativeWeizhi' and method 'onViewClicked'");
        // The view with id relative_weizhi must be a LinearLayout, or the cast throws even though
        // the lookup succeeded.
        target.relativeWeizhi = Utils.castView(view, R.id.relative_weizhi, "field 'relativeWeizhi'", LinearLayout.class);
        relativeWeizhiClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line2, "field 'vLine2'");
        view = Utils.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom' and method 'onViewClicked'");
        target.linearBottom = Utils.castView(view, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        linearBottomClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
        target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
        target.tvLianjie = Utils.findRequiredViewAsType(source, R.id.tv_lianjie, "field 'tvLianjie'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_yugu, "field 'linearYugu' and method 'onViewClicked'");
        target.linearYugu = Utils.castView(view, R.id.linear_yugu, "field 'linearYugu'", LinearLayout.class);
        linearYuguClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like vLine1 and vLine2, this field has no type check and no listener.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.tv_yugu, "field 'tvYugu' and method 'onViewClicked'");
        // Unlike the earlier clickable views, this one and the two after it are cast to TextView.
        target.tvYugu = Utils.castView(view, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
        tvYuguClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pingfengdes, "field 'tvPingfengdes' and method 'onViewClicked'");
        target.tvPingfengdes = Utils.castView(view, R.id.tv_pingfengdes, "field 'tvPingfengdes'", TextView.class);
        tvPingfengdesClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chongdiandes, "field 'tvChongdiandes' and method 'onViewClicked'");
        target.tvChongdiandes = Utils.castView(view, R.id.tv_chongdiandes, "field 'tvChongdiandes'", TextView.class);
        tvChongdiandesClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls this.target before clearing anything else, so a second call throws
     * IllegalStateException with no partial work done. After this call the fragment must not touch
     * any of the bound fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding the detached view hierarchy after
        // its view is destroyed.
        target.tvDingwei = null;
        target.horizonView = null;
        target.circleProgressBar = null;
        target.linearContain = null;
        target.linearEmpty = null;
        target.linearYouhua = null;
        target.linearScan = null;
        target.linearContain2 = null;
        target.vLine1 = null;
        target.tvAddress = null;
        target.relativeWeizhi = null;
        target.vLine2 = null;
        target.linearBottom = null;
        target.tvLicheng = null;
        target.tvPingfeng = null;
        target.tvLianjie = null;
        target.linearYugu = null;
        target.view = null;
        target.tvYugu = null;
        target.tvPingfengdes = null;
        target.tvChongdiandes = null;

        // Removing each listener breaks the reference from a view to the listener and then to the
        // fragment. Nulling the private field afterwards drops this binder's own hold on the view.
        circleProgressBarClickable.setOnClickListener(null);
        circleProgressBarClickable = null;
        linearYouhuaClickable.setOnClickListener(null);
        linearYouhuaClickable = null;
        linearScanClickable.setOnClickListener(null);
        linearScanClickable = null;
        relativeWeizhiClickable.setOnClickListener(null);
        relativeWeizhiClickable = null;
        linearBottomClickable.setOnClickListener(null);
        linearBottomClickable = null;
        linearYuguClickable.setOnClickListener(null);
        linearYuguClickable = null;
        tvYuguClickable.setOnClickListener(null);
        tvYuguClickable = null;
        tvPingfengdesClickable.setOnClickListener(null);
        tvPingfengdesClickable = null;
        tvChongdiandesClickable.setOnClickListener(null);
        tvChongdiandesClickable = null;
    }
}
