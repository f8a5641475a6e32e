/*
 * Popup offering two choices, each reporting a fixed code through PayConfirmListener: the first
 * option sends 0 and the second sends 1. Cancel closes the popup without reporting anything. When
 * no listener has been set, tapping either option does nothing and the popup stays open.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypePay extends BasePopupWindow {
    private TextView tvConfirm;
    private TextView tvFsb;
    private TextView tvYouzheng;
    private TextView tvCancel;
    List<String> list = new ArrayList<>();
    private PayConfirmListener mOnConfirmListener;

    public TypePay(Context context) {
        super(context);

        setContentView(createPopupById(R.layout.pop_pay));
        initView();
        initData();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvFsb = findViewById(R.id.tv_fengshoubao);
        tvYouzheng = findViewById(R.id.tv_youzheng);
        tvFsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null) {
                    // Dismissal happens before onConfirm, so the popup is already closing when the
                    // caller reacts to the choice.
                    dismiss();
                    mOnConfirmListener.onConfirm(0);
                }
            }
        });
        tvYouzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmListener != null) {
                    dismiss();
                    mOnConfirmListener.onConfirm(1);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(PayConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    private void initData() {
    }

    /**
     * Callback carrying the chosen code. TypeBluePop reuses it to report a printer list position
     * instead.
     */
    public interface PayConfirmListener {
        void onConfirm(int currentPayType);
    }
}
