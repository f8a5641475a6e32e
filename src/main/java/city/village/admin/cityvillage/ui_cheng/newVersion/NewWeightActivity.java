/*
 * Records one receipt of goods: the user picks a variety and spec, can pick a farmer, enters
 * weights, price and grade, and sends one weighing record to the server. onResume fetches the
 * variety tree and the farmer list into fields without showing anything, so taps on the type and
 * farmer rows can open pickers without a new request. When a list is still empty, the tap fetches
 * it and opens the picker once it arrives. Text watchers chain the numeric fields: gross or tare
 * edits rewrite net, and net or unit price edits rewrite the total. On the add tap, the field
 * values and picker selections go into an InputInformationItemEntity, which mapList turns into a
 * one-item list that is posted while a blocking loading dialog is shown.
 */
package city.village.admin.cityvillage.ui_cheng.newVersion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseInputInformationItemEntity;
import city.village.admin.cityvillage.bean.EsAllLargeVariety;
import city.village.admin.cityvillage.bean.EsLargeVariety;
import city.village.admin.cityvillage.bean.EsSmallVarietySpecEntity;
import city.village.admin.cityvillage.bean.InputInformationItemEntity;
import city.village.admin.cityvillage.bean.NonghuListInfo;
import city.village.admin.cityvillage.bean.SaveWeighingInfo;
import city.village.admin.cityvillage.bean.VarietyInfoEntity;
import city.village.admin.cityvillage.bean.WeightUnitItem;
import city.village.admin.cityvillage.ui_cheng.TypeSetActivity;
import city.village.admin.cityvillage.ui_cheng.newVersion.dialog.SelectPinZhongDialog;
import city.village.admin.cityvillage.ui_cheng.newVersion.dialog.SelectUserDialog;
import city.village.admin.cityvillage.utils.LoadingDialog;
import city.village.admin.cityvillage.utils.SPUtils;
import city.village.admin.cityvillage.utils.StringUtils;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class NewWeightActivity extends BaseActivity {

    /**
     * Service created in onCreate from ApiClient; every server call on this screen goes through
     * it, so it must exist before onResume starts the prefetches.
     */
    private WeighingApi mChengService;
    /**
     * Variety picker built once in initView and reused; its listener copies the chosen three
     * levels into the selection fields below and into tvType.
     */
    SelectPinZhongDialog selectPinZhongDialog;
    @BindView(R.id.et_maozhong)
    EditText etMaozhong;
    @BindView(R.id.et_jianshu)
    EditText etJianshu;
    @BindView(R.id.et_pizhong)
    EditText etPizhong;
    /**
     * Net weight; normally written by the gross and tare watchers but still editable, and any
     * change to it recomputes the total.
     */
    @BindView(R.id.et_jingzhong)
    EditText etJingzhong;
    @BindView(R.id.et_tangdu)
    EditText etTangdu;
    @BindView(R.id.et_kehuhao)
    EditText etKehuhao;
    @BindView(R.id.et_danjia)
    EditText etDanjia;
    /**
     * Total; overwritten whenever net weight or unit price changes.
     */
    @BindView(R.id.et_zongjia)
    EditText etZongjia;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_nonghu)
    TextView tvNonghu;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_nonghu)
    LinearLayout llNonghu;
    /**
     * Grade; its rating is truncated to an int and sent as the level.
     */
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    /**
     * Progress dialog shown while a save is in flight; both outcomes of saveBatchWeighingInfo
     * dismiss it.
     */
    private LoadingDialog dialog;
    /**
     * Popup anchored to the type row and kept across dismissals (isDestroyOnDismiss false), so
     * each tap shows the same instance again.
     */
    BasePopupView show;
    /**
     * Variety tree from the last successful fetch; while it is null or empty, a tap on the type
     * row fetches before showing the picker.
     */
    private List<EsLargeVariety> allLargeVariety;
    /**
     * The picker callback sets these three together, and the add handler reads them without null
     * checks.
     */
    private EsLargeVariety selectEsLargeVariety;
    private EsSmallVarietySpecEntity selectEsSmallVarietyEntity;
    private EsSmallVarietySpecEntity selectEsSmallVarietySpecEntity;
    /**
     * Farmer list from the last successful fetch, replaced each time a fetch succeeds.
     */
    private List<NonghuListInfo> nonghuListInfos;
    /**
     * Chosen farmer; may stay null, and then the delivery person is sent without an id.
     */
    private NonghuListInfo selectNonghuListInfo;


    /**
     * Fetches the whole variety tree with argument "1" and stores it. With showDialog false, as in
     * the onResume prefetch, it only hands the tree to the picker; with true it also opens the
     * picker anchored to llType. Errors do nothing, so allLargeVariety keeps its old value and a
     * tap with no data fetches again.
     */
    private void getAllEsLargeVarietyV2(boolean showDialog) {
        mChengService.getAllEsLargeVariety("1")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<EsAllLargeVariety>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EsAllLargeVariety allLargeVarity) {
                        // Replaces the cached tree as a whole; earlier selections keep pointing at
                        // objects from the previous tree.
                        allLargeVariety = allLargeVarity.getData().getDate();
                        // Copies each small variety's name and id down into every spec under it,
                        // so a spec entry alone carries both levels; a spec under small variety S
                        // with id 7 gets name S and id 7.
                        for (EsLargeVariety esLargeVariety : allLargeVariety) {
                            List<EsSmallVarietySpecEntity> esSmallVarietyEntities = esLargeVariety.getEsSmallVarietyList();
                            for (EsSmallVarietySpecEntity esSmallVarietyEntity : esSmallVarietyEntities) {
                                List<EsSmallVarietySpecEntity> esSmallVarietySpecEntities = esSmallVarietyEntity.getEsSmallSpecVarietyList();
                                for (EsSmallVarietySpecEntity esSmallVarietySpecEntity : esSmallVarietySpecEntities) {
                                    esSmallVarietySpecEntity.setEsSmallVarietyName(esSmallVarietyEntity.getEsSmallVarietyName());
                                    esSmallVarietySpecEntity.setEsSmallVarietyId(esSmallVarietyEntity.getEsSmallVarietyId());
                                }
                            }
                        }
                        // Both branches refresh the picker's data; only the tap path opens it.
                        if (showDialog) {
                            selectPinZhongDialog.setAllLargeVariety(allLargeVariety);
                            // initView already builds show, so this builder runs only if no popup
                            // exists yet.
                            if (show == null) {
                                show = new XPopup.Builder(NewWeightActivity.this)
                                        .isDestroyOnDismiss(false)
                                        .dismissOnBackPressed(true) //点击返回键可不可以关闭
                                        .dismissOnTouchOutside(false) //点击外部可不可以关闭
                                        .atView(llType)
                                        .asCustom(selectPinZhongDialog);
                            }
                            show.show();
                        } else {
                            selectPinZhongDialog.setAllLargeVariety(allLargeVariety);
                        }
                    }
                });
    }

    /**
     * 获取农户列表
     */
    private void getUserList(String keyword, boolean showDialog) {
        // The keyword is sent under "name"; both callers in this class pass an empty keyword.
        Map<String, Object> map = new HashMap<>();
        map.put("name", keyword);
        mChengService.addUserRelationByAgent(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<List<NonghuListInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure toast appears only for a tap; the onResume prefetch fails
                        // without notice and keeps the previous list.
                        if (showDialog) {
                            ToastUtils.show("获取农户列表失败");
                        }
                    }

                    @Override
                    public void onNext(List<NonghuListInfo> nonghuListInfo1s) {
                        // Cached even when no dialog is shown, so the next tap on the farmer row
                        // opens the picker straight from this list.
                        nonghuListInfos = nonghuListInfo1s;
                        if (showDialog) {
                            // A new picker is built each time it is shown. Its add action opens
                            // NongHuActivity, and when the user comes back, onResume fetches the
                            // list again.
                            SelectUserDialog dialog = new SelectUserDialog(NewWeightActivity.this, nonghuListInfos);
                            dialog.setOnSelectUserListener(new SelectUserDialog.OnSelectUserListener() {
                                @Override
                                public void onAddUser() {
                                    startActivity(new Intent(NewWeightActivity.this, NongHuActivity.class));
                                }

                                @Override
                                public void onSelectUser(int position, NonghuListInfo nonghuListInfo) {
                                    tvNonghu.setText(nonghuListInfo.getName() + " " + nonghuListInfo.getPhone());
                                    // The stored selection is the entry passed to the callback,
                                    // the same one shown in the picker.
                                    selectNonghuListInfo = nonghuListInfo;
                                }
                            });
                            new XPopup.Builder(NewWeightActivity.this)
                                    .asCustom(dialog)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Lenient decimal parse for the calculation fields. Empty text counts as 0, and text that
     * BigDecimal rejects, such as a lone "." or "-" typed partway, gives zero, so a half-typed
     * number does not throw. For example, "12.5" gives 12.5, and "" or "-" gives 0.
     */
    private BigDecimal parseDecimal(String text) {
        try {
            return new BigDecimal(StringUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Wires the picker listener, builds the anchored popup, and installs the focus and text
     * listeners. It uses the bound views, so onCreate calls it after ButterKnife.bind.
     */
    private void initView() {
        // Creates the picker only if none exists, so a repeated call keeps the same instance and
        // its data.
        if (selectPinZhongDialog == null) {
            selectPinZhongDialog = new SelectPinZhongDialog(this);
        }
        selectPinZhongDialog.setOnSelectPinZhongListener(new SelectPinZhongDialog.OnSelectPinZhongListener() {
            @Override
            public void onAddPinZhong() {
                // Opens the variety setup screen; coming back triggers onResume, which fetches the
                // tree into the picker again.
                startActivity(new Intent(NewWeightActivity.this, TypeSetActivity.class));
            }

            @Override
            public void onSelectPinZhong(EsLargeVariety esLargeVariety, EsSmallVarietySpecEntity esSmallVarietyEntity, EsSmallVarietySpecEntity esSmallVarietySpecEntity) {
                // All three selection fields and tvType are set in one step; the add handler
                // treats a non-empty tvType as proof that these fields are set.
                selectEsLargeVariety = esLargeVariety;
                selectEsSmallVarietyEntity = esSmallVarietyEntity;
                selectEsSmallVarietySpecEntity = esSmallVarietySpecEntity;
                // The label is the large, small and spec names separated by spaces.
                tvType.setText(esLargeVariety.getEsLargeVarietyName() + " " + esSmallVarietyEntity.getEsSmallVarietyName() + " " + esSmallVarietySpecEntity.getEsSmallSpecVarietyName());
            }
        });

        // Built up front so that, once the tree is cached, the type-row tap can call show.show()
        // directly.
        show = new XPopup.Builder(NewWeightActivity.this)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true) //点击返回键可不可以关闭
                .dismissOnTouchOutside(false) //点击外部可不可以关闭
                .atView(llType)
                .asCustom(selectPinZhongDialog);


        // Each of the eight input fields below moves its cursor to the end of its text on gaining
        // focus. Posting with a 200 ms delay runs the move after the focus change itself has been
        // handled.
        etMaozhong.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etMaozhong.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etMaozhong.setSelection(etMaozhong.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etJianshu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etJianshu.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etJianshu.setSelection(etJianshu.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etPizhong.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etPizhong.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etPizhong.setSelection(etPizhong.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etJingzhong.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etJingzhong.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etJingzhong.setSelection(etJingzhong.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etTangdu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etTangdu.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etTangdu.setSelection(etTangdu.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etKehuhao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etKehuhao.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etKehuhao.setSelection(etKehuhao.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etDanjia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etDanjia.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etDanjia.setSelection(etDanjia.getText().toString().length());
                        }
                    }, 200);
                }
            }
        });
        etZongjia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etZongjia.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etZongjia.setSelection(etZongjia.getText().toString().length());
                        }
                    }, 200);
                }
            }

        });

        //毛重、皮重变化时自动计算净重
        etMaozhong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Net = gross − tare, with blank or partial input counted as 0. Gross 10 and tare 2.5
            // give net "7.5"; clearing gross while tare is 2 writes "-2". Setting net fires the
            // net watcher, so the total is recomputed in the same pass.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pizhong = etPizhong.getText().toString().trim();
                BigDecimal bigDecimal = parseDecimal(s.toString());
                etJingzhong.setText(bigDecimal.subtract(parseDecimal(pizhong)).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the gross watcher, fired by tare edits: gross 10 and tare 3 give net "7".
        etPizhong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String maozhong = etMaozhong.getText().toString().trim();
                // Takes the new tare from s and the current gross from its field.
                etJingzhong.setText(parseDecimal(maozhong).subtract(parseDecimal(s.toString())).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //jingzhong  danjia  zongjia
        etDanjia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Total = net × unit price. BigDecimal multiplication adds the scales, so net 8 and
            // price 3.5 give "28.0", and net 7.5 with price 2.25 gives "16.875".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String jingzhong = etJingzhong.getText().toString().trim();
                etZongjia.setText(parseDecimal(jingzhong).multiply(parseDecimal(s.toString())).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Net edits, whether typed or written by the gross and tare watchers, recompute the total;
        // this watcher writes nothing back into gross or tare.
        etJingzhong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String danjia = etDanjia.getText().toString().trim();
                // Same product as the price watcher, here with the new net taken from s and the
                // price read from its field.
                etZongjia.setText(parseDecimal(danjia).multiply(parseDecimal(s.toString())).toPlainString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initView, which
        // touches the views.
        setContentView(R.layout.activity_new_weight);
        ButterKnife.bind(this);
        // Created before onResume, which runs after onCreate and uses this service for both
        // prefetches.
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        // Created once and reused for every save; it cannot be cancelled by touch or back, so it
        // stays up until the request ends.
        dialog = new LoadingDialog(this)
                .setMessage("正在收货");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the variety or farmer setup screens, so
        // newly added entries reach the pickers; neither call opens a dialog.
        getAllEsLargeVarietyV2(false);
        getUserList("", false);
    }


    /**
     * 保存收货信息
     *
     * @param inputInformationItemEntity
     */
    private void saveBatchWeighingInfo(InputInformationItemEntity inputInformationItemEntity) {
        // Blocks input until the request ends; both callbacks dismiss the dialog.
        dialog.show();
        // The request body is the one-element list built by mapList.
        mChengService.saveBatchWeighingInfo(mapList(inputInformationItemEntity))
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<SaveWeighingInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the entered values intact, so the
                        // user can tap add again.
                        Log.e("kai", "onError: " + e.getMessage());
                        dialog.dismiss();
                        ToastUtils.show("保存失败");
                    }

                    @Override
                    public void onNext(SaveWeighingInfo saveWeighingInfo) {
                        Log.e("kai", "onNext: " + saveWeighingInfo);
                        dialog.dismiss();
                        ToastUtils.show("保存成功");
                        // Success closes the screen, so the entered values are not kept.
                        finish();
                    }
                });
    }

    /**
     * Turns the screen's entity into the one-item list the save call takes. It copies the fields
     * one by one and turns the weight unit list into two parallel comma-joined strings.
     */
    private List<BaseInputInformationItemEntity> mapList(InputInformationItemEntity entity) {
        BaseInputInformationItemEntity inputInformationItemEntity;
        List<BaseInputInformationItemEntity> baseInputEntities = new ArrayList<>();
        inputInformationItemEntity = new BaseInputInformationItemEntity();
        inputInformationItemEntity.setDeliveryPerson(entity.getDeliveryPerson());
        inputInformationItemEntity.setGrossWeight(entity.getGrossWeight());
        inputInformationItemEntity.setId(entity.getId());
        inputInformationItemEntity.setIsQuotation(entity.getIsQuotation());
        inputInformationItemEntity.setLargeVariety(entity.getLargeVariety());
        inputInformationItemEntity.setNetWeight(entity.getNetWeight());
        inputInformationItemEntity.setReceiver(entity.getReceiver());
        inputInformationItemEntity.setSmallVariety(entity.getSmallVariety());
        inputInformationItemEntity.setSmallVarietySpec(entity.getSmallVarietySpec());
        inputInformationItemEntity.setTareWeight(entity.getTareWeight());
        inputInformationItemEntity.setTimestamp(entity.getTimestamp());
        inputInformationItemEntity.setTotalAmount(entity.getTotalAmount());
        inputInformationItemEntity.setUnitPrice(entity.getUnitPrice());
        inputInformationItemEntity.setFreight(entity.getFreight());
        inputInformationItemEntity.setBrix(entity.getBrix());
        List<String> unitId = new ArrayList<>();
        List<String> quantity = new ArrayList<>();
        List<WeightUnitItem> units = entity.getSelectWeightUnitList();
        // Iterates the unit list without a null check; the add handler in this class sets it to an
        // empty list before calling.
        for (WeightUnitItem unit : units) {
            unitId.add(unit.getId());
            quantity.add(unit.getCount());
        }
        // Counts and ids are joined in the same order, so position i in one string matches
        // position i in the other. For example, units (u1, 3) and (u2, 5) give quantity "3,5" and
        // unitId "u1,u2". With no units the entered piece count is sent as the quantity.
        inputInformationItemEntity.setQuantity(units.isEmpty() ? entity.getQuantity() : String.join(",", quantity));
        inputInformationItemEntity.setUnitId(String.join(",", unitId));
        inputInformationItemEntity.setLevel(entity.getLevel());
        inputInformationItemEntity.setCustomerNo(entity.getCustomerNo());
        if (TextUtils.isEmpty(entity.getUnitPrice())) {
            entity.setUnitPrice("0");
        }
        // The quotation fields are fixed here whatever the entity holds: isQuotation becomes "",
        // the single type "", and the united type "0".
        inputInformationItemEntity.setIsQuotation("");
        inputInformationItemEntity.setQuotationTypeSingle("");
        inputInformationItemEntity.setQuotationTypeUnite("0");
        // The list always holds exactly this one record.
        baseInputEntities.add(inputInformationItemEntity);
        return baseInputEntities;
    }

    @OnClick({R.id.ic_back, R.id.ll_type, R.id.ll_nonghu, R.id.ll_add})
    public void onViewClicked(View view) {
        // Handles the back icon, the variety row, the farmer row and the add button.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_type://品种规格
                // With no cached tree, the tap fetches it and opens the picker on arrival;
                // otherwise it reuses the popup built in initView.
                if (allLargeVariety == null || allLargeVariety.size() == 0) {
                    getAllEsLargeVarietyV2(true);
                } else {
                    show.show();
                }
                break;
            case R.id.ll_nonghu://农户
                // Same cache-or-fetch rule for farmers; the picker built here has the same two
                // callbacks as the one in getUserList.
                if (nonghuListInfos == null || nonghuListInfos.isEmpty()) {
                    getUserList("", true);
                } else {
                    SelectUserDialog dialog = new SelectUserDialog(this, nonghuListInfos);
                    dialog.setOnSelectUserListener(new SelectUserDialog.OnSelectUserListener() {
                        @Override
                        public void onAddUser() {
                            startActivity(new Intent(NewWeightActivity.this, NongHuActivity.class));
                        }

                        @Override
                        public void onSelectUser(int position, NonghuListInfo nonghuListInfo) {
                            tvNonghu.setText(nonghuListInfo.getName() + " " + nonghuListInfo.getPhone());
                            selectNonghuListInfo = nonghuListInfo;
                        }
                    });
                    new XPopup.Builder(this)
                            .asCustom(dialog)
                            .show();
                }
                break;
            case R.id.ll_add://添加收货单
                String maozhong = etMaozhong.getText().toString();
                String jianshu = etJianshu.getText().toString();
                String pizhong = etPizhong.getText().toString();
                String jingzhong = etJingzhong.getText().toString();
                String tangdu = etTangdu.getText().toString();
                String kehuhao = etKehuhao.getText().toString();
                String danjia = etDanjia.getText().toString();
                String zongjia = etZongjia.getText().toString();
                // In this class tvType is set only by the picker callback, which also sets the
                // three selection fields read further down; an empty label stops the submit first.
                if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
                    ToastUtils.show("请先选择品种规格");
                    return;
                }
                // Gross or net must be entered; tare, price, count and brix may be blank.
                if (StringUtils.isEmpty(maozhong) && StringUtils.isEmpty(jingzhong)) {
                    ToastUtils.show("请输入毛重或者净重");
                    return;
                }
                InputInformationItemEntity entity = new InputInformationItemEntity();
                // Gross is taken as typed. If it is blank, it is derived as net + tare, so net 8
                // with blank tare gives "8" and net 8 with tare 2 gives "10".
                if (!TextUtils.isEmpty(maozhong)) {
                    entity.setGrossWeight(maozhong);
                } else {
                    BigDecimal bigDecimal1 = parseDecimal(jingzhong);
                    BigDecimal bigDecimal2 = parseDecimal(pizhong);
                    String s = bigDecimal1.add(bigDecimal2).toPlainString();
                    entity.setGrossWeight(s);
                }
                // Net and tare are set only when typed; otherwise the entity keeps whatever it
                // holds by default.
                if (!TextUtils.isEmpty(jingzhong)) {
                    entity.setNetWeight(jingzhong);
                }
                if (!TextUtils.isEmpty(pizhong)) {
                    entity.setTareWeight(pizhong);
                }
                // A blank price or count defaults to "0", a blank brix to "".
                if (!TextUtils.isEmpty(danjia)) {
                    entity.setUnitPrice(danjia);
                } else {
                    entity.setUnitPrice("0");
                }
                if (!TextUtils.isEmpty(jianshu)) {
                    entity.setQuantity(jianshu);
                } else {
                    entity.setQuantity("0");
                }
                if (!TextUtils.isEmpty(tangdu)) {
                    entity.setBrix(tangdu);
                } else {
                    entity.setBrix("");
                }
                // The rating is truncated: 3.5 stars sends "3".
                String level = String.valueOf((int) ratingBar.getRating());
                entity.setLevel(level);
                entity.setCustomerNo(kehuhao);
                // The customer number is sent as typed, even when empty; a blank total becomes
                // "0".
                entity.setTotalAmount(StringUtils.isEmpty(zongjia) ? "0" : zongjia);

                // The id and name of each chosen level are copied into their own
                // VarietyInfoEntity; the small variety and spec come from the entries the picker
                // passed back.
                VarietyInfoEntity largeVariety = new VarietyInfoEntity();
                largeVariety.setId(selectEsLargeVariety.getEsLargeVarietyId());
                largeVariety.setName(selectEsLargeVariety.getEsLargeVarietyName());
                entity.setLargeVariety(largeVariety);

                VarietyInfoEntity smallVariety = new VarietyInfoEntity();
                smallVariety.setId(selectEsSmallVarietyEntity.getEsSmallVarietyId());
                smallVariety.setName(selectEsSmallVarietyEntity.getEsSmallVarietyName());
                entity.setSmallVariety(smallVariety);

                VarietyInfoEntity smallVarietySpec = new VarietyInfoEntity();
                smallVarietySpec.setId(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyId());
                smallVarietySpec.setName(selectEsSmallVarietySpecEntity.getEsSmallSpecVarietyName());
                entity.setSmallVarietySpec(smallVarietySpec);

                // A delivery person is sent in every case, carrying the farmer's agri user id when
                // one was chosen and no id otherwise.
                VarietyInfoEntity deliveryPerson = new VarietyInfoEntity();
                if (selectNonghuListInfo != null) {
                    deliveryPerson.setId(selectNonghuListInfo.getAgriUserId());
                }
                entity.setDeliveryPerson(deliveryPerson);

                VarietyInfoEntity receiver = new VarietyInfoEntity();
                // The receiver id is read through SPUtils under the key "USER_ID".
                receiver.setId(SPUtils.getString(NewWeightActivity.this, "USER_ID"));
                entity.setReceiver(receiver);
                // A negative net, such as "-3" from gross 2 and tare 5, is sent as "0.0"; gross
                // and tare keep their values.
                String netWeightStr = entity.getNetWeight();
                if (netWeightStr != null && netWeightStr.startsWith("-")) {
                    entity.setNetWeight("0.0");
                }
                // With an empty unit list, mapList sends the piece count as quantity and "" as
                // unitId.
                entity.setSelectWeightUnitList(new ArrayList<>());
                // Posts the record; the loading dialog and the finish on success are handled
                // there.
                saveBatchWeighingInfo(entity);
                break;
        }
    }
}
