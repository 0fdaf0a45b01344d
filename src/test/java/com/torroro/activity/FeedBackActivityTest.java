/*
 * Tests of the feedback form, where the user picks a type (tv_tiyan, tv_gongneng or tv_qita),
 * writes text and fills up to three image slots from the Gallery provider or the camera. Each
 * picked image is uploaded at once behind a progress dialog, and posting stores a feedback row for
 * user 1 whose picList holds the kept upload URLs. Upload file names are numbered by the stub's
 * running upload count, so the tests record that count first and rebuild the expected URLs from
 * it. The permission tests answer the system's permission request by hand through answer.
 */
package com.torroro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.torroro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** O13: the old feedback form, opened from the personal tab or the help screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends OlderTestSupport {
    /**
     * The form under test, opened afresh before each test.
     */
    private FeedBackActivity screen;

    @Before
    public void form() {
        // Granted before opening, so picking an image is not held up by a permission request; the
        // denial test withdraws the camera itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        screen = open(FeedBackActivity.class, new Intent(), R.id.et_feedback);
    }

    private void post(String text) {
        ((EditText) screen.findViewById(R.id.et_feedback)).setText(text);
        tap(screen, R.id.btn_post);
    }

    private boolean shown(int id) {
        // Visibility decides which of a slot's add sign and remove button is offered.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Picks a gallery image for the slot; the upload's progress dialog. */
    private Dialog pick(int slot) throws Exception {
        // Tapping a slot opens a chooser dialog whose tv_xiangce row starts the gallery pick for a
        // result. The result is a fresh Gallery image, and the dialog returned is the one shown
        // while that image uploads; the reply is not awaited here.
        tap(screen, slot);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Gallery.picked());
        return ShadowDialog.getLatestDialog();
    }

    /** The system's answer to the last permission request: all granted but what the user refuses. */
    private ShadowActivity.PermissionsRequest answer(String... refused) {
        // The request is answered as the activity result of the Intent the request started,
        // carrying the names and their results, so the screen's permission callback runs as on a
        // device.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // For example, a request for storage and camera with CAMERA refused gives GRANTED for
            // the storage entries and DENIED for the camera.
            results[i] = Arrays.asList(refused).contains(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return request;
    }

    private String sentPictures() {
        // The stored picList of user 1's feedback row, as JSON text.
        return stub.find("feedbacks", "userId", 1).get("picList").toString();
    }

    @Test
    public void feedbackWithATypeTextAndTheImagesKeptIsStored() throws Exception {
        // What the screen asks for is declared, so a device can grant it.
        assertTrue(Arrays.asList(screen.getPackageManager().getPackageInfo(screen.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
        // This type is sent as "2", as the row check below shows.
        tap(screen, R.id.tv_tiyan);
        // Each upload is named by the stub's upload count, so the three picks become before+1,
        // before+2 and before+3.
        int before = stub.uploads.size();
        int[] slots = {R.id.iv_contain, R.id.iv_contain2, R.id.iv_contain3};
        for (int slot : slots) {
            pick(slot);
            replied();
        }
        assertEquals(before + 3, stub.uploads.size());
        // A picked slot offers its remove button instead of the add sign.
        assertTrue(shown(R.id.iv_cancle2));
        assertFalse(shown(R.id.iv_jia2));
        tap(screen, R.id.iv_cancle2);
        // Removing clears the slot's bitmap as well as swapping the buttons back.
        assertNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_contain2)).getDrawable()).getBitmap());
        assertTrue(shown(R.id.iv_jia2));
        assertFalse(shown(R.id.iv_cancle2));

        post("刹车有异响");
        waitFor(() -> screen.isFinishing());
        assertEquals("提交成功", toast());
        JsonObject row = stub.find("feedbacks", "userId", 1);
        assertEquals("2", row.get("type").getAsString());
        assertEquals("刹车有异响", row.get("des").getAsString());
        // The removed image is not sent.
        String url = stub.getBaseUrl() + "files/upload/";
        // With slot 2 removed, only uploads before+1 and before+3 are posted; with before = 0 that
        // is 1.png and 3.png.
        assertEquals("[\"" + url + (before + 1) + ".png\",\"" + url + (before + 3) + ".png\"]", row.get("picList").toString());
    }

    @Test
    public void eachUploadIsKeptForItsOwnSlot() throws Exception {
        tap(screen, R.id.tv_gongneng);
        int before = stub.uploads.size();
        // Slot 1's upload is still unanswered when slot 2 is tapped.
        Dialog first = pick(R.id.iv_contain);
        // Slot 2 is tapped before slot 1's reply is in.
        tap(screen, R.id.iv_contain2);
        // Slot 1's progress dialog closes once its reply is in; only then is the second image
        // picked.
        waitFor(() -> !first.isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangce));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Gallery.picked());
        replied();
        post("两张图");
        waitFor(() -> screen.isFinishing());
        String url = stub.getBaseUrl() + "files/upload/";
        // Each URL stays with the slot it was uploaded for, in slot order.
        assertEquals("[\"" + url + (before + 1) + ".png\",\"" + url + (before + 2) + ".png\"]", sentPictures());
    }

    @Test
    public void aPhotoFromTheCameraIsUploaded() throws Exception {
        // Registering Gallery as the media provider lets the camera's target Uri be inserted as a
        // new image.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        tap(screen, R.id.tv_qita);
        tap(screen, R.id.iv_contain);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_paizhao));
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera has written the photo to the Uri it was given; its result holds no Uri.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        replied();
        assertTrue(shown(R.id.iv_cancle));
        post("拍的照片");
        waitFor(() -> screen.isFinishing());
        // The photo is the last upload, so its number equals the stub's upload count.
        assertEquals("[\"" + stub.getBaseUrl() + "files/upload/" + stub.uploads.size() + ".png\"]", sentPictures());
    }

    @Test
    public void aPhotoNeedsTheCameraAndARefusalIsNotAskedAgainAndAgain() throws Exception {
        // With the camera denied, opening a slot makes the screen ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(screen, R.id.iv_contain);
        answer(Manifest.permission.CAMERA);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_paizhao));
        // Choosing the camera row asks again, and the refusal stops the capture.
        answer(Manifest.permission.CAMERA);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("请开启应用拍照权限", toast());

        // Refused with "don't ask again": the system answers at once, and the screen leaves it.
        tap(screen, R.id.iv_contain);
        // Refusing every permission here stands for the "don't ask again" answer.
        ShadowActivity.PermissionsRequest refused = answer(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertSame(refused, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void aTypeAndATextAreRequired() throws Exception {
        post("没有类型");
        // The type is checked before the text, so a missing type is reported even when text is
        // present.
        assertEquals("请选择反馈类型", toast());
        tap(screen, R.id.tv_qita);
        // An empty text is refused by the form itself, with no request sent.
        post("");
        assertEquals("请填写反馈内容", toast());
        // Blank text passes the form; the server refuses it.
        post("   ");
        replied();
        assertEquals("请填写反馈内容", toast());
        assertFalse(screen.isFinishing());
        // No feedback row exists for the user after the refusals.
        assertTrue(stub.rows("feedbacks", "userId", 1).isEmpty());
    }
}
