/*
 * Popup wheel for choosing a unit of measure from a fixed list of labels. Confirm closes the popup
 * and hands the label under the wheel to the PopConfirmListener, while cancel only closes it. The
 * constructor runs initView before initData because initData attaches the adapter to the wheel
 * that initView looks up.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypePop extends BasePopupWindow {
    private WheelView wheelView;
    private TextView tvConfirm;
    private TextView tvCancel;
    List<String> list = new ArrayList<>();

    public TypePop(Context context) {
        super(context);

        setContentView(createPopupById(R.layout.pop_type));
        initView();
        initData();
    }

    private void initData() {

        // Order here is the wheel order: wheel index 2 returns the third label added.
        list.add("克");
        list.add("千克");
        list.add("斤");
        list.add("公斤");
        list.add("吨");
        list.add("个");
        list.add("桶");
        list.add("袋");
        list.add("袋");
        list.add("双");
        list.add("件");
        list.add("辆");
        list.add("瓶");
        list.add("台");
        list.add("株");
        list.add("棵");
        list.add("把");
        list.add("盆");
        list.add("箱");
        list.add("条");
        list.add("盒");
        list.add("罐");
        list.add("包");
        list.add("颗");
        list.add("张");
        list.add("扎");
        list.add("PCS");
        list.add("平方");
        list.add("立方");
        list.add("份");
        list.add("套");
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), list));
    }

    private void initView() {
        wheelView = findViewById(R.id.wheel);
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvCancel = findViewById(R.id.tv_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm neither closes the popup nor reports anything.
                if (mOnConfirmListener != null) {
                    dismiss();
                    // getCurrentItem is read at click time, so the label reflects where the wheel
                    // stopped; for example, index 0 gives the first label.
                    mOnConfirmListener.onConfirm(list.get(wheelView.getCurrentItem()));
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


    public interface PopConfirmListener {
        void onConfirm(String type);
    }

    private PopConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(PopConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
