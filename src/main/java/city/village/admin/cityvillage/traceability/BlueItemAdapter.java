/*
 * Shows a list of Bluetooth printer addresses in a RecyclerView, one text row per entry, and
 * reports taps by list index. onCreateViewHolder inflates the row layout and ItemViewHolder caches
 * its text view. onBindViewHolder writes each entry's shownName and wires a click handler that
 * forwards the bound position to the OnItemClickListener set through setOnItemClcick.
 */
package city.village.admin.cityvillage.traceability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;

import java.util.List;

public class BlueItemAdapter extends RecyclerView.Adapter<BlueItemAdapter.ItemViewHolder> {
    /**
     * Backing list, kept by reference. Its size drives getItemCount, and the positions passed to
     * clickItem index into it.
     */
    private List<printer.bluetooth.Printer.PrinterAddress> itemList;
    private Context context;
    public OnItemClickListener onItemClickListenner;

    public BlueItemAdapter(List<printer.bluetooth.Printer.PrinterAddress> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Callback that receives the adapter position of a tapped row, which the caller maps back to
     * an entry of the same list.
     */
    public interface OnItemClickListener {
        void clickItem(int position);
    }

    public void setOnItemClcick(OnItemClickListener onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        printer.bluetooth.Printer.PrinterAddress item = itemList.get(position);
        holder.textView.setText(item.shownName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on rows are ignored.
                if (onItemClickListenner != null) {
                    onItemClickListenner.clickItem(position);
                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blue_text, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textviews_text);
        }
    }
}
