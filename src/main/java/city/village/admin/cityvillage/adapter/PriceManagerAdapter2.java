/*
 * Shows product and spec rows with an editable unit price and reports each real price edit to a
 * subclass through onItemChange. Every PriceViewHolder attaches one TextWatcher that writes the
 * typed text back into the list entity at the holder's current adapter position and marks it as
 * changed. bindData raises the binding flag while it blanks a zero price, so that change of text
 * is not taken as an edit. setList swaps the whole list and redraws, while updateBuPosition
 * redraws one row.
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
import city.village.admin.cityvillage.bean.PayManagerUserPriceEntity;

import java.math.BigDecimal;
import java.util.List;

public abstract class PriceManagerAdapter2 extends RecyclerView.Adapter<PriceManagerAdapter2.PriceViewHolder> {
    /**
     * Held by reference; the watchers write edits straight into these entities, so the caller's
     * list sees them.
     */
    private List<PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO> list;
    private Context context;


    public PriceManagerAdapter2(List<PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_price_manager_one_key, viewGroup, false);
        return new PriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PriceViewHolder priceViewHolder, int i) {
        priceViewHolder.bindData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    public void setList(List<PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Rebinds a single row, which runs bindData on it and refreshes its text from the entity.
     */
    public void updateBuPosition(int i) {
        notifyItemChanged(i);
    }


    public class PriceViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVariety;
        private TextView tvSpecifications;
        private EditText etUnitPrice;
        /**
         * True only while bindData clears the field, telling the watcher to ignore that change.
         */
        private boolean binding;


        public PriceViewHolder(View itemView) {
            super(itemView);
            tvVariety = itemView.findViewById(R.id.tv_variety);
            tvSpecifications = itemView.findViewById(R.id.tv_specifications);
            etUnitPrice = itemView.findViewById(R.id.et_unit_price);
            etUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On gaining focus, the whole price is selected 200 ms later, so the next
                    // keystroke replaces it.
                    if (hasFocus) {
                        etUnitPrice.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                etUnitPrice.selectAll();
                            }
                        }, 200);

                    }
                }
            });

            etUnitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (binding) {
                        return;
                    }
                    // The adapter position is read at edit time, so the watcher updates the entity
                    // the holder shows now, even after it was rebound to another row.
                    PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO objectsDTO = list.get(getAbsoluteAdapterPosition());
                    String price = objectsDTO.getUnitPrice();

                    // An empty stored price counts as zero, so typing 0 into an empty row reports
                    // nothing.
                    if (TextUtils.isEmpty(price)) {
                        price = "0";
                    }

                    if (!TextUtils.isEmpty(s.toString())) {
                        String str1 = s.toString();
                        // A trailing dot is removed before parsing, so 12. is compared as 12; a
                        // lone dot becomes empty and the edit is skipped until more is typed.
                        if (str1.endsWith(".")) {
                            str1 = str1.replace(".", "");
                        }
                        if (TextUtils.isEmpty(str1)) {
                            return;
                        }
                        BigDecimal priceDecimal = new BigDecimal(str1);
                        BigDecimal decimal = new BigDecimal(price);
                        // compareTo ignores scale, so with a stored 12.5 the text 12.50 counts as
                        // equal and nothing is reported, while 12.6 stores the raw text, sets the
                        // change flag and notifies the subclass.
                        if (priceDecimal.compareTo(decimal) != 0) {
                            objectsDTO.setUnitPrice(s.toString());
                            objectsDTO.setChange(true);
                            getOuter().onItemChange(getAbsoluteAdapterPosition(), s.toString());
                        }
                    } else {
                        // Clearing the field always counts as a change and stores an empty price.
                        objectsDTO.setUnitPrice("");
                        objectsDTO.setChange(true);
                        getOuter().onItemChange(getAbsoluteAdapterPosition(), s.toString());
                    }


                }
            });

        }

        public void bindData(PayManagerUserPriceEntity.DataDTO.ListDTO.ObjectsDTO data) {
            tvVariety.setText(data.getProductName());
            tvSpecifications.setText(data.getSpecName());

            // A price of 0, 0.0 or 0.00 is shown as an empty field. Other prices are set without
            // the binding flag; the watcher then runs but finds the text equal to the stored
            // value, so nothing is reported.
            if (!(TextUtils.equals(data.getUnitPrice(), "0")
                    || TextUtils.equals(data.getUnitPrice(), "0.00")
                    || TextUtils.equals(data.getUnitPrice(), "0.0"))) {
                etUnitPrice.setText(data.getUnitPrice());
            } else {
                binding = true;
                etUnitPrice.setText("");
                binding = false;
            }
        }

        final PriceManagerAdapter2 getOuter() {
            return PriceManagerAdapter2.this;
        }
    }

    /**
     * Receives the row position and the raw text after each accepted edit or clear.
     */
    public abstract void onItemChange(int position, String price);

}
