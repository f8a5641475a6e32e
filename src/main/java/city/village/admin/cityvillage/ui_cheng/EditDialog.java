/*
 * Full-screen popup for editing one received product line. It fills its inputs from the product
 * object passed in and keeps net weight and total price up to date as the tare, unit price and
 * packaging fee change. On confirm it writes every field back into that same object and hands it
 * to the listener. Customer numbers and weighing units are fetched from the weighing service when
 * the popup is created, so the pick lists can open without waiting. A tare can also be built from
 * counted packing units in a side popup. Net weight is gross minus tare, and total is net weight
 * times unit price plus packaging fee, rounded half-up to two decimals.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.bean.CustomerNumberInfo;
import city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity;
import city.village.admin.cityvillage.bean.UnitBean;
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.ui_cheng.dialog.UnitInputDialog;
import city.village.admin.cityvillage.utils.KeyBoardUtils;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 统一编辑收货弹窗
 */
public class EditDialog extends FullScreenPopupView {

    /**
     * Labels rather than inputs: tvQuantity and tvUserNumber open pickers when tapped instead of
     * taking typed text, and tvTotalPrice is rewritten by the watchers below whenever a
     * price-related field changes.
     */
    private TextView tvTypeSmall, tvTypeBig, tvSeparate, tvUserNumber,
            tvCancel, tvGrossWeight, tvQuantityUnit, tvTotalPrice, tvQuantity, tvConfirm;
    private LinearLayout llQuantity;
    /**
     * Despite the tv prefix these are editable fields; the unit price, packaging fee and tare each
     * carry a watcher that recomputes the derived labels.
     */
    private EditText rvRemarks, tvBrix, tvUnitPrice, tvPackagingFee, tvTareWeight;
    /**
     * Net weight shown to the user; set at open from the product and afterwards only by the tare
     * watcher, and read back as the first factor of every total computation.
     */
    private TextView tvNetWeight;
    /**
     * Starts empty, so the first tap on the customer number triggers a fetch if the preload has
     * not filled it; a successful response replaces it wholesale.
     */
    private List<CustomerNumberInfo.DataDTO> customerNumberList = new ArrayList<>();
    /**
     * Null until the unit request succeeds; it is also handed to the unit input popup, which
     * therefore receives null if opened before the response arrives.
     */
    private List<UnitBean.DataDTO> unitList;
    /**
     * Created once when the popup is constructed and used for both list requests.
     */
    private WeighingApi mChengService = ApiClient.getInstance().createService(WeighingApi.class);
    Context context;
    /**
     * The product row being edited; the popup reads its initial values from it, and confirmInput
     * writes the edits straight back into this same object.
     */
    private city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO;

    /**
     * Only stores the arguments; all view lookups and filling wait for onCreate.
     */
    public EditDialog(Context context, city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO) {
        super(context);
        this.context = context;
        this.productListDTO = productListDTO;
    }

    /**
     * 取消
     *
     * @param view
     */
    private void onCancelClick(View view) {
        // Closes without touching the product object, so nothing typed so far is kept.
        dismiss();
    }

    /**
     * Opens the packing-unit popup from the right, seeded with the loaded unit list and the
     * product's previous selection; getSelectWeightUnitList must hold an ArrayList, or the cast
     * throws.
     */
    private void showUnitInputDialog(View view) {
        UnitInputDialog unitInputDialog = new UnitInputDialog(context);
        unitInputDialog.setUnitList(unitList).setList((ArrayList<WeightUnitItem>) productListDTO.getSelectWeightUnitList()).setOnUnitInputClickListener(new UnitInputDialog.SaveListener() {
            @Override
            public void onUnitInputSaveClick(ArrayList<WeightUnitItem> list) {
                // Tare is the sum of count times unit weight, and quantity is the sum of counts,
                // e.g. items (4 × 0.5) and (2 × 1.25) give tare 4.5 and quantity 6; the item
                // strings are parsed by BigDecimal, so a non-numeric count or weight throws.
                BigDecimal totalTare = new BigDecimal("0");
                BigDecimal sumQuantity = new BigDecimal("0");
                for (WeightUnitItem item : list) {
                    totalTare = totalTare.add(new BigDecimal(item.getCount()).multiply(new BigDecimal(item.getUnitWeight())));
                    sumQuantity = sumQuantity.add(new BigDecimal(item.getCount()));
                }
                // Setting the tare text fires the tare watcher. That watcher recomputes net weight
                // and total; a tare at or above the gross weight is rejected here first.
                if (new BigDecimal(productListDTO.getGrossWeight()).compareTo(totalTare) <= 0) {
                    ToastUtils.show("净重不能大于毛重");
                    return;
                }
                tvTareWeight.setText(totalTare.toPlainString().toString());
                tvQuantity.setText(sumQuantity.toPlainString().toString());
                // The new selection is stored only after the tare check passes, so a rejected save
                // leaves the previous selection and the fields unchanged.
                productListDTO.setSelectWeightUnitList(list);

                //延迟放焦点
                tvQuantity.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvQuantity.requestFocus();
                        KeyBoardUtils.hideKeyboard(tvUnitPrice);
                    }
                }, 300);
            }
        });

        new XPopup.Builder(context).popupPosition(PopupPosition.Right).hasStatusBarShadow(true)
                // 指定Popup类型
                .asCustom(unitInputDialog)
                .show();

    }

    /**
     * 选择客户编号
     *
     * @param view
     */
    private void showCustomerNoList(View view) {
        // If the list is still empty because the preload has not returned, failed or came back
        // empty, fetch again and let the response open the list; otherwise show the cached numbers
        // at once.
        if (customerNumberList.isEmpty()) {
            getAllWeighingCustomerNo(true);
        } else {
            ArrayList<String> hoursNoList = new ArrayList<>();
            for (CustomerNumberInfo.DataDTO customerNo : customerNumberList) {
                hoursNoList.add(customerNo.getCustomerNo());
            }
            // The chosen text only fills the label; it reaches the product object when confirm is
            // pressed.
            new XPopup.Builder(context)
                    .atView(tvUserNumber)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .asAttachList(hoursNoList.toArray(new String[0]),
                            new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    tvUserNumber.setText(text);
                                }
                            }, 0, R.layout.item_attach)
                    .show();
        }
    }

    /**
     * 确定输入
     *
     * @param view
     */
    private void confirmInput(View view) {
        // Every value is taken from the displayed text, so derived fields such as net weight and
        // total are saved exactly as last rendered, empty strings included.
        productListDTO.setNetWeight(tvNetWeight.getText().toString());
        productListDTO.setTareWeight(tvTareWeight.getText().toString());
        productListDTO.setUnitPrice(tvUnitPrice.getText().toString());
        productListDTO.setQuantity(tvQuantity.getText().toString());
        // Unit id and name are overwritten only when a unit was picked in this popup; otherwise
        // the product keeps its original unit.
        if (selectUnit != null) {
            productListDTO.setUnitId(selectUnit.getId());
            productListDTO.setUnitName(selectUnit.getUnitName());
        }
        productListDTO.setTotalAmount(tvTotalPrice.getText().toString());
        productListDTO.setCustomerNo(tvUserNumber.getText().toString());
        productListDTO.setFreight(tvPackagingFee.getText().toString());
        productListDTO.setRemarks(rvRemarks.getText().toString());
        productListDTO.setBrix(tvBrix.getText().toString());
        // The listener receives the same object that was passed to the constructor, already
        // modified; the popup dismisses whether or not a listener is set.
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(productListDTO);
        }
        dismiss();
    }

    /**
     * 获取客户编号列表
     */
    private void getAllWeighingCustomerNo(boolean isShow) {
        // Asks the service for all customer numbers; isShow decides whether the result also opens
        // the attach list under the customer label, as happens on a tap with nothing cached.
        mChengService
                .getAllWeighingCustomerNo()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CustomerNumberInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped silently and leave customerNumberList as it was, so the
                    // next tap on an empty list simply retries.
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(CustomerNumberInfo data) {
                        // A response whose result flag is false is ignored in the same way.
                        if (data.isResult()) {
                            customerNumberList = data.getData();
                            if (isShow) {
                                ArrayList<String> hoursNoList = new ArrayList<>();
                                for (CustomerNumberInfo.DataDTO customerNo : customerNumberList) {
                                    hoursNoList.add(customerNo.getCustomerNo());
                                }
                                new XPopup.Builder(context)
                                        .atView(tvUserNumber)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                        .asAttachList(hoursNoList.toArray(new String[0]),
                                                new int[]{},
                                                new OnSelectListener() {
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

    private UnitBean.DataDTO selectUnit;

    /**
     * 获取单位列表
     */
    private void getAllWeighingUnit(boolean isShow) {
        // Same pattern for weighing units: the result is cached in unitList, and with isShow true
        // a list of unit names opens under the unit label.
        mChengService
                .getAllWeighingUnit()
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UnitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(UnitBean data) {
                        if (data.isResult()) {
                            unitList = data.getData();
                            if (isShow) {
                                ArrayList<String> hoursNoList = new ArrayList<>();
                                for (UnitBean.DataDTO customerNo : unitList) {
                                    hoursNoList.add(customerNo.getUnitName());
                                }
                                new XPopup.Builder(getContext())
                                        .atView(tvQuantityUnit)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                        .asAttachList(hoursNoList.toArray(new String[0]),
                                                new int[]{},
                                                new OnSelectListener() {
                                                    @Override
                                                    public void onSelect(int position, String text) {
                                                        tvQuantityUnit.setText(text);
                                                        // The position indexes unitList directly, which
                                                        // matches because the names were added in list
                                                        // order; selectUnit only reaches the product in
                                                        // confirmInput.
                                                        selectUnit = unitList.get(position);
                                                    }
                                                }, 0, R.layout.item_attach)
                                        .show();
                            }
                        }
                    }

                });
    }

    @Override
    protected int getImplLayoutId() {
        //将布局设置给弹窗
        return R.layout.dialog_edit_shouhuo;
    }

    /**
     * 生命周期方法
     */
    @Override
    protected void onCreate() {
        // Views are looked up first and filled from the product before any watcher is attached, so
        // the initial setText calls do not recompute net weight or total and the stored values
        // show as they are.
        super.onCreate();
        tvTypeSmall = findViewById(R.id.tv_type_small);
        tvTypeBig = findViewById(R.id.tv_type_big);
        tvUnitPrice = findViewById(R.id.tv_unit_price);
        tvNetWeight = findViewById(R.id.tv_net_weight);
        tvGrossWeight = findViewById(R.id.tv_gross_weight);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvTareWeight = findViewById(R.id.tv_tare_weight);
        tvQuantity = findViewById(R.id.tv_quantity);
        llQuantity = findViewById(R.id.ll_quantity);
        tvBrix = findViewById(R.id.tv_brix);
        rvRemarks = findViewById(R.id.rv_remarks);
        tvQuantityUnit = findViewById(R.id.tv_quantity_edit_unit);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvUserNumber = findViewById(R.id.tv_user_number);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSeparate = findViewById(R.id.tv_separate);
        tvPackagingFee = findViewById(R.id.tv_packaging_fee);

        tvTypeSmall.setText(productListDTO.getSpecName());
        tvTypeBig.setText(productListDTO.getProductName());
        tvUnitPrice.setText(productListDTO.getUnitPrice());
        tvNetWeight.setText(productListDTO.getNetWeight());
        tvGrossWeight.setText(productListDTO.getGrossWeight());
        tvTareWeight.setText(productListDTO.getTareWeight());
        tvTotalPrice.setText(productListDTO.getTotalAmount());
        tvBrix.setText(productListDTO.getBrix());

        // Unit price gets the initial focus with its text selected, so typing replaces the old
        // price.
        tvUnitPrice.setFocusable(true);
        tvUnitPrice.setFocusableInTouchMode(true);
        tvUnitPrice.requestFocus();
        tvUnitPrice.selectAll();
        //默认是所有数量相加
        if (productListDTO.getQuantity() != null && !TextUtils.isEmpty(productListDTO.getQuantity())) {
            BigDecimal countB = new BigDecimal("0");
            String[] counts = productListDTO.getQuantity().split(",");
            for (String count : counts) {
                countB = countB.add(new BigDecimal(count));
            }
            tvQuantity.setText(countB.toPlainString());
        } else {
            tvQuantity.setText("");
        }
        tvQuantityUnit.setText(productListDTO.getUnitName());
        tvUserNumber.setText(productListDTO.getCustomerNo());
        tvPackagingFee.setText(productListDTO.getFreight());
        rvRemarks.setText(productListDTO.getRemarks());
        tvCancel.setOnClickListener(v -> onCancelClick(v));
        // Both lists are preloaded without being shown, so later taps can open them at once.
        getAllWeighingCustomerNo(false);
        getAllWeighingUnit(false);
        tvQuantity.setOnClickListener(v -> showUnitInputDialog(v));
        tvUserNumber.setOnClickListener(v -> showCustomerNoList(v));
        tvConfirm.setOnClickListener(v -> confirmInput(v));

        // Packaging fee changes recompute the total as net × unit price + fee, treating any empty
        // operand as zero.
        tvPackagingFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                StringBuilder builder = new StringBuilder(s);
                if (!TextUtils.isEmpty(s)) {
                    // A fee of just "." counts as 0, and a trailing dot is stripped before
                    // parsing, e.g. fee "5." with net 80 and price 3 gives 245.00.
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString()).multiply(new BigDecimal(TextUtils.isEmpty(tvUnitPrice.getText().toString()) ? "0" : tvUnitPrice.getText().toString()))
                            .add(new BigDecimal(".".equals(builder.toString()) ? "0" : builder.toString().endsWith(".") ? builder.toString().replace(".", "") : builder.toString()))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                } else {
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString()).multiply(new BigDecimal(TextUtils.isEmpty(tvUnitPrice.getText().toString()) ? "0" : tvUnitPrice.getText().toString()))
                            .add(new BigDecimal("0"))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Tare changes drive net weight and, through it, the total.
        tvTareWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                StringBuffer buffer = new StringBuffer(editable.toString());
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Partial input is normalised as in the fee watcher before comparing; a tare
                    // equal to or above the product's gross weight shows a toast and removes the
                    // last typed character.
                    if (new BigDecimal(productListDTO.getGrossWeight()).compareTo(new BigDecimal(".".equals(buffer.toString()) ? "0" : buffer.toString().endsWith(".") ? buffer.toString().replace(".", "") : buffer.toString())) <= 0) {
                        ToastUtils.show("净重不能大于毛重");
                        // Deleting changes the Editable, so this watcher runs again with the
                        // shorter text and recomputes net weight from it.
                        editable.delete(editable.length() - 1, editable.length());

                    } else {
                        // Accepted tare gives net = gross − tare at two decimals, e.g. gross 100
                        // and tare 20 give 80.00.
                        tvNetWeight.setText(new BigDecimal(productListDTO.getGrossWeight()).subtract(new BigDecimal(".".equals(editable.toString()) ? "0" : editable.toString()))
                                .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    }
                } else {
                    // A cleared tare makes net weight equal to the gross weight.
                    tvNetWeight.setText(new BigDecimal(productListDTO.getGrossWeight()).subtract(new BigDecimal("0"))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
                // The total is rebuilt after every branch from the net weight just written, e.g.
                // net 80.00 × price 3 + fee 5 = 245.00.
                tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString()).multiply(new BigDecimal(TextUtils.isEmpty(tvUnitPrice.getText().toString()) ? "0" : tvUnitPrice.getText().toString()))
                        .add(new BigDecimal(TextUtils.isEmpty(tvPackagingFee.getText().toString()) ? "0" : tvPackagingFee.getText().toString()))
                        .setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
        });

        rvRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // After 200 ms the caret moves to the end and then all text is selected, so
                    // typing replaces the existing remark.
                    rvRemarks.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rvRemarks.setSelection(rvRemarks.getText().length());
                            rvRemarks.selectAll();
                        }
                    }, 200);
                }
            }
        });

        // Same delayed select-all for the brix field.
        tvBrix.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvBrix.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvBrix.setSelection(tvBrix.getText().length());
                            tvBrix.selectAll();
                        }
                    }, 200);
                }
            }
        });
        // Unit price changes recompute the total with the same zero defaults and trailing-dot
        // handling, reading net weight and fee from their fields.
        tvUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                StringBuffer buffer = new StringBuffer(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    // Example: price "3." is parsed as 3, so net 80 and fee 5 give 245.00; a bare
                    // "." counts as a price of 0.
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString()).multiply(new BigDecimal(".".equals(buffer.toString()) ? "0" : buffer.toString().endsWith(".") ? buffer.toString().replace(".", "") : buffer.toString()))
                            .add(new BigDecimal(TextUtils.isEmpty(tvPackagingFee.getText().toString()) ? "0" : tvPackagingFee.getText().toString()))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                } else {
                    tvTotalPrice.setText(new BigDecimal(TextUtils.isEmpty(tvNetWeight.getText().toString()) ? "0" : tvNetWeight.getText().toString()).multiply(new BigDecimal("0"))
                            .add(new BigDecimal(TextUtils.isEmpty(tvPackagingFee.getText().toString()) ? "0" : tvPackagingFee.getText().toString()))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvUnitPrice.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvUnitPrice.setSelection(tvUnitPrice.getText().length());
                            tvUnitPrice.selectAll();
                        }
                    }, 200);
                }
            }
        });

        tvTareWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTareWeight.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvTareWeight.setSelection(tvTareWeight.getText().length());
                            tvTareWeight.selectAll();
                        }
                    }, 200);
                }
            }
        });

        tvQuantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvTareWeight.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvTareWeight.setSelection(tvTareWeight.getText().length());
                            tvTareWeight.selectAll();
                        }
                    }, 200);
                }
            }
        });

        tvPackagingFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvPackagingFee.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvPackagingFee.setSelection(tvPackagingFee.getText().length());
                            tvPackagingFee.selectAll();
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * May stay null; confirm still saves into the product and dismisses.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * onConfirmClick is called from confirmInput after the product has been updated.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(city.village.admin.cityvillage.bean.ShouHuoWeighingPersonInfoEntity.DataDTO.ListDTO.ObjectsDTO.ProductListDTO productListDTO);

        void onSeparateClick();
    }

}
