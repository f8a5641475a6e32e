/*
 * Plain holder that groups two text views and a MyGridView for one row and has no behaviour of its
 * own.
 */
package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

import city.village.admin.cityvillage.model.MyGridView;

     class NormsViewHolder {
        TextView textView;
        MyGridView myGridView;
        TextView item_norms_text22;
    }
