/*
 * Centered popup form for entering a name, a phone and remarks, and it can be prefilled through
 * setData. Save validates the input, passes the trimmed values to the OnConfirmClickListener and
 * dismisses. Cancel only dismisses.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.utils.StringUtils;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class AddNongHuDialog extends CenterPopupView {

    LinearLayout llCancel;
    LinearLayout llSave;
    EditText etName;
    EditText etPhone;
    EditText etRemarks;

    /**
     * Prefill values from setData. onCreate copies them into the inputs, so setData may be called
     * before the popup is first shown.
     */
    String name;
    String phone;
    String remarks;

    private OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick(String name, String phone, String remarks);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_nong_hu;
    }

    public AddNongHuDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        llCancel = findViewById(R.id.ll_cancel);
        llSave = findViewById(R.id.ll_save);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etRemarks = findViewById(R.id.et_remarks);

        // Only non-empty prefill values are written, so an empty prefill leaves its input
        // untouched.
        if (!StringUtils.isEmpty(name)) {
            etName.setText(name);
        }
        if (!StringUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        if (!StringUtils.isEmpty(remarks)) {
            etRemarks.setText(remarks);
        }

        llCancel.setOnClickListener(view -> onCancelClick(view));

        llSave.setOnClickListener(view -> onSaveClick(view));
    }

    public void setData(String name, String phone, String remarks) {
        this.name = name;
        this.phone = phone;
        this.remarks = remarks;

        // The inputs exist only after onCreate. While the popup is shown they are updated
        // directly; otherwise the stored fields are applied when onCreate runs.
        if (isShow()) {
            etName.setText(name);
            etPhone.setText(phone);
            etRemarks.setText(remarks);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Trims all three inputs, so "  Li " is saved as "Li". Name and phone are required, and a
     * toast stops the save when either is empty; remarks may be empty.
     */
    private void onSaveClick(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String remarks = etRemarks.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(name, phone, remarks);
        }
        // Dismisses after a valid save even when no listener is set.
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
