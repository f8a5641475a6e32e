/*
 * Shows an editable list of customer numbers, one row per UserNumberInfo, each with a text field
 * and delete and save buttons. bindData fills a row from its item, and every keystroke is written
 * straight back into the matching list entry, so the list holds the edited values. Delete and save
 * taps go to the registered UserNumberClickListener with the row's adapter position; save also
 * carries the trimmed text.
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
import city.village.admin.cityvillage.bean.UserNumberInfo;

import java.util.List;

public class UserNumberAdapter extends RecyclerView.Adapter<UserNumberAdapter.UserNumberViewHolder> {


    /**
     * Stored as passed in, so edits made by the text watcher change the caller's objects.
     */
    private List<UserNumberInfo> items;

    private Context context;

    public UserNumberAdapter(Context context, List<UserNumberInfo> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(@NonNull UserNumberViewHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @NonNull
    @Override
    public UserNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_number, parent, false);
        return new UserNumberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so the adapter can exist before data
        // arrives.
        return items == null ? 0 : items.size();
    }


    /**
     * Listeners are attached once per holder, not on each bind, and read the position when the
     * event fires, so a recycled holder acts on the row it currently shows.
     */
    public class UserNumberViewHolder extends RecyclerView.ViewHolder {

        private EditText etName;
        private TextView tvDelete;
        private TextView tvSave;



        public UserNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            etName = itemView.findViewById(R.id.tv_name);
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
                    // Can be NO_POSITION while the row is detached or an update is pending, and
                    // the write is skipped then; setText in bindData also fires this and stores
                    // the same value back.
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Keeps the raw text, e.g. " A12 " stays " A12 " in the item, while
                        // onSaveClick receives "A12".
                        items.get(position).setCustomerNo(s.toString());
                    }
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
                                // The cursor goes to the end first, then selectAll widens it to
                                // the whole text, so typing replaces the old number.
                                etName.setSelection(etName.getText().length());
                                etName.selectAll();
                            }
                        }, 100);  // 100ms延迟
                    }
                }
            });
        }

        private void handleDeleteClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteClick(getAbsoluteAdapterPosition());
            }
        }

        private void handleSaveClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onSaveClick(etName.getText().toString().trim(), getAbsoluteAdapterPosition());
            }
        }

        public void bindData(UserNumberInfo userNumberInfo) {
            etName.setText(userNumberInfo.getCustomerNo());
        }

    }


    public void setItems(List<UserNumberInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Null until setOnItemClickListener is called; until then both click handlers do nothing.
     */
    private UserNumberClickListener onItemClickListener;

    public void setOnItemClickListener(UserNumberClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface UserNumberClickListener {
        void onDeleteClick(int position);

        void onSaveClick(String name, int position);
    }

}
