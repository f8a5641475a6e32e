/*
 * Shows a list of OldVarietyInfoEntity rows as editable name and sort fields with delete and save
 * buttons, and keeps the entities in step with what the user types. The adapter holds the caller's
 * list. Each view holder's text watchers write every keystroke into the entity at the holder's
 * current position. The delete and save buttons pass the trimmed field text and that position to
 * the registered AddTypeItemListener. Binding fills the fields from an entity, and for an entity
 * with no name it focuses the name field and raises the keyboard.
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

public class AddTypeAdapter extends RecyclerView.Adapter<AddTypeAdapter.AddTypeViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy: the text watchers change these entities in place,
     * so edits reach the caller even without a save click.
     */
    private List<OldVarietyInfoEntity> items;
    /**
     * When this is null, delete and save clicks do nothing.
     */
    private AddTypeItemListener onItemClickListener;

    public AddTypeAdapter(Context context, List<OldVarietyInfoEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setItems(List<OldVarietyInfoEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(AddTypeItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull AddTypeViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public AddTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_type, parent, false);
        return new AddTypeViewHolder(view);
    }

    /**
     * Callbacks receive trimmed field text and the holder's adapter position. The position is
     * RecyclerView.NO_POSITION (-1) if the row was being removed or laid out again at click time,
     * so implementations must check it before indexing.
     */
    public interface  AddTypeItemListener{
        void onDeleteClick(String name,int position);
        void onSaveClick(String name,String sort,int position);
    }
    public class AddTypeViewHolder extends RecyclerView.ViewHolder{
        private EditText etName; // 名称
        private TextView tvDelete;
        private TextView tvSave;
        private EditText tvSort;

        public AddTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.tv_name);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            tvSave = itemView.findViewById(R.id.tv_save);
            tvSort = itemView.findViewById(R.id.tv_sort);
            tvDelete.setOnClickListener(this::onDeleteClicked);
            tvSave.setOnClickListener(this::onSaveClicked);
            etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position is read on each keystroke rather than kept from bind time,
                    // because a recycled holder moves between rows. NO_POSITION means the holder
                    // is tied to no item, so the edit is dropped.
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    items.get(position).setName(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
            tvSort.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The entity stores the raw, untrimmed sort text, unlike the trimmed value the
                    // save callback receives.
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
                        // Deferred by 100 ms so the selection is applied after focus handling has
                        // run; selectAll then highlights the whole text, so the first keystroke
                        // replaces it.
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
            tvSort.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        tvSort.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvSort.setSelection(tvSort.getText().length());
                                tvSort.selectAll();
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
                onItemClickListener.onSaveClick(etName.getText().toString().trim(), tvSort.getText().toString().trim(), getAbsoluteAdapterPosition());
            }
        }

        public void bindData(OldVarietyInfoEntity oldVarietyInfoEntity) {
            // setText fires the watchers above, so binding also writes the shown text back into
            // this same entity; a null name is shown as an empty field.
            etName.setText(oldVarietyInfoEntity.getName());
            tvSort.setText(oldVarietyInfoEntity.getSort());
            // An entity without a name is treated as a fresh row: the name field takes focus, and
            // 200 ms later the keyboard is shown for it. Recycled holders are rebound while
            // scrolling, so any unnamed row that comes into view also takes focus this way.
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
