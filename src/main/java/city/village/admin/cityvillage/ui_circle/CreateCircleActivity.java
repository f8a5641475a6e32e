/*
 * Shows a three-column grid of nine circle types that the user can pick to start creating a
 * circle. onCreate builds nine empty type slots with fixed icons, then a loader posts the type
 * list to a handler. The handler first fetches the user's own circles, then fills one id-to-name
 * entry per slot and copies the slots into the list the adapter displays. A tap checks the
 * sales-circle rule against the user's circles, then passes the chosen id and name to the naming
 * screen. Listeners are attached in onResume, and pending handler messages are dropped in
 * onDestroy.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleTypeAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.bean.CreateCircleTypeEntity;
import city.village.admin.cityvillage.cxyxmodel.CircleTypeLoader;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CreateCircleActivity extends BaseActivity implements View.OnClickListener,
        CircleTypeAdapter.OnItemCircleTypeListener {

    /**
     * Number of type slots. It must match the length of mImgArray, because initData uses the same
     * counter to index the icons, and the handler expects at least this many entries in its
     * message.
     */
    private final int TYPE_NUM = 9;
    private Context mContext;
    @BindView(R.id.mImgBackImg)
    ImageView mImgBackImg;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mRecyclerCircleType)
    RecyclerView mRecyclerCircleType;
    private CircleTypeAdapter mRecyclerAdapter;
    private CircleApi mNewsDataService;
    /**
     * The adapter is built on this exact list object, so adding to it and then calling
     * notifyDataSetChanged is what makes the types appear. It stays empty until the handler runs.
     */
    private List<CreateCircleTypeEntity> mAllData;
    /**
     * Nine slots in icon order. The handler puts exactly one id-to-name entry into each slot's
     * map, and onItemClick reads index 2 as the sales-circle type.
     */
    private List<CreateCircleTypeEntity> mCreateCircleTypeList;
    /**
     * Circles the user has already created. It stays empty until loadMyCreateCircle gets a
     * successful reply, so a tap before then finds nothing to compare against.
     */
    private List<CircleListEntity.DataBean> mMyCreateCircleData;
    @BindView(R.id.mViewStatus)
    View mViewStatus;

    /**
     * Extra keys that CreateCircleNameCoverActivity reads back, using the same strings.
     */
    public static final String CIRCLE_TYPE_ID = "CircleTypeId";
    public static final String CIRCLE_TYPE_NAME = "CircleTypeName";
    private int[] mImgArray;
    /**
     * Created during field initialisation on the thread that builds the activity, so handleMessage
     * runs on that thread's looper.
     */
    private Handler mHandler = new CircleTypeHandler(CreateCircleActivity.this);
    private String TAG = CreateCircleActivity.class.getSimpleName();

    /**
     * Static, holding only a weak reference, so a queued message does not keep a finished activity
     * alive. If the activity is already gone, the message is ignored.
     */
    private static class CircleTypeHandler extends Handler {
        private WeakReference<CreateCircleActivity> circleActivityWeakReference;

        public CircleTypeHandler(CreateCircleActivity circleActivity) {
            circleActivityWeakReference = new WeakReference<CreateCircleActivity>(circleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CreateCircleActivity activity = circleActivityWeakReference.get();
            if (activity != null) {
                activity.loadMyCreateCircle();
                // msg.obj must be a list of string pairs with at least one pair per slot; slot i
                // takes pair i, key first and name second.
                List<String[]> circleTypeData = (List<String[]>) msg.obj;
                for (int i = 0; i < activity.mCreateCircleTypeList.size(); i++) {
                    String[] data = circleTypeData.get(i);
                    // Every double-quote character is stripped from both parts, so a key read with
                    // surrounding quotes, such as "7", is stored as 7.
                    activity.mCreateCircleTypeList.get(i).getTypeMap().put(data[0].replace("\"", ""),
                            data[1].replace("\"", ""));

                }

                if (activity.mCreateCircleTypeList != null &&
                        activity.mCreateCircleTypeList.size() > 0) {
                    // Copies the filled slots into the adapter's list. The slot objects are
                    // shared, so onItemClick later sees the same maps through either list.
                    activity.mAllData.addAll(activity.mCreateCircleTypeList);
                    activity.mRecyclerAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_circle);

        ButterKnife.bind(this);

        mContext = CreateCircleActivity.this;

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .titleBar(mViewStatus)
                .statusBarColor(R.color.write)
                .init();

        initData();

        loadTypeData();
    }


    private void initData() {

        mMyCreateCircleData = new ArrayList<>();

        // Three columns, so the nine slots form three rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerCircleType.setLayoutManager(manager);
        mCreateCircleTypeList = new ArrayList<>();
        mAllData = new ArrayList<>();
        // The cast holds because mAllData was created as an ArrayList just above.
        mRecyclerAdapter = new CircleTypeAdapter(mContext, (ArrayList<CreateCircleTypeEntity>) mAllData);
        mRecyclerCircleType.setAdapter(mRecyclerAdapter);

        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);

        mImgArray = new int[]{R.drawable.circle_family_icon,
                R.drawable.circle_friend_icon, R.drawable.circle_shop_icon,
                R.drawable.circle_cooperation_icon, R.drawable.circle_garden_icon,
                R.drawable.circle_production_icon, R.drawable.circle_town_icon,
                R.drawable.circle_cooperation_icon, R.drawable.circle_interest_icon};

        // Each slot starts with an empty map paired with icon i; the handler fills the maps later.
        for (int i = 0; i < TYPE_NUM; i++) {
            HashMap<String, String> mTypeMap = new HashMap<>();
            CreateCircleTypeEntity createCircleTypeEntity = new CreateCircleTypeEntity(mTypeMap, mImgArray[i]);
            mCreateCircleTypeList.add(createCircleTypeEntity);
        }
    }

    /**
     * Called from onResume, so the listeners are set again on every resume, and each call replaces
     * the previous listener.
     */
    private void initEvent() {
        mImgBackImg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mRecyclerAdapter.setOnItemCircleTypeListener(this);
    }

    /**
     * The reply replaces mMyCreateCircleData only when it reports success. Errors and completion
     * are ignored, so the previous list stays in place.
     */
    private void loadMyCreateCircle() {
        int perPage = 1;
        mNewsDataService.requestCircleListData(perPage)
                .compose(ApiClient.<CircleListEntity>defaultSchedulers())
                .subscribe(new Subscriber<CircleListEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CircleListEntity circleListEntity) {
                        if (circleListEntity.isResult()) {
                            mMyCreateCircleData = circleListEntity.getData();
                        }
                    }
                });
    }

    /**
     * The loader receives mHandler and delivers the type list to it as a message; the grid stays
     * empty until that message arrives.
     */
    private void loadTypeData() {
        CircleTypeLoader circleTypeLoader = new CircleTypeLoader();
        circleTypeLoader.loadCircleTypeData(mContext, mHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgBackImg:
                finish();
                break;
            case R.id.mTvCancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initEvent();
    }

    /**
     * Each of the first three loops keeps the last key it sees, and since each slot map holds one
     * entry, that is just its key. For example, if slot 2 is keyed 5 and the user owns a circle
     * with type id 5, tapping the type keyed 5 shows a warning and stops; any other type, or no
     * such owned circle, continues.
     */
    @Override
    public void onItemClick(CreateCircleTypeEntity createCircleTypeEntity) {

        List<String> createdTypeGroup = new ArrayList<>();
        String mCircleTypeId = "";
        String mTypeId = "";

        for (Map.Entry<String, String> entry : mCreateCircleTypeList.get(2).getTypeMap().entrySet()) {
            mCircleTypeId = entry.getKey();
        }

        for (Map.Entry<String, String> entry : createCircleTypeEntity.getTypeMap().entrySet()) {
            mTypeId = entry.getKey();
        }

        for (CircleListEntity.DataBean dataBean : mMyCreateCircleData) {
            createdTypeGroup.add(dataBean.getTypeId());
        }

        //判断是否为销售圈
        for (String typeId : createdTypeGroup) {
            //说明用户已创建销售圈
            if (typeId.equals(mCircleTypeId) && mTypeId.equals(mCircleTypeId)) {
                Toasts.toasty_warning(mContext, "销售圈只能创建一个");
                return;
            }
        }

        // With one entry per map, this opens the naming screen once, passing the id and name under
        // the shared keys, and then closes this screen.
        for (Map.Entry<String, String> entry : createCircleTypeEntity.getTypeMap().entrySet()) {
            Intent createCircleInputCircleNameIntent = new Intent(mContext, CreateCircleNameCoverActivity.class);
            createCircleInputCircleNameIntent.putExtra(CIRCLE_TYPE_ID, entry.getKey());
            createCircleInputCircleNameIntent.putExtra(CIRCLE_TYPE_NAME, entry.getValue());
            startActivity(createCircleInputCircleNameIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Drops queued messages so the handler never fills the slots of a destroyed activity, then
        // also clears the weak reference.
        mHandler.removeCallbacksAndMessages(null);
        ((CircleTypeHandler) mHandler).circleActivityWeakReference.clear();
    }
}
