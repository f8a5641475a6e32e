/*
 * Second step of circle creation: the user types a circle name and picks one cover image, and the
 * next step then opens as a fragment over this screen. The type id arrives in the intent from the
 * type picker. The cover path comes back from the photo picker in onActivityResult and is kept in
 * mImgPathList. Opening the picker needs camera and storage permission, which is requested through
 * EasyPermissions after an explanatory dialog. On Next, the name and cover are checked and bundled
 * with the type id into SpecificCircleFragment, which is shown in mFrameLayout.
 */
package city.village.admin.cityvillage.ui_circle;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateCircleNameCoverActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mTvNext)
    TextView mTvNext;
    @BindView(R.id.mEtInputCircleName)
    EditText mEtInputCircleName;
    @BindView(R.id.mRelaAddPhoto)
    RelativeLayout mRelaAddPhoto;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    @BindView(R.id.mImgCover)
    ImageView mImgCover;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    private Context mContext;
    /**
     * Same strings as CreateCircleActivity's extra keys, so the values sent from there are read
     * back here; they also serve as the fragment's argument keys.
     */
    public static final String CIRCLE_TYPE_ID = "CircleTypeId";
    public static final String CIRCLE_TYPE_NAME = "CircleTypeName";
    public static final String CIRCLE_COVER_IMAGE = "CircleCoverImage";
    private String mCircleId, mCircleName;
    private FragmentTransaction mFragmentTransaction;
    private SpecificCircleFragment mSpecificCircleFragment;
    /**
     * Selected cover paths. The picker caps the selection at one, and the first element is used as
     * the cover.
     */
    private ArrayList<String> mImgPathList;
    /**
     * Request code for the permission request, matched in onPermissionsGranted.
     */
    private static final int OPEN_PICTURE_REQUEST_CODE = 1000;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private final int SELECT_COVER_REQUEST_CODE = 0;
    /**
     * Both permissions must be held before the picker opens.
     */
    private String[] selectPhotoPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .init();

        setContentView(R.layout.activity_create_circle_name_cover_layout);

        ButterKnife.bind(this);

        // finish() calls this too, so it runs both when the screen opens and when it closes.
        cleanFuminImageCache();

        mContext = CreateCircleNameCoverActivity.this;
        initData();
        initEvent();
        Intent intent = this.getIntent();

        if (intent != null) {
            // mCircleName is read here, but Next sends the name typed on screen instead.
            mCircleId = intent.getStringExtra(CIRCLE_TYPE_ID);
            mCircleName = intent.getStringExtra(CIRCLE_TYPE_NAME);
            if (!TextUtils.isEmpty(mCircleId) && TextUtils.isEmpty(mCircleName)) {
            }
        }
    }

    private void initData() {
        // Focuses the name field and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(CreateCircleNameCoverActivity.this, mEtInputCircleName);
        mImgPathList = new ArrayList<>();
        // A transaction is started here; the Next branch starts a fresh one before each commit.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    private void initEvent() {
        mTvNext.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mRelaAddPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                closeKeybord(mEtInputCircleName, mContext);
                finish();
                break;
            case R.id.mRelaAddPhoto:
                // 已经获取权限
                if (EasyPermissions.hasPermissions(this, selectPhotoPermission)) {
                    pickerPicture();
                } else {
                    // 没有获取权限
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                            .setTitle("需要访问您的相机和外部存储权限，用于修改头像")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The result comes back through onRequestPermissionsResult,
                                    // which forwards it to EasyPermissions; a grant with this code
                                    // then opens the picker.
                                    EasyPermissions.requestPermissions(
                                            CreateCircleNameCoverActivity.this,
                                            "访问您的相机和外部存储数据",
                                            OPEN_PICTURE_REQUEST_CODE,
                                            selectPhotoPermission);
                                }
                            });
                    builder.show();
                }
                break;

            case R.id.mTvNext:
                closeKeybord();
                closeKeybord(mEtInputCircleName, mContext);
                // The name is trimmed first, so leading and trailing spaces are neither validated
                // nor sent.
                String name = mEtInputCircleName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toasts.toasty_warning(mContext, "圈子名称不能是空的哟");
                    return;
                }
                if (mImgPathList.size() == 0) {
                    Toasts.toasty_warning(mContext, "必须选一张封面图哟");
                    return;
                }
                // Checks run in order: empty name, missing cover, then characters. The pattern
                // accepts one or more ASCII letters, digits or CJK characters from U+4E00 to
                // U+9FA5. For example, a name with an inner space or a hyphen fails, while letters
                // mixed with Chinese characters pass.
                if (!name.matches("^[a-zA-Z0-9\u4E00-\u9FA5]+$")) {
                    Toasts.toasty_warning(mContext, "圈子名称不能含有特殊符号呦");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(CIRCLE_TYPE_ID, mCircleId);
                bundle.putString(CIRCLE_TYPE_NAME, name);
                if (mImgPathList.size() > 0) {
                    bundle.putString(CIRCLE_COVER_IMAGE, mImgPathList.get(0));
                } else {
                    bundle.putString(CIRCLE_COVER_IMAGE, "");
                }
                mSpecificCircleFragment = new SpecificCircleFragment();
                mSpecificCircleFragment.setArguments(bundle);
                // A committed transaction cannot be committed again, so each Next press needs a
                // new one. replace swaps out any fragment already in the container.
                mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.mFrameLayout, mSpecificCircleFragment);
                mFragmentTransaction.commit();
                // The container becomes visible once the commit is queued, showing the fragment
                // above the form.
                mFrameLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the window show the keyboard when it gains focus, and
     * the field is already focused so it receives the input.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Multi-select mode capped at one item, with a camera entry. Passing the current paths lets
     * the picker show the existing choice as selected.
     */
    private void pickerPicture() {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(1);
        intent.setSelectedPaths(mImgPathList);
        startActivityForResult(intent, SELECT_COVER_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void finish() {
        cleanFuminImageCache();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries data replaces the selection.
        if (requestCode == SELECT_COVER_REQUEST_CODE && data != null) {
            mImgPathList.clear();
            mFrame.setVisibility(View.VISIBLE);
            List<String> selected = new ArrayList<>();
            // The picker's select_result list replaces the old selection entirely, and its first
            // path becomes the cover.
            selected.addAll(data.getStringArrayListExtra("select_result"));
            mImgPathList.clear();
            mImgPathList.addAll(selected);
            // The image is center-cropped and then passed through GlideRoundTransform with 5.0;
            // the backgroud drawable shows if loading fails.
            Glide.with(mContext)
                    .load(mImgPathList.get(0))
                    .error(R.drawable.backgroud)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5.0F))
                    .into(mImgCover);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == OPEN_PICTURE_REQUEST_CODE) {
            pickerPicture();
        }
    }

    /**
     * A denial leaves the screen unchanged; tapping the add-photo area again goes back through the
     * dialog.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what triggers onPermissionsGranted and onPermissionsDenied for
        // requests made through EasyPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
