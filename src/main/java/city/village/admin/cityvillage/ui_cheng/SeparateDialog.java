/*
 * Full-screen popup that splits part of a weighed product line's weight off, either as small fruit
 * (with price, unit, quantity and customer number) or as defective fruit (weight only). The
 * constructor picks add mode, which builds a new child record under the parent line, or edit mode,
 * which rewrites an existing child in place. onCreate binds the views and, by mode, starts network
 * loads for specs, units and customer numbers. Their callbacks fill shared lists that the pickers
 * and confirmInput read later. confirmInput checks the entries, copies them into the child and
 * hands the result to the registered ConfirmListener.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.UnitAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.bean.CustomerNumberInfo;
import city.village.admin.cityvillage.bean.OldEsSmallVarietySpecEntity;
import city.village.admin.cityvillage.bean.OldVarietyInfoEntity;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.bean.UnitBean;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;

/**
 * 去小果
 */
public class SeparateDialog extends FullScreenPopupView {
    /**
     * True when creating a new child under productListDTO, false when editing the child passed to
     * the constructor; only the constructor sets it, and every step from loading to confirm
     * branches on it.
     */
    private boolean isAdd = true;
    /**
     * Switches to the defective-fruit form: price, quantity, customer and total are hidden, the
     * spec list is fetched with flag "0", and confirm writes no unit.
     */
    private boolean isDefective = false;
    private  UnitAdapter informationUnitAdapter;
    private TextView tvTypeSmall;
    private TextView tvTypeBig;
    private EditText tvUnitPrice;
    private EditText tvNetWeight;
    private TextView tvTotalPrice;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Filled by getAllWeighingCustomerNo; while it is empty, tapping the customer field loads it
     * and then shows the picker.
     */
    private List<CustomerNumberInfo.DataDTO> customerNumberList = new ArrayList<>();
    /**
     * Display names kept in the same order as esLargeVarietyTypeList, so a picker position maps
     * straight to an entity.
     */
    ArrayList<String> esLargeVarietyType = new ArrayList<>();
    private List<OldVarietyInfoEntity> esLargeVarietyTypeList = new ArrayList<>();
    private WeighingApi mChengService = ApiClient.getInstance().createService(WeighingApi.class);
    /**
     * Null until getAllWeighingUnit succeeds; confirmInput skips the unit while it is still null.
     */
    private List<UnitBean.DataDTO> unitList;

    private RecyclerView rv_quantity;
    private EditText tvQuantity;
    private TextView tvUserNumber;
    private TextView tvTitle;
    private TextView tvNetTitle;
    /**
     * Spec chosen for the child; confirmInput refuses to go on while it is null. Edit mode seeds
     * it in the constructor, and the spec loads or the pickers replace it.
     */
    private OldVarietyInfoEntity selectVarietyEntity;
    /**
     * The child being edited, or in add mode the record that confirmInput creates; its fields are
     * overwritten on confirm.
     */
    ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO childrenProductListDTO;
    /**
     * Parent line whose net weight caps the split in add mode and which receives the new child.
     */
    private ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO;
    private LinearLayout ll_total, ll_quantity_user_number, ll_unit_price;

    /**
     * Keeps exactly one unit selected: every flag is cleared, the tapped adapter position is set,
     * and the list is passed to the adapter again so it redraws.
     */
    private void selectUnit(int bean) {
        for (UnitBean.DataDTO unitBean : unitList) {
            unitBean.setSelected(false);
        }
        unitList.get(bean).setSelected(true);
        informationUnitAdapter.setUnitBeans(unitList);
    }

    private void showTypePicker(View view) {
        // With no specs cached yet, the load starts with isShow true, so its callback opens the
        // picker once the data arrives.
        if(esLargeVarietyTypeList.isEmpty()){
            getAllType(true);
        }else{
            new XPopup.Builder(getContext()).atView(tvTypeSmall).asAttachList(esLargeVarietyType.toArray(new String[0]),
                    new int[]{}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            // The position indexes esLargeVarietyTypeList, which was built in the
                            // same order as the names shown.
                            selectVarietyEntity = esLargeVarietyTypeList.get(position);
                            tvTypeSmall.setText(text);
                        }
                    }
                    ,0, R.layout.item_attach).show();
        }
    }
    private void onCancelClick(View view) {
        dismiss();
    }
    private void showCustomerNoPicker(View view) {
        // Same lazy pattern as the spec picker: the first tap fetches, and the callback shows the
        // list.
        if(customerNumberList.isEmpty()){
            getAllWeighingCustomerNo(true);
        }else{
            List<String> itemList = new ArrayList<>();
            for (CustomerNumberInfo.DataDTO dataDTO : customerNumberList) {
                itemList.add(dataDTO.getCustomerNo());
            }
            // 创建 XPopup 弹窗并展示
            new XPopup.Builder(context)
                    .atView(tvUserNumber)
                    .asAttachList(itemList.toArray(new String[0]), new int[]{}, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            tvUserNumber.setText(text);
                        }
                    }, 0, R.layout.item_attach)
                    .show();
        }
    }
    Context context;
    public SeparateDialog(Context context,ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO
            ,ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO objectsDTO,boolean isAdd ,boolean isDefective) {
        super(context);
        this.context = context;
        this.isAdd = isAdd;
        this.isDefective = isDefective;
        this.productListDTO = productListDTO;
        // Edit mode keeps the child for in-place update and builds a minimal spec entity from the
        // child's spec id and the parent's spec name, so confirm passes the spec check even if no
        // spec is picked again.
        if (!isAdd) {
            this.childrenProductListDTO = objectsDTO;
            selectVarietyEntity = new OldVarietyInfoEntity();
            selectVarietyEntity.setId(objectsDTO.getSmallVarietySpecId());
            selectVarietyEntity.setName(productListDTO.getSpecName());
        }
    }
    public void getType(String smallVarietyId) {

    }

    /**
     * Requests the specs of the small variety (the parent's in add mode, the child's in edit mode)
     * with flag "1". An error changes nothing, so while the lists are still empty the next tap on
     * the spec field tries the load again.
     */
    private void getAllType(boolean isShow) {
        mChengService.getEsSmallVarietySpecBySmallVarietyId((isAdd ? productListDTO.getSmallVarietyId() : childrenProductListDTO.getSmallVarietyId()),"1").compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<OldEsSmallVarietySpecEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(OldEsSmallVarietySpecEntity response) {
                        // Both lists are cleared first, so a repeated load replaces the entries
                        // instead of appending to them.
                        esLargeVarietyType.clear();
                        esLargeVarietyTypeList.clear();
                        for (Iterator<OldVarietyInfoEntity> iterator = response.getData().iterator(); iterator.hasNext(); ) {
                            OldVarietyInfoEntity variety = iterator.next();
                            // The spec whose name equals the parent's spec name is left out of the
                            // choices and also removed from the response list, so the response
                            // data stays in step with the names shown. With specs A, B, C and
                            // parent spec B, the picker shows A and C, and position 1 is C in both
                            // lists.
                            if (variety.getName().equals(productListDTO.getSpecName())) {
                                iterator.remove();
                            }else {
                                esLargeVarietyType.add(variety.getName());
                                esLargeVarietyTypeList.add(variety);
                            }
                        }
                        if (isShow){
                            new XPopup.Builder(getContext()).atView(tvTypeSmall).asAttachList(esLargeVarietyType.toArray(new String[0]),
                                            new int[]{}, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            // Reading the response list is correct only because
                                            // the matching spec was removed from this same list
                                            // above.
                                            selectVarietyEntity = response.getData().get(position);
                                            tvTypeSmall.setText(text);
                                        }
                                    }
                                    ,0, R.layout.item_attach).show();
                        } else {
                            // Without the picker, a default applies only while the field is blank:
                            // the last remaining spec is chosen, and a spec name already shown is
                            // kept.
                            if (tvTypeSmall.getText().toString().trim().isEmpty()){
                                if (!esLargeVarietyTypeList.isEmpty()) {
                                    tvTypeSmall.setText(esLargeVarietyTypeList.get(esLargeVarietyTypeList.size() - 1).getName());
                                    selectVarietyEntity = esLargeVarietyTypeList.get(esLargeVarietyTypeList.size() - 1);
                                }
                            }
                       }
                    }
                });
    }
    /**
     * Fetches all customer numbers and uses them only when the response reports success; with
     * isShow true the picker opens at once.
     */
    private void getAllWeighingCustomerNo(boolean isShow) {
        mChengService.getAllWeighingCustomerNo().compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<CustomerNumberInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CustomerNumberInfo entity) {
                if (entity.isResult()) {
                    // Replaces the list reference rather than copying the entries into the
                    // existing list.
                    customerNumberList = entity.getData();
                    if (isShow){
                        List<String> itemList = new ArrayList<>();
                        for (CustomerNumberInfo.DataDTO dataDTO : customerNumberList) {
                            itemList.add(dataDTO.getCustomerNo());
                        }
                        // 创建 XPopup 弹窗并展示
                        new XPopup.Builder(context)
                                .atView(tvUserNumber)
                                .asAttachList(itemList.toArray(new String[0]), new int[]{}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        tvUserNumber.setText(text);
                                    }
                                }, 0, R.layout.item_attach)
                                .show();
                    }
                }
            }
        });
    }
    /**
     * Loads the weighing units and sets the first selection: the first unit in add mode, or in
     * edit mode the unit whose id equals the child's unitId, leaving none selected if no id
     * matches.
     */
    private void getAllWeighingUnit() {
        mChengService.getAllWeighingUnit().compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<UnitBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UnitBean entity) {
                if (entity.isResult()) {
                    unitList = entity.getData();
                    // In add mode a successful response must hold at least one unit, because the
                    // first one is selected directly.
                    if (isAdd)
                        unitList.get(0).setSelected(true);
                    else {
                        // 遍历单位列表，选择匹配的单位
                        for (UnitBean.DataDTO unitBean : unitList) {
                            boolean isSelected = TextUtils.equals(unitBean.getId(), childrenProductListDTO.getUnitId());
                            unitBean.setSelected(isSelected);  // 设置选择状态
                        }
                    }
                    informationUnitAdapter.setUnitBeans(unitList);
                }
            }
        });
    }

    /**
     * Checks run in order (spec chosen, net weight not empty, then in add mode the weight cap);
     * each failure shows a toast and leaves the dialog open.
     */
    private void confirmInput(View view) {
        if (selectVarietyEntity == null){ToastUtils.show("请选择规格"); return;}
        if (TextUtils.isEmpty(tvNetWeight.getText().toString())) {
            ToastUtils.show("请输入净重");
            return;
        }
        if (isAdd) {
            // Add mode creates a fresh child on every confirm, before the weight check.
            childrenProductListDTO = new ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO();
            // BigDecimal comparison ignores scale, so "50" and "50.00" count as equal. A weight
            // equal to the parent's total passes, while 60 against a total of 50 is rejected.
            if (new BigDecimal(tvNetWeight.getText().toString()).compareTo(new BigDecimal(productListDTO.getNetWeight())) > 0) {
                ToastUtils.show("输入的净重大于总净重");
                return;
            }
        }

        // The field texts are stored as typed, including the total that the text watchers
        // formatted.
        childrenProductListDTO.setNetWeight(tvNetWeight.getText().toString());
        childrenProductListDTO.setUnitPrice(tvUnitPrice.getText().toString());
        childrenProductListDTO.setQuantity(tvQuantity.getText().toString());
        childrenProductListDTO.setCustomerNo(tvUserNumber.getText().toString());
        childrenProductListDTO.setTotalAmount(tvTotalPrice.getText().toString());
        // Defective splits get no unit. Otherwise each selected unit is written in turn, and
        // selectUnit keeps that to one.
        if (!isDefective && unitList != null) {
            for (UnitBean.DataDTO unitBean : unitList) {
                if (unitBean.isSelected()) {
                    childrenProductListDTO.setUnitId(unitBean.getId());
                }
            }
        }

        childrenProductListDTO.setSmallVarietySpecId(selectVarietyEntity.getId());

        // The parent gets a new one-element children list that replaces any earlier one, and the
        // listener receives the parent. In edit mode the listener receives the changed child
        // itself.
        if (isAdd) {
            List<ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO> tempList = new ArrayList<>();
            tempList.add(childrenProductListDTO);
            productListDTO.setChildrenList(tempList);
        }
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(isAdd ? productListDTO : childrenProductListDTO);
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTypeSmall = findViewById(R.id.tv_type_small);
        tvTypeBig = findViewById(R.id.tv_type_big);
        tvUnitPrice = findViewById(R.id.tv_unit_price);
        tvNetWeight = findViewById(R.id.tv_net_weight);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvUserNumber = findViewById(R.id.tv_user_number);
        tvQuantity = findViewById(R.id.tv_quantity);
        tvTitle = findViewById(R.id.tv_title);
        tvNetTitle = findViewById(R.id.tv_net_title);
        ll_total = findViewById(R.id.ll_total);
        ll_quantity_user_number = findViewById(R.id.ll_quantity_user_number);
        ll_unit_price = findViewById(R.id.ll_unit_price);

        rv_quantity = findViewById(R.id.rv_quantity);
        // Units are shown in a horizontal row; the adapter starts empty and is filled when
        // getAllWeighingUnit returns.
        rv_quantity.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        informationUnitAdapter = new UnitAdapter(new ArrayList<>(), context);
        informationUnitAdapter.setOnItemClickListener(this::selectUnit);
        rv_quantity.setAdapter(informationUnitAdapter);

        // Defective mode clears and hides the price, quantity, customer and total rows. It then
        // loads the spec list with flag "0" and takes the first entry as the fixed spec, and the
        // spec field gets no click listener in this branch.
        if (isDefective) {
            tvTitle.setText("去残果");
            tvNetTitle.setText("残果重量");
            ll_unit_price.setVisibility(View.GONE);
            tvQuantity.setText("");
            ll_quantity_user_number.setVisibility(View.GONE);
            tvUserNumber.setText("");
            ll_total.setVisibility(View.GONE);
            tvUnitPrice.setText("");
            tvTypeSmall.setClickable(false);
            mChengService.getEsSmallVarietySpecBySmallVarietyId((isAdd ? productListDTO.getSmallVarietyId() : childrenProductListDTO.getSmallVarietyId()),"0").compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<OldEsSmallVarietySpecEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(OldEsSmallVarietySpecEntity response) {
                            // Takes the first entry, so the response must hold at least one spec.
                            selectVarietyEntity = response.getData().get(0);
                            tvTypeSmall.setText(selectVarietyEntity.getName());
                        }
                    });
        }else {
            tvTitle.setText("去小果");
            ll_total.setVisibility(View.VISIBLE);
            tvNetTitle.setText("小果重量");
            ll_quantity_user_number.setVisibility(View.VISIBLE);
            ll_unit_price.setVisibility(View.VISIBLE);
            // Starts the three loads without pickers: units get their first selection, customer
            // numbers are cached, and the spec defaults to the last remaining entry if the field
            // is blank.
            getAllWeighingUnit();
            getAllWeighingCustomerNo(false);
            getAllType(false);
            tvTypeSmall.setOnClickListener(this::showTypePicker);
        }
        // Runs after the branch above, so in edit mode the child's stored values fill the fields,
        // including those the defective branch cleared.
        if (!isAdd) {
            tvTypeSmall.setText(childrenProductListDTO.getSpecName());
            tvTypeBig.setText(childrenProductListDTO.getProductName());
            tvUnitPrice.setText(childrenProductListDTO.getUnitPrice());
            tvNetWeight.setText(childrenProductListDTO.getNetWeight());
            tvTotalPrice.setText(childrenProductListDTO.getTotalAmount());
            tvQuantity.setText(childrenProductListDTO.getQuantity());
            tvUserNumber.setText(childrenProductListDTO.getCustomerNo());
        } else {
            // In add mode the total starts as the parent's total amount until a price or weight is
            // typed.
            tvTypeBig.setText(productListDTO.getProductName());
            tvTotalPrice.setText(productListDTO.getTotalAmount());
        }


        tvCancel.setOnClickListener(this::onCancelClick);
        tvUserNumber.setOnClickListener(this::showCustomerNoPicker);
        tvConfirm.setOnClickListener(this::confirmInput);

        tvUnitPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Recomputes the total as net weight × this price, rounded half-up to 2 places; an
            // empty net weight counts as 0. A trailing dot is dropped and a 0 put in front, so
            // "12." is read as 12. For example, weight 3.5 and price 2.25 give 7.875, shown as
            // 7.88.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                StringBuffer temp = new StringBuffer(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString())
                            .multiply(new BigDecimal(temp.toString().endsWith(".") ? "0" + temp.toString().replace(".", "") : temp.toString()))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString());

                } else {

                    // An empty price multiplies by zero, so the total shows 0.00 whatever the
                    // weight is.
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString())
                            .multiply(new BigDecimal("0"))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString());
                }
            }

        });
        tvNetWeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Same as the price watcher with the roles swapped: the typed text is the net weight,
            // an empty price counts as 0, and "3." is read as 3.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                StringBuffer temp = new StringBuffer(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvUnitPrice.getText().toString()) ? "0" : tvUnitPrice.getText().toString())
                            .multiply(new BigDecimal(temp.toString().endsWith(".") ? "0" + temp.toString().replace(".", "") : temp.toString()))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString());

                } else {
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvUnitPrice.getText().toString()) ? "0" : tvUnitPrice.getText().toString())
                            .multiply(new BigDecimal("0"))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString());
                }




            }
        });

        // 200 ms after the field gains focus, the cursor moves to the end and all the text is
        // selected, so the next keystroke replaces the old value.
        tvUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    tvUnitPrice.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvUnitPrice.setSelection(tvUnitPrice.getText().length());;
                            tvUnitPrice.selectAll();
                        }
                    }, 200);

                }
            }
        });
        // Same delayed select-all as the price field, applied to the net weight.
        tvNetWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvNetWeight.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvNetWeight.setSelection(tvNetWeight.getText().length());;
                            tvNetWeight.selectAll();
                        }
                    }, 200);

                }
            }
        });

        // Same delayed select-all for the quantity field.
        tvQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    tvQuantity.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvQuantity.setSelection(tvQuantity.getText().length());;
                            tvQuantity.selectAll();
                        }
                    }, 200);

                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated as the popup's content; every findViewById in onCreate looks up an id in
        // it.
        return R.layout.dialog_edit_separate;
    }


    @Override
    protected void onShow() {
        // Each time the dialog shows, net weight, the one field every mode needs, gets focus and
        // an implicit request for the soft keyboard.
        super.onShow();
        // 获取焦点并显示键盘
        tvNetWeight.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(tvNetWeight, InputMethodManager.SHOW_IMPLICIT); // 显示键盘
        }
    }

    /**
     * Optional; when it is not set, confirm still updates the records and dismisses the dialog.
     */
    private ConfirmListener onConfirmClickListener;

    public interface ConfirmListener {
        /**
         * Receives the parent with its new child in add mode, or the edited child in edit mode.
         */
        void onConfirmClick(ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO);
    }

    public void setOnConfirmClickListener(ConfirmListener listener) {
        this.onConfirmClickListener = listener;
    }
}
