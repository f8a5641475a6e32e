/*
 * Lets the user pick up to nine photos, add a text description and upload both in one multipart
 * request. The list_path list holds the chosen file paths. The grid adapter, the photo picker and
 * the upload all read it. A tap one cell past the last photo opens the picker once camera and
 * storage permissions are held. A tap on any photo removes it, and picker results replace the
 * whole list. Save shows a progress dialog and sends the request, and the screen closes only when
 * the server reports success.
 */
package city.village.admin.cityvillage.ui_me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * 资质展示
 */
public class StrengthShowActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.show_s_edit)
    EditText show_s_edit;
    @BindView(R.id.show_strenth_mygridview)
    MyGridView show_strenth_mygridview;
    private Context mContext;
    private ConsultImageAdapter adapter;
    /**
     * Request code for the permission request only; onPermissionsGranted matches it, while the
     * picker uses its own code of 1032.
     */
    private int OPEN_SD_REQUEST_CODE = 0X00EB;
    /**
     * Chosen file paths; the adapter and the picker are given this same list object, so it is
     * changed in place and then the adapter is notified.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private UserApi mUserInfoService;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__show__strenth);
        ButterKnife.bind(this);
        mContext = this;

        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        initGridview();

    }

    private void initGridview() {

        // Cell size is one fifth of the display width, e.g. 216 px on a 1080 px wide screen; the 9
        // matches the picker's maximum.
        adapter = new ConsultImageAdapter(list_path, this, (getWindowManager().getDefaultDisplay().getWidth() / 5), 9);
        show_strenth_mygridview.setAdapter(adapter);
        show_strenth_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell after the last photo: with three
                // photos, taps on 0 to 2 delete and a tap on 3 adds.
                if (position == list_path.size()) {

                    if (EasyPermissions.hasPermissions(StrengthShowActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                        openPickerSelect();
                    } else {
                        // The system permission request is made only after the user taps the
                        // confirm button; leaving the dialog any other way asks nothing.
                        new android.app.AlertDialog.Builder(mContext).setTitle("此功能需要访问您的相机和外部存储权限,用于上传资质照片").
                                setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EasyPermissions.requestPermissions(StrengthShowActivity.this, "此功能需要访问您的相机和外部存储权限,用于上传资质照片", OPEN_SD_REQUEST_CODE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                                    }
                                }).show();
                    }
                } else {
                    // 照片删除事件
                    list_path.remove(position);
                    // After the removal a fresh adapter is built over the same shortened list and
                    // set on the grid.
                    adapter = new ConsultImageAdapter(list_path, StrengthShowActivity.this, (getWindowManager().getDefaultDisplay().getWidth()) / 5, 9);
                    show_strenth_mygridview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void openPickerSelect() {
        PickerSelectIntent intent = new PickerSelectIntent(this);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(9);
        // Passes the current paths to the picker as already selected, so the list it returns is
        // the full new selection, not an addition.
        intent.setSelectedPaths(list_path);

        // This request code must match the check in onActivityResult, or the picked photos are
        // ignored.
        startActivityForResult(intent, 1032);

    }

    @OnClick({R.id.ispricae_backspace, R.id.show_tosave})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.ispricae_backspace:
                finish();
                break;
            case R.id.show_tosave:
                // Back closes the dialog but touching outside does not. It is dismissed when the
                // request ends, whatever its outcome.
                progressDialog = ProgressDialog.show(this, "请稍后", "正在上传，请稍后...", false);
                // Cancelling the dialog does not stop the upload, and its callbacks still dismiss
                // the dialog later.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                upp_newMsg();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // The result code is not checked: any reply to 1032 that carries an intent replaces the
        // selection.
        if (requestCode == 1032 && returnIntent != null) {

            // Cleared and refilled rather than reassigned, because the adapter holds this exact
            // list.
            list_path.clear();
            List<String> mlist = new ArrayList<>();
            mlist.addAll(returnIntent.getStringArrayListExtra("select_result"));
            list_path.addAll(mlist);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * 更新资质文件
     */
    private void upp_newMsg() {

        /**
         * 上传/更新资质
         */

        List<MultipartBody.Part> files = new ArrayList<>();
        // One part per path, all under the same field name; with no photos the request carries
        // only the description.
        for (int i = 0; i < list_path.size(); i++) {
            File file = new File(list_path.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("strengthPictures", file.getName(), ApiClient.canvertMultipartArguments(file));
            files.add(part);
        }

        Map<String, RequestBody> materlistId = new HashMap<>();
        // The description goes as its own text part; an empty box sends an empty string.
        materlistId.put("userInfo.discribe", ApiClient.canvertStrArguments(show_s_edit.getText().toString()));

        mUserInfoService.updateUserInfo(files, materlistId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here and in both result branches, because
                        // onCompleted does nothing.
                        progressDialog.dismiss();
                        Toasts.toasty_err(mContext, "网络错误，请稍后重试");

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The server's result flag decides. On success the image cache is cleared,
                        // the server message is shown and the screen closes. On failure the screen
                        // and selection stay so the user can retry.
                        if (baseEntity.isResult()) {
                            cleanFuminImageCache();
                            Toasts.toasty_success(mContext, baseEntity.getMessage());
                            progressDialog.dismiss();
                            finish();
                        } else {
                            progressDialog.dismiss();
                            Toasts.toasty_warning(mContext, baseEntity.getMessage());
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == OPEN_SD_REQUEST_CODE) {
            // Only the request code used for the picker permissions reopens the picker.
            openPickerSelect();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The same warning is shown for any request code and any denied permission.
        Toasts.toasty_warning(mContext, "拒绝该权限可能会影响功能使用，您可以在应用管理中进行打开该权限");
    }
}
