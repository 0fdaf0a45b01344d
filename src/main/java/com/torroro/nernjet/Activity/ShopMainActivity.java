/*
 * Hosts the shop's three-page pager (home, cart, personal) under a bottom tab bar and keeps the
 * two in step. Tab clicks, swipes and bus events all change the page through the pager. The
 * page-change listener then restyles the tabs, so the highlighted tab follows every page change. A
 * subscription to the app-wide RxBus, made in onCreate and released in onDestroy, updates the cart
 * badge, changes pages or finishes the activity.
 */
package com.torroro.nernjet.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.torroro.R;
import com.torroro.nernjet.Adapter.MyFragmentPagerAdapter;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.nernjet.fragment.BuyShopFragment;
import com.torroro.nernjet.fragment.ShopPersonalFragment;
import com.torroro.nernjet.fragment.ShophomeFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class ShopMainActivity extends RxAppCompatActivity implements View.OnClickListener{


    private ViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    private RelativeLayout rl_home,rl_mine;
    private LinearLayout rl_shop,linear_contain;
    private TextView tv_home,tv_shop,tv_personalcenter;
    private ImageView iv_home,iv_shop,iv_mine;
    private Context context;
    /**
     * Shows the cart count over linear_contain; it is created in onCreate and its number is set
     * only by "shopcartnum" events.
     */
    BadgeView badge;
    /**
     * Created at the end of onCreate and unsubscribed in onDestroy, so the bus stops calling into
     * this activity once it is destroyed.
     */
    private Subscription rxSbscription;
    /**
     * Dispatches bus events by id; each id is tested on its own and unknown ids do nothing.
     */
    Action1<RxBusEvent> action1 = new Action1<RxBusEvent>() {
        @Override
        public void call(RxBusEvent rxBusEvent) {
            if(rxBusEvent.getId().equals("shopcartnum")){
                // The event name must be a decimal integer string; Integer.valueOf throws
                // NumberFormatException otherwise, for example on the empty name used by other
                // events.
                badge.setBadgeCount(Integer.valueOf(rxBusEvent.getName()));
            }
            if(rxBusEvent.getId().equals("shopmainselect")){
                // Page 1 is BuyShopFragment, the cart, going by the order in InitViewPager.
                viewPager.setCurrentItem(1);
            }
            if(rxBusEvent.getId().equals("mainfinish")){
                finish();
            }

            if(rxBusEvent.getId().equals("shophome")){
                // WuliuActivity posts this id from its home button to bring the pager back to the
                // first page.
                viewPager.setCurrentItem(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopmain);
        context=this;
        badge=new BadgeView(this);
        initView();
        InitViewPager();
        // Runs after initView because linear_contain is only looked up there.
        badge.setTargetView(linear_contain);
        // Subscribes last, so events never reach action1 before viewPager and badge exist.
        rxSbscription=RxBus.getInstance().toObserverable(RxBusEvent.class).subscribe(action1);
    }

    private void initView() {
        rl_home= (RelativeLayout) findViewById(R.id.rl_home);
        rl_shop= (LinearLayout) findViewById(R.id.rl_shop);
        linear_contain= (LinearLayout) findViewById(R.id.linear_contain);
        rl_mine= (RelativeLayout) findViewById(R.id.rl_mine);
        rl_home.setOnClickListener(this);
        rl_shop.setOnClickListener(this);
        rl_mine.setOnClickListener(this);

        tv_home= (TextView) findViewById(R.id.tv_home);
        tv_shop= (TextView) findViewById(R.id.tv_shop);
        tv_personalcenter= (TextView) findViewById(R.id.tv_personalcenter);

        iv_home= (ImageView) findViewById(R.id.iv_home);
        iv_shop= (ImageView) findViewById(R.id.iv_shop);
        iv_mine= (ImageView) findViewById(R.id.iv_mine);
    }

    /**
     * The order in which fragments are added fixes the page indices 0, 1 and 2 that tabSwitch,
     * onClick and the bus handler rely on.
     */
    private void InitViewPager() {
        viewPager= (ViewPager) findViewById(R.id.vp_main);

        fragmentList=new ArrayList<>();

        fragmentList.add(new ShophomeFragment());

        fragmentList.add(new BuyShopFragment());

        fragmentList.add(new ShopPersonalFragment());

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe, a tab click or a bus event, restyles
                // the tabs here.
                tabSwitch(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // With only two other pages, a limit of 3 keeps every fragment attached, so switching tabs
        // does not rebuild their views.
        viewPager.setOffscreenPageLimit(3);
    }

    //首页  购物车  我的
    @SuppressLint("ResourceAsColor")
    private void tabSwitch(int position){
        // Each case writes all three tabs: the selected one gets the btn_org text and the pressed
        // icon, and the others get grey text and normal icons. Positions outside 0 to 2 leave the
        // tabs unchanged.
        switch (position){
            case 0:
                rl_home.setBackgroundResource(R.color.white);
                rl_shop.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);
                tv_home.setTextColor(context.getResources().getColor(R.color.btn_org));
                tv_shop.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                iv_home.setImageResource(R.mipmap.homepressed);
                iv_shop.setImageResource(R.mipmap.shoppingcartnormal);
                iv_mine.setImageResource(R.mipmap.mynormal);
                break;
            case 1:
                rl_home.setBackgroundResource(R.color.white);
                rl_shop.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);
                tv_home.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_shop.setTextColor(context.getResources().getColor(R.color.btn_org));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                iv_home.setImageResource(R.mipmap.homenormal);
                iv_shop.setImageResource(R.mipmap.shoppingcartpressed);
                iv_mine.setImageResource(R.mipmap.mynormal);
                break;
            case 2:
                rl_home.setBackgroundResource(R.color.white);
                rl_shop.setBackgroundResource(R.color.white);
                rl_mine.setBackgroundResource(R.color.white);
                tv_home.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_shop.setTextColor(context.getResources().getColor(R.color.textcolor_grey));
                tv_personalcenter.setTextColor(context.getResources().getColor(R.color.btn_org));
                iv_home.setImageResource(R.mipmap.homenormal);
                iv_shop.setImageResource(R.mipmap.shoppingcartnormal);
                iv_mine.setImageResource(R.mipmap.mypressed);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only moves the pager; the tab styling follows through onPageSelected.
        switch (v.getId()){
            case R.id.rl_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_shop:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_mine:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    private long exitTime = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so that later events do not act on this finished activity.
        if (!rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
