/*
 * Presents a full-screen choice between circle purchasing and nearby purchasing for a
 * DirectPurchaseActivity, with a nested panel that offers to create a circle. The circle choice
 * reads the host's created-circle list, circle id and name at tap time, and compares each circle's
 * type id with the first comma field of a cached preference string. A match with a non-empty
 * circle id opens IssueCircleOrderFriendActivity and closes the dialog, while no match reveals the
 * panel. Confirming the panel opens CreateCircleNameCoverActivity with the first two fields of
 * that same preference. The nearby choice opens ProductSelectActivity tagged with NEARBY_INTO.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.bean.CircleListEntity;
import city.village.admin.cityvillage.bean.PullCircleFriendEntity;
import city.village.admin.cityvillage.mainactivity.ProductSelectActivity;
import city.village.admin.cityvillage.ui_circle.CreateCircleNameCoverActivity;
import city.village.admin.cityvillage.ui_market_tools.IssueCircleOrderFriendActivity;
import city.village.admin.cityvillage.ui_purchase_supply.DirectPurchaseActivity;
import city.village.admin.cityvillage.utils.SPUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PurchaseTypeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = PurchaseTypeDialog.class.getSimpleName();
    /**
     * Value put under the ID_WHERE extra when product selection is opened from the nearby choice.
     */
    public static final int NEARBY_INTO = 10001;

    public static final String ID_WHERE = "add_where";
    /**
     * First argument of the PullCircleFriendEntity handed to IssueCircleOrderFriendActivity.
     */
    public static final int ID = 11;
    public static final String TO_CIRCLE_FRIDEN_DATA_KEY = "ToCircleFriendListDataKey";

    private ImageView mImgCirclePurchase;
    private ImageView mImgNearbyPurchase;
    private ImageView mImgCloseDialog;
    /**
     * Source of circle data, and the activity used to start the circle screens.
     */
    private DirectPurchaseActivity mActivity;

    private List<CircleListEntity.DataBean> mMyCreateCircleData;
    private String mCircleId;
    private String mCircleName;
    private Context mContext;
    private RelativeLayout mRelaBack;
    private ImageView mImgCreateCircleCloseDialog;
    private RelativeLayout mTvAffirm;
    private RelativeLayout mRelaCreateCircleDialog;

    public static final String CIRCLE_NAME_KEY = "circleName";
    public static final String CIRCLE_ID_KEY = "circleid";

    public static final String DIALOG_STOP_NEARBY = "DialogStopNearby";

    public static final int DIALOG_CLOSE_REQUEST_CODE_FOR_NEARBY = 1;

    /**
     * Views are not looked up here; they exist only after onCreate runs on the first show.
     */
    public PurchaseTypeDialog(Context context, int themeResId, DirectPurchaseActivity activity) {
        super(context, themeResId);
        mContext = context;
        mActivity = activity;
    }

    private void initEvent() {
        mImgCirclePurchase.setOnClickListener(this);
        mImgNearbyPurchase.setOnClickListener(this);
        mImgCloseDialog.setOnClickListener(this);
        mImgCreateCircleCloseDialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgCirclePurchase:
                // Read on each tap rather than at construction, so the host's latest circle data
                // is used.
                mMyCreateCircleData = mActivity.getMyCreateCircleData();
                mCircleId = mActivity.getCircleId();
                mCircleName = mActivity.getmCircleName();
                // The analytics event is sent only when the application is not in debug mode.
                if (!CXYXApplication.isDebug)
                    MobclickAgent.onEvent(mContext, "ClickProxyCircleID");

                final String cache = "Markey Circle Type Key";
                // The preference holds comma-separated fields, and only the first is compared.
                // Example: with value "7,Fruit" and created circles of type ids "3" and "7", the
                // second one matches and the circle order screen opens.
                String market_circle = SPUtils.getString(mContext, cache);
                String[] split = market_circle.split(",");
                boolean isJurisdiction = false;
                List<String> list = new ArrayList<>();
                if (mMyCreateCircleData != null) {
                    for (CircleListEntity.DataBean bean : mMyCreateCircleData) {
                        list.add(bean.getTypeId());
                    }
                }
                for (String s : list) {
                    if (s.equals(split[0])) {
                        isJurisdiction = true;

                    }
                }
                // A match with an empty circle id does nothing: the dialog stays open and the
                // create panel stays hidden.
                if (isJurisdiction) {
                    if (!TextUtils.isEmpty(mCircleId)) {
                        Intent intentToCircle = new Intent(mContext, IssueCircleOrderFriendActivity.class);
                        PullCircleFriendEntity TentToCircle = new PullCircleFriendEntity(ID, mCircleId, mCircleName);
                        intentToCircle.putExtra(TO_CIRCLE_FRIDEN_DATA_KEY, TentToCircle);
                        mActivity.startActivity(intentToCircle);

                        dismiss();
                    }
                } else {
                    mRelaCreateCircleDialog.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.mImgNearbyPurchase:
                if (!CXYXApplication.isDebug)
                    MobclickAgent.onEvent(getContext(), "ClickProxyNearbyID");
                Intent intentNearby = new Intent(mActivity, ProductSelectActivity.class);
                intentNearby.putExtra(ID_WHERE, NEARBY_INTO);
                mContext.startActivity(intentNearby);

                dismiss();
                break;

            // Tapping the panel's backdrop hides the panel but keeps the dialog open.
            case R.id.mRelaCreateCircleDialog:
                mRelaCreateCircleDialog.setVisibility(View.GONE);
                break;
            case R.id.mImgCloseDialog:
                dismiss();
                break;
            case R.id.mImgCreateCircleCloseDialog:
                mRelaCreateCircleDialog.setVisibility(View.GONE);
                break;
            case R.id.mTvAffirm:
                String market_circle_type = SPUtils.getString(mContext, "Markey Circle Type Key");

                // The first field goes out as CircleTypeId and the second as CircleTypeName; for
                // example, "7,Fruit" gives 7 and Fruit. An empty preference starts nothing and
                // leaves the panel showing, and the dialog itself stays open in either case.
                if (!TextUtils.isEmpty(market_circle_type)) {
                    String[] split_type = market_circle_type.split(",");
                    Intent intent = new Intent(mContext, CreateCircleNameCoverActivity.class);
                    intent.putExtra("CircleTypeId", split_type[0]);
                    intent.putExtra("CircleTypeName", split_type[1]);
                    mActivity.startActivity(intent);
                    mRelaCreateCircleDialog.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the fullscreen flag hides the
        // status bar while this window is shown.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.dialog_issue_pruchase_layout);

        mRelaBack = (RelativeLayout) findViewById(R.id.mRelaBack);
        mImgCirclePurchase = (ImageView) this.findViewById(R.id.mImgCirclePurchase);
        mImgNearbyPurchase = (ImageView) this.findViewById(R.id.mImgNearbyPurchase);
        mImgCreateCircleCloseDialog = (ImageView) this.findViewById(R.id.mImgCreateCircleCloseDialog);
        mRelaCreateCircleDialog = (RelativeLayout) this.findViewById(R.id.mRelaCreateCircleDialog);
        mTvAffirm = (RelativeLayout) this.findViewById(R.id.mTvAffirm);
        // The panel and its confirm area get their listeners here; the other images get theirs in
        // initEvent, which therefore runs only after mImgCloseDialog has been found.
        mRelaCreateCircleDialog.setOnClickListener(this);
        mTvAffirm.setOnClickListener(this);
        mImgCloseDialog = (ImageView) this.findViewById(R.id.mImgCloseDialog);

        initEvent();

        // Sizes the backdrop to the display's pixel width and height so that it fills the screen,
        // whatever size the dialog theme gives.
        ViewGroup.LayoutParams layoutParams = mRelaBack.getLayoutParams();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getContext().getResources().getDisplayMetrics().heightPixels;
        mRelaBack.setLayoutParams(layoutParams);


    }


}
