/*
 * Shows the user's traceability code list over a background image, and lets the user change that
 * background. Each onResume calls requestKeyData, which fetches the list with the stored USER_ID
 * and refills the shared datas list in place. It also keeps the record id that the create button
 * passes to TraceCreateActivity. To change the background, the user taps the explanation text and,
 * once storage and camera access are held, picks one photo; onActivityResult hands it to
 * uploadPicture. A successful upload calls requestKeyData again, so the new background is reloaded
 * from the server.
 */
package city.village.admin.cityvillage.traceability;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TraceabilityApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SPUtils;

import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

public class TraceActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    ImageView iv_back;
    TextView tv_create;
    RecyclerView rvList;
    Button btn_check;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    List<TraceListResponse.TraceListData.TraceSourceInfo> datas;
    TraceabilityAdapter adapter;
    Context mContext;
    private String TAG = TraceActivity.class.getSimpleName();
    private TraceabilityApi mUserInfoService;
    /**
     * Stays empty until the first list response arrives, so tapping create before that passes an
     * empty id.
     */
    private String myId = "";
    private LoadingDialog2 mLoadingDialog;
    /**
     * Holds the paths picked in the picker and is passed back to it as the preselection, so the
     * last pick shows as already chosen.
     */
    private ArrayList<String> mPicturePathList = new ArrayList<>();
    /**
     * Matched in onActivityResult to tell a picker result apart from other results.
     */
    private static final int RUSH_ORDER_CAVER_REQUEST_CODE = 0x01;
    private final int OPEN_SD_RW_PERMISSIONS_REQUEST_CODE = 101;
    View mViewStatus;
    private String mFinalImgUrl;
    TextView tv_shuoming;
    ImageView iv_bg;


    private void initView() {

        iv_bg = findViewById(R.id.iv_bg);
        iv_back = findViewById(R.id.iv_back);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        tv_create = findViewById(R.id.tv_create);
        rvList = findViewById(R.id.rv_list);
        mViewStatus = findViewById(R.id.mViewStatus);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_main)
                .statusBarView(mViewStatus)
                .init();
        // The API service is built here, so initView has to run before requestKeyData or
        // uploadPicture use it.
        mUserInfoService = ApiClient.getInstance().createService(TraceabilityApi.class);
        mLoadingDialog = new LoadingDialog2(mContext);

        iv_back.setOnClickListener(this);
        tv_shuoming.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        datas = new ArrayList<>();
        adapter = new TraceabilityAdapter(mContext, datas);
        rvList.setAdapter(adapter);
        adapter.setOnRoleItemClickListener(new TraceabilityAdapter.TraceItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter and indexes the same datas list, so it opens
                // detail for the row that was tapped, passing its id and goods name.
                startActivity(new Intent(mContext, TraceDetailActivity.class).putExtra("id", datas.get(position).getId()).putExtra("name",
                        datas.get(position).getGoodsName()));
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace);
        mContext = this;
        initView();
        requestCurrentFruitData();
    }

    private void requestCurrentFruitData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_shuoming:
                // Both permissions are needed: read access for the album and the camera for taking
                // a photo from within the picker.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    openPickerSelect();
                } else {

                    // The explanation dialog comes first; the system request is made only after
                    // the user confirms it.
                    new AlertDialog.Builder(mContext)
                            .setTitle("请允许读取您的SD卡存储(外部存储)和相机的权限，用于添加农作物照片场景中读取和写入相册和拍摄农作物照片")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(TraceActivity.this, "请允许读取您的SD卡存储(外部存储)和相机的权限，用于添加农作物照片场景中读取和写入相册和拍摄农作物照片",
                                            OPEN_SD_RW_PERMISSIONS_REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                }
                            })
                            .show();
                }
                break;

            case R.id.tv_create:
                startActivity(new Intent(mContext, TraceCreateActivity.class).putExtra("id", myId));
                break;
            default:
                break;
        }
    }


    private void openPickerSelect() {
        PickerSelectIntent pickerSelectIntent = new PickerSelectIntent(mContext);
        // Multi-select mode with a maximum of 1 limits the pick to a single image, and only that
        // first path is used afterwards.
        pickerSelectIntent.setSelectModel(SelectModel.MULTI);
        pickerSelectIntent.setShowCarema(true);
        pickerSelectIntent.setMaxTotal(1);
        pickerSelectIntent.setSelectedPaths(mPicturePathList);
        startActivityForResult(pickerSelectIntent, RUSH_ORDER_CAVER_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries an intent replaces the selection.
        if (requestCode == RUSH_ORDER_CAVER_REQUEST_CODE) {//从图库或拍照返回
            if (data != null) {
                mPicturePathList.clear();

                List<String> result = new ArrayList<>();
                result.addAll(data.getStringArrayListExtra("select_result"));
                mPicturePathList.clear();
                mPicturePathList.addAll(result);
                if (mPicturePathList.size() > 0) {
                    // Only the first path is kept as the new background and then uploaded.
                    mFinalImgUrl = mPicturePathList.get(0);
                    uploadPicture();
                }


            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on return from the create or detail screens, so the
        // list and background are reloaded each time.
        requestKeyData();
    }

    private void requestKeyData() {


        // Requests are made per user by the id saved under USER_ID. An empty or failed response
        // leaves the list, background and myId as they were.
        mUserInfoService.getCodes(SPUtils.getString(this, "USER_ID")).compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<TraceListResponse>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TraceListResponse response) {
                if (response.getData() != null) {
                    // The server returns a path relative to the API base URL. If loading fails,
                    // the bundled background drawable is shown instead.
                    Glide.with(mContext).load(ApiClient.getBaseUrl() + response.getData().getBackgroundImageUrl()).error(R.drawable.backgroud).into(iv_bg);
                    datas.clear();
                    datas.addAll(response.getData().getAgriTraceSourceCodeInfoVoList());
                    adapter.notifyDataSetChanged();
                    myId = response.getData().getId();

                }


            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        mLoadingDialog.show();
        // Each file goes in its own form part named multipartFile, and the user id is sent as a
        // separate text part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int index = 0; index < mPicturePathList.size(); index++) {
            File cover = new File(mPicturePathList.get(0));
            MultipartBody.Part coverBody = MultipartBody.Part.createFormData("multipartFile", cover.getName(), ApiClient.canvertMultipartArguments(cover));
            parts.add(coverBody);
        }

        Map<String, RequestBody> params = new HashMap<>(16);
        params.put("userId", ApiClient.canvertStrArguments(SPUtils.getString(this, "USER_ID")));
        // The loading dialog opened above is dismissed on both completion and error, so it does
        // not stay on screen after a failed upload.
        mUserInfoService.changeTraceBg(parts, params).compose(ApiClient.defaultSchedulers()).subscribe(new rx.Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onNext(BaseEntity response) {
                // Only a true result triggers a reload of the list, which fetches the updated
                // background URL.
                if (response.isResult()) {
                    requestKeyData();

                }
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String permission : perms) {
            // The picker opens only when read access appears among the newly granted permissions;
            // a grant of the camera alone does not open it.
            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openPickerSelect();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
