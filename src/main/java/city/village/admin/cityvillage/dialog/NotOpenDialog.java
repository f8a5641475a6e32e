/*
 * Displays the static dialog_notopen_layout with no title bar and a transparent window background.
 * Each of the three constructors inflates the layout at construction, and onCreate installs that
 * prepared view as the dialog's content.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import city.village.admin.cityvillage.R;

public class NotOpenDialog extends Dialog {

    private TextView mTvContent;
    private View view;

    public NotOpenDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflated with no parent so the root view can be passed to setContentView unchanged in
     * onCreate.
     */
    private void initView(Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_notopen_layout, null, false);
        findViewBy(view);
    }

    private void findViewBy(View view) {
    }

    public NotOpenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Forwards the cancelable flag and cancel listener to Dialog, then inflates the same layout as
     * the other constructors.
     */
    protected NotOpenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        if (getWindow() != null) {
            // A transparent window background lets only the layout's own shapes show instead of
            // the default dialog frame.
            getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
