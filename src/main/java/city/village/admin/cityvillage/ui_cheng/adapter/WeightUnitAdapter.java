/*
 * Shows one row per WeightUnitItem, with the unit name as a label and an editable count, and keeps
 * each item's count equal to the text in its field. A text watcher copies every change into the
 * item at the holder's current position. The same watcher shows the clear icon only while the
 * field has text. Tapping the icon empties the field, and that change goes back through the
 * watcher. There is no click listener, so edits reach the caller only through the items in its
 * list.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.WeightUnitItem;

import java.util.List;

public class WeightUnitAdapter extends RecyclerView.Adapter<WeightUnitAdapter.WeightUnitViewHolder> {
    /**
     * This is the caller's list, not a copy; the count watcher mutates its items in place.
     */
    private List<WeightUnitItem> items;
    private Context context;

    public WeightUnitAdapter(List<WeightUnitItem> items,Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows.
     */
    public void setItems(List<WeightUnitItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WeightUnitViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public WeightUnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_unit_input, parent, false);
        return new WeightUnitViewHolder(view);
    }

    public class WeightUnitViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_unit;
        private EditText et_number;
        private ImageView iv_del;

        public WeightUnitViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_unit = itemView.findViewById(R.id.tv_unit_name);
            et_number = itemView.findViewById(R.id.et_piece);
            iv_del = itemView.findViewById(R.id.iv_del);
            iv_del.setOnClickListener(this::onClearClicked);
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The item write is skipped when the holder has no position, but the icon
                    // visibility below is still updated, since it depends only on the field's
                    // text.
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        items.get(position).setCount(s.toString());
                    }
                    // For example, typing "5" shows the clear icon, and deleting back to "" hides
                    // it again.
                    if (s.length() > 0) {
                        iv_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_del.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Delayed 100 ms so the selection is applied after focus handling;
                        // selectAll then lets the next keystroke replace the whole count.
                        et_number.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et_number.setSelection(et_number.getText().length());
                                et_number.selectAll();
                            }
                        }, 100);
                    }
                }
            });
        }

        private void onClearClicked(View view) {
            // Setting empty text fires the watcher, which stores "" as the item's count and hides
            // this icon.
            et_number.setText("");
        }

        public void bindData(WeightUnitItem weightUnitItem){
            tv_unit.setText(weightUnitItem.getUnitName());
            // setText triggers the watcher, so binding writes the count back to the same item and
            // sets the clear icon for this row. A recycled holder therefore never keeps the
            // previous row's icon state.
            et_number.setText(weightUnitItem.getCount());
        }
    }

}
