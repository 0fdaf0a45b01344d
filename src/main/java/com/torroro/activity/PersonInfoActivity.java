/*
 * Shows and edits the signed-in user's profile. onCreate asks the server for the user's info,
 * keyed by the "userid" stored in SPUtils. When the reply arrives in onNext it fills personalBean,
 * loads the avatar and calls inData, which fills the labels and sets up the city picker. Area and
 * birthday edits are sent straight to the server as update requests. Name, signature, email and
 * the "sale" field are edited in PublicsetActivity and read back in onActivityResult, and an
 * avatar picked from the gallery or camera is compressed and uploaded, after which its returned
 * URL is sent in an update. Every network reply comes back through onNext and is matched by method
 * name.
 */
package com.torroro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.torroro.Interface.PhotoListener;
import com.torroro.R;
import com.torroro.nernjet.Activity.BaseActivity;
import com.torroro.nernjet.Activity.PublicsetActivity;
import com.torroro.nernjet.RxBus.RxBus;
import com.torroro.nernjet.RxBus.RxBusEvent;
import com.torroro.Utils.BitmapUtil;
import com.torroro.nernjet.Utils.SPUtils;
import com.torroro.nernjet.Utils.Utils;
import com.torroro.api.UpdateUserInfoApi;
import com.torroro.api.UploadApi;
import com.torroro.api.UserInfoApi;
import com.torroro.bean.UserInfoBean;
import com.torroro.view.CircleImageView;
import com.torroro.view.PhotoDialog;
import com.squareup.picasso.Picasso;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.upload.ProgressRequestBody;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.upload.UploadProgressListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//编辑个人信息
public class PersonInfoActivity extends BaseActivity {
    /**
     * Request code used by both the gallery pick and the camera capture, so one branch of
     * onActivityResult handles both sources.
     */
    private static final int IMAGE = 1;
    /**
     * Built in onCreate with this activity as the callback target; every doHttpDeal call reports
     * back through onNext or onError, tagged with the request's method name.
     */
    private HttpManager manager;
    @BindView(R.id.rela_head)
    RelativeLayout relaHead;
    @BindView(R.id.linear_area)
    LinearLayout linearArea;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Whole parsed user-info reply; personalBean below is its data part.
     */
    private UserInfoBean userInfoBean;
    private UserInfoApi userInfoApi;
    private UpdateUserInfoApi updateUserInfoApi;
    private UploadApi uplaodApi;
    private Gson gson;
    /**
     * Starts as the "bean" intent extra, but inData runs only after the user-info reply, which
     * overwrites this, so the extra is never displayed by shown code.
     */
    private UserInfoBean.DataBean personalBean;
    /**
     * Needs init(this) in onCreate before use; its config and selection listener are set only in
     * inData, after the user-info reply arrives.
     */
    CityPickerView mPicker=new CityPickerView();
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.linear_sale)
    LinearLayout linearSale;
    @BindView(R.id.linear_sign)
    LinearLayout linearSign;
    @BindView(R.id.linear_person)
    LinearLayout linearPerson;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_signtip)
    TextView tvSigntip;
    @BindView(R.id.tv_emailtip)
    TextView tvEmailtip;
    @BindView(R.id.tv_manorlandy)
    TextView tvManorlandy;
    @BindView(R.id.iv_mymore)
    ImageView ivMymore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_areatip)
    TextView tvAreatip;
    @BindView(R.id.linear_birth)
    LinearLayout linearBirth;
    @BindView(R.id.tv_birthtip)
    TextView tvBirthtip;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.linear_email)
    LinearLayout linearEmail;
    /**
     * MediaStore row inserted by openFile before the camera starts; onActivityResult falls back to
     * it when the camera result carries no data URI.
     */
    private Uri photoUri=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound views would not be
        // found.
        setContentView(R.layout.activity_person_info);
        mPicker.init(this);
        ButterKnife.bind(this);
        uplaodApi = new UploadApi();
        manager = new HttpManager(this, this);
        userInfoApi = new UserInfoApi();
        updateUserInfoApi = new UpdateUserInfoApi();
        gson = new Gson();
        personalBean = getIntent().getParcelableExtra("bean");
        // Request body is a single id taken from stored preferences as a string, empty if no user
        // id was saved; e.g. a stored id 42 becomes {"id":"42"}.
        Map map = new HashMap();
        map.put("id", SPUtils.get("userid", "").toString());
        userInfoApi.setAll(gson.toJson(map));
        manager.doHttpDeal(userInfoApi);


    }

    /**
     * Opens a date dialog starting at the given calendar's day and writes the chosen date into tv;
     * the dialog's month is zero-based, so monthOfYear 0 is shown as month 1.
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            // 绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 此处得到选择的时间，可以进行你想要的操作
                tv.setText("您选择了：" + year + "年"
                        + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            }
        }
                // 设置初始日期 , calendar.get(Calendar.MONTH)本来
                // 依次是 0-11 月，所以本例要想显示当前月的话必须 +1
                , calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Fills the profile labels from personalBean, then sets up the city picker. String.valueOf
     * turns a null field into "null", so each check shows the "not filled in" placeholder for a
     * missing value and also for a value that is literally the text "null".
     */
    private void inData() {
        if (personalBean != null) {
            if("null".equals(String.valueOf(personalBean.getAddress()))){
                tvAreatip.setText("没有填写");
            }else{
                tvAreatip.setText(personalBean.getAddress() + "");
            }
            if("null".equals(String.valueOf(personalBean.getBirthday()))){
                tvBirthtip.setText("没有填写");
            }else{
                tvBirthtip.setText(personalBean.getBirthday() + "");
            }
            if("null".equals(String.valueOf(personalBean.getNickName()))){
                tvTips.setText("没有填写");
            }else{
                tvTips.setText(personalBean.getNickName() + "");
            }
            if("null".equals(String.valueOf(personalBean.getPhone()))){
                tvPhone.setText("没有填写");
            }else{
                tvPhone.setText(personalBean.getPhone() + "");
            }
            if("null".equals(String.valueOf(personalBean.getSignature()))){
                tvSigntip.setText("没有填写");
            }else{
                tvSigntip.setText(personalBean.getSignature() + "");
            }
            if("null".equals(String.valueOf(personalBean.getSex()))){
                tvManorlandy.setText("没有填写");
            }else{
                tvManorlandy.setText(personalBean.getSex() + "");
            }

        }
        // Picker shows province, city and district wheels, starts on the given province, and each
        // wheel wraps around; items use the custom row layout and its text view id.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS) //显示类型
                .showBackground(false) // 是否显示半透明背景
                .visibleItemsCount(7)
                .province("北京市")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCustomItemLayout(R.layout.item_city) //自定义item 的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv) //自定义item布局里的textViewId
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setLineHeigh(1)
                .setShowGAT(true)
                .build();

        mPicker.setConfig(cityConfig);
        // The listener is replaced each time inData runs, so only the latest one reacts to a
        // selection.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
               String  pros=null;
                if(province!=null){
                    pros=province.getName();
                }
                String citys=null;
                if(city!=null){
                    citys=city.getName();
                }
                String qus=null;
                if(district!=null){
                    qus=district.getName();
                }

                tvAreatip.setText(pros+citys+ qus);
                Map map=new HashMap();
                map.put("id", SPUtils.get("userid", "").toString());
                // The stored address joins the three levels with hyphens, while the label above
                // shows them run together.
                map.put("address", pros+"-"+citys+"-"+ qus);
                updateUserInfoApi.setAll(gson.toJson(map));
                // The server's answer arrives in onNext under the update method, which posts a
                // refresh event when the code is "0".
                manager.doHttpDeal(updateUserInfoApi);
            }
            @Override
            public void onCancel() {
                ToastUtils.showLongToast(PersonInfoActivity.this,"已取消");
            }
        });
    }

    /**
     * One handler for every tappable row; the view id picks the action.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.iv_left, R.id.linear_person, R.id.linear_sale, R.id.linear_sign, R.id.linear_area, R.id.rela_head,R.id.linear_birth,R.id.linear_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back arrow returns the current nickname and signature labels to the caller
                // with result code 3, the same code PublicsetActivity uses to report edits here.
                Intent intent=new Intent();
                intent.putExtra("nickname",tvTips.getText().toString());
                intent.putExtra("sign",tvSigntip.getText().toString());
                setResult(3,intent);
                finish();
                break;
            case R.id.linear_sale:
                // PublicsetActivity is told which field to edit through "type"; onActivityResult
                // expects code 3 with "type" echoed back and the new text in "et", or in "sale"
                // for this field.
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "sale"), 1);
                break;
            case R.id.linear_email:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "email"), 1);
                break;
            case R.id.linear_sign:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "sign"), 1);
                break;
            case R.id.linear_person:
                startActivityForResult(new Intent(this, PublicsetActivity.class).putExtra("type", "name"), 1);
                break;
            case R.id.linear_birth:
                // The birthday dialog always opens on today's date, not on the saved birthday.
                Calendar calendar= Calendar.getInstance();
                        DatePickerDialog datePickerDialog =
                                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                                Map map=new HashMap();
                                map.put("id", SPUtils.get("userid", "").toString());
                                // The picker's month is zero-based, so it is shifted by one; e.g.
                                // month 2 is sent as "-3-" in the year-month-day string, without
                                // zero padding.
                                map.put("birthday", year+"-"+(month+1)+"-"+ dayOfMonth);
                                updateUserInfoApi.setAll(gson.toJson(map));
                                manager.doHttpDeal(updateUserInfoApi);
                                // The label is updated at once, before the server confirms the
                                // change.
                                tvBirthtip.setText(year+"年"+(month+1)+"月"+ dayOfMonth+"日");
                            }
                        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();



                break;
            case R.id.linear_area:
                mPicker.showCityPicker();
                break;
            case R.id.rela_head:
                // If either storage write or camera permission is missing, this tap only requests
                // read, write and camera access with code 1; the photo dialog opens on a later tap
                // once both are granted.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // 检查该权限是否已经获取
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);;
                }else{
                    showDialog();
                }
                break;
        }
    }

    /**
     * The dialog's confirm(true) means gallery and confirm(false) means camera; both paths end in
     * onActivityResult with request code IMAGE.
     */
    private void showDialog() {
        PhotoDialog photoDialog=new PhotoDialog(PersonInfoActivity.this, R.style.MyDialog,R.layout.customdialog_photo);
        photoDialog.setOnPhotoListener(new PhotoListener() {
            @Override
            public void confirm(boolean show) {
                if (show) {//相册
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGE);
                } else {//相机
                    // The camera path checks again, because a permission can be revoked while the
                    // activity runs; here only write storage is requested, with code 2.
                    if (ContextCompat.checkSelfPermission(PersonInfoActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(PersonInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // 检查该权限是否已经获取
                        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(PersonInfoActivity.this, perms, 2);
                    } else {
                        openFile();
                    }
                }
            }
        });
        photoDialog.show();
    }
    /**
     * Starts the camera with an output URI so the full photo is written into a new MediaStore row,
     * not returned as a thumbnail; the URI is kept in photoUri for onActivityResult.
     */
    private void openFile() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("mime_type", "image/jpeg");
        // The timestamp becomes the row's title, giving each capture its own MediaStore entry.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String timestamp = sdf.format(new Date());
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, timestamp);
        String imagePath = getFilesDir() + File.separator + "images" + File.separator;
        File file = new File(imagePath, "test.jpg");
        // Makes sure the images folder under the app's private files directory exists.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 3 comes from PublicsetActivity; its "type" extra picks which label receives the
        // edited text, and each getStringExtra call here expects that extra to be present.
        if (resultCode == 3) {
            if (data.getStringExtra("type").equals("name")) {
                tvTips.setText(data.getStringExtra("et"));
            } else if (data.getStringExtra("type").equals("sign")) {
                tvSigntip.setText(data.getStringExtra("et"));
            } else if (data.getStringExtra("type").equals("email")) {
                tvEmailtip.setText(data.getStringExtra("et"));
            } else if (data.getStringExtra("type").equals("sale")) {
                tvManorlandy.setText(data.getStringExtra("sale"));
            }
        }


        // Turns the picked or captured image into a file path, uploads a compressed copy and shows
        // the original as a preview.
        if (requestCode == IMAGE && resultCode == RESULT_OK) {

            Uri uri=null;
            // 相机拍照时返回的数据可能没有uri，此时使用拍照前插入的photoUri
            if(data!=null && data.getData()!=null){
                uri=data.getData();
            }else{
                uri=photoUri;
            }

            Log.e("TAG", "onActivityResult: "+uri );
            // The MediaStore DATA column gives the image's file path, which the compression and
            // preview below need instead of a content URI.
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePathColumns, null, null, null);
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            c.moveToFirst();
            String picPath = c.getString(columnIndex);


            final File originalFile =new File(picPath) ;
            // The compressed file is what gets uploaded; the preview further down still decodes
            // the uncompressed original at picPath.
            File file= BitmapUtil.compressImage(picPath,originalFile.getName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // The part is sent under the form field name "file", using the compressed file's name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                    new ProgressRequestBody(requestBody, new UploadProgressListener() {
                        @Override
                        public void onProgress(long currentBytesCount, long totalBytesCount) {
                            //RXAndroid用来切换到主线程处理进度
                            Observable.just(currentBytesCount).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                        }
                                    });

                        }
                    }));

            uplaodApi.setAll(body);
            // The reply reaches onNext under the upload method, which then sends the returned URL
            // to the server as the new picUrl.
            manager.doHttpDeal(uplaodApi);

            // The preview is shown before the upload finishes, so it appears even if the upload
            // later fails.
            showImage(picPath);
            c.close();
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            }
        }


    }

    /**
     * Decodes the whole file at full size into a bitmap and puts it in the avatar view.
     */
    private void showImage(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        image.setImageBitmap(bm);
    }


    /**
     * Dispatches each server reply by comparing its method name with each request; the checks are
     * separate ifs, so a name matching more than one runs every matching branch.
     */
    @Override
    public void onNext(String resulte, String method) {
        super.onNext(resulte, method);
        if (method.equals(updateUserInfoApi.getMethod())) {
            JSONObject json = null;
            try {
               json = new JSONObject(resulte);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only code "0" counts as success; a successful update posts a "refresh" event on
            // RxBus for other screens to reload.
            if(json.optString("code").equals("0")){
                RxBus.getInstance().post(new RxBusEvent("refresh", ""));
            }
        }
        // Upload reply: its "data" field holds the stored image URL, which is sent on as the
        // user's new picUrl.
        if (method.equals(uplaodApi.getMethod())) {
            JSONObject json = null;
            try {
                json = new JSONObject(resulte);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map map = new HashMap();
            // Unlike the other requests, the id is sent as a number here; a stored id that is not
            // numeric, including an empty one, throws NumberFormatException.
            map.put("id",Integer.valueOf(SPUtils.get("userid", "").toString()));
            map.put("picUrl",json.optString("data"));
            updateUserInfoApi.setAll(gson.toJson(map));
            manager.doHttpDeal(updateUserInfoApi);
        }

        // For this method name a refresh event is posted whatever the reply code is, and the
        // server's "msg" text is shown to the user.
        if (method.equals("getupdateAppUser")) {
            JSONObject json = null;
            try {
                json = new JSONObject(resulte);

            } catch (JSONException e) {
                e.printStackTrace();
            }
                RxBus.getInstance().post(new RxBusEvent("refresh", ""));
                Utils.showTs(json.optString("msg"));
        }

        // User-info reply: personalBean must be set before inData runs, because inData reads it;
        // the avatar is loaded from its picUrl through Picasso.
        if (method.equals(userInfoApi.getMethod())) {
                userInfoBean = gson.fromJson(resulte, UserInfoBean.class);
                personalBean = userInfoBean.getData();
                Picasso.with(this).load(userInfoBean.getData().getPicUrl()).into(image);
                inData();
        }
    }

    @Override
    public void onError(ApiException e, String method) {
        super.onError(e, method);
    }


}
