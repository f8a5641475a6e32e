/*
 * Shows a list of OldVarietyInfoEntity rows, each with editable name and sort fields plus delete,
 * save and add-type buttons, and copies typed text into the entities. The adapter keeps the
 * caller's list. Each holder's text watchers write edits into the entity at the holder's current
 * position. The buttons pass the trimmed text and that position to the registered
 * OldVarietyItemListener. Binding fills the fields and shows the add-type button only for entities
 * with a non-empty id. When the name is empty, binding also focuses the name field and raises the
 * keyboard.
 */
package city.village.admin.cityvillage.ui_cheng.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.OldVarietyInfoEntity;
import city.village.admin.cityvillage.utils.KeyBoardUtils;

import java.util.List;

public class OldVarietyAdapter extends RecyclerView.Adapter<OldVarietyAdapter.OldVarietyViewHolder> {

    private Context context;
    /**
     * This is the caller's list, not a copy; the text watchers mutate its entities directly, so
     * typed edits are visible to the caller before any save click.
     */
    private List<OldVarietyInfoEntity> items;
    /**
     * When this is null, every button click is ignored.
     */
    private OldVarietyItemListener onItemClickListener;

    public OldVarietyAdapter(Context context, List<OldVarietyInfoEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Swaps the list reference and redraws all rows; a null list shows zero rows.
     */
    public void setItems(List<OldVarietyInfoEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OldVarietyItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull OldVarietyViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public OldVarietyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_big_type, parent, false);
        return new OldVarietyViewHolder(view);
    }

    /**
     * Each position argument is the holder's current adapter position and can be
     * RecyclerView.NO_POSITION (-1) if the row was being removed or laid out again when clicked.
     * Implementations must check it before indexing the list.
     */
    public interface  OldVarietyItemListener{
        void onDeleteClick(String name,int position);
        void onSaveClick(String name,String sort,int position);
        /**
         * Receives only the position; the button that triggers this is hidden on rows whose entity
         * has no id.
         */
        void onAddTypeClick(int position);
    }
    public class OldVarietyViewHolder extends RecyclerView.ViewHolder{
        private EditText etName; // 名称
        private TextView tvDelete;
        private TextView tvSave;
        private TextView tvAddType;
        private EditText etSort;

        public OldVarietyViewHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.tv_name);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvSave = itemView.findViewById(R.id.tv_save);
            tvAddType = itemView.findViewById(R.id.tv_add_type);
            etSort = itemView.findViewById(R.id.tv_sort);
            tvDelete.setOnClickListener(this::onDeleteClicked);
            tvSave.setOnClickListener(this::onSaveClicked);
            tvAddType.setOnClickListener(this::onAddTypeClicked);
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position is looked up per keystroke because a recycled holder serves
                    // different rows over time. At NO_POSITION the holder is detached from any
                    // item and the edit is discarded.
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    items.get(position).setName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
            etSort.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The entity keeps the untrimmed sort text, while the save callback gets the
                    // trimmed value.
                    items.get(position).setSort(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // 获取焦点后延迟全选输入框内容
            etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The 100 ms delay lets focus handling finish before the text is selected,
                        // so the whole text is highlighted and the first keystroke replaces it.
                        etName.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etName.setSelection(etName.getText().length());
                                etName.selectAll();
                            }
                        }, 100);
                    }
                }
            });
            etSort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        etSort.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etSort.setSelection(etSort.getText().length());
                                etSort.selectAll();
                            }
                        }, 100);
                    }
                }
            });
        }

        private void onDeleteClicked(View view) {
            if (onItemClickListener != null){
                onItemClickListener.onDeleteClick(
                        etName.getText().toString().trim(),
                        getAbsoluteAdapterPosition()
                );
            }
        }
        private void onSaveClicked(View view) {
            if (onItemClickListener != null){
                onItemClickListener.onSaveClick(etName.getText().toString().trim(), etSort.getText().toString().trim(), getAbsoluteAdapterPosition());
            }
        }
        private void onAddTypeClicked(View view) {
            if (onItemClickListener != null){
                onItemClickListener.onAddTypeClick(getAbsoluteAdapterPosition());
            }
        }

        public void bindData(OldVarietyInfoEntity oldVarietyInfoEntity) {
            // setText triggers the watchers, so binding writes the shown values back into the same
            // entity; a null name or sort becomes an empty field.
            etName.setText(oldVarietyInfoEntity.getName());
            etSort.setText(oldVarietyInfoEntity.getSort());
            // Visibility is set in both branches because holders are recycled. Without the else
            // branch, a holder last bound to a row with an id would keep the button visible on a
            // row without one.
            if (oldVarietyInfoEntity.getId() == null || oldVarietyInfoEntity.getId().isEmpty()){
                tvAddType.setVisibility(View.GONE);
            }else {
                tvAddType.setVisibility(View.VISIBLE);
            }
            // An unnamed entity is treated as a new row: its name field takes focus, and the
            // keyboard appears 200 ms later. Any unnamed row scrolled into view triggers this
            // again on rebinding.
            if (oldVarietyInfoEntity.getName() == null || oldVarietyInfoEntity.getName().isEmpty()){
                etName.requestFocus();
                etName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyBoardUtils.showKeyboard(etName);
                    }
                }, 200);
            }
        }
    }
}
