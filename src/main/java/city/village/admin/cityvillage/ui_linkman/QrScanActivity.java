package city.village.admin.cityvillage.ui_linkman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;

import host.camera.ScanCamera;

/**
 * 扫一扫: reads a QR code with the camera and hands it back to the caller under "codea".
 */
public class QrScanActivity extends BaseActivity {
    /** Extra of the result intent that holds the scanned code. */
    public static final String DECODE_QR = "codea";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String code = ScanCamera.scan();
        if (!TextUtils.isEmpty(code)) {
            setResult(RESULT_OK, new Intent().putExtra(DECODE_QR, code));
            finish();
        } else {
            ((TextView) findViewById(R.id.mTvScanHint)).setText("未识别到二维码，请将二维码放入框内");
        }
    }
}
