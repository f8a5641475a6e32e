/*
 * Shows a QR code for collecting a payment through one of two server payment channels, polls the
 * server every five seconds for an incoming payment, and, when one arrives, plays a sound and
 * speaks the amount before opening the payment list and finishing. The stored boolean "pay_type"
 * picks the channel: initData sets it true, and the TypePay popup can change it. getUrl() then
 * switches the UI and starts the matching poll loop, either getDatas() through handler or
 * getDatas2() through handler2. Three buttons record a sale with requstToPub(), which uploads the
 * selected photos; each product's photo paths are cached in SPUtils as one ¥-joined string.
 * onDestroy drops pending poll messages and nulls both handlers so that late callbacks stop
 * rescheduling.
 */
package city.village.admin.cityvillage.ui_pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ConsultImageAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.FsbCodeInfo;
import city.village.admin.cityvillage.bean.FsbCurrentPay;
import city.village.admin.cityvillage.bean.IssueProductEntity;
import city.village.admin.cityvillage.bean.PaySuccessEntity;
import city.village.admin.cityvillage.bean.SelectInforEntity;
import city.village.admin.cityvillage.bean.UserInfoEntity;
import city.village.admin.cityvillage.mainactivity.ProductChoseActivity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.createQRImage1;
import city.village.admin.cityvillage.traceability.TypePay;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.PickerSelectIntent;
import city.village.admin.cityvillage.utils.SDCardUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.foamtrace.photopicker.SelectModel;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import pub.devrel.easypermissions.EasyPermissions;

public class MoneyActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Unit price and quantity inputs; the text watchers added in initWidget recompute tvOneMoney
     * from them through getTotalPrice().
     */
    EditText etPerPrice;
    EditText etPerNum;
    TextView tvOneMoney;
    TextView tvPersonProductName;
    TextView tvAcount;
    TextView tvName;
    Button btn1, btn3;
    Button btn2,btn_print;
    /**
     * initWidget binds this field and tvPersonProductName to the same view id, so both names refer
     * to one TextView.
     */
    TextView tv_person_product_name;
    EditText et_store_name,et_store_price,et_other_price;
    ImageView mcode_code;
    ImageView mcode_code2;
    RelativeLayout rlCode;
    TextView tv_open, tv_yh, tv_yz, tv_person_change;
    /**
     * Replaced with a new instance each time the second channel returns a non-null payment URL.
     */
    private createQRImage1 qrCodeCreator;
    MyGridView pub_sup_mygridview;
    private ConsultImageAdapter adapter;
    private Context mContext;
    private LoadingDialog dialog;
    private TypePay typePop;
    NestedScrollView scrollView;


    /**
     * Set from getRegisterUserWholeCard() when the first channel loads; btn_print passes it on as
     * the "id" extra.
     */
    String id="";
    private PurchaseApi mSupplyDataService;

    /**
     * The current sale's fields. The button handlers fill them just before requstToPub reads them,
     * and product selection also sets productId and productName.
     */
    private String productId = "";
    private String productName = "";
    private String price = "";
    private String amount = "";
    private String totalPrice = "";
    /**
     * Selected image paths. The grid adapter shows them, the photo picker receives them as
     * preselected paths, and requstToPub uploads them. The click handler treats position == size
     * as the extra "add" cell.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Request code used for both storage permission requests; onPermissionsGranted opens the
     * picker only for this code.
     */
    private int RC_SD_CARD = 3902;
    /**
     * Latest findNotice result stored by getDatas; postDatas reads its transaction id, customer id
     * and amount.
     */
    private PaySuccessEntity paySuccessEntity;
    /**
     * Amount that playsers announces. getDatas2 sets it from the polled records, and postDatas
     * sets it from the confirmed payment.
     */
    private String upMoney = "0";

    /**
     * The message "what" that marks a poll. Any other value, such as the 2 sent by postDatas,
     * makes the handlers play the payment sound instead.
     */
    private int TEST = 101;
    /**
     * Drives the second channel's poll loop. onDestroy sets it to null, and every async callback
     * checks for null before rescheduling, so no poll outlives the screen.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TEST) {
                getDatas();
            } else {
                playsers();
            }
        }
    };
    /**
     * Same role as handler for the first channel's loop, which getDatas2 uses; it is also nulled
     * in onDestroy.
     */
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TEST) {
                getDatas2();
            } else {
                playsers();
            }
        }
    };

    // the poll request in flight; a new getUrl() cancels it
    private rx.Subscription pollSubscription;

    /**
     * Runs one findNotice poll. If the reply's message is "支付成功" (payment successful), the payment
     * is recorded through postDatas and polling stops. Any other reply, or a network error,
     * schedules the next poll in 5 s. The subscription is kept so that getUrl can cancel it.
     */
    private void getDatas() {
        pollSubscription = ApiClient.getInstance().createService(UserApi.class)
                .findNotice()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<PaySuccessEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 获取失败
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(TEST, 5000);//再次获取数据
                        }
                    }

                    @Override
                    public void onNext(PaySuccessEntity paySuccessEntity) {
                        Log.v("-----xhttp", paySuccessEntity.toString());
                        MoneyActivity.this.paySuccessEntity = null;
                        MoneyActivity.this.paySuccessEntity = paySuccessEntity;
                        if (MoneyActivity.this.paySuccessEntity.getMessage().equals("支付成功")) {

                            postDatas();

                        } else if (handler != null) {

                            handler.sendEmptyMessageDelayed(TEST, 5000);//再次获取数据


                        }
                    }
                });
    }


    /**
     * Runs one selectByFsb poll. When the code is the string "200", the loop leaves upMoney
     * holding the money of the last record. For example, records of 5 and 8 give "8". Any
     * non-empty data triggers playsers, and every outcome, including errors, schedules the next
     * poll in 5 s.
     */
    private void getDatas2() {

        pollSubscription = ApiClient.getInstance().createService(UserApi.class)
                .selectByFsb()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<FsbCurrentPay>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络异常
                        if (handler2 != null) {
                            handler2.sendEmptyMessageDelayed(TEST, 5000);
                        }
                    }

                    @Override
                    public void onNext(FsbCurrentPay entity) {
                        Log.v("-----xhttp", entity.toString());

                        if (entity.getCode().equals("200")) {
                            for (int i = 0; i < entity.getData().size(); i++) {
                                upMoney = entity.getData().get(i).getMoney().toString();
                            }
                            // Because playsers finishes the activity, the poll scheduled just
                            // below is removed again by onDestroy when the screen is torn down.
                            if (entity.getData().size() > 0) {
                                playsers();
                            }


                            // 5秒后再次获取数据
                            if (handler2 != null) handler2.sendEmptyMessageDelayed(TEST, 5000);
                        } else {

                            // 5秒后再次获取数据
                            if (handler2 != null) handler2.sendEmptyMessageDelayed(TEST, 5000);

                        }
                    }
                });
    }
    private AssetManager assetManager;
    private MediaPlayer player = null;
    /**
     * Each call creates a new MediaPlayer for assets/pays.mp3 and releases it on completion or
     * when an IOException occurs. The voice announcer then speaks upMoney. Whether or not playback
     * worked, the method always opens PayListActivity and finishes, and onDestroy then ends both
     * poll loops.
     */
    private void playsers() {
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        assetManager = getResources().getAssets();
        // 播放Assets目录下音频
        try {
            AssetFileDescriptor afd = assetManager.openFd("pays.mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
            com.android.qzs.voiceannouncementlibrary.VoiceAnnouncer.with(this).Play("" + upMoney, true);
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
        startActivity(new Intent(MoneyActivity.this, PayListActivity.class));
        finish();


    }

    /**
     * Leaves the previous total on screen when either field is empty or does not parse. For
     * example, quantity "3" and price "2.5" show "7.5", while "3" and "2." parse as 3 × 2.0 and
     * show "6.0".
     */
    private void getTotalPrice() {
        if (etPerNum.getText().toString().isEmpty()) return;
        if (etPerPrice.getText().toString().isEmpty()) return;
        String num = etPerNum.getText().toString();
        String price = etPerPrice.getText().toString();
        Double total;
        try {
            total = mul(Double.parseDouble(num), Double.parseDouble(price));
        } catch (NumberFormatException e) {
            return;
        }
        tvOneMoney.setText(total.toString());
    }


    /**
     * Multiplies through BigDecimal built from Double.toString so that short decimals stay exact.
     * Plain double math gives 0.1 * 3 = 0.30000000000000004, whereas this returns 0.3.
     */
    public static double mul(double v1, double v2) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));

        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        return b1.multiply(b2).doubleValue();
    }

    /**
     * Cancels both handlers' pending polls and any in-flight poll request before loading the
     * chosen channel. Without this, switching channels in the popup would leave two poll loops
     * running at once.
     */
    private void getUrl() {
        handler.removeMessages(TEST);
        handler2.removeMessages(TEST);
        if (pollSubscription != null) pollSubscription.unsubscribe();
        // When pay_type is true, the first channel shows a server-hosted code image in mcode_code2
        // and hides the locally drawn QR view.
        if (SPUtils.getBool(mContext, "pay_type")) {
            tv_yz.setText("丰收宝");
            tv_yh.setText("");
            mcode_code.setVisibility(View.GONE);
            mcode_code2.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.INVISIBLE);
            tv_open.setText("点击开通");
            ApiClient.getInstance().createService(UserApi.class)
                    .selectPayInfoFsb()
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<FsbCodeInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 获取失败
                            dialog.dismiss();
                            Toasts.toasty_err(MoneyActivity.this, "网络异常，请稍后重试。");
                        }

                        @Override
                        public void onNext(FsbCodeInfo entity) {
                            // 获取成功
                            SystemClock.sleep(1000);
                            try {
                                if (entity.getResult() && entity.getData() != null) {
                                    Toast.makeText(mContext, entity.getData().getPayUrlFsb(), Toast.LENGTH_LONG);
                                    // The server sends a relative path, so the image URL is the
                                    // API base URL plus "/" plus that path.
                                    url = ApiClient.getBaseUrl() + "/" +entity.getData().getPayUrlFsb();
                                    Glide
                                            .with(mContext)
                                            .load(url)
                                            .into(mcode_code2);

                                    // Polling starts before the card suffix is shown, so an
                                    // exception in the lines below still leaves the poll loop
                                    // running while the catch block shows the error.
                                    getDatas2();
                                    tv_yh.setText("");
                                    tv_open.setVisibility(View.INVISIBLE);
                                    // Shows only the last four characters of the card display
                                    // string. A string shorter than four characters throws, and
                                    // the catch block below handles it.
                                    tv_yh.setText("中国邮政储蓄银行(" + entity.getData().getBankCardViewFsb().substring(entity.getData().getBankCardViewFsb().length() - 4) + ")");
                                    id = entity.getData().getRegisterUserWholeCard();
                                } else {
                                    tv_open.setClickable(true);
                                    tv_open.setVisibility(View.VISIBLE);
                                    Toasty.error(MoneyActivity.this, entity.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                tv_open.setVisibility(View.VISIBLE);
                                Toasty.error(MoneyActivity.this, e.getMessage()).show();
                            }

                        }


                    });
        } else {
            tv_yz.setText("聚合支付");
            tv_yh.setText("");
            tv_yz.setVisibility(View.VISIBLE);
            mcode_code.setVisibility(View.VISIBLE);
            mcode_code2.setVisibility(View.GONE);
            tv_open.setVisibility(View.INVISIBLE);
            ApiClient.getInstance().createService(UserApi.class)
                    .selectPayInfo()
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<SelectInforEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // 获取失败
                            dialog.dismiss();
                            Toasts.toasty_err(MoneyActivity.this, "网络异常，请稍后重试。");
                        }

                        @Override
                        public void onNext(SelectInforEntity entity) {
                            // 获取成功
                            SystemClock.sleep(1000);
                            try {
                                if (entity.isResult()) {
                                    url = entity.getData().getPayUrl();
                                    // A null URL means the channel is not set up yet, so no QR is
                                    // drawn, no poll starts, and the open button is shown instead.
                                    if (url != null) {
                                        qrCodeCreator = new createQRImage1(mcode_code, url, MoneyActivity.this);
                                        qrCodeCreator.createQRImage(url, mcode_code);
                                        getDatas();
                                        tv_open.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_open.setVisibility(View.VISIBLE);
                                    }
                                    // An isApply value of "1" means an application is already
                                    // pending, so the open button shows that and stops accepting
                                    // clicks.
                                    if (entity.getData().getIsApply().equals("1")) {
                                        tv_open.setText("开通中...");
                                        tv_open.setClickable(false);
                                    } else {
                                        tv_open.setText("点击开通");
                                        tv_open.setClickable(true);
                                    }
                                } else {
                                    tv_open.setClickable(true);
                                    tv_open.setVisibility(View.VISIBLE);
                                    Toasty.error(MoneyActivity.this, entity.getMessage()).show();
                                }
                            } catch (Exception e) {
                                tv_open.setClickable(true);
                                tv_open.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                                Toasty.error(MoneyActivity.this, e.getMessage()).show();
                            }

                        }


                    });
            // Runs alongside selectPayInfo, and errors are ignored. An empty or missing bank
            // account hides the name and number views; otherwise the bank label shows the
            // account's last four digits.
            ApiClient.getInstance().createService(UserApi.class)
                    .getUserInfo(SPUtils.getString(this, "USER_ID"))
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new rx.Subscriber<UserInfoEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfoEntity entity) {
                            if (entity.isResult()) {
                                if (entity.getData().getBankAccount() != null && !entity.getData().getBankAccount().isEmpty()) {
                                    tvName.setText(entity.getData().getBankUserName());
                                    tvAcount.setText(entity.getData().getBankAccount());
                                    tv_yh.setText("中国邮政储蓄银行(" + entity.getData().getBankAccount().substring(entity.getData().getBankAccount().length() - 4) + ")");
                                } else {
                                    tvName.setVisibility(View.GONE);
                                    tvAcount.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }


    }

    /**
     * Most recent payment URL or image URL loaded by getUrl.
     */
    String url = "";

    /**
     * The order matters. initWidget binds the views, initGridview needs the grid view and creates
     * the adapter, the dialog must exist before request callbacks dismiss it, and initData uses
     * the adapter and starts getUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        mContext = this;
        initWidget();
        initGridview();
        dialog = new LoadingDialog(this);
        initData();


    }

    /**
     * Wires the channel popup, restores the last chosen product and its cached photos, and then
     * forces pay_type to true, so every opening of the screen starts on the first channel.
     */
    private void initData() {
        typePop = new TypePay(this);
        typePop.setOnConfirmListener(new TypePay.PayConfirmListener() {
            @Override
            public void onConfirm(int type) {
                // Popup type 0 selects the first channel (true), and any other type selects the
                // second; getUrl then restarts polling for the choice.
                SPUtils.putBool(getApplicationContext(), "pay_type", type == 0);
                getUrl();
            }
        });
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        String productIdIn = SPUtils.getString(mContext, "_productId");
        String productNameIn = SPUtils.getString(mContext, "_productName");
        if (!productIdIn.isEmpty()) {
            tvPersonProductName.setText(productNameIn);
            productId = productIdIn;
            productName = productNameIn;
            String pathMap = SPUtils.getString(mContext, productId + "--");
            // A stored value such as "/a.jpg¥/b.jpg¥" splits into two paths, because split drops
            // trailing empty strings. Empty entries and files that no longer pass isPathExist are
            // skipped.
            String[] paths = pathMap.split("¥");
            List<String> temLis = new ArrayList<>();
            for (int i = 0; i < paths.length; i++) {
                if (!paths[i].isEmpty())
                    if (isPathExist(paths[i]))
                        temLis.add(paths[i]);
            }
            list_path.clear();
            list_path.addAll(temLis);
            adapter.notifyDataSetChanged();
        }
        SPUtils.putBool(mContext, "pay_type", true);
        getUrl();
    }

    /**
     * Returns true only when the file exists and building the same multipart part that requstToPub
     * uploads does not throw, so cached paths that could not be uploaded are dropped.
     */
    public static boolean isPathExist(String path) {
        File file = new File(path);
        if (!file.exists())
            return false;
        try {
            MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Each grid cell is a fifth of the display width. Tapping the add cell ensures the cache
     * directory exists and opens the picker, or first asks for storage permission. Tapping any
     * photo removes it and rebuilds the adapter on the shortened list.
     */
    private void initGridview() {
        adapter = new ConsultImageAdapter(list_path, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
        pub_sup_mygridview.setAdapter(adapter);
        pub_sup_mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == list_path.size()) {
                    createFuminImageCacheDir();
                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openPickerPhoto();
                    } else {
                        EasyPermissions.requestPermissions(MoneyActivity.this, "需要您允许读取您的SD卡(外部存储)权限才能使用该功能", RC_SD_CARD, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    list_path.remove(position);
                    adapter = new ConsultImageAdapter(list_path, mContext, getWindowManager().getDefaultDisplay().getWidth() / 5, 9);
                    pub_sup_mygridview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * Binds every view and registers all click and text listeners; onCreate runs it first so the
     * later setup steps have non-null views.
     */
    private void initWidget() {
        rlCode = (RelativeLayout) this.findViewById(R.id.mcode_rel1);
        pub_sup_mygridview = (MyGridView) this.findViewById(R.id.pub_sup_mygridview1);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        tv_up_pic = (TextView) this.findViewById(R.id.tv_up_pic);
        tv_up_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    openPickerPhoto();
                } else {
                    EasyPermissions.requestPermissions(MoneyActivity.this, "需要您允许读取您的SD卡(外部存储)和拍照权限才能使用该功能", RC_SD_CARD, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }

            }
        });
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        et_other_price=findViewById(R.id.et_other_price);
        btn_print=findViewById(R.id.btn_print);
        et_store_name=findViewById(R.id.et_store_name);
        et_store_price=findViewById(R.id.et_store_price);
        etPerPrice = (EditText) this.findViewById(R.id.et_person_price);
        etPerNum = (EditText) this.findViewById(R.id.et_num);
        tvOneMoney = (TextView) this.findViewById(R.id.tv_one_money);
        tv_person_product_name = findViewById(R.id.tv_person_product_name);
        tv_yh = (TextView) this.findViewById(R.id.tv_yh);
        tv_yz = (TextView) this.findViewById(R.id.tv_yz);
        tv_open = (TextView) this.findViewById(R.id.tv_open);
        btn1 = (Button) this.findViewById(R.id.btn_confirm_person);
        btn3 = (Button) this.findViewById(R.id.btn_other_confirm);
        btn2 = (Button) this.findViewById(R.id.btn_store_confirm);
        tvName = (TextView) this.findViewById(R.id.tv_acount_name);
        tvAcount = (TextView) this.findViewById(R.id.tv_acount_number);
        mcode_code = (ImageView) findViewById(R.id.mcode_code);
        mcode_code2 = (ImageView) findViewById(R.id.mcode_code_fsb);
        tv_person_change = (TextView) this.findViewById(R.id.tv_person_change);
        tvPersonProductName = findViewById(R.id.tv_person_product_name);
        tv_person_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoneyActivity.this,
                        ProductChoseActivity.class);
                // Request code 1000. onActivityResult identifies the product choice by result code
                // 1000, not by this request code.
                startActivityForResult(intent, 1000);
            }
        });
        findViewById(R.id.mcode_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MoneyActivity.this, PayListActivity.class));
            }
        });
        // A personal sale needs quantity, unit price and a product name. totalPrice is taken from
        // the shown total, which is whatever getTotalPrice last wrote.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etPerNum.getText().toString().isEmpty() || etPerPrice.getText().toString().isEmpty()
                        || tv_person_product_name.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "请完善个人收款信息");
                    return;
                }
                price = etPerPrice.getText().toString();
                amount = etPerNum.getText().toString();
                productName = tv_person_product_name.getText().toString();
                totalPrice = tvOneMoney.getText().toString();
                requstToPub(1);
            }
        });
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MoneyActivity.this, FengshoubaoQrActivity.class).putExtra("id",id));
            }
        });
        // A store sale needs only an amount, and the name may be empty. requstToPub then sends
        // amount "1" with price equal to the total.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_store_price.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "请输入店铺收款金额");
                    return;
                }else {
                    price = "";
                    amount = "";

                    productName = et_store_name.getText().toString();
                    if (productName == null) productName = "";
                    totalPrice = et_store_price.getText().toString();

                    requstToPub(2);
                }

            }
        });
        // An "other" sale clears price and amount but leaves productName as it currently stands,
        // and that value is sent with the record.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (et_other_price.getText().toString().isEmpty()) {
                    Toasts.toasty_warning(mContext, "请输入其他收款金额");
                    return;
                }else {
                    price = "";
                    amount = "";
                    totalPrice = et_other_price.getText().toString();

                    requstToPub(3);
                }


            }
        });
        etPerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTotalPrice();
            }
        });
        etPerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTotalPrice();
            }
        });
        findViewById(R.id.mTvRtitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PayListChoseActivity.class));
            }
        });
        // Opens the channel popup, whose confirm listener set in initData stores the choice and
        // calls getUrl.
        findViewById(R.id.ll_change_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePop.showPopupWindow();
            }
        });
        // On the first channel this opens the registration screen; on the second it posts an
        // application through postApply.
        findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getBool(mContext, "pay_type")) {
                    startActivity(new Intent(mContext, FengshoubaoRegisterActivity.class));
                } else {
                    postApply();
                }

            }
        });
    }

    /**
     * Opens a multi-select picker with camera access, capped at 6 photos and preselected with
     * list_path; onActivityResult handles the result under request code 9912.
     */
    private void openPickerPhoto() {
        PickerSelectIntent pickerSelectIntent = new PickerSelectIntent(mContext);
        pickerSelectIntent.setSelectModel(SelectModel.MULTI);
        pickerSelectIntent.setShowCarema(true); // 是否显示拍照
        pickerSelectIntent.setMaxTotal(6); // 最多选择照片数量
        pickerSelectIntent.setSelectedPaths(list_path); // 已选中的照片地址
        startActivityForResult(pickerSelectIntent, 9912);
    }

    /**
     * Called after the user grants the storage permission requested with RC_SD_CARD, and opens the
     * picker that the tap was waiting for.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == RC_SD_CARD) {
            openPickerPhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toasts.toasty_warning(mContext, "需要您去应用程序管理，打开读取SD卡(外部存储)读写权限才能使用该功能");
    }

    /**
     * The two checks are independent. Result code 1000 carries a product choice, whatever the
     * request code, and request 9912 with non-null data carries picker results. A product choice
     * reloads that product's cached photos and saves _productId and _productName so initData
     * restores them next time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            String id = data.getStringExtra("id");
            String name = data.getStringExtra("name");
            if (!id.isEmpty()) {
                String pathMap = SPUtils.getString(mContext, id + "--");
                String[] paths = pathMap.split("¥");
                List<String> temLis = new ArrayList<>();
                for (int i = 0; i < paths.length; i++) {
                    if (!paths[i].isEmpty())
                        if (isPathExist(paths[i]))
                            temLis.add(paths[i]);
                }
                list_path.clear();
                list_path.addAll(temLis);
                adapter.notifyDataSetChanged();
                tvPersonProductName.setText(name);
                productId = id;
                productName = name;
                SPUtils.putString(mContext, "_productId", id);
                SPUtils.putString(mContext, "_productName", productName);
            }
        }
        // The picker returns the full selection, preselected paths included, so list_path is
        // replaced rather than appended to.
        if (requestCode == 9912 && data != null) {
            list_path.clear();
            List<String> dataPath = data.getStringArrayListExtra("select_result");
            List<String> temLis = new ArrayList<>();
            temLis.addAll(dataPath);
            Log.d("ppppp", temLis.size() + "temPath");
            list_path.addAll(temLis); // 选择的结果
            Log.d("ppppp", list_path.size() + "list_path");
            adapter.notifyDataSetChanged();
        }

    }

    TextView tv_up_pic;


    /**
     * Posts an opening application for the second channel. Any response that arrives marks the
     * button as applying, without checking the result field.
     */
    private void postApply() {
        ApiClient.getInstance().createService(UserApi.class)
                .applysa()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(mContext, "网络异常，请稍后重试。");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        tv_open.setText("申请中...");
                    }
                });
    }

    /**
     * Records a payment confirmed by getDatas, sending transaction id, customer id and an amount
     * formatted by MoneyFormat.get2f. On success it sends message 2, which handleMessage routes to
     * playsers. Nothing here reschedules polling, so a failed record ends the poll loop.
     */
    private void postDatas() {
        upMoney = MoneyFormat.get2f(paySuccessEntity.getData().getAmount());

        ApiClient.getInstance().createService(UserApi.class)
                .pay_add(paySuccessEntity.getData().getTrxid(),
                        paySuccessEntity.getData().getCusid(),
                        upMoney,
                        "掌上富民客户")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(MoneyActivity.this, "网络异常，请稍后重试。");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isResult()) {
                            if (handler != null) handler.sendEmptyMessage(2);//播放语音
                        } else {
                            Toasts.toasty_err(MoneyActivity.this, entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the second channel's payment info and, on success, opens MCodeActivity with the URL
     * and isApply state, dismissing the loading dialog.
     */
    private void postDatas1() {
        ApiClient.getInstance().createService(UserApi.class)
                .selectPayInfo()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<SelectInforEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 获取失败
                        dialog.dismiss();
                        Toasts.toasty_err(MoneyActivity.this, "网络异常，请稍后重试。");
                    }

                    @Override
                    public void onNext(SelectInforEntity entity) {
                        // 获取成功
                        SystemClock.sleep(1000);
                        try {
                            if (entity.isResult()) {
                                dialog.dismiss();
                                startActivity(new Intent(MoneyActivity.this, MCodeActivity.class)
                                        .putExtra("url_code", entity.getData().getPayUrl())
                                        .putExtra("isApply", entity.getData().getIsApply()));
                            } else {
                                Toasty.error(MoneyActivity.this, entity.getMessage()).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toasty.error(MoneyActivity.this, e.getMessage()).show();
                        }

                    }


                });
    }

    /**
     * 发到任务服务器代码
     */
    private void requstToPub(int type) {
        int[] leftTop = {0, 0};//获取控件在屏幕中的位置
        rlCode.getLocationOnScreen(leftTop);
        // scrollTo uses rlCode's position within its parent, which brings the code block into
        // view.
        scrollView.scrollTo(rlCode.getLeft(), rlCode.getTop());
        String tradetype = type + "";
        String tradeProductId;
        if(type==1){
            tradeProductId = productId;
        }else{
            tradeProductId = "";
            amount = "1";
            price = totalPrice;
        }

        String lng = SPUtils.getString(mContext, "lng");
        String lat = SPUtils.getString(mContext, "lat");
        String location = SPUtils.getString(mContext, "address");
        SPUtils.getString(this, "USER_ID");

        StringBuilder mPathSb = new StringBuilder();
        for (int i = 0; i < list_path.size(); i++) {
            mPathSb.append(list_path.get(i));
            mPathSb.append("¥");
        }
        // The photo list is always cached under the current productId, whatever the sale type. For
        // example, /a.jpg and /b.jpg are stored as "/a.jpg¥/b.jpg¥", the format initData and
        // onActivityResult split back apart.
        SPUtils.putString(mContext, productId + "--", mPathSb.toString());
        List<MultipartBody.Part> multipartList = new ArrayList<>();
        for (int i = 0; i < list_path.size(); i++) {
            File file = new File(list_path.get(i));
            multipartList.add(MultipartBody.Part.createFormData("multipartFiles", file.getName(), ApiClient.canvertMultipartArguments(file)));
        }

        Map<String, RequestBody> canvertMap = new HashMap<>();
        canvertMap.put("tradeType", ApiClient.canvertStrArguments(tradetype));
        canvertMap.put("partyId", ApiClient.canvertStrArguments(""));
        canvertMap.put("productId", ApiClient.canvertStrArguments(tradeProductId));
        canvertMap.put("productName", ApiClient.canvertStrArguments(productName));
        canvertMap.put("price", ApiClient.canvertStrArguments(price));
        canvertMap.put("amount", ApiClient.canvertStrArguments(amount));
        canvertMap.put("totalPrice", ApiClient.canvertStrArguments(totalPrice));
        canvertMap.put("lng", ApiClient.canvertStrArguments(lng));
        canvertMap.put("lat", ApiClient.canvertStrArguments(lat));
        canvertMap.put("remarks", ApiClient.canvertStrArguments(""));
        canvertMap.put("location", ApiClient.canvertStrArguments(location));
        mSupplyDataService
                .saveRecord(multipartList, canvertMap)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new rx.Subscriber<IssueProductEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toasts.toasty_err(mContext, "上传失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(IssueProductEntity o) {

                    }
                });
    }

    /**
     * 清除缓存图片
     */
    public void cleanFuminImageCache() {
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                return;
            if (!SDCardUtils.isSDCardEnable()) return;
            File file = new File(getFuminImageCacheDir());
            if (file.exists() && file.isDirectory()) {
                File files[] = file.listFiles();
                for (File delFile : files) {
                    delFile.delete();
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * 创建图片缓存目录
     */
    @SuppressLint("WrongConstant")
    public String createFuminImageCacheDir() {
        String dir = null;
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            if (!SDCardUtils.isSDCardEnable()) {
                Toasts.toasty_warning(this, "SD存储卡不可用");
                return "";
            }
            dir = SDCardUtils.getRootDirectoryPath() + File.separator + "Fumin" + File.separator + "cache_img";
            File cacheDir = new File(dir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } catch (Exception e) {

        }
        return dir;
    }

    /**
     * 获取图片缓存目录
     */
    public String getFuminImageCacheDir() {
        return createFuminImageCacheDir();
    }


    /**
     * Removes pending poll and sound messages from both handlers, then nulls them. The null checks
     * in getDatas, getDatas2 and postDatas then stop any late network response from restarting a
     * poll.
     */
    @Override
    protected void onDestroy() {
        handler.removeMessages(2);//播放语音
        handler.removeMessages(TEST);
        handler2.removeMessages(2);//播放语音
        handler2.removeMessages(TEST);

        handler = null;
        handler2 = null;
        super.onDestroy();

    }
}
