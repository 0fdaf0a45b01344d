/*
 * Covers the profile screen, its date and area pickers, and the one-field editor. It checks both
 * what the screens show and what the stubbed server's users table stores. profile logs in and
 * waits until the phone number appears, so the reply has filled the screen. The nickname test
 * walks from the personal tab through the profile into the editor and back, checking that the new
 * name reaches each screen. The other editor tests build the editor directly, with a type extra
 * choosing the field.
 */
package com.torroro.nernjet.Activity;

import static com.torroro.nernjet.AccountTestSupport.thrown;
import static com.torroro.nernjet.fragment.PersonalFragmentTest.back;
import static com.torroro.nernjet.fragment.PersonalFragmentTest.personalTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torroro.R;
import com.torroro.nernjet.AppTestSupport;
import com.torroro.nernjet.fragment.PersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J20 profile with its pickers, J21 editing one field. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends AppTestSupport {

    private PersonInfoActivity profile(String phone) throws Exception {
        loggedIn(phone);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> text(info, R.id.tv_phone).equals(phone));
        return info;
    }

    private String stored(String field) {
        // Always reads the first user's row, whichever user a test has logged in as.
        return stub.find("users", "name", "13800000000").get(field).getAsString();
    }

    /**
     * Collects depth first, a parent before its children, so out keeps views in layout order;
     * picker depends on that order.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The city picker's three lists, then its cancel and confirm texts. */
    private static List<View> picker(Dialog dialog) {
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), ListView.class, views);
        List<View> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        views.add(texts.get(0));
        // Among the dialog's texts, index 0 is cancel and index 2 is confirm. Index 1 is skipped,
        // so the result's indices 3 and 4 are cancel and confirm.
        views.add(texts.get(2));
        return views;
    }

    @Test
    public void showsTheProfileAndPlaceholders() throws Exception {
        PersonInfoActivity info = profile("13800000000");
        assertEquals("小电", text(info, R.id.tv_tips));
        assertEquals("骑行每一天", text(info, R.id.tv_signtip));
        assertEquals("男", text(info, R.id.tv_manorlandy));
        assertEquals("1990-5-20", text(info, R.id.tv_birthtip));
        assertEquals("广东省-深圳市-南山区", text(info, R.id.tv_areatip));
        assertEquals("xiaodian@example.com", text(info, R.id.tv_emailtip));

        PersonInfoActivity bare = profile("13900000000");
        // The second user has only a nickname, so every other field shows the 没有填写 placeholder.
        assertEquals("阿新", text(bare, R.id.tv_tips));
        for (int id : new int[]{R.id.tv_signtip, R.id.tv_manorlandy, R.id.tv_birthtip, R.id.tv_areatip, R.id.tv_emailtip}) {
            assertEquals("没有填写", text(bare, id));
        }
    }

    @Test
    public void birthdayAndAreaPickersSave() throws Exception {
        PersonInfoActivity info = profile("13800000000");
        tap(info.findViewById(R.id.linear_birth));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so the 2 passed here shows and is stored as month
        // 3, with the day 4 unchanged.
        date.updateDate(1995, 2, 4);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995年3月4日", text(info, R.id.tv_birthtip));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("1995-3-4", stored("birthday"));

        tap(info.findViewById(R.id.linear_area));
        List<View> picker = picker(ShadowDialog.getLatestDialog());
        // Items 3, 1 and 2 of the province, city and district lists are picked. The label joins
        // the names with no separator, while the server stores them joined by dashes.
        shadowOf((ListView) picker.get(0)).performItemClick(3);
        shadowOf((ListView) picker.get(1)).performItemClick(1);
        shadowOf((ListView) picker.get(2)).performItemClick(2);
        tap(picker.get(4));
        assertEquals("浙江省宁波市鄞州区", text(info, R.id.tv_areatip));
        waitFor(() -> "浙江省-宁波市-鄞州区".equals(stored("address")));

        tap(info.findViewById(R.id.linear_area));
        // Cancelling shows 已取消 and keeps the previous area.
        tap(picker(ShadowDialog.getLatestDialog()).get(3));
        assertEquals("已取消", toast());
        assertEquals("浙江省宁波市鄞州区", text(info, R.id.tv_areatip));

        // Clearing the stub's tokens ends the session, so the next save closes the profile with
        // one login-expired toast. The toast reset makes that count start from zero.
        stub.tokens.clear();
        ShadowToast.reset();
        tap(info.findViewById(R.id.linear_birth));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(info::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void editedNicknameShowsInProfileAndPersonalTab() throws Exception {
        PersonalFragment tab = personalTab("13800000000");
        Activity main = tab.getActivity();
        tap(tab.getView().findViewById(R.id.linear_person));
        Activity info = next(main);
        waitFor(() -> text(info, R.id.tv_tips).equals("小电"));
        tap(info.findViewById(R.id.linear_person));
        Activity edit = next(info);
        assertEquals("修改昵称", text(edit, R.id.tv_title_name));
        ((EditText) edit.findViewById(R.id.et_tips)).setText("新昵称");
        tap(edit.findViewById(R.id.btn_sure));
        waitFor(edit::isFinishing);
        assertEquals("新昵称", stored("nickname"));
        // back returns from the finished editor to the profile, which then shows the new name. The
        // personal tab gets it too, after a wait.
        back(edit, info);
        assertEquals("新昵称", text(info, R.id.tv_tips));
        waitFor(() -> text(tab, R.id.tv_name).equals("新昵称"));

        tap(info.findViewById(R.id.iv_left));
        // Leaving the profile returns result code 3 with the signature as the sign extra.
        assertEquals(3, shadowOf(info).getResultCode());
        assertEquals("骑行每一天", shadowOf(info).getResultIntent().getStringExtra("sign"));
        back(info, main);
        assertEquals("新昵称", text(tab, R.id.tv_name));
    }

    private Activity edit(String type) {
        return Robolectric.buildActivity(PublicsetActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void fieldChecksRefuseBadInput() throws Exception {
        loggedIn("13800000000");
        Activity name = edit("name");
        EditText et = name.findViewById(R.id.et_tips);
        et.setText("一二三四五六七八九十十一");
        // The nickname field keeps only the first ten of twelve typed characters, and the
        // signature field below keeps 20 of 25.
        assertEquals("一二三四五六七八九十", et.getText().toString());
        et.setText("");
        // An empty nickname is refused with a toast; the check at the end shows nothing was
        // stored.
        tap(name.findViewById(R.id.btn_sure));
        assertEquals("昵称不能为空", toast());

        Activity sign = edit("sign");
        et = sign.findViewById(R.id.et_tips);
        et.setText("0123456789012345678901234");
        assertEquals(20, et.length());

        // Type sale edits the gender. Confirming with nothing picked is refused, while picking
        // woman stores 2 and returns 女 under the sale extra.
        Activity gender = edit("sale");
        assertEquals("修改性别", text(gender, R.id.tv_title_name));
        tap(gender.findViewById(R.id.btn_sure));
        assertEquals("请选择性别", toast());
        tap(gender.findViewById(R.id.btnWoman));
        tap(gender.findViewById(R.id.btn_sure));
        waitFor(gender::isFinishing);
        assertEquals("2", stored("gender"));
        assertEquals("女", shadowOf(gender).getResultIntent().getStringExtra("sale"));

        Activity email = edit("email");
        et = email.findViewById(R.id.et_tips);
        // bad@address is refused and the editor stays open. A well-formed address is saved and
        // closes it.
        et.setText("bad@address");
        tap(email.findViewById(R.id.btn_sure));
        assertEquals("邮箱不规范", toast());
        assertFalse(email.isFinishing());
        et.setText("new@example.com");
        tap(email.findViewById(R.id.btn_sure));
        waitFor(email::isFinishing);
        assertEquals("new@example.com", stored("email"));
        // The nickname editor was never confirmed with text, so it stays open and the stored
        // nickname is unchanged.
        assertFalse(name.isFinishing());
        assertEquals("小电", stored("nickname"));
    }

    @Test
    public void anErrorPageLeavesTheFieldEditorOpen() throws Exception {
        // The update request gets an error page, so confirming must throw nothing and must leave
        // the editor open.
        answersErrorPage("getupdateAppUser");
        loggedIn("13800000000");
        Activity name = edit("name");
        ((EditText) name.findViewById(R.id.et_tips)).setText("新昵称");
        assertEquals(Arrays.asList(), thrown(() -> {
            tap(name.findViewById(R.id.btn_sure));
            replied();
        }));
        assertFalse(name.isFinishing());
    }
}
