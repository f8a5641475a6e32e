/*
 * Shows one circle photo album as a three-column grid of server pictures and lets the album's
 * owner add, upload, delete and rename pictures, or delete the album. Picked files come back from
 * the picker and are compressed by Luban into the cache directory. Their compressed paths collect
 * in mFinalImgList, while temporary entries flagged isNewAddPicture show the originals in the
 * grid. Upload sends the collected files as multipart parts with the album id and then reloads
 * page 1. mAllPhotoAlbumData is the list instance the adapter renders, so every change is made in
 * place and followed by notifyDataSetChanged. Server-side changes post "RefAlbumList" on the
 * default EventBus.
 */
package city.village.admin.cityvillage.ui_circle;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PhotoAlbumAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CirclePhotoAlbumEntity;
import city.village.admin.cityvillage.bean.PhotoAlbumEntity;
import city.village.admin.cityvillage.costomview.GridSpacingDecoration;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is its own click listener, the receiver of the adapter's add, item and delete
 * callbacks, and the EasyPermissions callback target, so all user actions on this screen end up in
 * methods of this class.
 */
public class CircleAlbumDetailActivity extends BaseActivity implements View.OnClickListener, PhotoAlbumAdapter2.OnAddPictureListener, PhotoAlbumAdapter2.OnItemPictureListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the picker; onActivityResult reacts only when it sees this value.
     */
    private static final int ADD_PICTURE_REQUEST_CODE = 1;
    /**
     * Intent extra key under which callers pass the parcelable PhotoAlbumEntity.DataBean that
     * onCreate reads.
     */
    public static final String DATA_KEY = "DataKey";
    /**
     * Copied from the album bean. When false, the select button is hidden and popup items 0 to 2
     * are made invisible.
     */
    private boolean isMyCircle;
    private PopupMenu mAlbumManagerPopup;
    /**
     * Holds server pictures followed by any temporary picked entries. The adapter keeps this same
     * instance, so it is only cleared or edited, never reassigned.
     */
    private List<CirclePhotoAlbumEntity.DataBean> mAllPhotoAlbumData;
    private String mCircleId;
    /**
     * Page number sent with the detail request. It is reset to 1 together with clearing the list,
     * because each loaded page is appended.
     */
    private int mCurrPage = 1;
    private PhotoAlbumEntity.DataBean mDataBean;
    /**
     * Compressed file paths waiting for upload. It stays null until the first picker result. A
     * non-empty list makes Back and the back image ask before leaving.
     */
    private List<String> mFinalImgList;
    @BindView(R.id.mImgBack)
    ImageView mImgBack;
    /**
     * Original paths returned by the picker. They are handed back to the picker so earlier picks
     * show as selected, and each new result replaces the whole list.
     */
    private ArrayList<String> mImgPathList = new ArrayList<>();
    /**
     * The compressed copy of each picked path, so that deleting a picked picture drops its copy
     * from the upload list.
     */
    private Map<String, String> mCompressedPaths = new HashMap<>();
    private Context mContext;
    /**
     * Album id taken from the bean. It is used for loading pages, as the "album.id" upload field
     * and in the rename request.
     */
    private String mMainId;
    private CircleApi mNewsAndCircleService;
    private PhotoAlbumAdapter2 mPhotoAlbumDetailDetailAdapter;
    @BindView(R.id.mRecyclerPhotoAlbum)
    RecyclerView mRecyclerPhotoAlbum;
    @BindView(R.id.mTvAlbumManager)
    TextView mTvAlbumManager;
    @BindView(R.id.mTvAlbumName)
    TextView mTvAlbumName;
    @BindView(R.id.mTvSelect)
    TextView mTvSelect;
    @BindView(R.id.mTvUpload)
    TextView mTvUpload;
    @BindView(R.id.viewStatus)
    View viewStatus;
    private String TAG = getClass().getSimpleName();
    /**
     * When the bean sets this, onCreate opens the picker right away (after the permission check)
     * instead of waiting for a tap.
     */
    private boolean isClickAdd = false;
    /**
     * Number of Luban jobs that have not answered yet. It is set to the pick count before launch
     * and lowered by both success and error. Upload is refused while it is above zero.
     */
    private int mCompressingCount = 0;


    //申请读取文件的权限
    private String readSD = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Request code shared by every camera and storage request. Both permission callbacks react
     * only to it.
     */
    private final int READ_SD_REQUEST_CODE = 11;//定义权限请求码


    /**
     * Builds one multipart part per compressed path under the form field "multipartFiles" and
     * sends them with the album id as a text part. The only caller, onClick, checks first that no
     * compression is running and that the list is non-empty.
     */
    private void addPicture() {
        //显示加载框
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("上传");
        progressDialog.setMessage("正在上传，请稍后...");
        // Cancelling the dialog only hides it; the request keeps running and its subscriber still
        // handles the answer.
        progressDialog.setCancelable(true);
        progressDialog.show();

        List<String> urlList = mFinalImgList;
        if (urlList != null && urlList.size() > 0) {
            String url;
            List<MultipartBody.Part> imgPartList = new ArrayList<>();
            for (int i = 0; i < mFinalImgList.size(); i++) {
                url = mFinalImgList.get(i);
                File file = new File(url);
                MultipartBody.Part body = MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file));
                imgPartList.add(body);
            }
            Map<String, RequestBody> paramsMap = new HashMap<>();
            paramsMap.put("album.id", ApiClient.canvertStrArguments(mMainId));

            mNewsAndCircleService.addCircleAlbumPicture(imgPartList, paramsMap).compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<BaseEntity>() {
                        @Override
                        public void onError(Throwable e) {
                            Toasts.toasty_err(mContext,"网络错误，请稍后重试");
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseEntity loginEntity) {
                            // Dismissed before the result check, so both a success and a server
                            // refusal close the dialog.
                            progressDialog.dismiss();
                            if (loginEntity.isResult()) {
                                // Called only after the server accepted the upload. It is the same
                                // helper onCreate calls before any compression writes into
                                // getFuminImageCacheDir.
                                cleanFuminImageCache();
                                Toasts.toasty_success(mContext,loginEntity.getMessage());
                                EventBus.getDefault().post("RefAlbumList");
                                // After a successful upload the pending lists are reset and the
                                // grid is rebuilt from page 1. Clearing mAllPhotoAlbumData first
                                // also drops the temporary entries, since loadPhotoAlnumDetail
                                // only appends.
                                mFinalImgList = new ArrayList<>();
                                mImgPathList = new ArrayList<>();
                                mAllPhotoAlbumData.clear();
                                mCurrPage = 1;
                                loadPhotoAlnumDetail(mMainId, mCurrPage);
                            } else {
                                Toasts.toasty_warning(mContext,loginEntity.getMessage());
                            }
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBack:
                // Leaving while compressed pictures are pending goes through a confirmation
                // dialog. Otherwise the activity closes at once, which matches the Back key in
                // onKeyDown.
                if (mFinalImgList != null && mFinalImgList.size() > 0) {
                    finishPhotoAlbumsDialog();
                } else {
                    finish();
                }
                break;
            //相册管理
            case R.id.mTvAlbumManager:
                albumManager(mTvAlbumManager);
                break;
            //选择或取消选择
            case R.id.mTvSelect:
                deleteSinglePicture();
                break;
            //上传
            case R.id.mTvUpload:
                // The compression check comes first. While Luban is still answering, mFinalImgList
                // can already be partly filled, and uploading then would leave later pictures out.
                if (mCompressingCount > 0) {
                    Toasts.toasty_warning(mContext,"图片正在处理，请稍后");
                } else if (mFinalImgList != null && mFinalImgList.size() > 0) {
                    addPicture();
                } else {
                    Toasts.toasty_warning(mContext,"您未添加新的图片");
                }
                break;
        }
    }

    /**
     * 相册管理
     */
    private void albumManager(View view) {
        //声明一个弹出式菜单
        mAlbumManagerPopup = new PopupMenu(mContext, view);
        //获取菜单布局
        mAlbumManagerPopup.getMenuInflater().inflate(R.menu.item_cri_album, mAlbumManagerPopup.getMenu());

        // Only items 0 to 2 are toggled by ownership. Any item after them keeps the visibility set
        // in the menu resource.
        if (isMyCircle) {
            mAlbumManagerPopup.getMenu().getItem(0).setVisible(true);
            mAlbumManagerPopup.getMenu().getItem(1).setVisible(true);
            mAlbumManagerPopup.getMenu().getItem(2).setVisible(true);
        } else {
            mAlbumManagerPopup.getMenu().getItem(0).setVisible(false);
            mAlbumManagerPopup.getMenu().getItem(1).setVisible(false);
            mAlbumManagerPopup.getMenu().getItem(2).setVisible(false);
        }

        //设置菜单点击监听
        mAlbumManagerPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                //隐藏弹出式菜单
                mAlbumManagerPopup.dismiss();
                switch (menuItem.getItemId()) {
                    //添加图片
                    case R.id.addPicture:

                        // This is the same gate used by onCreate and onAddPicture. If the
                        // permissions are held, the picker opens now. Otherwise the request is
                        // made, and onPermissionsGranted opens the picker once it is granted.
                        if (EasyPermissions.hasPermissions(CircleAlbumDetailActivity.this, readSD, Manifest.permission.CAMERA)) {
                            openPickerSelect();
                        } else {
                            EasyPermissions.requestPermissions(CircleAlbumDetailActivity.this,
                                    "需要访问您的相机和读取外部存储权限，用于添加农作物照片场景中读取和写入相册",
                                    READ_SD_REQUEST_CODE,
                                    readSD, Manifest.permission.CAMERA);
                        }
                        break;
                    //重命名
                    case R.id.modifyAlbumName:
                        updatePhotoAlbunName();
                        break;
                    //删除单张
                    case R.id.deletePicture:
                        // The delete-picture menu item does not delete anything directly. Like the
                        // select button, it only toggles selection mode, and the deletion itself
                        // arrives later through onDeletePicture.
                        deleteSinglePicture();
                        break;
                    //删除整个相册
                    case R.id.deleteAlbum:
                        // Deleting the whole album needs an explicit confirmation. Only the
                        // positive button calls deletaPhotoAlbums, and the negative button just
                        // closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("删除");
                        builder.setMessage("确定要删除整个相册吗?删除相册后,所有图片都会消失...");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deletaPhotoAlbums();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                        break;
                }
                return false;
            }
        });
        mAlbumManagerPopup.show();
    }

    /**
     * 删除整个相册
     */
    private void deletaPhotoAlbums() {
        // Reads the circle and album ids from mDataBean, so it relies on the intent extra having
        // been present. On success it posts the refresh event and closes the screen. On refusal it
        // shows the server message and stays.
        mNewsAndCircleService.deletePhotoAlbum(mDataBean.getCircleId(), mDataBean.getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext,"网络错误，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isResult()) {
                            EventBus.getDefault().post("RefAlbumList");
                            finish();
                        } else {
                            Toasts.toasty_err(mContext,baseEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * The button's current text is the selection-mode state. "选择" switches every entry, temporary
     * ones included, to currSelectState true and changes the text to "取消". "取消" switches all
     * entries back. Any other text changes nothing but still refreshes the grid.
     */
    private void deleteSinglePicture() {
        if ("选择".equals(mTvSelect.getText())) {
            mTvSelect.setText("取消");

            // 设置图片的选中状态
            for (CirclePhotoAlbumEntity.DataBean dataBean : mAllPhotoAlbumData) {
                dataBean.setCurrSelectState(true);
            }
        } else if ("取消".equals(mTvSelect.getText())) {
            mTvSelect.setText("选择");
            // 还原设置图片的选中状态
            for (CirclePhotoAlbumEntity.DataBean dataBean : mAllPhotoAlbumData) {
                dataBean.setCurrSelectState(false);
            }
        }
        mPhotoAlbumDetailDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Asks before closing when compressed pictures have not been uploaded, because leaving drops
     * them. "取消" keeps the screen open.
     */
    private void finishPhotoAlbumsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("退出");
        builder.setMessage("退出不会上传选择的图片，您确定要退出吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind. Binding must come before ImmersionBar,
        // which needs the bound viewStatus.
        setContentView(R.layout.activity_album_detail_layout);
        cleanFuminImageCache();
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();

        // mContext has to be set before initData, which builds the layout manager, decoration and
        // adapter with it.
        mContext = this;
        mDataBean = getIntent().getParcelableExtra(DATA_KEY);
        // Without the extra, mMainId and mCircleId stay null and isMyCircle stays false. The
        // screen then loads with a null album id and hides the select button.
        if (mDataBean != null) {
            mMainId = mDataBean.getId();
            isMyCircle = mDataBean.isMyCircle();
            mCircleId = mDataBean.getCircleId();
            isClickAdd = mDataBean.isClickAdd();
            mTvAlbumName.setText(mDataBean.getName());
        }

        //非创建者
        if (!isMyCircle) {
            mTvSelect.setVisibility(View.GONE);
        }

        // initData creates the service, list and adapter. initEvent registers listeners on that
        // adapter, and the first page load uses the service and list, so these three calls must
        // stay in this order.
        initData();
        initEvent();
        loadPhotoAlnumDetail(mMainId, mCurrPage);

        // 直接显示图片选择器
        if (isClickAdd) {

            if (EasyPermissions.hasPermissions(CircleAlbumDetailActivity.this, readSD, Manifest.permission.CAMERA)) {
                openPickerSelect();
            } else {
                EasyPermissions.requestPermissions(CircleAlbumDetailActivity.this,
                        "图片选择器需要访问您的相机权限和外部存储存储，请您允许权限",
                        READ_SD_REQUEST_CODE,
                        readSD, Manifest.permission.CAMERA);
            }
        }
    }

    private void initData() {
        mNewsAndCircleService = ApiClient.getInstance().createService(CircleApi.class);
        mAllPhotoAlbumData = new ArrayList<>();

        // Three columns, scrolling vertically, with a white 13-unit gap drawn by
        // GridSpacingDecoration between cells.
        mRecyclerPhotoAlbum.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mRecyclerPhotoAlbum.addItemDecoration(new GridSpacingDecoration(13, Color.parseColor("#FFFFFF")));
        // The adapter receives the list instance itself. This is why the rest of the class edits
        // mAllPhotoAlbumData in place and then calls notifyDataSetChanged.
        mPhotoAlbumDetailDetailAdapter = new PhotoAlbumAdapter2(mContext, mAllPhotoAlbumData);
        mRecyclerPhotoAlbum.setAdapter(mPhotoAlbumDetailDetailAdapter);
    }

    private void initEvent() {
        mImgBack.setOnClickListener(this);
        mTvAlbumManager.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mPhotoAlbumDetailDetailAdapter.setOnAddPictureListener(this);
        mPhotoAlbumDetailDetailAdapter.setOnItemPictureListener(this);
    }


    /**
     * Appends the returned page to the shared list without removing duplicates, so a full reload
     * must clear the list first, as addPicture does. An empty page leaves the grid untouched. A
     * network error only shows a toast.
     */
    private void loadPhotoAlnumDetail(String albumId, int currPage) {
        mNewsAndCircleService.circlePhotoAlbumDetail(albumId, currPage)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CirclePhotoAlbumEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext,"网络错误，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(CirclePhotoAlbumEntity circlePhotoAlbumEntity) {
                        if (circlePhotoAlbumEntity.isResult()) {
                            List<CirclePhotoAlbumEntity.DataBean> data = circlePhotoAlbumEntity.getData();
                            if (data.size() > 0) {
                                mAllPhotoAlbumData.addAll(data);
                                mPhotoAlbumDetailDetailAdapter.notifyDataSetChanged();
                            }
                        } else {
                            Toasts.toasty_warning(mContext,circlePhotoAlbumEntity.getMessage());
                        }
                    }
                });
    }

    /**
     * Multi-select with a camera entry and at most 9 pictures. Passing mImgPathList marks the
     * earlier picks as already selected, so the result is the complete new selection.
     */
    private void openPickerSelect() {
        PickerSelectIntent intent = new PickerSelectIntent(mContext);
        intent.setSelectModel(SelectModel.MULTI);
        intent.setShowCarema(true);
        intent.setMaxTotal(9);// 总数量
        intent.setSelectedPaths(mImgPathList);     // 已选中的照片地址， 用于回显选中状态
        startActivityForResult(intent, ADD_PICTURE_REQUEST_CODE);
    }

    /**
     * 更新相册名称
     */
    private void updatePhotoAlbunName() {
        // The name field is built in code and set as the dialog's view. Its side margins are 60
        // pixels, because LayoutParams margins are given in pixels.
        final EditText etModifyAlbumName = new EditText(mContext);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(60, 0, 60, 0);
        etModifyAlbumName.setLayoutParams(lp);
        etModifyAlbumName.setGravity(Gravity.CENTER);
        etModifyAlbumName.setHint("请输入新的相册名称");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("修改名称");
        builder.setView(etModifyAlbumName);

        //关闭软键盘
        if (isSoftInputShow(this)) {
            closeKeybord(etModifyAlbumName, mContext);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int i) {
                final String albumName = etModifyAlbumName.getText().toString();
                // An empty name is rejected locally. Otherwise the name must be one or more ASCII
                // letters, digits or CJK ideographs from U+4E00 to U+9FA5. For example, "Farm12"
                // passes, while "my album" fails because of the space.
                if (albumName.equals("")) {
                    Toast.makeText(mContext, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (albumName.matches("^[a-zA-Z0-9\u4E00-\u9FA5]+$")) {
                        mNewsAndCircleService.updatePhotoAlbumName(mCircleId, albumName, mMainId)
                                .compose(ApiClient.defaultSchedulers())
                                .subscribe(new Subscriber<BaseEntity>() {
                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onNext(BaseEntity baseEntity) {
                                        // Only a successful answer updates the shown title and
                                        // posts the refresh event. A refusal shows the server
                                        // message, and a network error shows nothing.
                                        if (baseEntity.isResult()) {
                                            mTvAlbumName.setText(albumName);
                                            EventBus.getDefault().post("RefAlbumList");
                                            Toasts.toasty_success(mContext,baseEntity.getMessage());
                                            dialog.dismiss();
                                        } else {
                                            Toasts.toasty_warning(mContext,baseEntity.getMessage());
                                        }
                                    }
                                });
                    } else {
                        Toasts.toasty_err(mContext, "名称中不能使用特殊符号哦！");
                    }
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 添加图片的回调成功
        if (requestCode == ADD_PICTURE_REQUEST_CODE) {
            // A cancelled picker returns no data, so the current selection, pending uploads and
            // grid all stay as they were.
            if (data != null) {
                // The old list is cleared before being replaced by the picker result. The new
                // selection replaces the previous one rather than adding to it, and earlier
                // temporary items are removed from mAllPhotoAlbumData before the new ones are added.
                mImgPathList.clear();
                mFinalImgList = new ArrayList<>();
                mImgPathList = data.getStringArrayListExtra("select_result");
                // The count must be set before launch, because onSuccess uses it to locate the
                // picked path. A null result gives 0.
                mCompressingCount = mImgPathList != null ? mImgPathList.size() : 0;
                // Luban compresses into getFuminImageCacheDir. Files under the 500 KB threshold
                // set by ignoreBy are passed back without compression.
                Luban.with(this)
                        .load(mImgPathList)                     //传人要压缩的图片列表
                        .ignoreBy(500)                                  //忽略不压缩图片的大小
                        .setTargetDir(getFuminImageCacheDir())                        //设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                mCompressingCount--;
                                mFinalImgList.add(file.getAbsolutePath());
                                // Luban answers in the order the paths were loaded, so this copy
                                // belongs to the picked path at the count of answers so far.
                                mCompressedPaths.put(mImgPathList.get(mImgPathList.size() - mCompressingCount - 1), file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                mCompressingCount--;
                                Toasts.toasty_err(mContext, "图片处理失败，请重新选择");
                            }
                        }).launch();

                if (mImgPathList != null) {
                    // The loop walks backwards so that removing an entry does not shift the
                    // indexes still to be checked.
                    for (int i = mAllPhotoAlbumData.size() - 1; i >= 0; i--) {
                        if (mAllPhotoAlbumData.get(i).isNewAddPicture()) {
                            mAllPhotoAlbumData.remove(i);
                        }
                    }
                    // 将新选择的图片作为临时数据加入列表
                    for (String path : mImgPathList) {

                        CirclePhotoAlbumEntity.DataBean newDataBean = new CirclePhotoAlbumEntity.DataBean();
                        newDataBean.setNewAddPicture(true);
                        newDataBean.setIamgeUrl(path);
                        // The temporary id is the last eight characters of the path plus the
                        // current time in milliseconds. For example, ".../IMG_0001.jpg" gives
                        // "0001.jpg" followed by the millis. onDeletePicture uses this id to find
                        // the temporary entry again.
                        newDataBean.setNewPictureId(path.substring(path.length() - 8, path.length()) + Calendar.getInstance().getTimeInMillis());
                        mAllPhotoAlbumData.add(newDataBean);
                    }
                    mPhotoAlbumDetailDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 添加图片的回调
     */
    @Override
    public void onAddPicture() {

        // Called when the adapter's add cell is tapped. It uses the same permission gate as the
        // popup menu and onCreate.
        if (EasyPermissions.hasPermissions(CircleAlbumDetailActivity.this, readSD, Manifest.permission.CAMERA)) {
            openPickerSelect();
        } else {
            EasyPermissions.requestPermissions(CircleAlbumDetailActivity.this,
                    "需要访问您的相机和外部存储权限,用于添加农作物照片场景中读取和写入相册",
                    READ_SD_REQUEST_CODE,
                    readSD, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the ImmersionBar that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }



    /**
     * 普通图片的返回
     *
     * @param allPictureList 所有图片数据
     */
    @Override
    public void onItemClick(List<CirclePhotoAlbumEntity.DataBean> allPictureList, CirclePhotoAlbumEntity.DataBean currDataBean) {
        // If no entry matches the tapped picture, the preview opens at index 0. If several entries
        // share its URL, the last match wins.
        int currIndex = 0;

        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < allPictureList.size(); i++) {
            CirclePhotoAlbumEntity.DataBean dataBean = allPictureList.get(i);
            // Server pictures pass their URL through unchanged. Local temporary pictures get the
            // "noNeedBaseUrl@Choker" prefix, which marks them as local paths rather than server
            // URLs.
            if (!dataBean.isNewAddPicture()) {
                imgList.add(dataBean.getIamgeUrl());
            } else {
                // 本地图片, 做的处理
                imgList.add("noNeedBaseUrl@Choker" + dataBean.getIamgeUrl());
                Log.i(TAG, "onCircleItemClick: urlrlrllr   noNeedBaseUrl@Choker" + dataBean.getIamgeUrl());
            }

            // 循环查出当前位置
            String imgUrl = currDataBean.getIamgeUrl();
            // For example, with entries [a, b, c] and b tapped, currIndex ends at 1. The whole
            // list is still walked, because every entry's URL is added to imgList.
            if (imgUrl.equals(dataBean.getIamgeUrl())) {
                currIndex = i;
            }
        }
        Intent intent = new Intent(mContext, PicturePreView.class);
        intent.putStringArrayListExtra("mylist", (ArrayList<String>) imgList);
        intent.putExtra("position", currIndex);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back goes through this check; other keys keep their default handling. It asks for
        // confirmation while compressed pictures are still waiting to upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFinalImgList != null && mFinalImgList.size() > 0) {
                finishPhotoAlbumsDialog();
            } else {
                finish();
            }
            // Returning true consumes Back, so the default handling does not also close the
            // activity behind the confirmation dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker for this screen's request code, which covers permission requests made
        // from the menu, the add cell and onCreate.
        if (requestCode == READ_SD_REQUEST_CODE) {
            openPickerSelect();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a toast is shown; the picker stays closed until the permissions are granted.
        if (requestCode == READ_SD_REQUEST_CODE) {
            Toasts.toasty_warning(mContext, "拒绝此权限可能导致无法访问图库，可以到应用权限管理中打开");
        }
    }


    /**
     * 删除回调
     */
    @Override
    public void onDeletePicture(CirclePhotoAlbumEntity.DataBean dataBean) {
        // Stays false unless a temporary entry was removed. It decides between the local removal
        // and the server delete below.
        boolean isRemoveTempAlbum = false;
        for (CirclePhotoAlbumEntity.DataBean dataBean1 : mAllPhotoAlbumData) {
            // Only temporary entries carry a newPictureId. For a server picture this check fails
            // on every pass, so the loop removes nothing.
            if (!TextUtils.isEmpty(dataBean.getNewPictureId())) {
                if (dataBean.getNewPictureId().equals(dataBean1.getNewPictureId())) {
                    // Removing inside the for-each is followed at once by break, so the iterator
                    // is never advanced after the list changes.
                    isRemoveTempAlbum = mAllPhotoAlbumData.remove(dataBean1);
                    if (isRemoveTempAlbum) {
                        if (mFinalImgList != null && mFinalImgList.size() > 0) {
                            // Looks up the compressed copy by the original picked path through
                            // mCompressedPaths and drops it from the upload list, so a deleted
                            // pick is not uploaded.
                            mFinalImgList.remove(mCompressedPaths.get(dataBean.getIamgeUrl()));
                            EventBus.getDefault().post("RefAlbumList");
                        }
                        Toasts.toasty_success(mContext, "删除成功");
                    }
                    break;
                }
            }
        }

        // 删除的是新增的临时图片
        if (isRemoveTempAlbum) {
            mPhotoAlbumDetailDetailAdapter.notifyDataSetChanged();
        }

        if (!isRemoveTempAlbum) {
            // Server pictures are deleted by id. The entry leaves the grid only after the server
            // confirms, and errors leave the grid unchanged.
            mNewsAndCircleService.deleteSinlePicture(dataBean.getId())
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<BaseEntity>() {
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            if (baseEntity.isResult()) {
                                Toasts.toasty_success(mContext,baseEntity.getMessage());
                                for (CirclePhotoAlbumEntity.DataBean picturedata : mAllPhotoAlbumData) {
                                    if (dataBean.getId().equals(picturedata.getId())) {
                                        // As above, break follows the removal immediately, so the
                                        // for-each never continues over the changed list.
                                        mAllPhotoAlbumData.remove(picturedata);
                                        EventBus.getDefault().post("RefAlbumList");
                                        break;
                                    }
                                }

                                // Once the album is empty, the button goes back to "选择", since
                                // there is nothing left to select.
                                if (mAllPhotoAlbumData.size() == 0) {
                                    mTvSelect.setText("选择");
                                }
                                mPhotoAlbumDetailDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }
}
