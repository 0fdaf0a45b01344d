/*
 * Collects one feedback submission: a category picked from three tabs, a required text, and up to
 * three optional images. Tapping an image slot records that slot, checks storage and camera
 * permissions, then offers a gallery pick or a camera capture. The chosen image is resolved to a
 * file path through the media store, compressed, previewed in its slot and uploaded at once under
 * a label naming the slot. Upload replies reach onNext, which stores the returned server path for
 * that slot; clearing a slot drops it. Posting serializes type, text, user id and any stored paths
 * to JSON, and a reply with code "0" closes the screen.
 */
package com.torroro.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroro.Interface.PhotoListener;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.Utils.BitmapUtil;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.api.FeedBackSaveApi;
import com.torroro.api.UploadApi;
import com.torroro.view.PhotoDialog;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.upload.ProgressRequestBody;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.upload.UploadProgressListener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity passes itself to HttpManager in onCreate, and replies come back through the onNext
 * override below with the method label of the request that produced them, so one callback serves
 * both the save request and every image upload.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_qita)
    TextView tvQita;
    @BindView(R.id.tv_tiyan)
    TextView tvTiyan;
    @BindView(R.id.tv_gongneng)
    TextView tvGongneng;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.linear_contain1)
    FrameLayout linearContain1;
    @BindView(R.id.btn_post)
    Button btnPost;
    /**
     * Feedback category: 0 until a tab is tapped, then 1, 2 or 3 for the three tabs; posting is
     * refused while it is still 0.
     */
    private int type;

    private Gson gson;

    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    @BindView(R.id.iv_cancle2)
    ImageView ivCancle2;
    @BindView(R.id.iv_jia2)
    ImageView ivJia2;
    @BindView(R.id.linear_contain2)
    FrameLayout linearContain2;
    @BindView(R.id.iv_cancle3)
    ImageView ivCancle3;
    @BindView(R.id.iv_jia3)
    ImageView ivJia3;
    @BindView(R.id.linear_contain3)
    FrameLayout linearContain3;
    @BindView(R.id.iv_contain2)
    ImageView ivContain2;
    @BindView(R.id.iv_contain3)
    ImageView ivContain3;

    /**
     * Created once in onCreate and reused for every post; its method label is what onNext compares
     * against to recognize the save reply.
     */
    private FeedBackSaveApi feedBackSaveApi;
    private int themeId;
    /**
     * Slot (1 to 3) that the current pick targets. It is read when the image is previewed and
     * uploaded; the upload's label carries it, so onNext stores the reply under that slot.
     */
    private int flag;
    @BindView(R.id.iv_contain)
    ImageView ivContain;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    /**
     * Server path returned by slot 1's upload, or null when the slot is empty; imglist2 and
     * imglist3 do the same for slots 2 and 3, and only non-null ones are sent, in slot order.
     */
    private String imglist;
    private String imglist2;
    private String imglist3;
    /**
     * Media store entry created by openFile for the camera to write into; onActivityResult uses it
     * when the result intent carries no Uri.
     */
    private Uri photoUri = null;
    PhotoDialog dialog;
    /**
     * Single request code shared by the gallery pick and the camera capture, so one branch of
     * onActivityResult handles both sources.
     */
    private static final int IMAGE = 1;

    /**
     * Replaced on every new pick; onNext ignores upload-labelled replies until it has been set at
     * least once.
     */
    private UploadApi uplaodApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the @BindView fields would have
        // no views to attach to.
        setContentView(R.layout.activity_feed_back);
        themeId = R.style.picture_default_style;
        ButterKnife.bind(this);
        gson = new Gson();

        feedBackSaveApi = new FeedBackSaveApi();
        manager = new HttpManager(this, this);


    }

    private HttpManager manager;


    /**
     * Builds decode options that shrink by the given factor in each dimension, e.g. 4 decodes a
     * quarter of the width and height, so one sixteenth of the pixels; a garbage collection is
     * requested first.
     */
    private BitmapFactory.Options getBitmapOption(int i) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = i;
        return options;
    }

    @OnClick({R.id.iv_left, R.id.tv_gongneng, R.id.tv_tiyan, R.id.tv_qita, R.id.btn_post, R.id.iv_contain, R.id.iv_contain2, R.id.iv_contain3,
            R.id.iv_cancle,R.id.iv_cancle2,R.id.iv_cancle3,R.id.iv_jia,R.id.iv_jia2,R.id.iv_jia3,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing a slot resets its preview and icons and drops its uploaded path.
            case R.id.iv_cancle:
                ivContain.setImageBitmap(null);
                imglist = null;
                ivCancle.setVisibility(View.GONE);
                ivJia.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_cancle2:
                ivContain2.setImageBitmap(null);
                imglist2 = null;
                ivCancle2.setVisibility(View.GONE);
                ivJia2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancle3:
                ivContain3.setImageBitmap(null);
                imglist3 = null;
                ivCancle3.setVisibility(View.GONE);
                ivJia3.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_gongneng:
                // Each tab sets type and restyles all three tabs, so exactly one carries the
                // selected drawable and #FF624D text while the other two get the plain drawable
                // and #262626 text.
                type = 1;
                tvGongneng.setBackgroundResource(R.drawable.border_corners_textview_select);
                tvGongneng.setTextColor(Color.parseColor("#FF624D"));
                tvTiyan.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvTiyan.setTextColor(Color.parseColor("#262626"));
                tvQita.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvQita.setTextColor(Color.parseColor("#262626"));

                break;
            case R.id.tv_tiyan:
                type = 2;
                tvGongneng.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvGongneng.setTextColor(Color.parseColor("#262626"));
                tvTiyan.setBackgroundResource(R.drawable.border_corners_textview_select);
                tvTiyan.setTextColor(Color.parseColor("#FF624D"));
                tvQita.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvQita.setTextColor(Color.parseColor("#262626"));
                break;

            case R.id.tv_qita:
                type = 3;
                tvGongneng.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvGongneng.setTextColor(Color.parseColor("#262626"));
                tvTiyan.setBackgroundResource(R.drawable.border_corners_textview_select2);
                tvTiyan.setTextColor(Color.parseColor("#262626"));
                tvQita.setBackgroundResource(R.drawable.border_corners_textview_select);
                tvQita.setTextColor(Color.parseColor("#FF624D"));
                break;

            case R.id.btn_post:
                // Type 0 means no tab was tapped yet; the text check compares against the exact
                // empty string, so text made only of spaces still passes.
                if (type==0){
                    Utils.showToast(this,"请选择反馈类型");
                   return;
                }else if (etFeedback.getText().toString().equals("")){
                    Utils.showToast(this,"请填写反馈内容");
                    return;
                }
                Map<String, Object> testMap = new HashMap<>();
                testMap.put("type", type);
                testMap.put("des", etFeedback.getText().toString());
                // The stored user id must parse as an integer, since Integer.valueOf throws
                // NumberFormatException otherwise and the post never starts.
                testMap.put("userId", Integer.valueOf(SPUtils.get("userid","").toString()));
                // picList is added only when at least one slot holds a path; e.g. slots 1 and 3
                // filled give the two-element list [imglist, imglist3], and with no images the key
                // is left out entirely.
                if (imglist != null || imglist2 != null || imglist3 != null) {
                    List list = new ArrayList<>();
                    if (imglist != null) {
                        list.add(imglist);
                    }
                    if (imglist2 != null) {
                        list.add(imglist2);
                    }
                    if (imglist3 != null) {
                        list.add(imglist3);
                    }
                    testMap.put("picList", list);
                }
                // The whole map, including the nested list, is sent as one JSON string; the reply
                // is handled in onNext.
                feedBackSaveApi.setAll(gson.toJson(testMap));
                manager.doHttpDeal(feedBackSaveApi);
                break;

            case R.id.iv_contain:
                // The slot is recorded before any permission prompt, because the dialog, the pick
                // result and the preview all happen later and read flag to know which slot to
                // fill.
                flag = 1;
                // The request asks for read storage, write storage and camera together under code
                // 1, and onRequestPermissionsResult opens the dialog from there once granted.
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                } else {
                    showDialog();
                }
                break;
            case R.id.iv_contain2:
                flag = 2;
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                } else {
                    showDialog();
                }
                break;
            case R.id.iv_contain3:
                flag = 3;
                if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                } else {
                    showDialog();
                }
                break;
        }

    }


    private void showDialog() {
        // A fresh dialog is built on each call; confirm(true) means the gallery was chosen and
        // confirm(false) means the camera.
        PhotoDialog dialog = new PhotoDialog(FeedBackActivity.this, R.style.MyDialog, R.layout.customdialog_photo);
        dialog.setOnPhotoListener(new PhotoListener() {
            @Override
            public void confirm(boolean b) {
                if (b) {
                    // 图库
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery answers under IMAGE with the picked item's Uri in the result
                    // intent.
                    startActivityForResult(intent, IMAGE);

                } else {
                    //拍照
                    if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openFile();

                    } else {
                        // Code 2 leads to openFile once write storage and the camera are granted.
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(FeedBackActivity.this, permissions, 2);
                    }

                }
            }
        });
        dialog.show();
    }

    private void openFile() {
        //通过MediaStore应用程序 去进行拍照
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        //  从文件中创建uri
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, timeStamp);
        // This file only serves to make sure the images directory exists; the camera writes to
        // photoUri, not to it.
        String dir = getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(dir, "test" + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePhotoIntent, IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns another result code and changes nothing, so the slot
        // keeps its previous image and path.
        if (requestCode == IMAGE && resultCode == RESULT_OK) {
            Uri uri;
            // The gallery returns its pick in data; the camera writes to the output it was given and
            // returns no Uri (data may be null or an intent without one), so photoUri is the fallback.
            if (data != null && data.getData() != null) {
                uri = data.getData();    //这里返回的uri为图库照片的Uri
            } else {
                uri = photoUri;          //这里返回的uri为自己定义的Uri
            }
            Log.e("TAG", "onActivityResult: " + uri);
            //得到调用外部存储文件
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            //Uri转换成游标
            Cursor ca = getContentResolver().query(uri, filePathColumns, null, null, null);
            ca.moveToFirst();
            //变成String类型的文件路径
            String filePath = ca.getString(ca.getColumnIndex(filePathColumns[0]));
            //根据路径获取图片
            File imgs = new File(filePath);
            String name = imgs.getName();
            //压缩
            File file = BitmapUtil.compressImage(filePath, name);
            //上传图片
            uplaodApi = new UploadApi();
            // The label ties the reply to the slot, e.g. flag 2 gives "UploadApi2", which onNext
            // stores in imglist2 even if flag has changed by the time the reply arrives.
            uplaodApi.setMethod("UploadApi" + flag);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The multipart part is named "file" and wrapped so upload progress is reported; each
            // progress value is moved to the main thread, where the callback leaves it unused.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), new ProgressRequestBody(requestFile, new UploadProgressListener() {
                @Override
                public void onProgress(long progress, long total) {
                    Observable.just(progress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                        }
                    });
                }
            }));
            uplaodApi.setAll(body);
            // The upload runs asynchronously. Its reply is matched in onNext, which stores the
            // returned path for the slot named in its label.
            manager.doHttpDeal(uplaodApi);
            // The preview appears as soon as the upload starts; the slot's path field is set only
            // when the reply arrives in onNext.
            showImage(filePath);
            ca.close();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");

            }
        }

    }


    /**
     * Decodes the image at full size and places it in the slot chosen by flag, swapping the add
     * icon for the clear icon; a flag outside 1 to 3 shows nothing.
     */
    private void showImage(String filePath) {
        // 单张图片
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (flag == 1) {
            ivContain.setImageBitmap(bitmap);
            ivCancle.setVisibility(View.VISIBLE);
            ivJia.setVisibility(View.GONE);
        } else if (flag == 2) {
            ivContain2.setImageBitmap(bitmap);
            ivCancle2.setVisibility(View.VISIBLE);
            ivJia2.setVisibility(View.GONE);
        } else if (flag == 3) {
            ivContain3.setImageBitmap(bitmap);
            ivCancle3.setVisibility(View.VISIBLE);
            ivJia3.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results arrive in the order permissions were requested: for code 1 index 0 is read
        // storage, and for code 2 index 0 is write storage and index 1 the camera.
        switch (requestCode) {
            case 1:
                // Only the first entry, read storage, decides whether the dialog opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDialog();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // Asked again only while the system still shows the request, so a "don't ask
                    // again" denial ends here.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
                break;
            case 2:
                // Both write storage and camera must be granted before the capture starts;
                // otherwise a toast asks the user to enable the camera permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openFile();
                } else {
                    Utils.showTs("请开启应用拍照权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        super.onNext(resulte, mothead);

        // The save reply counts as success only when its code reads "0"; the screen then closes,
        // and any other code shows the server's msg text and keeps the form for another try.
        if (mothead.equals(feedBackSaveApi.getMethod())) {
            JSONObject jsonone = null;
            try {
                jsonone = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that is not valid JSON is passed to onError with code -1 and the
                // parser's message instead of being read further.
                onError(new ApiException(e, -1, e.getMessage()), mothead);
                return;
            }
            if (jsonone.optString("code").equals("0")) {
                Utils.showToast(this, "提交成功");
                finish();
            } else {
                Utils.showToast(this, jsonone.optString("msg"));
            }
        }
        // Upload replies are recognized by their label prefix, and the same JSON error handling as
        // the save reply applies.
        if (uplaodApi != null && mothead.startsWith("UploadApi")) {
            JSONObject jsonone = null;
            try {
                jsonone = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
                onError(new ApiException(e, -1, e.getMessage()), mothead);
                return;
            }
            // The slot is taken from the reply's label, not from the current flag, so replies that
            // arrive late or out of order still land in the slot that sent them.
            if (mothead.equals("UploadApi1")) {
                imglist = jsonone.optString("data");
            } else if (mothead.equals("UploadApi2")) {
                imglist2 = jsonone.optString("data");
            } else if (mothead.equals("UploadApi3")) {
                imglist3 = jsonone.optString("data");
            }

        }
    }

    /**
     * Opens the picture library's camera for exactly one image with no cropping, saving with a PNG
     * suffix and compressing images of 100 KB or more synchronously; the result comes back under
     * the current value of type as its request code.
     */
    private void showCamer() {
        PictureSelector.create(FeedBackActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(type);//结果回调onActivityResult code
    }


    /**
     * Gallery variant of the picture library flow: one image, thumbnails at half size, a fixed
     * square 1:1 crop with frame and grid shown, and the same compression rule; the result also
     * returns under the current value of type.
     */
    private void showImage() {

        // 进入相册
        PictureSelector.create(FeedBackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(type);//结果回调onActivityResult code

    }
}
