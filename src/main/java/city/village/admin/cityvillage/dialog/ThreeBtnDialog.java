/*
 * Shows a centered XPopup popup with a title, a message and three labelled buttons: cancel closes
 * the popup, while return and confirm are reported to a ButtonClickListener. All texts come from
 * the constructor and are applied once, in onCreate.
 */
package city.village.admin.cityvillage.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 带取消，关闭，确定删除弹窗
 */
public class ThreeBtnDialog extends CenterPopupView {

    private String title;
    private String content;
    private String tvConfirm;
    private String tvReturn;
    private String tvCancel;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_return;
    private TextView tv_confirm;
    private ThreeBtnDialog.ButtonClickListener onClickListener;

    public ThreeBtnDialog(Context context,
                          String title,
                          String content,
                          String tvConfirm,
                          String tvReturn,
                          String tvCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.tvConfirm = tvConfirm;
        this.tvReturn = tvReturn;
        this.tvCancel = tvCancel;

    }

    /**
     * Only cancel dismisses on its own; return and confirm leave the popup open, so a listener
     * must call dismiss itself if the popup should close.
     */
    private void handleCancel(View v) {
        dismiss();
    }

    private void handleReturn(View v) {
        // Without a listener, return and confirm taps have no effect.
        if (onClickListener != null) {
            onClickListener.onReturnClick();
        }
    }

    private void handleConfirm(View v) {
        if (onClickListener != null) {
            onClickListener.onConfirmClick();
        }
    }

    @Override
    protected void onCreate() {
        // Lookups follow super.onCreate, which inflates the layout; a null text from the
        // constructor shows that view as empty.
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_return = findViewById(R.id.tv_return);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel.setText(tvCancel);
        tv_return.setText(tvReturn);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_confirm.setText(tvConfirm);

        tv_cancel.setOnClickListener(view -> handleCancel(view));
        tv_return.setOnClickListener(view -> handleReturn(view));
        tv_confirm.setOnClickListener(view -> handleConfirm(view));


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_delete_shouhuo_three;
    }

    /**
     * Can be set before or after showing, because the handlers read the field at tap time.
     */
    public void setOnClickListener(ThreeBtnDialog.ButtonClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface ButtonClickListener {
        void onReturnClick();

        void onConfirmClick();
    }


}
