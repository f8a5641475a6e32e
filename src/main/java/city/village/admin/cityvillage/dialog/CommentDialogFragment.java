/*
 * Collects a text comment in a bottom-anchored, full-width dialog fragment, raises the soft
 * keyboard on open and dims the host activity's window while it is shown. Callers set an optional
 * hint, an opaque data object and a CommentDialogListener before showing. Commit passes the typed
 * text and that same data object back, Cancel only reports the tap, and every dismissal hands the
 * input field to the listener. The hint is read once, when the view is built, so it must be set
 * before the fragment creates its view.
 */
package city.village.admin.cityvillage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.utils.Toasts;

/**
 * Describe: 评论
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    private View dialogView;
    private CommentDialogListener onDialogClickListener;
    private TextView mTvCancel, mTvCommit;
    private EditText mEtContent;
    private String editHint = "";


    /**
     * Not read by the dialog itself; it is returned untouched as the second argument of
     * onDialogOkClick.
     */
    private Object data;


    /**
     * 获取传递过来的数据
     */
    public Object getData() {
        return data;
    }

    public String getEditHint() {
        return editHint;
    }

    public EditText getmEtContent() {
        return mEtContent;
    }


    @Override
    public void onClick(View view) {
        // With no listener registered, neither button does anything, not even the empty-input
        // warning.
        if (null != onDialogClickListener) {
            switch (view.getId()) {
                //取消
                case R.id.mTvCancel:
                    onDialogClickListener.onDialogCancelClick();
                    break;
                case R.id.mTvCommit:
                    // The emptiness check trims, but the listener receives the untrimmed text:
                    // input "  ok " is sent as "  ok ", while input of only spaces shows the
                    // warning toast instead. Neither button dismisses the dialog.
                    if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                        onDialogClickListener.onDialogOkClick(mEtContent.getText().toString(), data);
                    } else {
                        Toasts.toasty_warning(getActivity(), "请输入内容");
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogView = inflater.inflate(R.layout.dialog_comment_content, container);
        mTvCancel = (TextView) dialogView.findViewById(R.id.mTvCancel);
        mTvCommit = (TextView) dialogView.findViewById(R.id.mTvCommit);
        mEtContent = (EditText) dialogView.findViewById(R.id.mEditComment);
        // An empty hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(editHint)) {
            mEtContent.setHint(editHint);
        }
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Focus is moved to the input before the keyboard is toggled, so typing goes into this
        // field.
        mEtContent.requestFocus();
        //软键盘自启动
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Unlike the cancel button, an outside tap closes the dialog, and that close still goes
        // through onDismiss.
        getDialog().setCanceledOnTouchOutside(true);
        if (null != window) {
            window.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        mTvCancel.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDialogClickListener) {
            onDialogClickListener.onDismissDialog(mEtContent);
        }
        // Restores full opacity, undoing the 0.7 dimming applied in onStart.
        BaseActivity.setBackAlpha(getContext(), 1f);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            Dialog dialog = getDialog();
            if (null != dialog) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Dims the host activity to 0.7 alpha each time the dialog starts; onDismiss sets
                // it back to 1.
                BaseActivity.setBackAlpha(getContext(), 0.7f);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Anchors the window to the bottom edge at full screen width, with its height
                // following the content.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public void setOnDialogClickListener(CommentDialogFragment.CommentDialogListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface CommentDialogListener {

        void onDialogCancelClick();

        void onDialogOkClick(String content, Object data);


        void onDismissDialog(EditText editText);
    }
}
