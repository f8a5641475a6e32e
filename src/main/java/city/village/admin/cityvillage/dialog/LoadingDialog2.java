/*
 * Shows an untitled progress dialog on a transparent window, with a text hint. Each constructor
 * stores the context and the hint, then inflates the layout at once. onCreate installs that view
 * and writes the hint. onStart and onStop show and hide the spinner as the dialog starts and
 * stops.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

public class LoadingDialog2 extends Dialog {


    private ProgressBar mProgressBar;
    private TextView mTvLoading;
    private Context mContext;
    /**
     * Default hint, kept by the one-argument constructor; the other two constructors replace it
     * with the hint they are given.
     */
    private String mTextHint = "加载中...";
    private View view;

    public LoadingDialog2(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LoadingDialog2(Context context, int themeResId, String textHint) {
        super(context, themeResId);
        this.mContext = context;
        mTextHint = textHint;
        initView();
    }

    public LoadingDialog2( Context context, String hintText) {
        super(context);
        this.mContext = context;
        this.mTextHint = hintText;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so layout params from the XML root are not applied; the view is
        // held until onCreate attaches it.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_layout, null, false);
        mProgressBar = view.findViewById(R.id.mProgressBar);
        mTvLoading = view.findViewById(R.id.mTvLoading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        if (getWindow() != null) {
            getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The hint is written here, when the dialog is first created, not in the constructor.
        mTvLoading.setText(mTextHint);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

}
