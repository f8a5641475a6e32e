/*
 * Looks up people by phone number as the user types, shows the chosen person's name, phone and QR
 * code, and prints that block on a printer reached through PrinterBridge. onCreate reconnects a
 * saved printer and wires the listeners. Typing feeds getPersonByPhone, whose results fill allList
 * and the dropdown. Picking an entry reads allList at the clicked position and draws the QR image.
 * onPrintClick captures ll_code, pads and halves it, and passes it to printQRcode.
 * mPhoneSubscription holds the one pending lookup and is cancelled on each new query and in
 * onDestroy.
 */
package city.village.admin.cityvillage.ui_me;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import printer.api.PrinterBridge;
import printer.bluetooth.Printer.PrinterAddress;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.PhoneSuggestionAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.QRCodePersonInfo;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.model.createQRImage1;
import city.village.admin.cityvillage.utils.BitmapUtils;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.StringUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonalQRCodeActivity extends BaseActivity {

  @BindView(R.id.et_phone)
  AutoCompleteTextView etPhone;
  private PhoneSuggestionAdapter phoneAdapter = null;
  /**
   * Backs the suggestion adapter; item clicks index into it by position, so it must match what the
   * adapter was built from.
   */
  private List<QRCodePersonInfo.DataDTO.ResultListDTO> allList = new ArrayList<>();

  private UserApi mUserService;
  private Subscription mPhoneSubscription;

  private LinearLayout ll_code;
  RelativeLayout print;
  ImageView code_tuichu, im;
  String circleid;
  createQRImage1 cq;

  private TextView name, phone;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_code_select);
    ButterKnife.bind(this);
    mUserService = ApiClient.getInstance().createService(UserApi.class);
    // The bridge is created only when api is still null, so an existing instance is reused.
    if (api == null) {
      api = PrinterBridge.Factory.createInstance(mCallback);
    }
    // The saved printer address is JSON under "print_mac"; when it is empty, no connection is
    // tried and the user must choose a printer at print time.
    String print_mac = SPUtils.getString(this, "print_mac");
    Gson gson = new Gson();
    if (!TextUtils.isEmpty(print_mac)) {
      PrinterAddress mPrinter =
          gson.fromJson(print_mac, PrinterAddress.class);
      // onPrinterConnecting is called only when opening by address returns true; a failure is
      // silent here.
      boolean result = api.openPrinterByAddress(mPrinter);
      if (result) {
        onPrinterConnecting(mPrinter, false);
      }
    }

    etPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Lookups start at three characters, and every later change sends a new query.
        if (charSequence.length() > 2) {
          getPersonByPhone(charSequence.toString());
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });

    etPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        QRCodePersonInfo.DataDTO.ResultListDTO
            resultListDTO = allList.get(i);
        // Passing false sets the text without filtering, but the text watcher still fires, so the
        // chosen number is looked up again.
        etPhone.setText(resultListDTO.getUserPhone(), false);
        phone.setText(StringUtils.mobilePhone(resultListDTO.getUserPhone()));
        name.setText(resultListDTO.getUserName());
        // A fresh createQRImage1 is built for each pick and draws the selected person's QR data
        // into im.
        cq = new createQRImage1(im, "", SelectPersonalQRCodeActivity.this);
        cq.createQRImage(resultListDTO.getQrCodeInfo(), im);

        // The cursor is moved to the end after a 200 ms delay rather than at once.
        etPhone.postDelayed(new Runnable() {
          @Override public void run() {
            etPhone.setSelection(etPhone.getText().length());
          }
        }, 200);
      }
    });
    // These views are found after the listeners are registered; that works because the listeners
    // only use them later, from user events.
    im = findViewById(R.id.code_image);
    code_tuichu = findViewById(R.id.code_tuichu);
    name = findViewById(R.id.name);
    phone = findViewById(R.id.phone);
    print = findViewById(R.id.print);
    ll_code = findViewById(R.id.ll_code);

    print.setOnClickListener(view -> {
      onPrintClick(view);
    });

    code_tuichu.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  private void onPrintClick(View view) {
    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
      Toasts.toasty_err(this, "请输入手机号");
      return;
    }
    // When no printer is connected, printer selection opens and nothing prints; the user must tap
    // print again.
    if (!isPrinterConnected()) {
      Toasts.toasty_err(this, "请先链接打印机");
      selectPrinterOnClick();
      return;
    }
    // name and phone are made visible before the capture so that they appear in the printed image.
    name.setVisibility(View.VISIBLE);
    phone.setVisibility(View.VISIBLE);
    // Pad the captured code view vertically, then print it at half size
    Bitmap qrcode1 = BitmapUtils.convertViewToBitmap(ll_code);
    // For a 400 by 600 capture, the canvas is 400 by 750 and the capture is drawn 70 px down,
    // leaving 80 px below; scaling then gives 200 by 375.
    Bitmap bitmap = Bitmap.createBitmap(qrcode1.getWidth(), qrcode1.getHeight() + 150, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawBitmap(qrcode1, 0, 70, null);
    Bitmap qrcode = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.5), (int) (bitmap.getHeight() * 0.5), true);
    printQRcode(qrcode);
  }

  private void getPersonByPhone(String phone) {
    // Cancelling the previous request keeps a slower, older reply from overwriting newer
    // suggestions.
    if (mPhoneSubscription != null) {
      mPhoneSubscription.unsubscribe();
    }
    mPhoneSubscription = mUserService.getUserPhoneName(phone).compose(ApiClient.defaultSchedulers())
        .subscribe(new Subscriber<QRCodePersonInfo>() {

          @Override public void onNext(QRCodePersonInfo myRedOldData) {
            if (myRedOldData.isResult()) {
              QRCodePersonInfo.DataDTO dataDTO = myRedOldData.getData();
              if (dataDTO != null) {
                List<QRCodePersonInfo.DataDTO.ResultListDTO> resultListDTOS = dataDTO.getResultList();
                // allList is replaced only on a successful result with data. A new adapter is set
                // when that result is not empty; otherwise the adapter is removed.
                allList.clear();
                allList.addAll(resultListDTOS);
                if (!allList.isEmpty()) {
                  phoneAdapter = new PhoneSuggestionAdapter(allList, SelectPersonalQRCodeActivity.this);
                  etPhone.setAdapter(phoneAdapter);
                } else {
                  etPhone.dismissDropDown();
                  phoneAdapter = null;
                  etPhone.setAdapter(null);
                }
              }
            }
          }

          @Override public void onCompleted() {

          }

          // Errors are ignored, so the earlier suggestions stay in place.
          @Override public void onError(Throwable e) {

          }
        });
  }

  @Override protected void onDestroy() {
    // Unsubscribing here stops a late reply from touching the views of a destroyed activity.
    if (mPhoneSubscription != null) {
      mPhoneSubscription.unsubscribe();
    }
    super.onDestroy();
  }

}
