/*
 * Shows a help screen with three collapsible sections and a link to the feedback screen.
 * ButterKnife fills the view fields in onCreate, and every click arrives in onViewClicked, which
 * closes the screen, opens feedback or toggles one section. Each section's open state lives in its
 * own boolean, so the three toggle independently, and that state lasts only as long as this
 * instance.
 */
package com.torroro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

import java.util.HashMap;
import java.util.Map;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fankui)
    TextView tvFankui;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.rela_contain1)
    RelativeLayout relaContain1;
    @BindView(R.id.linear_contain1)
    LinearLayout linearContain1;
    @BindView(R.id.linear_contain2)
    LinearLayout linearContain2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.rela_contain2)
    RelativeLayout relaContain2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.rela_contain3)
    RelativeLayout relaContain3;
    @BindView(R.id.linear_contain3)
    LinearLayout linearContain3;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_des1)
    TextView tvDes1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_des2)
    TextView tvDes2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_des3)
    TextView tvDes3;
    private Gson gson;
    private HttpManager manager;

    /**
     * Open state of the first section. It starts false, so the first header click always makes the
     * body visible and shows the top arrow, whatever visibility the layout gave it.
     */
    private boolean isflag ;
    private boolean isflag2;
    private boolean isflag3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set. Without it the annotated fields stay null and no click handler is attached.
        ButterKnife.bind(this);

        gson=new Gson();
        manager=new HttpManager(this,this);

        Map<String,Object> map=new HashMap<>();
    }

    @OnClick({R.id.iv_left, R.id.rela_contain1, R.id.linear_contain1, R.id.linear_contain2, R.id.rela_contain2, R.id.rela_contain3, R.id.linear_contain3, R.id.tv_fankui})
    public void onViewClicked(View view) {
        // Each header click flips its own flag and sets the body's visibility and the arrow image
        // together, so the arrow matches the body. Clicks on the section bodies are listed in the
        // annotation, but their cases do nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_fankui:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;

            // Example: with the flag false, a click shows the body, sets the top arrow and stores
            // true. The next click hides the body, sets the drop arrow and stores false.
            case R.id.rela_contain1:
                if(isflag){
                    linearContain1.setVisibility(View.GONE);
                    image1.setImageResource(R.mipmap.drop);
                    isflag=false;
                }else{
                    linearContain1.setVisibility(View.VISIBLE);
                    image1.setImageResource(R.mipmap.top);
                    isflag=true;
                }
                break;
            case R.id.linear_contain1:
                break;
            case R.id.linear_contain2:
                break;
            case R.id.rela_contain2:
                 if(isflag2){
                    linearContain2.setVisibility(View.GONE);
                    image2.setImageResource(R.mipmap.drop);
                    isflag2=false;
                }else{
                    linearContain2.setVisibility(View.VISIBLE);
                    image2.setImageResource(R.mipmap.top);
                    isflag2=true;
                }
                break;
            case R.id.rela_contain3:
                if(isflag3){
                    linearContain3.setVisibility(View.GONE);
                    image3.setImageResource(R.mipmap.drop);
                    isflag3=false;
                }else{
                    linearContain3.setVisibility(View.VISIBLE);
                    image3.setImageResource(R.mipmap.top);
                    isflag3=true;
                }
                break;
            case R.id.linear_contain3:
                break;
        }
    }

}
