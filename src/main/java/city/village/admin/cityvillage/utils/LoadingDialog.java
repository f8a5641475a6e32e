package city.village.admin.cityvillage.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.dialog.LoadingDialog2;

/**
 * The loading dialog under the name the payment, web and weighing screens use; its hint is the
 * default one unless setMessage gives another.
 */
public class LoadingDialog extends LoadingDialog2 {
    private String message;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Sets the hint shown under the spinner; returns this dialog.
     */
    public LoadingDialog setMessage(String message) {
        this.message = message;
        if (isShowing()) {
            TextView hint = findViewById(R.id.mTvLoading);
            if (hint != null) {
                hint.setText(message);
            }
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (message != null) {
            TextView hint = findViewById(R.id.mTvLoading);
            if (hint != null) {
                hint.setText(message);
            }
        }
    }
}
