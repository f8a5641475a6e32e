/*
 * Shows a centered XPopup popup with a given QR code bitmap, a name line, and a close icon that
 * dismisses it.
 */
package city.village.admin.cityvillage.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Describe: 二维码弹窗
 */
public class QrCodeDialog extends CenterPopupView {

    Context context;
    ImageView qrCode;
    TextView tvName;
    private Bitmap qrImage;
    String name;
    ImageView icClose;


    /**
     * Values are only stored here and applied in onCreate, so changing the fields afterwards does
     * not update a built popup.
     */
    public QrCodeDialog(Context context,  String name, Bitmap qrImage) {
        super(context);
        this.context = context;
        this.name = name;
        this.qrImage = qrImage;
    }

    private void handleClose(View view) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        // Lookups follow super.onCreate, which inflates the layout from getImplLayoutId; a null
        // bitmap leaves the layout's default image.
        super.onCreate();
        qrCode = findViewById(R.id.iv_qrcode);
        icClose = findViewById(R.id.iv_close);
        tvName = findViewById(R.id.tv_name);
        icClose.setOnClickListener(view -> handleClose(view));

        if (qrImage!=null){
            qrCode.setImageBitmap(qrImage);
        }
        tvName.setText(name);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_qr_code;
    }
}
