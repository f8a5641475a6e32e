/*
 * Shows an editable list of weight units, one row per WeightUnitItem, each with a name field, a
 * weight field and delete and save buttons. bindData copies an item's name and weight into its
 * row, and two text watchers write every change back into that same list entry, so the list always
 * mirrors what is on screen. Delete and save taps are forwarded to the registered
 * WeightUnitClickListener with the trimmed field texts and the row's adapter position.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.WeightUnitItem;

import java.util.List;

public class WeightUnitAdapter2 extends RecyclerView.Adapter<WeightUnitAdapter2.WeightUnitViewHolder> {


    /**
     * Stored as passed in, so the watchers edit the caller's WeightUnitItem objects in place.
     */
    private List<WeightUnitItem> items;

    private Context context;

    public WeightUnitAdapter2(Context context, List<WeightUnitItem> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(@NonNull WeightUnitViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public WeightUnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weight_unit, parent, false);
        return new WeightUnitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data is loaded.
        return items == null ? 0 : items.size();
    }


    /**
     * All listeners are attached once in the constructor and look up the position when they fire,
     * so a recycled holder updates whichever item it is bound to at that moment.
     */
    public class WeightUnitViewHolder extends RecyclerView.ViewHolder {

        private EditText etName;
        private EditText etWeight;
        private TextView tvDelete;
        private TextView tvSave;



        public WeightUnitViewHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.tv_name);
            etWeight = itemView.findViewById(R.id.tv_weight);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvSave = itemView.findViewById(R.id.tv_save);
            tvDelete.setOnClickListener(v -> {
                handleDeleteClick(v);
            });
            tvSave.setOnClickListener(v -> {
                handleSaveClick(v);
            });
            etName.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAbsoluteAdapterPosition();
                    // NO_POSITION means the holder has no current row, as while detached or before
                    // a pending update is applied, so nothing is written.
                    if (position == RecyclerView.NO_POSITION) return;
                    items.get(position).setUnitName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etWeight.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The weight is kept as untrimmed text with no number parsing, e.g. "2.5 " is
                    // stored as "2.5 " and sent to the listener as "2.5".
                    items.get(position).setUnitWeight(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Moving the cursor to the end and then selecting everything
                                // leaves the whole value selected, so the next keystroke replaces
                                // it; the weight field below does the same.
                                etName.setSelection(etName.getText().length());
                                etName.selectAll();
                            }
                        }, 100);  // 100ms延迟
                    }
                }
            });
            etWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etWeight.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etWeight.setSelection(etWeight.getText().length());
                                etWeight.selectAll();
                            }
                        }, 100);  // 100ms延迟
                    }
                }
            });
        }

        private void handleDeleteClick(View v) {
            if (onItemClickListener != null) {
                // Delete sends the current field texts as well as the position, so the listener
                // sees the row's values even if the item was never saved.
                onItemClickListener.onDeleteClick(etName.getText().toString().trim(), etWeight.getText().toString().trim(), getAbsoluteAdapterPosition());
            }
        }

        private void handleSaveClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onSaveClick(etName.getText().toString().trim(), etWeight.getText().toString().trim(), getAbsoluteAdapterPosition());
            }
        }

        public void bindData(WeightUnitItem weightUnitItem) {
            etName.setText(weightUnitItem.getUnitName());
            etWeight.setText(weightUnitItem.getUnitWeight());
        }

    }


    /**
     * Replaces the list by reference and rebinds every row, since no finer change notification is
     * sent.
     */
    public void setItems(List<WeightUnitItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Null until setOnItemClickListener is called, and both click handlers check it before
     * calling.
     */
    private WeightUnitClickListener onItemClickListener;

    public void setOnItemClickListener(WeightUnitClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface WeightUnitClickListener {
        void onDeleteClick(String name, String weight, int position);

        void onSaveClick(String name, String weight, int position);
    }

}
