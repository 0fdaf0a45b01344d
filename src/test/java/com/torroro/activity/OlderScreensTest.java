/*
 * Smoke test that each older screen starts from the Intent its caller builds. open checks that the
 * activity is not finishing and that the given view of its layout exists. Screens that need extras
 * get them here, and three checks follow a value into the views: "86" shows as "86分", the mileage
 * appears in tv_km, and the address appears among the map window's texts.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torroro.R;
import com.torroro.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen of the older version opens from the Intent its caller builds and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest extends OlderTestSupport {

    @Test
    public void everyOldScreenOpensFromItsCallersIntent() throws Exception {
        // One empty Intent is shared by the screens opened without extras.
        Intent none = new Intent();
        open(BindingActivity.class, none, R.id.et_code);
        open(DianChiStateActivity.class, none, R.id.rela_yugulicheng);
        open(HelpActivity.class, none, R.id.tv_fankui);
        open(RegisterActivity.class, none, R.id.btn_register);
        open(EquipmentActivity.class, none, R.id.tv_tianjia);
        open(CyclingStatisticsActivity.class, none, R.id.chart1);
        open(ListOfTalentActivity.class, none, R.id.listview2);
        open(FeedBackActivity.class, none, R.id.et_feedback);
        open(AboutUsActivity.class, none, R.id.tv_title_name);
        open(TipActivity.class, none, R.id.tv_title_name);
        // The score extra is shown with 分 appended.
        Activity better = open(BatteryBetterActivity.class, new Intent().putExtra("fen", "86"), R.id.scan_line);
        assertEquals("86分", text(better, R.id.tv_fen));
        open(EquipmentDetailActivity.class, new Intent().putExtra("did", "TR20240001").putExtra("id", "1"), R.id.btn_jiebang);
        open(ConfigureDetailsActivity.class, new Intent().putExtra("tag", "2").putExtra("id", "TR20240001"), R.id.mywaveview);
        // Every extra except id is a display string the track screen shows as given; tv_km must
        // contain the mileage.
        Activity track = open(GuiJiMapActivity.class, new Intent().putExtra("date", "2026-12-17").putExtra("week", "星期四")
                .putExtra("mileage", "3.95").putExtra("useTime", "13分钟19秒").putExtra("averageVelocity", "17.80")
                .putExtra("id", "1"), R.id.map);
        assertTrue(text(track, R.id.tv_km).contains("3.95"));
        // The coordinates go in as doubles; texts searches the whole window, so the address may
        // sit in any text view.
        Activity map = open(MapActivity.class, new Intent().putExtra("add", "深圳市福田区").putExtra("j", 113.9347)
                .putExtra("w", 22.5405).putExtra("id", "TR20240001"), R.id.map);
        assertTrue(texts(map.getWindow().getDecorView()).contains("深圳市福田区"));
        // Gson fills only nickName and phone, leaving the other profile fields null.
        UserInfoBean.DataBean profile = new Gson().fromJson("{\"nickName\":\"小电\",\"phone\":\"13800000000\"}",
                UserInfoBean.DataBean.class);
        open(PersonInfoActivity.class, new Intent().putExtra("bean", profile), R.id.rela_head);
    }
}
