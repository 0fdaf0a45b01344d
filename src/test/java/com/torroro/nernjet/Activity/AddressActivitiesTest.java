/*
 * Robolectric tests of the address screens: the list and picker, opened with a "tag" extra, and
 * the add and edit form it starts. Each test logs in as a seeded user and builds
 * AddresslistActivity through list(). It then follows the activities each screen starts with
 * next() and drives their views with tap(), tapRow() and row(). Saves, edits and deletes are
 * checked both on screen and in the stub's "addresses" rows. replied() sits after each step that
 * talks to the server and before the assertions that depend on its answer.
 */
package com.torroro.nernjet.Activity;

import static com.torroro.nernjet.AccountTestSupport.thrown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.R;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusMapEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J33 address list / picker, J34 add, edit, delete an address. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivitiesTest extends CheckoutTestSupport {

    /**
     * Builds, creates and resumes the list with the given tag. Tests here pass "0"; the checkout
     * tests pass "1" to use it as a picker. replied() runs before returning, so the rows or the
     * empty view are already in place.
     */
    private AddresslistActivity list(String tag) throws Exception {
        AddresslistActivity screen = Robolectric.buildActivity(AddresslistActivity.class,
                new Intent().putExtra("tag", tag)).setup().get();
        replied();
        return screen;
    }

    /**
     * The list view with one row per address; row() lays the window out before taking a child of
     * it.
     */
    private static ListView rows(AddresslistActivity screen) {
        return screen.findViewById(R.id.lv_addresslist);
    }

    @Test
    public void listShowsTheUsersAddressesOrTheEmptyView() throws Exception {
        // User 13800000000 has one stored address, shown as name and phone, the joined region and
        // detail, and a default marker.
        loggedIn("13800000000");
        AddresslistActivity screen = list("0");
        List<String> texts = texts(screen.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("张三  13800000000", "广东省 深圳市 南山区科技园1号", "默认地址")));
        assertFalse(screen.findViewById(R.id.linear_empty).isShown());

        // A second login and a fresh list: user 13900000000 has no addresses, so the empty view
        // replaces the list view.
        loggedIn("13900000000");
        screen = list("0");
        assertTrue(screen.findViewById(R.id.linear_empty).isShown());
        assertFalse(rows(screen).isShown());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("还没有收货地址"));
    }

    @Test
    public void addAnAddressWithTheRegionPickerAndTheListReloads() throws Exception {
        loggedIn("13800000000");
        AddresslistActivity screen = list("0");
        // iv_right opens the add form; the region is then picked through two more screens,
        // provinces and then cities, each filled by a server reply.
        tap(screen, R.id.iv_right);
        AddressAddActivity form = (AddressAddActivity) next(screen);
        ((EditText) form.findViewById(R.id.et_spersons)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
        tap(form, R.id.linear_p);
        PActivity provinces = (PActivity) next(form);
        replied();
        // Row 1 of the provinces and row 0 of its cities give 浙江省 杭州市. Picking the city closes
        // both pickers and writes the pair into tv_address.
        tapRow(provinces.findViewById(R.id.lv_p), 1);
        CActivity cities = (CActivity) next(provinces);
        replied();
        tapRow(cities.findViewById(R.id.lv_p), 0);
        assertTrue(provinces.isFinishing() && cities.isFinishing());
        assertEquals("浙江省 杭州市", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) form.findViewById(R.id.et_addressdetails)).setText("西湖区文三路2号");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // The stored row is checked after saving: cityid 330100 comes from the picked city, and
        // the checked box is stored as isDefault "1".
        tap(form, R.id.btn_sure);
        replied();

        assertTrue(form.isFinishing());
        assertEquals("添加成功", toast());
        JsonObject stored = stub.find("addresses", "name", "李四");
        assertEquals("330100", stored.get("cityid").getAsString());
        assertEquals("1", stored.get("isDefault").getAsString());
        // A further replied() comes before reading the list, because the list only shows 2 rows,
        // the seeded one and the new one, once its reload is answered.
        replied();
        assertEquals(2, rows(screen).getAdapter().getCount());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("李四  13700000000"));
    }

    @Test
    public void editThenDeleteAnAddress() throws Exception {
        loggedIn("13800000000");
        AddresslistActivity screen = list("0");
        // Edit on row 0 opens the form already filled from the stored address: name, region text
        // and the default box.
        row(screen, rows(screen), 0).findViewById(R.id.tv_edit).performClick();
        AddressAddActivity form = (AddressAddActivity) next(screen);
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_spersons)).getText().toString());
        assertEquals("广东省 深圳市", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.checkbox)).isChecked());
        ((EditText) form.findViewById(R.id.et_spersons)).setText("张三丰");
        tap(form, R.id.btn_sure);
        replied();
        assertEquals("修改成功", toast());
        // receivingId 1 is the seeded address; its name is changed in place rather than added as a
        // new row.
        assertEquals("张三丰", stub.find("addresses", "receivingId", 1).get("name").getAsString());
        replied();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("张三丰  13800000000"));

        row(screen, rows(screen), 0).findViewById(R.id.tv_edit).performClick();
        form = (AddressAddActivity) next(screen);
        // Deleting from the edit form removes receivingId 1. With the user's only address gone,
        // the reloaded list shows the empty view.
        tap(form, R.id.tv_delete);
        replied();
        assertTrue(form.isFinishing());
        assertNull(stub.find("addresses", "receivingId", 1));
        replied();
        assertTrue(screen.findViewById(R.id.linear_empty).isShown());
    }

    @Test
    public void formChecksItsFieldsAndShowsAServerRefusalOnce() throws Exception {
        loggedIn("13800000000");
        // Tag "1" opens an empty form. Each tap on save reports the first missing or bad field in
        // turn: the name, the phone, a 7-digit phone, and then the region.
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class,
                new Intent().putExtra("tag", "1")).setup().get();
        tap(form, R.id.btn_sure);
        assertEquals("收货人不能为空", toast());
        ((EditText) form.findViewById(R.id.et_spersons)).setText("李四");
        tap(form, R.id.btn_sure);
        assertEquals("手机号不能为空", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("1370000");
        tap(form, R.id.btn_sure);
        assertEquals("请输入正确手机号", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000000");
        tap(form, R.id.btn_sure);
        assertEquals("收获地址不能为空", toast());

        // An edit of an address the server no longer has: refused, said once, the form stays.
        form = Robolectric.buildActivity(AddressAddActivity.class, new Intent().putExtra("tag", "2")
                .putExtra("name", "张三").putExtra("phone", "13800000000").putExtra("addressdetails", "南山区科技园1号")
                .putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("provinceid", "440000")
                .putExtra("cityid", "440300").putExtra("isDefault", "1").putExtra("receivingId", "99")).setup().get();
        // The reset makes the count below cover only this save. receivingId 99 is not in the stub,
        // so the refusal must be toasted exactly once and the form must stay open.
        ShadowToast.reset();
        tap(form, R.id.btn_sure);
        replied();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("收货地址不存在", toast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void errorPagesLeaveTheAddAndEditFormsOpen() throws Exception {
        // Both save and update are answered with an error page. thrown() must return an empty
        // list, so neither form may throw while handling it, and both must stay open.
        answersErrorPage("postreceivingAddressSave");
        answersErrorPage("postreceivingAddressupdate");
        loggedIn("13800000000");
        AddresslistActivity screen = list("0");
        tap(screen, R.id.iv_right);
        AddressAddActivity add = (AddressAddActivity) next(screen);
        ((EditText) add.findViewById(R.id.et_spersons)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700000000");
        ((EditText) add.findViewById(R.id.et_addressdetails)).setText("西湖区文三路2号");
        // Instead of the picker screens, the region is posted on RxBus under "addressadd" as a
        // province and city map, so the add form gets past its region check and its save is sent.
        Map<String, String> region = new HashMap<>();
        region.put("province", "浙江省");
        region.put("city", "杭州市");
        RxBus.getInstance().post(new RxBusMapEvent("addressadd", region));
        // An edit form for row 0 is opened as well, so each of the two requests meets its error
        // page.
        row(screen, rows(screen), 0).findViewById(R.id.tv_edit).performClick();
        AddressAddActivity edit = (AddressAddActivity) next(screen);
        assertEquals(Arrays.asList(), thrown(() -> {
            tap(add, R.id.btn_sure);
            replied();
            tap(edit, R.id.btn_sure);
            replied();
        }));
        assertFalse(add.isFinishing() || edit.isFinishing());
    }
}
