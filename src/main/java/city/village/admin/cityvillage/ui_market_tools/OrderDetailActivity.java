/*
 * Shows one trade order fetched by id and lets the user act on it according to its state. onCreate
 * reads the "ids" and "where" extras, creates the PurchaseApi service and calls loadData. The
 * response is posted to handler, which fills the bound views, stores the order in data and sets
 * click_state. click then routes the five buttons through data, where and click_state. Confirming
 * or cancelling goes through auditOrder or cancleTakeOrder, which close the screen when the server
 * reports success.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.OrderDetailEntity;
import city.village.admin.cityvillage.model.CustomDialog;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.utils.PermissonUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class OrderDetailActivity extends BaseActivity {
    private Context mContext;
    private PurchaseApi mSupplyDataService;
    private int click_state = 0; //1表示待审核，500表示已取消，1001表示未评价，1002表示已评价
    /**
     * Order id from the launching intent, reused for the detail request, the confirm call and the
     * cancel call.
     */
    private String idsq;
    /**
     * Selects which party this screen speaks for. The handler and the evaluate branch test where
     * == 0, while call_phone and chatWithOtherParty test where == 1, so both tests agree only for
     * the values 0 and 1.
     */
    private int where;
    /**
     * Stays null until the handler has run; click relies on this to ignore buttons before the
     * details arrive.
     */
    private OrderDetailEntity.DataBean data;
    /**
     * List indexes follow the id order in this annotation: 0–12 are order fields, 13 is the state
     * label, and 14 and 15 are the labels of the two action buttons.
     */
    @BindViews({R.id.sodetial_name, R.id.sodetial_phone, R.id.sodetial_address, R.id.so_detial_title,
            R.id.so_detial_norms, R.id.so_detial_num, R.id.so_detial_price, R.id.so_detial_price2,
            R.id.so_detial_name2, R.id.so_detial_addmsg, R.id.so_detial_address2, R.id.so_detial_msgq,
            R.id.so_detial_times2, R.id.sodetial_text_state, R.id.so_detial_quxiaodindan_text,
            R.id.so_detial_sureso_text})
    List<TextView> list_text;
    /**
     * Index 0 is the product image, 1 the chat icon and 2 the call icon.
     */
    @BindViews({R.id.so_detial_imageview, R.id.so_detial_totalk, R.id.so_detial_tocall})
    List<ImageView> lsit_img;
    /**
     * Index 0 is the container of the cancel/chat button and 1 the container of the
     * confirm/call/evaluate button.
     */
    @BindViews({R.id.so_detial_quxiaodindan, R.id.so_detial_sureso})
    List<RelativeLayout> list_rel;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, and
     * every view update below runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // This key must match the one used in loadData's onNext, or the entity read here is
            // null.
            OrderDetailEntity so_detial_entity = bundle.getParcelable("so_detial_entityq");
            data = so_detial_entity.getData();
            // The image URL is the API base URL plus the order's relative image path; a failed
            // load shows the backgroud drawable instead.
            Picasso.with(OrderDetailActivity.this)
                    .load(ApiClient.getBaseUrl() + data.getImageUrl())
                    .transform(MyTrans.transformation).
                    error(R.drawable.backgroud)
                    .into(lsit_img.get(0));
            list_text.get(0).setText(data.getSupplyUserName());
            list_text.get(1).setText(data.getSupplyUserPhone());
            list_text.get(2).setText(data.getAddress());
            list_text.get(3).setText(data.getProductName());
            list_text.get(4).setText(data.getSpec());
            // Concatenated with no separator, for example weight 50 and unit 斤 give "50斤".
            list_text.get(5).setText(data.getWeight() + data.getUnit());
            // For example, price 3.5 and unit 斤 give "3.5元/斤".
            list_text.get(6).setText(data.getPrice() + "元/" + data.getUnit());
            list_text.get(7).setText(data.getTotal() + "元");
            list_text.get(8).setText(data.getUserName());
            list_text.get(9).setText(data.getLinkName() + " " + data.getLinkPhone());
            list_text.get(10).setText(data.getLinkAddress());
            // The "" prefix turns a null message into the literal text "null" instead of passing
            // null to setText.
            list_text.get(11).setText("" + data.getMessage());
            list_text.get(12).setText(data.getDate());
            // A global switch that hides the chat icon in every order state; the cancelled branch
            // below may hide it again.
            if (CXYXApplication.closeIm) {
                lsit_img.get(1).setVisibility(View.GONE);
            }
            // Only the codes "500", "1000" and "0" are handled. Any other code leaves click_state
            // at 0, so both action buttons do nothing.
            if (data.getState().equals("500")) {
                click_state = 500;
                list_text.get(13).setText("已取消");
                // In the cancelled state the two action buttons take over chat and call, which is
                // why both icons are hidden below.
                list_text.get(14).setText("聊一聊");
                list_text.get(15).setText("打电话");
                lsit_img.get(1).setVisibility(View.GONE);
                lsit_img.get(2).setVisibility(View.GONE);
            } else if (data.getState().equals("1000")) {
                // A null evaluation id for this side means no review yet (1001). Otherwise it
                // means there is a review to view (1002). In both cases the left button is hidden
                // and only the right one stays active.
                if (where == 0) {//来自采购
                    if (data.getBuyEvaluateId() == null) {
                        click_state = 1001;
                        list_text.get(13).setText("去评价");
                        list_text.get(14).setVisibility(View.GONE);
                        list_text.get(15).setText("去评价");
                        list_rel.get(0).setVisibility(View.GONE);//该按钮需消失
                    } else {
                        click_state = 1002;
                        list_text.get(13).setText("查看评价");
                        list_text.get(14).setVisibility(View.GONE);
                        list_text.get(15).setText("查看评价");
                        list_rel.get(0).setVisibility(View.GONE);//该按钮需消失
                    }

                } else {//来自供应
                    if (data.getSellEvaluateId() == null) {
                        click_state = 1001;
                        list_text.get(13).setText("去评价");
                        list_text.get(14).setVisibility(View.GONE);
                        list_text.get(15).setText("去评价");
                        list_rel.get(0).setVisibility(View.GONE);//该按钮需消失
                    } else {
                        click_state = 1002;
                        list_text.get(13).setText("查看评价");
                        list_text.get(14).setVisibility(View.GONE);
                        list_text.get(15).setText("查看评价");
                        list_rel.get(0).setVisibility(View.GONE);//该按钮需消失
                    }
                }

            } else if (data.getState().equals("0")) {
                click_state = 1;
                list_text.get(13).setText("待审核");
                list_text.get(14).setText("取消订单");
                list_text.get(15).setText("确认订单");
            }
        }
    };

    /**
     * 加载数据
     *
     * @param ids
     */
    private void loadData(String ids) {
        // onError is empty, so a failed request leaves the layout's default texts on screen and
        // data null; click then ignores every button but back.
        mSupplyDataService
                .orderDetail(ids)
                .compose(ApiClient.<OrderDetailEntity>defaultSchedulers())
                .subscribe(new Subscriber<OrderDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OrderDetailEntity mSupplyListEntity) {
                        // The entity is handed to handler in a Message, and every view update
                        // happens there.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("so_detial_entityq", mSupplyListEntity);
                        Message msg = new Message();
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                });
    }


    /**
     * With where == 1 the chat opens with the buyer, passing the user id under "phones" together
     * with name and photo. Otherwise it opens with the supplier and passes an empty image.
     */
    private void chatWithOtherParty() {
        if (where == 1) {
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("type_talk", 1)
                    .putExtra("phones", data.getUserId())
                    .putExtra("names", data.getUserName())
                    .putExtra("imgs", data.getUserPhoto()));
        } else {
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("type_talk", 1)
                    .putExtra("phones", data.getSupplyUserId())
                    .putExtra("names", data.getSupplyUserName())
                    .putExtra("imgs",""));
        }
    }

    @OnClick({R.id.sodetial_backspace, R.id.so_detial_totalk, R.id.so_detial_tocall,
            R.id.so_detial_quxiaodindan, R.id.so_detial_sureso})
    public void click(View view) {
        // Until the details have loaded, every button except back is ignored, so the branches
        // below can dereference data.
        if (data == null && view.getId() != R.id.sodetial_backspace) {
            return;
        }
        switch (view.getId()) {
            case R.id.sodetial_backspace:
                finish();
                break;
            case R.id.so_detial_totalk:
                chatWithOtherParty();
                break;
            case R.id.so_detial_tocall:
                call_phone();
                break;
            case R.id.so_detial_quxiaodindan:
                // Cancelling asks first. "改主意了" only closes the dialog, and "去意已决" sends the
                // cancel request before dismissing.
                if (click_state == 1) {//待审核，取消订单
                    final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("生意来之不易，为什么要拒绝呢？");
                    builder.setPositiveButton("改主意了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancleTakeOrder(idsq);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                } else if (click_state == 500) {//已取消，有两个按钮，这是第一个，聊一聊
                    chatWithOtherParty();
                }
                break;
            case R.id.so_detial_sureso:
                // Confirming sends the request at once, with no dialog.
                if (click_state == 1) {//待审核，确认订单
                    auditOrder(idsq);
                } else if (click_state == 500) {//已取消，有两个按钮，这是第二个，打电话
                    call_phone();
                } else if (click_state == 1001) {
                    // Opens the evaluate screen for the counterpart, passing the order id, a name
                    // and the side under "tyeps".
                    if (where == 0) {//来自采购
                        startActivity(new Intent(this, city.village.admin.cityvillage.ui_market_tools.EvaluateAcitvity.class)
                                .putExtra("ids", data.getId())
                                .putExtra("names", data.getSupplyUserName())
                                .putExtra("heads", ApiClient.getBaseUrl() + data.getSupplyUserPhone())
                                .putExtra("tyeps", where));
                    } else {
                        startActivity(new Intent(this, city.village.admin.cityvillage.ui_market_tools.EvaluateAcitvity.class)
                                .putExtra("ids", data.getId())
                                .putExtra("names", data.getUserName())
                                .putExtra("heads", ApiClient.getBaseUrl() + data.getUserPhoto())
                                .putExtra("tyeps", where));
                    }
                } else if (click_state == 1002) {
                    // Opens the existing review with the order id, product name and order date,
                    // and an empty image.
                    startActivity(new Intent(this, ProductEvaluateActivity.class)
                            .putExtra("ids", data.getId())
                            .putExtra("pronames", data.getProductName())
                            .putExtra("proheads", "")
                            .putExtra("tiems", data.getDate()));
                }
                break;
        }
    }

    /**
     * With where == 1 it dials the order's contact phone; otherwise it dials the supplier's phone.
     */
    private void call_phone() {
        Intent intent;
        if (where == 1) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getLinkPhone()));
        } else {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getSupplyUserPhone()));
        }
        // The dialer starts only when CALL_PHONE is already granted. Otherwise nothing is dialled
        // on this tap, and a request with code 1001 is made only when PermissonUtils.isHas returns
        // false.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (!PermissonUtils.isHas(this)) {
                EasyPermissions.requestPermissions(OrderDetailActivity.this,
                        "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户", 1001, Manifest.permission.CALL_PHONE);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * 审核订单
     *
     * @param ids
     */
    private void auditOrder(String ids) {
        mSupplyDataService
                .auditOrder(ids)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only show a toast; the screen stays open for
                        // another try.
                        Toasts.toasty_warning(mContext, "确认订单失败");
                    }

                    @Override
                    public void onNext(BaseEntity mSupplyListEntity) {
                        // A false result gives no feedback, and the screen stays open.
                        if (mSupplyListEntity.isResult()) {
                            // On success, finishActivity(582) closes any activity this one started
                            // for result with request code 582, and finish then closes this
                            // screen.
                            finishActivity(582);
                            finish();
                        }
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param ids
     */
    private void cancleTakeOrder(String ids) {
        mSupplyDataService
                .cancleTakeOrder(ids)
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(mContext, "取消订单失败");
                    }

                    @Override
                    public void onNext(BaseEntity mSupplyListEntity) {
                        // Success closes the screen. A false result shows the server's message and
                        // keeps the screen open.
                        if (mSupplyListEntity.isResult()) {
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, mSupplyListEntity.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set and ButterKnife bound before any list view is
        // touched, and the service must exist before loadData calls it.
        setContentView(R.layout.activity_s__o__details_);
        ButterKnife.bind(this);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Intent intent = getIntent();
        idsq = intent.getStringExtra("ids");
        where = intent.getIntExtra("where", 0);
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        loadData(idsq);
    }
}
