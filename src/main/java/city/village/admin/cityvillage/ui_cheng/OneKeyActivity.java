/*
 * Shows one dated price quotation for editing and saves all of its unit prices in one batch
 * request. onCreate decodes the quotation passed in the "json" extra. initData then asks the
 * weighing service for the same date's grouped products, keeps the first entry as newListDTO and
 * hands its groups to ProductGroupAdapter. Confirming the dialog in update sends every item's
 * price with the date rewritten in dash form. The finish override copies prices from newListDTO
 * back into the input quotation by matching three variety ids, then returns it as JSON under
 * result code 1000012, so back, error and save all report to the caller once the input has
 * decoded.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ProductGroupAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.WeighingApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseObjectEntity;
import city.village.admin.cityvillage.bean.PriceManagerEntity;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class OneKeyActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Stays 1 here, so only the first page of 25 is requested.
     */
    private int page = 1;

    private WeighingApi mChengService;
    /**
     * Filled with the input objects in onCreate; the adapter is given its own list instead.
     */
    List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list = new ArrayList<>();
    private ProductGroupAdapter adapter;
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * The quotation received from the caller. It stays null when the extra is empty or does not
     * decode, and finish relies on that to skip building a result.
     */
    private PriceManagerEntity.DataDTO.ListDTO listDTO;
    /**
     * Server copy of the same date, set by the first successful fetch. update reads prices from
     * its items, and finish and updateQuotation merge those prices back into listDTO.
     */
    private PriceManagerEntity.DataDTO.ListDTO newListDTO;

    /**
     * Passes a child screen's result straight on to this screen's caller, but only when the code
     * is 1000012 and data is present; any other result is ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == 1000012) {
            Intent data = result.getData();
            if (data != null) {
                setResult(1000012, data);
                finish();
            }
        }
    }

    /**
     * Fetches the quotation for one date name (page `page`, page size "25"). Only the first list
     * entry is used. An empty list and a request error both warn and close the screen, and closing
     * still returns listDTO through the finish override.
     */
    private void getWeighingInfoByDeliveryPerson(String time) {
        mChengService.getWeighingInfoQuotationByAtACertainDate(time, page, "25")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<PriceManagerEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_warning(OneKeyActivity.this, "数据错误，请重试");
                        finish();
                    }

                    @Override
                    public void onNext(PriceManagerEntity entity) {
                        // This local list hides the field of the same name.
                        List<PriceManagerEntity.DataDTO.ListDTO> list = entity.getData().getList();
                        if (!list.isEmpty()) {
                            newListDTO = list.get(0);
                            // The adapter shows the product groups of the server copy, not the
                            // objects passed in by the caller.
                            adapter.setList(list.get(0).getProductNameList());
                        } else {
                            Toasts.toasty_warning(OneKeyActivity.this, "数据错误，请重试");
                            finish();
                        }
                    }
                });
    }

    private void initData() {
        // Queries by the date name exactly as received, in the same form shown in tv_time.
        getWeighingInfoByDeliveryPerson(listDTO.getDateName());
    }


    /**
     * Asks for confirmation before saving. The save itself runs only in onConfirm, and cancelling
     * does nothing.
     */
    private void update() {
        new XPopup.Builder(this)
                .asConfirm("保存", "是否保存？", "取消", "确认",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Null when the fetch has not returned yet, so there is nothing to
                                // save.
                                if (newListDTO == null) {
                                    Toasts.toasty_warning(OneKeyActivity.this, "数据错误，请重试");
                                    return;
                                }
                                try {
                                    // The received date name must match the year/month/day pattern
                                    // with Chinese unit characters; it is re-emitted as
                                    // dash-separated year-month-day. A mismatch throws
                                    // ParseException, which is caught below so no request is sent.
                                    Date date = new SimpleDateFormat("yyyy年MM月dd日").parse(listDTO.getDateName());
                                    String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("dateName", format);
                                    ArrayList<Object> arrayList = new ArrayList<>();
                                    List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> productNameList = newListDTO.getProductNameList();
                                    for (PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO productNameListDTO : productNameList) {
                                        List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list = productNameListDTO.getList();
                                        for (PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO : list) {
                                            // One payload row for each item of each product group,
                                            // copying its three variety ids.
                                            PriceItem item = new PriceItem();
                                            item.esSmallVarietySpecId = objectsDTO.getEsSmallVarietySpecId();
                                            item.esLargeVarietyId = objectsDTO.getEsLargeVarietyId();
                                            item.esSmallVarietyId = objectsDTO.getEsSmallVarietyId();
                                            // An empty price is written back as "0.0" on the
                                            // shared item itself, so finish later copies "0.0"
                                            // into listDTO too.
                                            if (TextUtils.isEmpty(objectsDTO.getUnitPrice())) {
                                                objectsDTO.setUnitPrice("0.0");
                                            }
                                            item.newUnitPrice = objectsDTO.getUnitPrice();
                                            arrayList.add(item);
                                        }
                                    }
                                    // The request body holds the reformatted dateName plus the
                                    // flat list of PriceItem rows.
                                    map.put("list", arrayList);
                                    mChengService.updateBatchWeighingInfoByDateId(map)
                                            .compose(ApiClient.defaultSchedulers())
                                            .subscribe(new Subscriber<BaseObjectEntity>() {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // The screen stays open on failure, so the user can
                                                    // confirm again.
                                                    Toasts.toasty_warning(OneKeyActivity.this, "保存失败，请重试");
                                                }

                                                @Override
                                                public void onNext(BaseObjectEntity baseObjectEntity) {
                                                    // Goes through the finish override, which merges the
                                                    // saved prices into the returned JSON.
                                                    finish();
                                                }
                                            });
                                } catch (ParseException e) {
                                    Toasts.toasty_warning(OneKeyActivity.this, "数据错误，请重试");
                                }
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        },
                        false, R.layout.dialog_delete_shouhuo)
                .show();
    }


    /**
     * Marks the date as quoted on the server. When the server accepts, listDTO is updated locally
     * and returned the same way finish does.
     */
    private void updateQuotation(String dateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("dateName", dateId);
        mChengService.updateBatchWeighingInfoIsQuotation(params)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseObjectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseObjectEntity baseObjectEntity) {
                        // The quoted status is set locally only after the server accepts.
                        listDTO.setQuotation("已报");
                        List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> objects = listDTO.getObjects();
                        // For each original object, scans every item of every product group. A
                        // match needs all three ids equal (TextUtils.equals counts two nulls as
                        // equal), and a later match overwrites an earlier one.
                        for (PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO dto : objects) {
                            List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> productNameList = newListDTO.getProductNameList();
                            for (PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO productNameListDTO : productNameList) {
                                List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list = productNameListDTO.getList();
                                for (PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO : list) {
                                    if (TextUtils.equals(dto.getEsLargeVarietyId(), objectsDTO.getEsLargeVarietyId()) && TextUtils.equals(dto.getEsSmallVarietyId(), objectsDTO.getEsSmallVarietyId()) && TextUtils.equals(dto.getEsSmallVarietySpecId(), objectsDTO.getEsSmallVarietySpecId())) {
                                        dto.setUnitPrice(objectsDTO.getUnitPrice());
                                    }
                                }
                            }
                        }
                        String json = new Gson().toJson(listDTO);
                        Intent params = new Intent();
                        params.putExtra("json", json);
                        setResult(1000012, params);
                        finish();
                    }
                });
    }

    /**
     * Every close goes through here. Before the result is returned, edited prices are merged into
     * the caller's objects.
     */
    @Override
    public void finish() {
        // Invalid or missing input: nothing to return
        if (listDTO == null) {
            super.finish();
            return;
        }
        // Example: an input object with ids (L, S, P) takes the unit price of the server item with
        // the same three ids. Objects with no match keep their received price.
        List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> objects = listDTO.getObjects();
        for (PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO dto : objects) {
            // If the fetch never succeeded, listDTO is returned unchanged.
            if (newListDTO != null) {
                List<PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO> productNameList = newListDTO.getProductNameList();
                for (PriceManagerEntity.DataDTO.ListDTO.ProductNameListDTO productNameListDTO : productNameList) {
                    List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list = productNameListDTO.getList();
                    for (PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO : list) {
                        if (TextUtils.equals(dto.getEsLargeVarietyId(), objectsDTO.getEsLargeVarietyId()) && TextUtils.equals(dto.getEsSmallVarietyId(), objectsDTO.getEsSmallVarietyId()) && TextUtils.equals(dto.getEsSmallVarietySpecId(), objectsDTO.getEsSmallVarietySpecId())) {
                            dto.setUnitPrice(objectsDTO.getUnitPrice());
                        }
                    }
                }
            }
        }
        String json = new Gson().toJson(listDTO);
        Intent params = new Intent();
        params.putExtra("json", json);
        // Always uses result code 1000012, even when the user leaves without saving.
        setResult(1000012, params);
        super.finish();
    }

    /**
     * One row of the batch save payload. oldUnitPrice is never assigned, so every row sends "0.0".
     */
    public class PriceItem implements Serializable {
        public String esLargeVarietyId;
        public String esSmallVarietyId;
        public String esSmallVarietySpecId;
        public String newUnitPrice;
        public String oldUnitPrice = "0.0";
    }

    /**
     * Views are bound before tvTime is used, and listDTO is decoded before anything reads it. The
     * early returns skip service and adapter setup, so nothing fetches when the input is bad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        Gson gson = new Gson();
        String json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(json)) {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        listDTO = gson.fromJson(json, PriceManagerEntity.DataDTO.ListDTO.class);
        if (listDTO == null) {
            Toasts.toasty_warning(this, "数据错误，请重试");
            finish();
            return;
        }
        tvTime.setText("报价时间：" + listDTO.getDateName());
        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity starts.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleActivityResult(result);
        });
        mChengService = ApiClient.getInstance().createService(WeighingApi.class);
        list.addAll(listDTO.getObjects());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first fetch fills it through setList.
        adapter = new ProductGroupAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        // Runs last because it needs both mChengService and the adapter.
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Back goes through finish, so the caller receives the merged data even when nothing was
     * saved.
     */
    @OnClick({R.id.ic_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_confirm:
                update();
                break;
        }
    }

}
