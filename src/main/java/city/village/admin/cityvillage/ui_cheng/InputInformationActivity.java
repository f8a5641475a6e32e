/*
 * Lets an operator record weighing entries for one delivery person and submit them as a batch.
 * onCreate reads the person and an optional list of record ids from the intent, loads the variety
 * tree into a picker, and fetches any existing records into list, which backs the entry
 * RecyclerView. Picking a variety or tapping an entry fills the selection fields and input boxes,
 * and tv_confirm turns the inputs into an entry in list, with selectPosition marking the entry
 * being edited. Leaving through tv_cancel merges entries that share a variety and spec, sends the
 * whole list, and closes the activity once the save succeeds.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InputInformationAdapter;
import city.village.admin.cityvillage.adapter.VarietyAdapter;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.EsAllLargeVariety;
import city.village.admin.cityvillage.bean.EsLargeVariety;
import city.village.admin.cityvillage.bean.EsSmallVarietyEntity;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;
import city.village.admin.cityvillage.bean.IdentityAuthenticationEntity;
import city.village.admin.cityvillage.bean.InputInformationItemEntity;
import city.village.admin.cityvillage.bean.SaveWeighingInfo;
import city.village.admin.cityvillage.bean.VarietyInfoEntity;
import city.village.admin.cityvillage.bean.WeighingInfoEntity;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import rx.Subscriber;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InputInformationActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_gross_weight)
    EditText etGrossWeight;
    @BindView(R.id.et_tare_weight)
    EditText etTareWeight;
    @BindView(R.id.et_net_weight)
    TextView etNetWeight;
    @BindView(R.id.et_unit_price)
    EditText etUnitPrice;
    /**
     * Parses the "json" and "ids" intent extras in onCreate.
     */
    Gson gson = new Gson();
    @BindView(R.id.tv_type_small)
    TextView tvTypeSmall;
    @BindView(R.id.tv_type_big)
    TextView tvTypeBig;
    /**
     * Variety picker; it and llList are toggled against each other, so only one of the two panels
     * is visible at a time.
     */
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    private VarietyAdapter varietyAdapter;
    private WeighingApi mChengService;
    private EsLargeVariety esLargeVariety;
    private EsSmallVarietyEntity esSmallVarietyEntity;
    private EsSmallVarietySpecEntity esSmallVarietySpecEntity;
    /**
     * Current selection that tv_confirm copies into an entry. It comes either from the picker or
     * from an entry tapped in the list.
     */
    private EsLargeVariety selectEsLargeVariety;
    private EsSmallVarietySpecEntity selectEsSmallVarietyEntity;
    /**
     * Carries the small variety id and name as well as the spec id and name, and tv_confirm reads
     * both the small variety and the spec from this object.
     */
    private EsSmallVarietySpecEntity selectEsSmallVarietySpecEntity;
    /**
     * Delivery person parsed from the "json" extra; shown in the header and used as the delivery
     * person of each new entry.
     */
    private IdentityAuthenticationEntity.DataDTO.MessageDTO identityAuthenticationEntity;
    /**
     * Index in list of the entry being edited, or -1 when the inputs describe a new entry.
     */
    private int selectPosition = -1;
    private InputInformationAdapter inputInformationAdapter;
    /**
     * Shared with inputInformationAdapter, so every change to it must be followed by a notify call
     * for the rows to match.
     */
    private List<InputInformationItemEntity> list = new ArrayList<>();
    @BindView(R.id.tv_merge)
    TextView tvMerge;
    /**
     * Ids of existing weighing records to load; null or empty means the screen starts with no
     * entries.
     */
    private ArrayList<String> ids;
    private WeighingInfoEntity weighingInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_information);
        // Keep the screen on while weighing data is entered
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            String json = intent.getStringExtra("json");
            // Gson returns null for a null JSON string, so a missing extra leaves
            // identityAuthenticationEntity null and the header unfilled.
            identityAuthenticationEntity = gson.fromJson(json, IdentityAuthenticationEntity.DataDTO.MessageDTO.class);
            String ids1 = intent.getStringExtra("ids");
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, which a
            // plain class literal cannot express.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ids = gson.fromJson(ids1, type);
        }
        // The service must exist before the two loading calls below use it.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        getAllEsLargeVariety();
        initView();
        initData();
    }

    private void initData() {
        if (ids != null && !ids.isEmpty()) {
            getWeighingInfo(ids);
        }
    }

    /**
     * Deletes one stored record by wrapping its id in a single-element list. The caller has
     * already removed the entry from list, so a failure only shows a toast and the entry is not
     * put back.
     */
    private void deleteWeighingInfo(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        mChengService.deleteWeighingInfo(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(InputInformationActivity.this, "删除失败");
                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {

                    }
                });
    }

    /**
     * Replaces the whole content of list with the records returned for the given ids. A failed
     * request is ignored and the list stays as it was.
     */
    private void getWeighingInfo(List<String> ids) {
        mChengService.getWeighingInfo(ids)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<WeighingInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WeighingInfoEntity weighingInfoEntity1) {
                        weighingInfoEntity = weighingInfoEntity1;
                        // Clearing first means a response without data empties the list instead of
                        // keeping older rows.
                        list.clear();
                        if (weighingInfoEntity1.getData() != null) {
                            list.addAll(weighingInfoEntity1.getData().getList());
                            inputInformationAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Loads every large variety and prepares it for the two-level picker in varietyAdapter.
     */
    private void getAllEsLargeVariety() {
        mChengService.getAllEsLargeVariety(null)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<EsAllLargeVariety>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(InputInformationActivity.this, "品种加载失败");
                    }

                    @Override
                    public void onNext(EsAllLargeVariety esAllLargeVariety) {
                        List<EsLargeVariety> date = esAllLargeVariety.getData().getDate();
                        // Flatten each large variety's specs into one list, tagging each spec with its small variety
                        for (EsLargeVariety variety : date) {
                            ArrayList<EsSmallVarietySpecEntity> smallList = new ArrayList<>();
                            List<EsSmallVarietySpecEntity> esSmallVarietyList = variety.getEsSmallVarietyList();
                            for (EsSmallVarietySpecEntity smallVarietyEntity : esSmallVarietyList) {
                                List<EsSmallVarietySpecEntity> esSmallSpecVarietyList = smallVarietyEntity.getEsSmallSpecVarietyList();
                                for (EsSmallVarietySpecEntity smallVarietySpecEntity : esSmallSpecVarietyList) {
                                    // Copying the parent's id and name onto each spec lets the
                                    // click handler build both labels and the entry from the spec
                                    // object alone.
                                    smallVarietySpecEntity.setEsSmallVarietyId(smallVarietyEntity.getEsSmallVarietyId());
                                    smallVarietySpecEntity.setEsSmallVarietyName(smallVarietyEntity.getEsSmallVarietyName());
                                    smallList.add(smallVarietySpecEntity);
                                }
                            }
                            variety.setSmallList(smallList);
                        }
                        varietyAdapter.setList(date);
                    }
                });
    }

    private void initView() {
        rvType.setLayoutManager(new LinearLayoutManager(this));
        // The picker reports a click on a spec together with the index of its large variety.
        varietyAdapter = new VarietyAdapter(new ArrayList<>(), this) {
            @Override
            public void onItemClick(int parentPosition, int smallPosition, int ChildPosition, EsSmallVarietySpecEntity childBean) {
                selectEsLargeVariety = varietyAdapter.getList().get(parentPosition);
                // The same spec object serves as both small variety and spec selection, since it
                // was tagged with its small variety while loading.
                selectEsSmallVarietyEntity = childBean;
                selectEsSmallVarietySpecEntity = childBean;
                // tv_confirm later treats an empty label as no selection, so filling these labels
                // is what allows an entry to be saved.
                tvTypeBig.setText(selectEsLargeVariety.getEsLargeVarietyName() + " " + childBean.getEsSmallVarietyName());
                tvTypeSmall.setText(childBean.getEsSmallSpecVarietyName());
                llList.setVisibility(View.VISIBLE);
                rvType.setVisibility(View.GONE);
                // Clears the flag on every spec of every large variety before marking the clicked
                // one, so at most one spec shows as selected.
                for (EsLargeVariety datum : varietyAdapter.getList()) {
                    List<EsSmallVarietySpecEntity> smallList = datum.getSmallList();
                    for (EsSmallVarietySpecEntity esSmallVarietySpecEntity : smallList) {
                        esSmallVarietySpecEntity.setSelect(false);
                    }
                }
                childBean.setSelect(true);
                varietyAdapter.notifyDataSetChanged();
            }
        };
        rvType.setAdapter(varietyAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        inputInformationAdapter = new InputInformationAdapter(list, this);
        inputInformationAdapter.setOnItemClickListener(new InputInformationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Loads the tapped entry into the inputs for editing and remembers its index for
                // tv_confirm.
                selectPosition = position;
                InputInformationItemEntity inputInformationItemEntity = list.get(position);
                // An entry with an id is already stored on the server, so its gross weight is
                // locked while it is edited; entries without an id keep it editable.
                if (!TextUtils.isEmpty(inputInformationItemEntity.getId())) {
                    etGrossWeight.setEnabled(false);
                    etGrossWeight.setFocusable(false);
                    etGrossWeight.setFocusableInTouchMode(false);
                } else {
                    etGrossWeight.setEnabled(true);
                    etGrossWeight.setFocusable(true);
                    etGrossWeight.setFocusableInTouchMode(true);
                }
                // Clearing first stops a zero-valued field from keeping the text of the previously
                // edited entry.
                cancelData();
                // A stored value of "0", "0.0" or "0.00" leaves the field empty
                // instead of showing a zero.
                if (!TextUtils.equals(inputInformationItemEntity.getGrossWeight(), "0") && !TextUtils.equals(inputInformationItemEntity.getGrossWeight(), "0.00") && !TextUtils.equals(inputInformationItemEntity.getGrossWeight(), "0.0")) {
                    // Each setText on gross or tare fires the text watchers, which recompute net.
                    // Example: gross "12.5" then tare "2.5" shows net "10.0" before the stored net
                    // replaces it below.
                    etGrossWeight.setText(inputInformationItemEntity.getGrossWeight());
                }
                if (!TextUtils.equals(inputInformationItemEntity.getTareWeight(), "0") && !TextUtils.equals(inputInformationItemEntity.getTareWeight(), "0.00") && !TextUtils.equals(inputInformationItemEntity.getTareWeight(), "0.0")) {
                    etTareWeight.setText(inputInformationItemEntity.getTareWeight());
                }
                if (!TextUtils.equals(inputInformationItemEntity.getNetWeight(), "0") && !TextUtils.equals(inputInformationItemEntity.getNetWeight(), "0.00") && !TextUtils.equals(inputInformationItemEntity.getNetWeight(), "0.0")) {
                    // Set after gross and tare so the stored net value wins over the one the
                    // watchers computed; if the stored net is zero, the computed value stays.
                    etNetWeight.setText(inputInformationItemEntity.getNetWeight());
                }
                if (!TextUtils.equals(inputInformationItemEntity.getUnitPrice(), "0") && !TextUtils.equals(inputInformationItemEntity.getUnitPrice(), "0.00") && !TextUtils.equals(inputInformationItemEntity.getUnitPrice(), "0.0")) {
                    etUnitPrice.setText(inputInformationItemEntity.getUnitPrice());
                }

                tvTypeSmall.setText(inputInformationItemEntity.getSmallVarietySpec().getName());
                tvTypeBig.setText(inputInformationItemEntity.getLargeVariety().getName() + " " + inputInformationItemEntity.getSmallVariety().getName());
                // Rebuilds the selection from the entry's variety data so tv_confirm can write it
                // back without reopening the picker.
                VarietyInfoEntity largeVariety = inputInformationItemEntity.getLargeVariety();
                selectEsLargeVariety = new EsLargeVariety();
                selectEsLargeVariety.setEsLargeVarietyId(largeVariety.getId());
                selectEsLargeVariety.setEsLargeVarietyName(largeVariety.getName());

                VarietyInfoEntity smallVariety = inputInformationItemEntity.getSmallVariety();
                selectEsSmallVarietyEntity = new EsSmallVarietySpecEntity();
                selectEsSmallVarietyEntity.setEsSmallVarietyId(smallVariety.getId());
                selectEsSmallVarietyEntity.setEsSmallVarietyName(smallVariety.getName());

                VarietyInfoEntity smallVarietySpec = inputInformationItemEntity.getSmallVarietySpec();
                // The spec selection also gets the small variety id and name, because tv_confirm
                // reads the small variety from this object.
                selectEsSmallVarietySpecEntity = new EsSmallVarietySpecEntity();
                selectEsSmallVarietySpecEntity.setEsSmallSpecVarietyId(smallVarietySpec.getId());
                selectEsSmallVarietySpecEntity.setEsSmallSpecVarietyName(smallVarietySpec.getName());
                selectEsSmallVarietySpecEntity.setEsSmallVarietyId(smallVariety.getId());
                selectEsSmallVarietySpecEntity.setEsSmallVarietyName(smallVariety.getName());
            }

            @Override
            public void onDelItemClick(int position) {
                // Asks for confirmation before removing the entry at position from list.
                MessageDialog.build()
                        .setTitle("删除")
                        .setMessage("是否确认删除？")
                        .setOkButton("是")
                        .setCancelButton("否")
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                // Keeps selectPosition pointing at the same entry. Example:
                                // editing index 3 and deleting index 1 moves the selection to 2;
                                // deleting the edited entry itself clears the selection and the
                                // inputs.
                                if (selectPosition == position) {
                                    selectPosition = -1;
                                    cancelData();
                                } else {
                                    if (position < selectPosition) {
                                        selectPosition = selectPosition - 1;
                                    }
                                }
                                // The entry leaves the local list right away; only an entry that
                                // has an id also needs a delete request to the server.
                                InputInformationItemEntity remove = list.remove(position);
                                if (!TextUtils.isEmpty(remove.getId())) {
                                    deleteWeighingInfo(remove.getId());
                                }
                                inputInformationAdapter.notifyDataSetChanged();
                                return false;
                            }
                        }).setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        return false;
                    }
                }).show();
            }
        });
        rvList.setAdapter(inputInformationAdapter);
        // Null when the "json" extra was missing, in which case the header stays empty.
        if (identityAuthenticationEntity != null) {
            tvPhone.setText(identityAuthenticationEntity.getUserPhone());
            tvName.setText(identityAuthenticationEntity.getName());
        }
        // Net weight is a TextView that the user cannot type into; it is kept up to date from
        // gross and tare on every change of either field.
        etTareWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text that parseDouble rejects makes getNetWeight throw here, during typing.
                double netWeight = getNetWeight();
                etNetWeight.setText(String.valueOf(netWeight));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etGrossWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double netWeight = getNetWeight();
                etNetWeight.setText(String.valueOf(netWeight));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty field or a lone "." counts as 0. The result is negative when tare is larger than
     * gross. Other text that is not a number makes parseDouble throw NumberFormatException.
     */
    public double getNetWeight() {
        // Reads gross and tare straight from the input fields, so the result follows what is on
        // screen, not the stored entry.
        String gross = etGrossWeight.getText().toString().trim();
        String tareWeight = etTareWeight.getText().toString().trim();
        double grossWeight = !TextUtils.isEmpty(gross) && !TextUtils.equals(gross, ".") ? Double.parseDouble(gross) : 0.00;
        double tareWeightDouble = !TextUtils.isEmpty(tareWeight) && !TextUtils.equals(tareWeight, ".") ? Double.parseDouble(tareWeight) : 0.00;
        // BigDecimal.valueOf uses the shortest decimal form of each double, so gross "0.3" and
        // tare "0.1" give 0.2, where plain double subtraction would give 0.19999999999999998.
        return BigDecimal.valueOf(grossWeight).subtract(BigDecimal.valueOf(tareWeightDouble)).doubleValue();
    }

    /**
     * Net weight times unit price using plain double arithmetic; an empty unit price counts as 0.
     * Example: net 10.0 and price "2.5" give 25.0, stored as "25.0".
     */
    public double getTotalPrice() {
        double netWeight = getNetWeight();
        String unitPrice = etUnitPrice.getText().toString().trim();
        double unitPriceDouble = !TextUtils.isEmpty(unitPrice) ? Double.parseDouble(unitPrice) : 0.00;
        return netWeight * unitPriceDouble;
    }

    /**
     * Single handler for the six buttons, dispatched on the clicked view id.
     */
    @OnClick({R.id.tv_tv_type_big_select, R.id.tv_type_small_select, R.id.tv_confirm, R.id.tv_cancel, R.id.tv_merge, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tv_type_big_select:
            case R.id.tv_type_small_select:
                // Both picker buttons open the same variety picker and hide the entry panel.
                llList.setVisibility(View.GONE);
                rvType.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                // The labels are only filled by a picker click or by tapping an entry, so an empty
                // label means no variety or spec has been chosen.
                if (TextUtils.isEmpty(tvTypeBig.getText().toString().trim())) {
                    Toasts.toasty_warning(this, "请先选择品种");
                    return;
                }
                if (TextUtils.isEmpty(tvTypeSmall.getText().toString().trim())) {
                    Toasts.toasty_warning(this, "请先选择规格");
                    return;
                }
                String gross = etGrossWeight.getText().toString().trim();
                String netWeight = etNetWeight.getText().toString().trim();
                String tareWeight = etTareWeight.getText().toString().trim();
                String unitPrice = etUnitPrice.getText().toString().trim();
                // Saves only if at least one field has text; the net field already holds text such
                // as "0.0" once gross or tare has been typed.
                if (!TextUtils.isEmpty(gross) || !TextUtils.isEmpty(netWeight) || !TextUtils.isEmpty(tareWeight) || !TextUtils.isEmpty(unitPrice)) {
                    InputInformationItemEntity inputInformationItemEntity;
                    if (selectPosition != -1) {
                        // An edited entry is taken out of the list and appended again below, so it
                        // moves to the end of the list.
                        inputInformationItemEntity = list.remove(selectPosition);
                    } else {
                        inputInformationItemEntity = new InputInformationItemEntity();
                    }
                    String gross1 = etGrossWeight.getText().toString().trim();
                    // Each value is written only if its field is non-empty, so clearing a field
                    // while editing keeps the value the entry already had.
                    if (!TextUtils.isEmpty(gross1)) {
                        inputInformationItemEntity.setGrossWeight(gross1);
                    }

                    String netWeight1 = etNetWeight.getText().toString().trim();
                    if (!TextUtils.isEmpty(netWeight1)) {
                        inputInformationItemEntity.setNetWeight(netWeight1);
                    }

                    String tareWeight1 = etTareWeight.getText().toString().trim();
                    if (!TextUtils.isEmpty(tareWeight1)) {
                        inputInformationItemEntity.setTareWeight(tareWeight1);
                    }
                    String unitPrice1 = etUnitPrice.getText().toString().trim();
                    if (!TextUtils.isEmpty(unitPrice1)) {
                        inputInformationItemEntity.setUnitPrice(unitPrice1);
                    }
                    // The total is recomputed from the current inputs, not from the entry's stored
                    // weights.
                    inputInformationItemEntity.setTotalAmount(String.valueOf(getTotalPrice()));
                    VarietyInfoEntity largeVariety = new VarietyInfoEntity();
                    largeVariety.setId(selectEsLargeVariety.getEsLargeVarietyId());
                    largeVariety.setName(selectEsLargeVariety.getEsLargeVarietyName());
                    inputInformationItemEntity.setLargeVariety(largeVariety);
                    VarietyInfoEntity smallVariety = new VarietyInfoEntity();
                    // Small variety and spec both come from selectEsSmallVarietySpecEntity, which
                    // the picker and the entry tap both fill with the two levels.
                    smallVariety.setId(selectEsSmallVarietySpecEntity.getEsSmallVarietyId());
                    smallVariety.setName(selectEsSmallVarietySpecEntity.getEsSmallVarietyName());
                    inputInformationItemEntity.setSmallVariety(smallVariety);
                    VarietyInfoEntity smallVarietySpec = new VarietyInfoEntity();
                    smallVarietySpec.setId(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyId());
                    smallVarietySpec.setName(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyName());
                    inputInformationItemEntity.setSmallVarietySpec(smallVarietySpec);
                    // Delivery person and receiver are set only for new entries; an edited entry
                    // keeps those it already had. The receiver is the logged-in user id stored
                    // under "USER_ID".
                    if (selectPosition == -1) {
                        VarietyInfoEntity deliveryPerson = new VarietyInfoEntity();
                        deliveryPerson.setId(identityAuthenticationEntity.getUserId());
                        inputInformationItemEntity.setDeliveryPerson(deliveryPerson);
                        VarietyInfoEntity receiver = new VarietyInfoEntity();
                        receiver.setId(SPUtils.getString(this, "USER_ID"));
                        inputInformationItemEntity.setReceiver(receiver);
                    }
                    list.add(inputInformationItemEntity);
                    cancelData();
                    inputInformationAdapter.notifyDataSetChanged();
                    // Resetting the selection and unlocking gross makes the next input start a new
                    // entry.
                    selectPosition = -1;
                    etGrossWeight.setEnabled(true);
                    etGrossWeight.setFocusable(true);
                    etGrossWeight.setFocusableInTouchMode(true);
                }
                break;
            case R.id.tv_cancel:
                String gross0 = etGrossWeight.getText().toString().trim();
                String netWeight0 = etNetWeight.getText().toString().trim();
                String tareWeight0 = etTareWeight.getText().toString().trim();
                String unitPrice0 = etUnitPrice.getText().toString().trim();
                // With every input empty there is nothing pending, so the list is merged and sent
                // without asking.
                if (TextUtils.isEmpty(gross0)
                        && TextUtils.isEmpty(netWeight0)
                        && TextUtils.isEmpty(tareWeight0)
                        && TextUtils.isEmpty(unitPrice0)) {
                    mergeData();
                    saveBatchWeighingInfo();
                    return;
                }
                // Some input is still unsaved: "Yes" saves it as an entry and then sends the list,
                // "No" sends the list without it.
                MessageDialog.build()
                        .setTitle("提示")
                        .setMessage("检测到您的称重数据没有保存，是否保存？")
                        .setOkButton("是")
                        .setCancelButton("否")
                        .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                // Same checks as tv_confirm; on failure it shows a toast and
                                // returns before anything is sent.
                                if (TextUtils.isEmpty(tvTypeBig.getText().toString().trim())) {
                                    Toasts.toasty_warning(InputInformationActivity.this, "请先选择品种");
                                    return false;
                                }
                                if (TextUtils.isEmpty(tvTypeSmall.getText().toString().trim())) {
                                    Toasts.toasty_warning(InputInformationActivity.this, "请先选择规格");
                                    return false;
                                }
                                String gross = etGrossWeight.getText().toString().trim();
                                String netWeight = etNetWeight.getText().toString().trim();
                                String tareWeight = etTareWeight.getText().toString().trim();
                                String unitPrice = etUnitPrice.getText().toString().trim();
                                if (TextUtils.isEmpty(gross)
                                        && TextUtils.isEmpty(netWeight)
                                        && TextUtils.isEmpty(tareWeight)
                                        && TextUtils.isEmpty(unitPrice)) {
                                    return false;
                                }

                                // Builds the entry exactly as tv_confirm does, including removing
                                // the edited entry and appending it again.
                                InputInformationItemEntity inputInformationItemEntity;
                                if (selectPosition != -1) {
                                    inputInformationItemEntity = list.remove(selectPosition);
                                } else {
                                    inputInformationItemEntity = new InputInformationItemEntity();
                                }
                                String gross1 = etGrossWeight.getText().toString().trim();
                                if (!TextUtils.isEmpty(gross1)) {
                                    inputInformationItemEntity.setGrossWeight(gross1);
                                }

                                String netWeight1 = etNetWeight.getText().toString().trim();
                                if (!TextUtils.isEmpty(netWeight1)) {
                                    inputInformationItemEntity.setNetWeight(netWeight1);
                                }

                                String tareWeight1 = etTareWeight.getText().toString().trim();
                                if (!TextUtils.isEmpty(tareWeight1)) {
                                    inputInformationItemEntity.setTareWeight(tareWeight1);
                                }
                                String unitPrice1 = etUnitPrice.getText().toString().trim();
                                if (!TextUtils.isEmpty(unitPrice1)) {
                                    inputInformationItemEntity.setUnitPrice(unitPrice1);
                                }
                                inputInformationItemEntity.setTotalAmount(String.valueOf(getTotalPrice()));
                                VarietyInfoEntity largeVariety = new VarietyInfoEntity();
                                largeVariety.setId(selectEsLargeVariety.getEsLargeVarietyId());
                                largeVariety.setName(selectEsLargeVariety.getEsLargeVarietyName());
                                inputInformationItemEntity.setLargeVariety(largeVariety);
                                VarietyInfoEntity smallVariety = new VarietyInfoEntity();
                                smallVariety.setId(selectEsSmallVarietySpecEntity.getEsSmallVarietyId());
                                smallVariety.setName(selectEsSmallVarietySpecEntity.getEsSmallVarietyName());
                                inputInformationItemEntity.setSmallVariety(smallVariety);
                                VarietyInfoEntity smallVarietySpec = new VarietyInfoEntity();
                                smallVarietySpec.setId(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyId());
                                smallVarietySpec.setName(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyName());
                                inputInformationItemEntity.setSmallVarietySpec(smallVarietySpec);
                                if (selectPosition == -1) {
                                    VarietyInfoEntity deliveryPerson = new VarietyInfoEntity();
                                    deliveryPerson.setId(identityAuthenticationEntity.getUserId());
                                    inputInformationItemEntity.setDeliveryPerson(deliveryPerson);
                                    VarietyInfoEntity receiver = new VarietyInfoEntity();
                                    receiver.setId(SPUtils.getString(InputInformationActivity.this, "USER_ID"));
                                    inputInformationItemEntity.setReceiver(receiver);
                                }
                                list.add(inputInformationItemEntity);
                                cancelData();
                                inputInformationAdapter.notifyDataSetChanged();
                                // Merging happens before the save so the request carries at most
                                // one new entry per variety and spec combination.
                                mergeData();
                                saveBatchWeighingInfo();

                                return false;
                            }
                        }).setCancelButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        // The unsaved inputs are left out; only what list already holds is merged
                        // and sent.
                        mergeData();
                        saveBatchWeighingInfo();
                        return false;
                    }
                }).show();

                break;
            case R.id.tv_merge:
                // Merges in place without saving, so the user can review the combined rows.
                mergeData();
                break;
            case R.id.tv_finish:
                // Closes without sending anything; unsaved entries in list are dropped with the
                // activity.
                finish();
                break;

        }
    }

    /**
     * Sends every entry in list in one request. An empty list shows a toast and sends nothing.
     */
    private void saveBatchWeighingInfo() {
        if (list.isEmpty()) {
            Toasts.toasty_warning(InputInformationActivity.this, "请先录入信息");
            return;
        }
        // A new ArrayList is passed, so later changes to list do not alter the list held by the
        // request.
        mChengService.saveBatchWeighingInfo(new ArrayList<>(list))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SaveWeighingInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(InputInformationActivity.this, "保存失败");
                    }

                    @Override
                    public void onNext(SaveWeighingInfo baseObjectEntity) {
                        Log.e("zhou", "onNext: ");
                        // The activity closes only after the server confirms; a failure leaves it
                        // open with the entries intact.
                        finish();
                    }
                });
    }

    // Combines entries with the same large variety, small variety and spec by summing their weights and amounts.
    // An entry that the server already holds (it has an id) is never summed into another one, since the
    // server would keep it beside the sum.
    private void mergeData() {
        ArrayList<InputInformationItemEntity> haveId = new ArrayList<>();
        ArrayList<InputInformationItemEntity> notId = new ArrayList<>();
        for (InputInformationItemEntity inputInformationItemEntity : list) {
            if (!TextUtils.isEmpty(inputInformationItemEntity.getId())) {
                haveId.add(inputInformationItemEntity);
            } else {
                notId.add(inputInformationItemEntity);
            }
        }
        // Collects one entry per variety and spec combination, in order of first appearance, while
        // the loop drains list.
        ArrayList<InputInformationItemEntity> notIdTerm = new ArrayList<>();
        if (!list.isEmpty()) {
            Iterator<InputInformationItemEntity> itemEntityIterator = list.iterator();
            while (itemEntityIterator.hasNext()) {
                boolean isIn = false;
                InputInformationItemEntity inputInformationItemEntity = itemEntityIterator.next();

                // The first entry always becomes a group of its own, whether or not it has an id.
                if (notIdTerm.isEmpty()) {
                    notIdTerm.add(inputInformationItemEntity);
                    itemEntityIterator.remove();
                } else {
                    for (InputInformationItemEntity informationItemEntity : notIdTerm) {
                        // Only the incoming entry must lack an id; the group it matches may be an
                        // entry that has one, and then the new values are added into that stored
                        // entry.
                        if (TextUtils.isEmpty(inputInformationItemEntity.getId()) &&
                                TextUtils.equals(informationItemEntity.getLargeVariety().getId(), inputInformationItemEntity.getLargeVariety().getId()) &&
                                TextUtils.equals(informationItemEntity.getSmallVariety().getId(), inputInformationItemEntity.getSmallVariety().getId()) &&
                                TextUtils.equals(informationItemEntity.getSmallVarietySpec().getId(), inputInformationItemEntity.getSmallVarietySpec().getId())
                        ) {
                            isIn = true;
                            // addTwoInfo writes the sums into the entry already in notIdTerm, so
                            // the group is updated in place.
                            informationItemEntity = addTwoInfo(informationItemEntity, inputInformationItemEntity);
                            // Each entry leaves list either by being summed into a group or by
                            // becoming one, so list is empty when the loop ends.
                            itemEntityIterator.remove();
                            break;
                        }
                    }
                    // No matching group was found, or the entry has an id, so it starts a group of
                    // its own.
                    if (!isIn) {
                        notIdTerm.add(inputInformationItemEntity);
                        itemEntityIterator.remove();
                    }
                }
            }
        }

        // If list was empty at the start, nothing was drained and nothing is copied back. Example:
        // [apple A, pear, apple A] ends as [apple A with both weights and amounts summed, pear].
        if (!notIdTerm.isEmpty()) {
            list.clear();
            list.addAll(notIdTerm);
        }
        inputInformationAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the second entry's gross, tare, net and total amount into the first one and returns the
     * first. Unit price is not summed, so the first entry's unit price is kept.
     */
    private InputInformationItemEntity addTwoInfo(InputInformationItemEntity informationItemEntity, InputInformationItemEntity inputInformationItemEntity) {
        String grossWeight = informationItemEntity.getGrossWeight();
        String tareWeight = informationItemEntity.getTareWeight();
        String netWeight = informationItemEntity.getNetWeight();
        // The unitPrice variables hold total amounts, which are what gets summed here.
        String unitPrice = informationItemEntity.getTotalAmount();
        // An empty or missing value counts as 0; any other text that parseDouble rejects throws
        // NumberFormatException.
        double grossWeightOne = !TextUtils.isEmpty(grossWeight) ? Double.parseDouble(grossWeight) : 0;
        double tareWeightOne = !TextUtils.isEmpty(tareWeight) ? Double.parseDouble(tareWeight) : 0;
        double netWeightOne = !TextUtils.isEmpty(netWeight) ? Double.parseDouble(netWeight) : 0;
        double unitPriceOne = !TextUtils.isEmpty(unitPrice) ? Double.parseDouble(unitPrice) : 0;

        String grossWeight1 = inputInformationItemEntity.getGrossWeight();
        String tareWeight1 = inputInformationItemEntity.getTareWeight();
        String netWeight1 = inputInformationItemEntity.getNetWeight();
        String unitPrice1 = inputInformationItemEntity.getTotalAmount();
        double grossWeightTwo = !TextUtils.isEmpty(grossWeight1) ? Double.parseDouble(grossWeight1) : 0;
        double tareWeightTwo = !TextUtils.isEmpty(tareWeight1) ? Double.parseDouble(tareWeight1) : 0;
        double netWeightTwo = !TextUtils.isEmpty(netWeight1) ? Double.parseDouble(netWeight1) : 0;
        double unitPriceTwo = !TextUtils.isEmpty(unitPrice1) ? Double.parseDouble(unitPrice1) : 0;

        double amountGross = grossWeightOne + grossWeightTwo;
        double amountTare = tareWeightOne + tareWeightTwo;
        double amountNet = netWeightTwo + netWeightOne;
        double amountTotal = unitPriceOne + unitPriceTwo;
        // The sums are done in double and then formatted through BigDecimal.valueOf. Example: "10"
        // and "5.5" sum to 15.5, stored as "15.5".
        informationItemEntity.setGrossWeight(String.valueOf(BigDecimal.valueOf(amountGross)));
        informationItemEntity.setTareWeight(String.valueOf(BigDecimal.valueOf(amountTare)));
        informationItemEntity.setNetWeight(String.valueOf(BigDecimal.valueOf(amountNet)));
        informationItemEntity.setTotalAmount(String.valueOf(BigDecimal.valueOf(amountTotal)));
        return informationItemEntity;
    }

    /**
     * Order matters: clearing gross and tare fires the watchers, which write a net value such as
     * "0.0", so net has to be cleared last to end up empty.
     */
    private void cancelData() {
        etGrossWeight.setText("");
        etTareWeight.setText("");
        etNetWeight.setText("");
        etUnitPrice.setText("");
    }

}
