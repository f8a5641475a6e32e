/*
 * Shows a receipt for rows handed over as JSON and prints it. intent() wraps each ResultCollectDTO
 * in a PrintPayInfo marked as detail and serializes the list into the "json" extra; onCreate
 * parses it back, shows the rows and adds up their totals with BigDecimal. Printing renders
 * llContent to a bitmap and passes it to printQRcode, using the printer bridge created in
 * onCreate. When the base class reports the print finished, the screen returns 1000011 and closes.
 */
package city.village.admin.cityvillage.ui_cheng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.PrintDetailEntity;
import city.village.admin.cityvillage.bean.PrintPayInfo;
import city.village.admin.cityvillage.ui_cheng.adapter.PrintDetailAdapter;
import city.village.admin.cityvillage.utils.ActivityManager;
import city.village.admin.cityvillage.utils.BitmapUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import printer.api.PrinterBridge;

/**
 * The receipt of the rows handed over in the "json" extra (a list of PrintPayInfo): shows them with
 * their total and prints the receipt on the label printer. A finished print returns 1000011.
 */
public class PrintDetailActivity extends BaseActivity {
    private LinearLayout llContent;

    /** Opens the print screen for these rows. */
    public static Intent intent(Context context, List<PrintDetailEntity.DataDTO.ResultCollectDTO> rows) {
        List<PrintPayInfo> printDataList = new ArrayList<>();
        for (PrintDetailEntity.DataDTO.ResultCollectDTO resultCollectDTO : rows) {
            PrintPayInfo printPayInfo = new PrintPayInfo();
            printPayInfo.setResultCollectDTO(resultCollectDTO);
            printPayInfo.setDateName(resultCollectDTO.getDateName());
            printPayInfo.setDetail(true);
            printDataList.add(printPayInfo);
        }
        return new Intent(context, PrintDetailActivity.class).putExtra("json", new Gson().toJson(printDataList));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_detail);
        llContent = findViewById(R.id.ll_content);
        findViewById(R.id.ic_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_print).setOnClickListener(this::onPrintClick);
        ActivityManager.getInstance().addActivity(this);
        // The bridge is created in onCreate, before any print click can arrive; api and mCallback
        // come from the base activity.
        api = PrinterBridge.Factory.createInstance(mCallback);
        List<PrintPayInfo> infos = new Gson().fromJson(getIntent().getStringExtra("json"),
                new TypeToken<List<PrintPayInfo>>() {
                }.getType());
        List<PrintDetailEntity.DataDTO.ResultCollectDTO> rows = new ArrayList<>();
        // The sum is kept as BigDecimal and shown with toPlainString, so large or small totals
        // print without scientific notation, followed by 元.
        BigDecimal total = new BigDecimal("0");
        for (PrintPayInfo info : infos) {
            rows.add(info.getResultCollectDTO());
            total = total.add(new BigDecimal(info.getResultCollectDTO().getTotalAmount()));
        }
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new PrintDetailAdapter(rows, this));
        ((TextView) findViewById(R.id.tv_total_amount)).setText(total.toPlainString() + "元");
    }

    private void onPrintClick(View view) {
        // Without a connected printer the user picks one first and presses print again.
        if (!isPrinterConnected()) {
            selectPrinterOnClick();
            return;
        }
        // The receipt is printed as an image of llContent as currently laid out, so what is on
        // screen is what prints.
        printQRcode(BitmapUtils.convertViewToBitmap(llContent));
    }

    @Override
    protected void onPrintFinished() {
        // 1000011 is the result the caller receives after a finished print; leaving with back sets
        // no result code.
        setResult(1000011);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
