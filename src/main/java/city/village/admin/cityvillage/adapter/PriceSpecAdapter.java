/*
 * Binds specification rows whose unit-price edits write straight back into the ObjectsDTO items of
 * the list it was given. Each SpecViewHolder keeps the TextWatcher of the item it currently shows
 * and swaps it on every bind, so typing changes only the bound item. setList replaces the list and
 * redraws every row, while updateBuPosition redraws a single row.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.PriceManagerEntity;

import java.util.List;

public class PriceSpecAdapter extends RecyclerView.Adapter<PriceSpecAdapter.SpecViewHolder> {
    private List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list;
    private Context context;

    public PriceSpecAdapter(List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created or reset with null.
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    public void setList(List<PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void updateBuPosition(int position) {
        notifyItemChanged(position);
    }


    public class SpecViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSpecifications;
        private EditText etUnitPrice;
        // 当前绑定条目的价格监听，复用时先移除
        private TextWatcher priceWatcher;

        public SpecViewHolder(View itemView) {
            super(itemView);

            tvSpecifications = itemView.findViewById(R.id.tv_specifications);
            etUnitPrice = itemView.findViewById(R.id.et_unit_price);
            // Focusing the price field selects its whole text after a 200 ms delay, so typing
            // replaces the old price.
            etUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // 获取焦点时选中所有文本
                        etUnitPrice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etUnitPrice.selectAll();
                            }
                        }, 200); // 延迟 200ms
                    }
                }
            });
        }

        public void bindData(PriceManagerEntity.DataDTO.ListDTO.ObjectsDTO listDTO) {
            // Detaching the old watcher first keeps the setText below from writing this item's
            // price into the previously bound item.
            if (priceWatcher != null) {
                etUnitPrice.removeTextChangedListener(priceWatcher);
            }
            tvSpecifications.setText(listDTO.getSpecName());

            // Prices 0, 0.0 and 0.00 show as an empty field; any other text, including other
            // spellings of zero such as 0.000, is shown as is.
            if (!TextUtils.equals(listDTO.getUnitPrice(), "0") && !TextUtils.equals(listDTO.getUnitPrice(), "0.00") && !TextUtils.equals(listDTO.getUnitPrice(), "0.0")) {
                etUnitPrice.setText(listDTO.getUnitPrice());
            } else {
                etUnitPrice.setText("");
            }
            // Attached only after setText, so showing a zero price as empty does not write an
            // empty string over the stored 0.
            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Saves on every keystroke; the stored value is the raw text, which may be
                    // empty or not a number.
                    listDTO.setUnitPrice(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etUnitPrice.addTextChangedListener(priceWatcher);

        }
    }

    @Override
    public void onBindViewHolder(SpecViewHolder holder, int position) {
        holder.bindData(list.get(position));
    }


    @Override
    public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_price_manager_one_key_item, parent, false);
        // 创建 ViewHolder
        return new SpecViewHolder(view);
    }
}
