/*
 * Binds NewHomeFragment's view fields to the views in its inflated layout and routes taps on
 * sixteen of them to the fragment's onViewClicked. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it on the fragment. For each clickable
 * view it also keeps its own reference and attaches a debouncing click listener. unbind undoes
 * both steps: it clears the fragment's fields, then detaches each stored listener, so it must
 * follow a completed constructor and can succeed only once per instance.
 */
package com.torroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heweather.plugin.view.HorizonView;
import com.torroro.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主页控件绑定
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind clears it, and unbind's null
     * check uses it to detect a second call.
     */
    private NewHomeFragment target;

    /**
     * Each of these sixteen fields keeps one view that was given a click listener, so unbind can
     * still reach that view after it has nulled the fragment's matching field.
     */
    private View view7f080182;
    private View view7f080233;
    private View view7f0802d3;
    private View view7f0802e1;
    private View view7f0802e7;
    private View view7f0802ea;
    private View view7f0802f8;
    private View view7f0802f7;
    private View view7f0802fa;
    private View view7f0802fd;
    private View view7f0802fb;
    private View view7f08023f;
    private View view7f080241;
    private View view7f080247;
    private View view7f080244;
    private View view7f080243;

    /**
     * Must run on the UI thread with the fragment's inflated root as source. Every id looked up
     * below has to exist under source: a missing id makes the required lookup throw
     * IllegalStateException, and a view of the wrong widget type makes the cast throw. A layout
     * edit that removes or retypes one of these views therefore fails here at bind time, not later
     * at first use.
     */
    @UiThread
    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view. It is first looked up as a plain View, so
        // the same object can be cast into the fragment's field and also kept in a field of this
        // binding.
        View view;
        target.tvDingwei = Utils.findRequiredViewAsType(source, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
        // The description string appears only in the exception message if the lookup fails. It
        // names both the field and the click handler, so the message points at both bindings.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // Kept here rather than read back later from target.ivRight, because unbind nulls the
        // fragment's fields before it removes the listeners.
        view7f0802e1 = view;
        // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until
        // it re-enables itself on the main thread, so a fast double tap reaches onViewClicked
        // once. The anonymous listener captures target, the fragment, which is why unbind has to
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable view funnels into this one handler with the tapped view as its
                // argument, so onViewClicked has to tell the sources apart from clickedView alone.
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are looked up and cast in a single call. They are stored
        // only on the fragment, and this binding keeps no reference of its own to them.
        target.horizonView = Utils.findRequiredViewAsType(source, R.id.horizon_view, "field 'horizonView'", HorizonView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom' and method 'onViewClicked'");
        target.linearBottom = Utils.castView(view, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view7f0802d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_dingwei, "field 'relaDingwei' and method 'onViewClicked'");
        target.relaDingwei = Utils.castView(view, R.id.rela_dingwei, "field 'relaDingwei'", RelativeLayout.class);
        view7f0802f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qixing, "field 'ivQixing' and method 'onViewClicked'");
        target.ivQixing = Utils.castView(view, R.id.iv_qixing, "field 'ivQixing'", ImageView.class);
        view7f0802f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Text views here are bound in both ways: tvYugu, tvPingfengdes and tvChongdiandes get a
        // click listener, while tvLicheng, tvPingfeng and tvLianjie are only looked up and cast.
        target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yugu, "field 'tvYugu' and method 'onViewClicked'");
        target.tvYugu = Utils.castView(view, R.id.tv_yugu, "field 'tvYugu'", TextView.class);
        view7f0802fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_yugu, "field 'linearYugu' and method 'onViewClicked'");
        target.linearYugu = Utils.castView(view, R.id.linear_yugu, "field 'linearYugu'", LinearLayout.class);
        view7f0802fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvPingfeng = Utils.findRequiredViewAsType(source, R.id.tv_pingfeng, "field 'tvPingfeng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pingfengdes, "field 'tvPingfengdes' and method 'onViewClicked'");
        target.tvPingfengdes = Utils.castView(view, R.id.tv_pingfengdes, "field 'tvPingfengdes'", TextView.class);
        view7f0802fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvLianjie = Utils.findRequiredViewAsType(source, R.id.tv_lianjie, "field 'tvLianjie'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_chongdiandes, "field 'tvChongdiandes' and method 'onViewClicked'");
        target.tvChongdiandes = Utils.castView(view, R.id.tv_chongdiandes, "field 'tvChongdiandes'", TextView.class);
        view7f0802ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tip1 and text2 are display-only. The clickable view that follows them, relaYouhua, is
        // what forwards taps to onViewClicked.
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", ImageView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rela_youhua, "field 'relaYouhua' and method 'onViewClicked'");
        target.relaYouhua = Utils.castView(view, R.id.rela_youhua, "field 'relaYouhua'", RelativeLayout.class);
        view7f0802e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_daren, "field 'linearDaren' and method 'onViewClicked'");
        target.linearDaren = Utils.castView(view, R.id.linear_daren, "field 'linearDaren'", LinearLayout.class);
        view7f08023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWeizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tvWeizhi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_weizhi, "field 'linearWeizhi' and method 'onViewClicked'");
        target.linearWeizhi = Utils.castView(view, R.id.linear_weizhi, "field 'linearWeizhi'", LinearLayout.class);
        view7f080241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_tongji, "field 'linearTongji' and method 'onViewClicked'");
        target.linearTongji = Utils.castView(view, R.id.linear_tongji, "field 'linearTongji'", LinearLayout.class);
        view7f080247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_guiji, "field 'linearGuiji' and method 'onViewClicked'");
        target.linearGuiji = Utils.castView(view, R.id.linear_guiji, "field 'linearGuiji'", LinearLayout.class);
        view7f080244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWeizhidetails = Utils.findRequiredViewAsType(source, R.id.tv_weizhidetails, "field 'tvWeizhidetails'", TextView.class);
        // target.view receives the plain View with no cast, so any widget type declared with this
        // id satisfies the binding.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvDianliang = Utils.findRequiredViewAsType(source, R.id.tv_dianliang, "field 'tvDianliang'", TextView.class);
        target.ivHomebg = Utils.findRequiredViewAsType(source, R.id.iv_homebg, "field 'ivHomebg'", ImageView.class);
        target.tvPaiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tvPaiming'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        // The cast requires the layout to declare a GifImageView, or a subclass of it, for this
        // id. A plain ImageView in the layout would fail here.
        view = Utils.findRequiredView(source, R.id.gif, "field 'gif' and method 'onViewClicked'");
        target.gif = Utils.castView(view, R.id.gif, "field 'gif'", GifImageView.class);
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ivCir is bound to the id gif2, not to an id that matches its field name. Renaming either
        // the field or the layout id means this line must be changed to match.
        target.ivCir = Utils.findRequiredViewAsType(source, R.id.gif2, "field 'ivCir'", GifImageView.class);
        target.linearZhe = Utils.findRequiredViewAsType(source, R.id.linear_zhe, "field 'linearZhe'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_detail, "field 'linearDetail' and method 'onViewClicked'");
        target.linearDetail = Utils.castView(view, R.id.linear_detail, "field 'linearDetail'", LinearLayout.class);
        view7f080243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field can be cleared at once while the rest of the method
        // still works on the fragment.
        NewHomeFragment target = this.target;
        // A repeated unbind on the same binding fails here with a clear message, rather than with
        // a null dereference on the already-cleared view fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view is released, so any later call on this binding stops at the
        // check above.
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment object lives on. Any fragment code that reads these fields after unbind gets
        // null.
        target.tvDingwei = null;
        target.ivRight = null;
        target.horizonView = null;
        target.linearEmpty = null;
        target.linearBottom = null;
        target.image = null;
        target.text = null;
        target.ivMore = null;
        target.relaDingwei = null;
        target.ivQixing = null;
        target.tvLicheng = null;
        target.tvYugu = null;
        target.linearYugu = null;
        target.tvPingfeng = null;
        target.tvPingfengdes = null;
        target.tvLianjie = null;
        target.tvChongdiandes = null;
        target.tip1 = null;
        target.text2 = null;
        target.relaYouhua = null;
        target.linearDaren = null;
        target.tvWeizhi = null;
        target.linearWeizhi = null;
        target.linearTongji = null;
        target.linearGuiji = null;
        target.tvWeizhidetails = null;
        target.view = null;
        target.scrollView = null;
        target.tvDianliang = null;
        target.ivHomebg = null;
        target.tvPaiming = null;
        target.tvState = null;
        target.gif = null;
        target.ivCir = null;
        target.linearZhe = null;
        target.linearDetail = null;

        // Removing each listener drops that listener's captured reference to the fragment from the
        // view. Nulling the stored field means this binding no longer holds the view either. Every
        // one of these fields is non-null here, because the constructor assigns all sixteen before
        // it returns normally.
        view7f0802e1.setOnClickListener(null);
        view7f0802e1 = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f0802d3.setOnClickListener(null);
        view7f0802d3 = null;
        view7f0802f8.setOnClickListener(null);
        view7f0802f8 = null;
        view7f0802f7.setOnClickListener(null);
        view7f0802f7 = null;
        view7f0802fa.setOnClickListener(null);
        view7f0802fa = null;
        view7f0802fd.setOnClickListener(null);
        view7f0802fd = null;
        view7f0802fb.setOnClickListener(null);
        view7f0802fb = null;
        view7f0802ea.setOnClickListener(null);
        view7f0802ea = null;
        view7f0802e7.setOnClickListener(null);
        view7f0802e7 = null;
        view7f08023f.setOnClickListener(null);
        view7f08023f = null;
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080247.setOnClickListener(null);
        view7f080247 = null;
        view7f080244.setOnClickListener(null);
        view7f080244 = null;
        // The gif view is released last but one. The order within this block has no effect, since
        // each pair touches only its own view.
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
        view7f080243.setOnClickListener(null);
        view7f080243 = null;
    }
}
