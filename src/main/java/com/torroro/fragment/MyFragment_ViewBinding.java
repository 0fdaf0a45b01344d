/*
 * Connects a MyFragment to the views of its layout and routes clicks on eight views to the
 * fragment's onViewClicked. The constructor finds each required view by id, casts it where a typed
 * field needs it, and for clickable views keeps a private reference and installs a debouncing
 * listener. unbind runs once: it nulls the fragment's view fields, then detaches each listener.
 */
package com.torroro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.R;
import com.torroro.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where null marks the bindings as cleared.
     */
    private MyFragment target;

    /**
     * Each clickable field holds the view whose listener captures the fragment, so unbind can
     * detach it after the fragment's own fields are nulled.
     */
    private View linearPersonClickable;

    private View linearSetClickable;

    private View linearSystemClickable;

    private View btnLoginoutClickable;

    private View linearKefuClickable;

    private View linearFankuiClickable;

    private View linearAboutusClickable;

    /**
     * The only reference to the linear_clear view, because the fragment has no field for it.
     */
    private View linearClearClickable;

    /**
     * Must run on the UI thread with the inflated layout. Any missing id makes ButterKnife throw
     * IllegalStateException that names the field or method in its description, and a wrong view
     * type makes castView throw.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDis = Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvDis'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // A single lookup serves both the typed field and the click listener, so the view is
        // checked against LinearLayout before its listener is attached.
        view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onViewClicked'");
        target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
        linearPersonClickable = view;
        // All eight listeners call the same onViewClicked, which tells them apart by p0's id. The
        // shared debounce drops a click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearShop = Utils.findRequiredViewAsType(source, R.id.linear_shop, "field 'linearShop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_set, "field 'linearSet' and method 'onViewClicked'");
        target.linearSet = Utils.castView(view, R.id.linear_set, "field 'linearSet'", LinearLayout.class);
        linearSetClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_system, "field 'linearSystem' and method 'onViewClicked'");
        target.linearSystem = Utils.castView(view, R.id.linear_system, "field 'linearSystem'", LinearLayout.class);
        linearSystemClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginout' and method 'onViewClicked'");
        // The view with id btn_loginout must be a Button, not just any view.
        target.btnLoginout = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginout'", Button.class);
        btnLoginoutClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with no cast, so any view type under id view is accepted.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        view = Utils.findRequiredView(source, R.id.linear_kefu, "field 'linearKefu' and method 'onViewClicked'");
        target.linearKefu = Utils.castView(view, R.id.linear_kefu, "field 'linearKefu'", LinearLayout.class);
        linearKefuClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_fankui, "field 'linearFankui' and method 'onViewClicked'");
        target.linearFankui = Utils.castView(view, R.id.linear_fankui, "field 'linearFankui'", LinearLayout.class);
        linearFankuiClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_aboutus, "field 'linearAboutus' and method 'onViewClicked'");
        target.linearAboutus = Utils.castView(view, R.id.linear_aboutus, "field 'linearAboutus'", LinearLayout.class);
        linearAboutusClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // Only a listener is bound here, since the description names the method alone. The view
        // needs to exist but has no type check.
        view = Utils.findRequiredView(source, R.id.linear_clear, "method 'onViewClicked'");
        linearClearClickable = view;
        // Leads to onClickCleanCache by way of onViewClicked's linear_clear case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads target and sets it to null before any other step, so a second call throws
     * IllegalStateException before touching anything.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all fifteen bound fields so the fragment no longer refers to the destroyed view
        // tree.
        target.profileImage = null;
        target.tvName = null;
        target.tvDis = null;
        target.tvTips = null;
        target.linearPerson = null;
        target.linearShop = null;
        target.linearSet = null;
        target.tvVersionname = null;
        target.linearSystem = null;
        target.btnLoginout = null;
        target.view = null;
        target.linearKefu = null;
        target.linearFankui = null;
        target.linearAboutus = null;
        target.tvTip = null;

        // Detaching each listener removes the reference from the view back to the fragment.
        // Nulling the private field then drops this object's own hold on the view.
        linearPersonClickable.setOnClickListener(null);
        linearPersonClickable = null;
        linearSetClickable.setOnClickListener(null);
        linearSetClickable = null;
        linearSystemClickable.setOnClickListener(null);
        linearSystemClickable = null;
        btnLoginoutClickable.setOnClickListener(null);
        btnLoginoutClickable = null;
        linearKefuClickable.setOnClickListener(null);
        linearKefuClickable = null;
        linearFankuiClickable.setOnClickListener(null);
        linearFankuiClickable = null;
        linearAboutusClickable.setOnClickListener(null);
        linearAboutusClickable = null;
        linearClearClickable.setOnClickListener(null);
        linearClearClickable = null;
    }
}
