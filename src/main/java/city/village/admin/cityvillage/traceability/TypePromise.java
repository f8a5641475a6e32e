/*
 * Popup that collects a product promise: one radio choice naming a product grade, plus any of five
 * check boxes naming inspection statements. On confirm it closes and sends one comma-joined string
 * to the PromiseConfirmListener. Cancel only closes it.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import city.village.admin.cityvillage.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypePromise extends BasePopupWindow {
    private TextView tvConfirm;
    private TextView tvCancel;
    private RadioGroup radioGroup;
    private RadioButton rb_1;
    private RadioButton rb_2;
    private RadioButton rb_3;
    private RadioButton rb_4;

    private CheckBox cb_1;
    private CheckBox cb_2;
    private CheckBox cb_3;
    private CheckBox cb_4;
    private CheckBox cb_5;
    List<String> list = new ArrayList<>();
    /**
     * checkBoxes and checkBoxesStrings are parallel lists: index x of one labels index x of the
     * other. Adding or reordering a box means changing both lists in the same order.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    List<String> checkBoxesStrings = new ArrayList<>();
    /**
     * Label of the selected grade. It stays empty until a radio button is checked.
     */
    private String rbString = "";
    private PromiseConfirmListener mOnConfirmListener;

    public TypePromise(Context context) {
        super(context);

        setContentView(createPopupById(R.layout.pop_promise));
        initView();
        initData();
    }


    private void initData() {
        // This label order must match the cb_1 to cb_5 order in which initView fills checkBoxes.
        checkBoxesStrings.add("禁止使用国家禁用农药");
        checkBoxesStrings.add("农药残留检测合格");
        checkBoxesStrings.add("农产品检测证明");
        checkBoxesStrings.add("自我检测");
        checkBoxesStrings.add("委托检测");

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
    }


    private void initView() {
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvCancel = findViewById(R.id.tv_cancel);
        radioGroup = findViewById(R.id.radiogroup);
        rb_1 = findViewById(R.id.rb_1);
        rb_2 = findViewById(R.id.rb_2);
        rb_3 = findViewById(R.id.rb_3);
        rb_4 = findViewById(R.id.rb_4);
        cb_1 = findViewById(R.id.cb_1);
        cb_2 = findViewById(R.id.cb_2);
        cb_3 = findViewById(R.id.cb_3);
        cb_4 = findViewById(R.id.cb_4);
        cb_5 = findViewById(R.id.cb_5);
        // Insertion order fixes each box's index, which confirm uses to pick its label.
        checkBoxes.add(cb_1);
        checkBoxes.add(cb_2);
        checkBoxes.add(cb_3);
        checkBoxes.add(cb_4);
        checkBoxes.add(cb_5);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to a fixed grade label. An id outside the four cases keeps
                // the previous label.
                switch (checkedId) {
                    case R.id.rb_1:
                        rbString = "普通商品";
                        break;
                    case R.id.rb_2:
                        rbString = "无公害商品";
                        break;
                    case R.id.rb_3:
                        rbString = "绿色产品";
                        break;
                    case R.id.rb_4:
                        rbString = "有机产品";
                        break;
                }

            }
        });

        for (int x = 0; x < checkBoxes.size(); x++) {
            checkBoxes.get(x).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the popup stays open.
                if (mOnConfirmListener != null) {
                    dismiss();
                    // Each checked box adds a comma and then its label. A grade G with the first
                    // and fourth boxes checked gives 'G,<first label>,<fourth label>'. With no
                    // grade chosen the string starts with a comma, and with nothing chosen it is
                    // empty.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int x = 0; x < checkBoxes.size(); x++) {
                        if (checkBoxes.get(x).isChecked()) {
                            stringBuffer.append(",");
                            stringBuffer.append(checkBoxesStrings.get(x));
                        }
                    }
                    mOnConfirmListener.onConfirm(rbString + stringBuffer.toString());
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


    /**
     * Receives the joined promise string built on confirm.
     */
    public interface PromiseConfirmListener {
        void onConfirm(String promise);
    }

    public void setOnConfirmListener(PromiseConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }
}
