/*
 * Shows the dialog_rule_layout content in a titleless dialog with a transparent window background.
 * The layout is inflated in the constructor, and its close image is wired to this dialog's
 * onClick, which dismisses it.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import city.village.admin.cityvillage.R;

public class RuleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    private ImageView mImgCloseDialog;


    public RuleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the rule layout and registers the close image, the only view given this dialog as a
     * click listener.
     */
    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rule_layout, null, false);
        mImgCloseDialog = view.findViewById(R.id.mImgCloseDialog);
        mImgCloseDialog.setOnClickListener(this);
    }

    /**
     * Any click that reaches here dismisses the dialog, since the close image is the only view
     * registered.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView or the feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        if (getWindow() != null) {
            getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
