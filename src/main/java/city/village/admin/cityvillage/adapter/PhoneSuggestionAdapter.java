package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import city.village.admin.cityvillage.bean.QRCodePersonInfo;

import java.util.List;

/**
 * Suggestions of the phone lookup's AutoCompleteTextView: one row per person found (name and phone).
 * The list is already the server's answer for the typed text, so the filter keeps every row, and
 * row positions are positions in the given list.
 */
public class PhoneSuggestionAdapter extends BaseAdapter implements Filterable {
    private final List<QRCodePersonInfo.DataDTO.ResultListDTO> list;
    private final Context context;

    public PhoneSuggestionAdapter(List<QRCodePersonInfo.DataDTO.ResultListDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position).getUserPhone();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        QRCodePersonInfo.DataDTO.ResultListDTO item = list.get(position);
        ((TextView) convertView).setText(item.getUserName() + "  " + item.getUserPhone());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
