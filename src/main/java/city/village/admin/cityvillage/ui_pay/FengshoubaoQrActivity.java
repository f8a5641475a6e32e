/*
 * Lets a user pick a payee record from an autocomplete list, connect to a paired Bluetooth
 * printer, and print that record's QR code with the holder's name and card tail drawn beneath it.
 * onCreate binds views, reads the "id" extra and calls initData. initData wires the buttons and
 * fetches the records, then preselects the one whose card matches id. The printer bridge reports
 * state and print progress through mCallback, which posts each event to the main thread to update
 * the button label and loading dialog. Printing checks the connection and selection, loads the QR
 * image with Glide, composes it in addText and sends it through printQRcode.
 */
package city.village.admin.cityvillage.ui_pay;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.AppService;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PayInviterInfo;
import city.village.admin.cityvillage.bean.PayInviterInfo.DataDTO;
import city.village.admin.cityvillage.traceability.TypeBluePop;
import city.village.admin.cityvillage.traceability.TypePay;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import pub.devrel.easypermissions.EasyPermissions;

import printer.api.PrinterBridge;
import printer.bluetooth.Printer.AdapterEvent;
import printer.bluetooth.Printer.CopyStatus;
import printer.bluetooth.Printer.PrinterAddress;
import printer.bluetooth.Printer.PrinterNfcInfo;
import printer.bluetooth.Printer.PrinterState;
import rx.Subscriber;

public class FengshoubaoQrActivity  extends BaseActivity implements EasyPermissions.PermissionCallbacks {
  private String TAG = FengshoubaoQrActivity.class.getSimpleName();
  private static final String[] strings = new String[0];
  private static final int READ_WRITE_STORAGE = 1;
  private Context mContext;
  private AppService mAppService;
  private UserApi mUserInfoService;
  private PrinterBridge api;
  public static final String LOGOUT = "LogoutUser";
  private AutoCompleteTextView atv_content;

  private MultiAutoCompleteTextView multiAutoCompleteTextView;
  @BindView(R.id.mViewHead)
  View mViewHead;
  @BindView(R.id.btn_connect)
  Button btn_dayin;
  @BindView(R.id.et_id)
  TextView tvId;
  private String verName;

  @BindView(R.id.mRelaExit)
  RelativeLayout mRelaExit;
  /**
   * Only a user whose stored "UserStatusId" equals this value may change the selected record; see
   * the end of onCreate.
   */
  String mofficeId = "200241";
  /**
   * Records from the last successful fetch; the dropdown items and both selection paths are
   * matched against this list.
   */
  private List<PayInviterInfo.DataDTO> list = new ArrayList<>();
  private List<PayInviterInfo.DataDTO> goodList = new ArrayList<>();
  private LoadingDialog dialog;
  /**
   * Display strings built from list via getNameCard, in the same order, used as the dropdown
   * adapter's data.
   */
  private List<String> listArray = new ArrayList<>();
  private List<String> goodArray = new ArrayList<>();

  private void initData() {
    // initData runs after ButterKnife.bind, so the listener set here on mRelaExit replaces the one
    // from @OnClick; printing therefore starts here, not in onViewClicked.
    btn_dayin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectPrinterOnClick();
      }
    });
    mRelaExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // isPrinterConnected shows its own toast when it returns false, so this only adds a second
        // hint to connect first.
        if (!isPrinterConnected()) {
          Toasts.toasty_err(mContext, "请先链接打印机");
          return;
        }
        // Requires both a chosen record and non-empty text in the field before any network load
        // starts.
        if (dataDTO != null && !atv_content.getText().toString().isEmpty()) {
          // The QR image path from the record is appended to the API base URL and decoded as a
          // Bitmap; the result arrives later through one of the two callbacks below, not inline.
          Glide.with(FengshoubaoQrActivity.this).load(ApiClient.getBaseUrl() + dataDTO.getPayUrlFsb()).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              Toasts.toasty_err(mContext, "打印失败");
            }

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
              Bitmap bitmap2 = addText(bitmap);
              printQRcode(bitmap2);
            }
          });
        } else {
          Toasts.toasty_err(mContext, "请选择用户");
        }
      }
    });
    // Fetches every record with an empty name filter; both a thrown error and a false result flag
    // show the same failure toast.
    mUserInfoService.getAPaymentMethodByWholeName("").compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<PayInviterInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        Toasts.toasty_err(FengshoubaoQrActivity.this, "获取用户失败");
      }

      @Override
      public void onNext(PayInviterInfo info) {
        if (info.getResult()) {
          List<DataDTO> data = info.getData();
          list.clear();
          list.addAll(data);
          for (DataDTO d : list) {
            listArray.add(d.getNameCard());
          }
          ArrayAdapter arrayAdapter = new ArrayAdapter(FengshoubaoQrActivity.this, android.R.layout.simple_dropdown_item_1line, listArray);
          atv_content.setAdapter(arrayAdapter);
          for (DataDTO d : list) {
            // Preselects the record whose card equals the intent id, filling the field with its
            // display string; if several match, the last one in the list wins.
            if (id != null && d.getRegisterUserWholeCard().equals(id)) {
              //找到一样的
              dataDTO = d;
              atv_content.setText(dataDTO.getNameCard());
            }

          }
        } else {
          Toasts.toasty_err(FengshoubaoQrActivity.this, "获取用户失败");
        }

      }
    });

  }

  private void clearAlertDialog() {
    dialog . dismiss ( ) ;
  }

  private void onPrintFailed() {
    clearAlertDialog () ;
    Toasts . toasty_err ( this, "打印失败" ) ;
  }

  private void onPrintSuccess() {
    clearAlertDialog () ;
    Toasts . toasty_success ( this, "打印成功" ) ;
  }

  private void onPrinterConnected(PrinterAddress address) {
    dialog . dismiss ( ) ;
    Toasts . toasty_success ( this, "连接成功!" ) ;
    mPrinterAddress = address;
    // Concatenating with an empty string turns a null device name into the text "null" rather than
    // throwing.
    String name =  api.getPrinterInfo ( ) . deviceName + "";
    btn_dayin . setText (  name ) ;

  }

  private void onPrinterDisconnected() {
    dialog . dismiss ( ) ;
    Toasts . toasty_err ( this, "连接失败" ) ;
    // Also reached when opening a chosen address fails outright, so the label is cleared in both
    // cases.
    btn_dayin . setText ( "" ) ;

  }
  private void showStateAlertDialog() {
    dialog . show ( ) ;
  }

  /**
   * Builds a taller canvas with the QR code drawn 100 px from the top and two centred text lines
   * beneath it. For a 300 x 300 QR: the canvas is 345 x 500, the QR occupies y 100 to 400, the
   * name baseline sits at y 440 and the card line at y 480. Both lines are centred at x = 150,
   * half the QR width, not half the canvas width. Reads dataDTO, so a record must be selected, and
   * its card must have at least four characters for the substring.
   */
  public Bitmap addText(Bitmap qrBitmap) {
    int qrBitmapWidth = qrBitmap.getWidth ( ) ;
    int qrBitmapHeight = qrBitmap.getHeight ( ) ;
    int margin = 45 ;
    int ss = 200 ;
    //计算出最终展示的尺寸
    int endWidth = qrBitmapWidth + margin ;
    int endHeight = qrBitmapHeight + ss ;
    //创建一个空的Bitmap
    Bitmap endBitmap = Bitmap.createBitmap ( endWidth , endHeight , Bitmap.Config . ARGB_8888 ) ;
    //将该图片作为画布
    Canvas canvas = new Canvas ( endBitmap ) ;
    //在画布 0，100坐标上开始绘制原始的二维码
    canvas.drawBitmap ( qrBitmap , 0 , 100 , null ) ;
    Paint paint = new Paint ( ) ;

    String text1 = dataDTO . getRegisterUserWholeName ( ) ;
    String text2 = "尾号（"+(dataDTO . getRegisterUserWholeCard ( ).substring ( dataDTO . getRegisterUserWholeCard ( ).length ( )- 4 ))+")" ;
    paint.setColor ( Color . BLACK ) ;
    //字体大小
    paint.setTextSize ( 25 ) ;
    paint.setTextAlign ( Paint.Align . CENTER ) ;
    // Integer division: a width of 301 gives a centre of 150.
    float x = qrBitmapWidth * 1 / 2 ;
    canvas.drawText ( text1 , x , qrBitmapHeight + 140 , paint ) ;
    canvas.drawText ( text2 , x , qrBitmapHeight + 180 , paint ) ;
    canvas.save ( ) ;
    canvas.restore ( ) ;
    return endBitmap ;
  }
  /**
   * Treats a null state or Disconnected as not connected and Connecting as not yet usable; every
   * other state returns true. Each false path shows its own toast.
   */
  public boolean isPrinterConnected() {
        PrinterState s = api . getPrinterState ( ) ;
        if ( null == s || s . equals ( PrinterState . Disconnected ) ) {
            Toasts . toasty_err ( this, "打印机未连接" ) ;
          return false ;
        } else {
          if(s . equals ( PrinterState . Connecting )){
            Toasts . toasty_warning ( this, "打印机正在连接..." ) ;
            return false ;
          }else {
            return true ;
          }
        }
    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate ( savedInstanceState ) ;
    setContentView ( R.layout.activity_fengshoubao_qr ) ;
    ButterKnife.bind ( this ) ;
    ImmersionBar.with ( this )
        .fitsSystemWindows ( true )
        .statusBarColor ( R.color.write )
        .titleBar ( mViewHead )
        .statusBarDarkFont ( true )
        .init ( );
    mContext = this;
    mUserInfoService = ApiClient . getInstance ( ) . createService ( UserApi . class ) ;
        // The extra may be absent, giving null; the preselection loop checks id for null before
        // comparing.
        id = getIntent().getStringExtra("id");
    Log.d("qrdebug",id + "银行卡");
    dialog = new LoadingDialog ( this );
    atv_content=findViewById(R.id.atv_content);
        initData ( ) ;
    //开始初始化
    api = PrinterBridge . Factory . createInstance ( mCallback ) ;
        if ( null != mPrinterAddress ) {
      //如果本地有打印机地址，直接尝试连接
      if ( api . openPrinterByAddress ( mPrinterAddress ) ) {
        onPrinterConnecting(mPrinterAddress, false);
        return ;
      }
    }
    // Maps the chosen display string back to its record by text equality; duplicates resolve to
    // the last matching record.
    atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = (String) parent.getItemAtPosition ( position ) ;
        for(DataDTO d : list){
          if(TextUtils.equals ( d . getNameCard ( ), s )){
            dataDTO = d;
          }
        }
      }
    });
    // Users without the matching status id keep whatever record the preselection set and cannot
    // pick another.
    if(!( SPUtils . getString ( mContext, "UserStatusId" ).equals ( mofficeId ) )){
      atv_content.setEnabled(false);
    }


  }

  @Override
  protected void onDestroy() {
    super.onDestroy ( ) ;
    ImmersionBar . with ( this ) . destroy ( ) ;
        // Releases the printer bridge together with the activity.
        api.quit ( ) ;
    }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    if ( requestCode == READ_WRITE_STORAGE ) {
      Toasts . toasty_err ( this, "拒绝权限会使下载失败，请到权限管理中心开启权限" ) ;
    }
  }

  /**
   * The boolean parameter shadows the dialog field; the loading dialog is shown only when it is
   * true, and the label falls back to the MAC address when the shown name is empty.
   */
  public void onPrinterConnecting(PrinterAddress address, boolean dialog) {
    String name = address . shownName ;
    String macWithName = "正在连接：[" + ( TextUtils . isEmpty ( name ) ? address . macAddress : name ) + "]" ;
        if ( dialog ) {
      showStateAlertDialog ( ) ;
        }
    btn_dayin . setText ( macWithName ) ;

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super . onRequestPermissionsResult ( requestCode , permissions , grantResults ) ;
  }

  @OnClick({R.id.mImgBack, R.id.mRelaExit})
  public void onViewClicked(View view) {
    switch (view.getId ( )) {
      case R.id.mImgBack:
        finish ( ) ;
        break;
      case R.id.mRelaExit:
        break;
    }
  }
  /**
   * The currently selected record, set by preselection or by a dropdown click; read by the print
   * listener and addText.
   */
  private DataDTO dataDTO = null;
  public void printQRcode(Bitmap bitmap) {
    Bundle extra = new Bundle ( ) ;
    api . printBitmap ( bitmap , extra ) ;
  }
  String id = "";
  /**
   * Set only in onPrinterConnected, from the address the bridge reports.
   */
  private PrinterAddress mPrinterAddress = null;
  /**
   * The popup is built from this list, so the position passed to onConfirm indexes straight into
   * it.
   */
  private List<PrinterAddress> pairedPrinters = new ArrayList<>() ;

  /**
   * Created during construction on the main thread, so posted runnables run there; the bridge
   * callbacks use it to reach the UI.
   */
  private final Handler mHandler = new Handler ( ) ;
  public void selectPrinterOnClick() {
    // Before Android 12 the legacy Bluetooth and location permissions suffice; from Android 12 on,
    // scan and connect permissions are also required. If any are missing the request is made and
    // the method returns, so the user must tap again after granting.
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.S) {
      if (!EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
        return;
      }
    }else {
      if (!EasyPermissions.hasPermissions(this, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
        return;
      }
    }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter ( ) ;
        if ( null == adapter ) {
            Toasts . toasty_success ( this, "当前设备不支持蓝牙！" ) ;
            return ;
        }

        if ( ! adapter . isEnabled ( ) ) {
            Toasts . toasty_success ( this, "蓝牙适配器未开启!" ) ;
            return ;
        }
        // Only printers already paired in system settings are offered; none at all stops here with
        // a hint.
        pairedPrinters = api . getAllPrinterAddresses ( null ) ;

        if ( 0 == pairedPrinters . size ( ) ) {
            Toasts . toasty_warning ( mContext, "请进入蓝牙设置页面，与打印机进进行配对！" ) ;
            return ;
        }
    TypeBluePop tax = new TypeBluePop ( mContext, pairedPrinters ) ;
    tax.setOnConfirmListener ( new TypePay . PayConfirmListener ( ) {
      @Override
      public void onConfirm(int pos) {
        PrinterAddress address = pairedPrinters.get ( pos ) ;
        // A true result only means the connection attempt started; success or failure arrives
        // later through mCallback's onStateChange.
        if ( null == address || ! api . openPrinterByAddress ( address ) ) {
          onPrinterDisconnected();
        } else {
          onPrinterConnecting(address, true);
        }
      }
    } ) ;
     tax.showPopupWindow ( ) ;
  }
  private final PrinterBridge.Listener mCallback = new PrinterBridge.Listener() {

    @Override
    public void onStateChange(PrinterAddress address, PrinterState state) {
      // Connected and Connected2 are handled alike; Connecting and any other states are ignored
      // here, leaving the label set by onPrinterConnecting.
      switch (state) {
        case Connected:
        case Connected2:
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              onPrinterConnected(address);
            }
          });
          break;
        case Disconnected:
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              onPrinterDisconnected();
            }
          });
          break;
      }
    }

    @Override
    public void onPrintProgress(
        PrinterAddress address, Object userData, CopyStatus state, Object extra) {
      // Only final results matter: Success and Failed both dismiss the loading dialog, and
      // intermediate statuses fall through unhandled.
      switch (state) {
        case Success:
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              onPrintSuccess();

            }
          });
          break;
        case Failed:
          mHandler.post(new Runnable() {
            @Override
            public void run() {
              onPrintFailed();

            }
          });
          break;
      }
    }

    @Override
    public void onPrinterDiscovery(PrinterAddress address, PrinterNfcInfo nfcInfo) {
    }

    @Override
    public void onProgressInfo(AdapterEvent event, Object extra) {
    }
  };



}
