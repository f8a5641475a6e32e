/*
 * Shows one product's detail page. onCreate reads the product id from the launching intent and the
 * saved coordinates, shows a loading dialog and asks the trade API for the detail. A successful
 * result travels as a Parcelable inside a Message to GoodsDetailHandler, which stores it in
 * goods_detilsq and fills the image pager with its dots, the text views, seller avatar, rating,
 * spec grid and buy bar. Every click target except back reads goods_detilsq, so those do nothing
 * until the detail arrives. onDestroy cancels the request and drops queued messages.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.OneKeyLoginHelper;
import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.GoodsDetailAdapter;
import city.village.admin.cityvillage.adapter.ImagePagerAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.GoodsDetailEntity;
import city.village.admin.cityvillage.dialog.LoadingDialog2;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyScrollView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_linkman.ChatActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * report the CALL_PHONE outcome to onPermissionsGranted or onPermissionsDenied.
 */
public class GoodsDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    private Context mContext;
    @BindView(R.id.gd_lines)
    LinearLayout gd_lines;//标签的布局
    @BindView(R.id.gd_viewpager)
    ViewPager gd_viewpager;//商品图片列表
    /**
     * Filled in attachment order by init_viewpager; both the pager adapter and the dot array take
     * their size from it.
     */
    private ArrayList<String> list_view = new ArrayList<>();//图片列表
    // 显示商品规格的列表
    @BindView(R.id.gd_form_gridview)
    MyGridView gd_form_gridview;
    private GoodsDetailAdapter adapter_grid;
    @BindView(R.id.gd_lin_2)
    RelativeLayout gd_lin_2;//立即购买
    @BindView(R.id.click_goods_percener)
    RelativeLayout click_goods_percener;
    /**
     * Index 0 is the real-name tag, 1 the talk button (hidden when CXYXApplication.closeIm is
     * set), 2 the call button.
     */
    @BindViews({R.id.gd_tag_shiming, R.id.gd_totalk, R.id.gd_tocall})
    List<ImageView> list_image;
    /**
     * Indexes follow the id order: 0 name, 1 weight slot (shows getViewMoney), 2 price, 3 links
     * slot (shows the date), 4 address, 5 distance, 6 seller name, 7 score, 8 text paired with the
     * real-name tag, 9 description, 10 price unit suffix, 11 spec label.
     */
    @BindViews({R.id.gd_product_name, R.id.gd_product_weight, R.id.gd_product_price, R.id.gd_product_linkss,
            R.id.gd_product_address, R.id.gd_product_distence, R.id.gd_user_name, R.id.gd_user_num,
            R.id.gd_txt, R.id.gd_content_, R.id.gd_product_price22, R.id.gd_user_norms})
    List<TextView> list_text;
    /**
     * Seller's user id, copied from the detail in the handler and passed to the personal card
     * page.
     */
    private String userIds;

    @BindView(R.id.app_ratingbar)
    RatingBar app_ratingbar;
    // 头像
    @BindView(R.id.gd_headimage)
    RoundImageView gd_headimage;
    private Handler handler;

    private TradeApi mProductService;
    /**
     * Null until the handler receives the detail; click_rel returns early for most buttons while
     * it is null.
     */
    private GoodsDetailEntity goods_detilsq;//数据框架
    private ImagePagerAdapter adapter_view;
    /**
     * One dot per pager image; onPageSelected indexes it by page position.
     */
    private ImageView[] im_tag;
    /**
     * Product id from the intent extra "list.id", sent with the detail request.
     */
    private String ids;
    /**
     * Kept so onDestroy can cancel the request if it has not finished.
     */
    private rx.Subscription mDetailSubscription;

    @BindView(R.id.goods_details_scroll)
    MyScrollView goods_details_scroll;
    // 浏览次数
    @BindView(R.id.mTvBrowseNum)
    TextView mTvBrowseNum;

    private void init_datas(){
        // Requests the detail for ids at the saved coordinates. Only a result whose isResult() is
        // true is handed on; any other result changes nothing on screen.
        mDetailSubscription = mProductService.requestGoodsDetail(ids,mLat,mLng)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<GoodsDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the avatar callback that normally closes the dialog never
                        // runs, so the dialog is closed here; the null check covers a dialog that
                        // failed to be created in onCreate.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        Toasts.toasty_warning(GoodsDetailActivity.this, "加载失败,请稍后重试");
                    }

                    @Override
                    public void onNext(GoodsDetailEntity goodsDetailEntity) {
                        if (goodsDetailEntity.isResult()){
                            // The entity goes into a Bundle under "goods_detils", the key
                            // handleMessage reads it back with.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("goods_detils",goodsDetailEntity);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                });
    }
    // 展示不同轮播
    private void init_viewpager(List<GoodsDetailEntity.DataBean.MbAttachmentListBean> mbAttachmentList){
        //做下圆点
        int s = (int) (getWindowManager().getDefaultDisplay().getWidth() / 8 * 0.1);
        // s, computed above, is a dot's side and left margin in pixels. Integer division comes
        // first, so for a width of 1080, 1080 / 8 = 135, times 0.1 is 13.5, cast to 13.
        for (int i1 = 0; i1 < mbAttachmentList.size(); i1++) {
            list_view.add( mbAttachmentList.get(i1).getImageUrl());
        }
        adapter_view = new ImagePagerAdapter(this, list_view);
        gd_viewpager.setAdapter(adapter_view);
        // Registering this before im_tag exists works because page events only come after the user
        // swipes. On each selection the dot at that position turns black and every other dot
        // white; for example, selecting page 2 of 4 blackens dot 2.
        gd_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                for (int i1 = 0; i1 < im_tag.length; i1++) {
                    if (i1 == i)
                        im_tag[i1].setBackgroundResource(R.drawable.yaundian_black);
                    else
                        im_tag[i1].setBackgroundResource(R.drawable.yuandian_white);
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //动态生成下标
        im_tag = new ImageView[list_view.size()];
        // The first dot starts black to match the pager's initial page 0.
        for (int i = 0; i < im_tag.length; i++) {
            im_tag[i] = new ImageView(this);
            if (i == 0)//默认选择第一个圆点
                im_tag[i].setBackgroundResource(R.drawable.yaundian_black);
            else
                im_tag[i].setBackgroundResource(R.drawable.yuandian_white);
            //设定圆点大小和间距
            LinearLayout.LayoutParams ls = new LinearLayout.LayoutParams(s, s);
            // With s = 13, each dot is 13×13 px with a 13 px gap on its left, including the first
            // dot.
            ls.setMargins(s, 0, 0, 0);
            im_tag[i].setLayoutParams(ls);
            gd_lines.addView(im_tag[i]);
        }
    }

    @OnClick({R.id.goods_details_backspace, R.id.gd_buy_now, R.id.gd_totalk, R.id.gd_tocall, R.id.gd_gotobus,
            R.id.click_goods_percener})
    public  void click_rel(View v){
        // Back always works; every other button is ignored until the detail has loaded.
        if (goods_detilsq == null && v.getId() != R.id.goods_details_backspace) {
            return;
        }
        switch (v.getId()){
            case R.id.goods_details_backspace:
                finish();
                break;
            case R.id.gd_buy_now://立即购买
                // Buy now passes the product name, address, spec summary, unit (under "jiage"),
                // price as text and product id, then finishes this page so back does not return
                // here.
                Intent inten2_  = new Intent(this, SubmitPurchaseActivity.class);
                GoodsDetailEntity.DataBean data = goods_detilsq.getData();

                inten2_.putExtra("proname",data.getProductName());
                inten2_.putExtra("address",data.getAddress());
                StringBuffer stringBuffer = new StringBuffer();
                // Builds "name:childrenName " for each spec entry; entries (A, x) and (B, y) give
                // "A:x B:y " with a trailing space.
                for (int i = 0; i < data.getMbdictList().size(); i++) {
                    stringBuffer.append(data.getMbdictList().get(i).getName() + ":" + data.getMbdictList().get(i).getChildrenName() +" ");
                }
                inten2_.putExtra("unit",stringBuffer.toString());
                inten2_.putExtra("jiage",data.getUnit());
                inten2_.putExtra("price",data.getPrice()+"");
                inten2_.putExtra("ids",data.getId());
                startActivity(inten2_);
                finish();
                break;
            case R.id.gd_totalk://直接交谈
                Intent inten2 = new Intent(GoodsDetailActivity.this, ChatActivity.class );
                // type_talk 1 opens chat with the seller, whose user id travels under the key
                // "phones".
                inten2.putExtra("type_talk",1);
                inten2.putExtra("phones",goods_detilsq.getData().getUserId());
                inten2.putExtra("names",goods_detilsq.getData().getUserName());
                inten2.putExtra("imgs",goods_detilsq.getData().getUserImageUrl());
                startActivity(inten2);
                break;
            case R.id.gd_tocall://拨打电话
                // Without CALL_PHONE, a dialog explains why, and its button requests the
                // permission with code 1001. The early return means dialling then happens in
                // onPermissionsGranted.
                if (!EasyPermissions.hasPermissions(this,
                        Manifest.permission.CALL_PHONE)) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户")
                            .setNeutralButton("确认知晓", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EasyPermissions.requestPermissions(GoodsDetailActivity.this,
                                            "拨打电话需要您允许拨打电话权限，这样更有助于快速联系到客户",
                                            1001,
                                            Manifest.permission.CALL_PHONE);
                                }
                            })
                            .show();
                    return;
                }
                // ACTION_DIAL opens the dialer with the seller's number filled in.
                Intent in_tocall = new Intent(Intent.ACTION_DIAL);
                in_tocall.setData(Uri.parse("tel:" + goods_detilsq.getData().getUserPhone()));
                startActivity(in_tocall);
                break;
            case R.id.gd_gotobus://进入店铺
                // The shop page is keyed by the seller's user id.
                startActivity(new Intent(this,ShopingActivity.class).putExtra("ids",goods_detilsq.getData().getUserId()));
                break;
            case R.id.click_goods_percener://个人名片
                // The personal card needs a login; otherwise a warning is shown and the one-key
                // login flow starts instead.
                if (!isLogin()){
                    Toasts.toasty_warning(this, "您还没有登录,请先登录");
                    OneKeyLoginHelper helper = new OneKeyLoginHelper();
                    helper.init(this).toLogin("");
                    return;
                }
                Intent intent=new Intent(this, PersonalCenterCardActivity.class);
                intent.putExtra("ids",userIds);
                startActivity(intent);
                break;
        }
    }
    /**
     * Longitude and latitude as saved strings, read in onCreate and sent unchanged with the detail
     * request.
     */
    private String mLng;
    private String mLat;
    private LoadingDialog2 mLoadingDialog;

    @Override
    protected void onCreate( Bundle arg0) {
        super.onCreate(arg0);
        mContext=this;
        setContentView(R.layout.activity_goods_details_main);
        ButterKnife.bind(this);
        mLng=SPUtils.getString(this,"lng");
        mLat=SPUtils.getString(this,"lat");
        // The talk button, index 1 of list_image, is hidden when the app-wide closeIm flag is set.
        if (CXYXApplication.closeIm){
            list_image.get(1).setVisibility(View.GONE);
        }
        // Any exception from creating or showing the dialog is swallowed, so mLoadingDialog may
        // still be null afterwards.
        try {
            // 弹出等待框
            mLoadingDialog = new LoadingDialog2(this);
            mLoadingDialog.show();
        }catch (Exception e){

        }



        // The handler must exist before init_datas runs, since onNext posts to it. Built with no
        // Looper argument, it runs on the thread that called onCreate.
        handler = new GoodsDetailHandler(this);
        // 获取网路请求所需要的实体类的对象
        mProductService = ApiClient.getInstance().createService(TradeApi.class);

        // Lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ids = getIntent().getStringExtra("list.id");
        // 从上都个Activity中传来的所点击的产品的Id，用来显示该id的所对应的信息
        init_datas();//获取数据的数据流
        // Posting defers the scroll until after the first layout pass, so the page opens at its
        // top.
        goods_details_scroll.post(new Runnable() {
            @Override
            public void run() {
                // 开始就让ScrollView滑动到顶部
                goods_details_scroll.scrollTo(0,0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onNext and onError from running after the activity is destroyed.
        if (mDetailSubscription != null && !mDetailSubscription.isUnsubscribed()) {
            mDetailSubscription.unsubscribe();
        }

        if(handler!=null){
            // A null token removes every pending message, so a detail that arrived late does not
            // fill views of a destroyed page.
            handler.removeCallbacksAndMessages(null);
        }


    }
    /**
     * Receives the detail message posted by init_datas and fills every view from it.
     */
    private class GoodsDetailHandler  extends Handler{

        private WeakReference<GoodsDetailActivity> goodsDetailActivityWeakReference;
        public GoodsDetailHandler(GoodsDetailActivity goodsDetailActivity)
        {
            this.goodsDetailActivityWeakReference = new WeakReference<>(goodsDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(goodsDetailActivityWeakReference != null)
            {
                // Storing the detail here is what enables the click handlers.
                goods_detilsq = msg.getData().getParcelable("goods_detils");
                init_viewpager(goods_detilsq.getData().getMbAttachmentList());
                list_text.get(0).setText(goods_detilsq.getData().getProductName());
                list_text.get(1).setText(goods_detilsq.getData().getViewMoney());
                // Without a price, a fixed text replaces it and the unit suffix is hidden;
                // otherwise the price and suffix show.
                if (goods_detilsq.getData().getPrice()==null){
                    list_text.get(2).setText("面议");
                    list_text.get(10).setVisibility(View.GONE);
                }else {
                    list_text.get(10).setVisibility(View.VISIBLE);
                    list_text.get(2).setText(""+goods_detilsq.getData().getPrice());
                }

                // The suffix text is set in both cases, even while hidden.
                list_text.get(10).setText("元/"+goods_detilsq.getData().getUnit());
                list_text.get(4).setText(goods_detilsq.getData().getAddress());
                list_text.get(5).setText(goods_detilsq.getData().getDistance());
                list_text.get(3).setText(goods_detilsq.getData().getDate());
                // Any exception while building the browse-count text hides the count view.
                try {
                    mTvBrowseNum.setText("浏览"+String.valueOf(goods_detilsq.getData().getBrowseCount())+"次");
                }catch (Exception e){
                    mTvBrowseNum.setVisibility(View.GONE);
                }

                // The avatar path from the detail is appended to the server base URL.
                String url = ApiClient.getBaseUrl() + goods_detilsq.getData().getUserImageUrl();
                Picasso.with(GoodsDetailActivity.this)
                        .load(url)
                        .transform(MyTrans.transformation)
                        .error(R.drawable.backgroud)
                        .into(gd_headimage, new com.squareup.picasso.Callback() {
                            // Once the detail has loaded, the loading dialog shown in onCreate
                            // closes when the avatar load ends, on success or on error.
                            @Override
                            public void onSuccess() {
                                mLoadingDialog.dismiss();
                            }

                            @Override
                            public void onError() {
                                mLoadingDialog.dismiss();
                            }
                        });
                userIds=goods_detilsq.getData().getUserId();
                list_text.get(6).setText(goods_detilsq.getData().getUserName());
                // The same score is shown as text and as the rating bar's star value.
                list_text.get(7).setText(""+goods_detilsq.getData().getUserEvaluateScore());
                app_ratingbar.setRating((float) goods_detilsq.getData().getUserEvaluateScore());
                list_text.get(9).setText("货品描述:"+goods_detilsq.getData().getDescription());
                // The real-name image and its text (index 8) are shown or hidden together.
                if (goods_detilsq.getData().isUserIsRealName()){
                    list_image.get(0).setVisibility(View.VISIBLE);
                    list_text.get(8).setVisibility(View.VISIBLE);
                }else {
                    list_image.get(0).setVisibility(View.GONE);
                    list_text.get(8).setVisibility(View.GONE);
                }
                // The spec grid and its label appear only for a non-empty spec list; after the
                // adapter is set, another scroll to the top is posted.
                if (goods_detilsq.getData().getMbdictList().size()>0){
                    list_text.get(11).setVisibility(View.VISIBLE);
                    adapter_grid = new GoodsDetailAdapter(GoodsDetailActivity.this, goods_detilsq.getData().getMbdictList());
                    gd_form_gridview.setAdapter(adapter_grid);
                    adapter_grid.notifyDataSetChanged();
                    goods_details_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            // 开始就让ScrollView滑动到顶部
                            goods_details_scroll.scrollTo(0,0);
                        }
                    });
                }else {
                    list_text.get(11).setVisibility(View.GONE);
                }

                // The buy bar shows only when a non-empty "SION_ID" is stored and the item is not
                // the viewer's own (isMy false).
                if (!TextUtils.isEmpty(
                        SPUtils.getString(mContext, "SION_ID"))){
                    gd_lin_2.setVisibility(View.VISIBLE);
                    if (goods_detilsq.getData().isMy()){
                        gd_lin_2.setVisibility(View.GONE);
                    }else {
                        gd_lin_2.setVisibility(View.VISIBLE);
                    }
                }else {
                    gd_lin_2.setVisibility(View.GONE);
                }
            }
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 1001 is the code used for the CALL_PHONE request in click_rel.
        if(requestCode==1001){
            Toasts.toasty_warning(this, "拒绝权限会使丧失拨打电话功能，可以到权限管理中心开启权限");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Completes the dial that click_rel stopped short of while the permission was missing.
        if(requestCode==1001){
            Intent in_tocall = new Intent(Intent.ACTION_DIAL);
            in_tocall.setData(Uri.parse("tel:" + goods_detilsq.getData().getUserPhone()));
            startActivity(in_tocall);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
}
