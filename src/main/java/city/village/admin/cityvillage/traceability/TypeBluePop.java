/*
 * Popup that lists Bluetooth printer addresses through BlueItemAdapter. Tapping a row reports its
 * index through a TypePay.PayConfirmListener and closes the popup, while cancel only closes it.
 * The confirm listener must be set before the user taps a row, because the row handler calls it
 * directly.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypeBluePop extends BasePopupWindow {
    private RecyclerView wheelView;
    private TextView tvConfirm;
    private TextView tvCancel;
    List<String> list = new ArrayList<>();
    private BlueItemAdapter myAdapter;
    private TypePay.PayConfirmListener mOnConfirmListener;

    /**
     * The adapter displays the list argument, not the string field of the same name. The index
     * reported to the listener is a position in this argument.
     */
    public TypeBluePop(Context context, List<printer.bluetooth.Printer.PrinterAddress> list) {
        super(context);

        setContentView(createPopupById(R.layout.pop_blue));
        initView();
        initData();

        // initView has already run at this point, so wheelView exists before the adapter and the
        // layout manager are attached.
        myAdapter = new BlueItemAdapter(list, context);
        wheelView.setAdapter(myAdapter);
        wheelView.setLayoutManager(new LinearLayoutManager(context));
        myAdapter.setOnItemClcick(new BlueItemAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
                mOnConfirmListener.onConfirm(position);
                dismiss();
            }
        });
    }

    private void initView() {
        wheelView = findViewById(R.id.wheel);
        tvConfirm = findViewById(R.id.tv_comfirm);
        tvCancel = findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(TypePay.PayConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    private void initData() {
    }
}
