/*
 * Screen that waits for scan-gun input. Key events are fed to a barcode parser, and a barcode
 * starting with P- or C- in either case is looked up through the weighing service for its
 * unprinted weighing data. A successful lookup opens the print detail screen for a result, a
 * failed request closes this screen, and a negative response only shows its message.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PrintDetailEntity;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.ScanGunKeyEventHelper;

import com.hjq.toast.ToastUtils;

import rx.Subscriber;

public class InputPrintActivity extends BaseActivity {
    private WeighingApi mChengService;
    private LoadingDialog dialog;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 扫码枪输入交给扫码辅助类解析，回车键不再向下分发
        if (event.getDevice() != null) {
            scannerHelper.onScanerInput(event);
        }
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return super.dispatchKeyEvent(event);
        } else {
            // Returning false also reports the Enter key as unhandled to the caller.
            return false;
        }
    }

    ScanInputHelper scannerHelper = new ScanInputHelper();

    public class ScanInputHelper {
        private String buffer = "";

        public void onScanerInput(KeyEvent event) {
            scanGunKeyEventHelper.analysisKeyEvent(event);
        }
    }

    /**
     * Receives each barcode the parser assembles; codes of five characters or fewer, and codes
     * without one of the four prefixes, are ignored silently.
     */
    ScanGunKeyEventHelper scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
        @Override
        public void onScanSuccess(String barcode) {
            if (TextUtils.isEmpty(barcode) || barcode.length() <= 5) {
                return;
            }
            // Only exceptions thrown while starting the request are caught here; request failures
            // arrive in onError instead.
            try {
                if (barcode.startsWith("P-") || barcode.startsWith("C-") || barcode.startsWith("p-") || barcode.startsWith("c-")) {
                    initData(barcode);
                    return;
                }
            } catch (Exception e) {
                ToastUtils.show("扫描失败，请重试。");
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_print);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);

        // Registered in onCreate because a launcher must exist before the activity starts;
        // initData uses it.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));
    }

    @OnClick(R.id.ic_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void initData(String noPrintNo) {
        // The loading dialog is dismissed on both the error and the response path.
        dialog.show();
        mChengService.getNoPrintWeighingInfo(noPrintNo).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<PrintDetailEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNext(PrintDetailEntity printDetailEntity) {
                dialog.dismiss();
                // A negative result keeps the screen open for another scan.
                if (!printDetailEntity.isResult()) {
                    ToastUtils.show(printDetailEntity.getMessage());
                    return;
                }
                // The unprinted rows go to the print screen, whose finished print closes this one.
                intentActivityResultLauncher.launch(PrintDetailActivity.intent(InputPrintActivity.this, printDetailEntity.getData().getResultCollect()));
            }
        });
    }

    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private void handleActivityResult(ActivityResult result) {
        // Only this result code closes the screen; any other return leaves it ready for the next
        // scan.
        if (result.getResultCode() == 1000011) {
            finish();
        }
    }
}
