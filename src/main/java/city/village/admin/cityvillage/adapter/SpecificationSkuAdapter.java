/*
 * Builds one row per attribute, each with its own grid adapter over that attribute's option list.
 * The selection is kept in the option beans themselves. A tap clears every option of that
 * attribute, then sets or clears the tapped one, redraws the grid, and report passes every
 * attribute's id with its full option list to the listener, so the receiver must read isSelect to
 * find the choice.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NormsEntity;
import city.village.admin.cityvillage.model.MyGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The specification screen's list: one row per attribute (its name, "*" when required) with a
 * grid of its options. Tapping an option selects it alone within its attribute (tapping it again
 * clears it) and reports the whole selection, one map of attribute id to options per attribute.
 */
public class SpecificationSkuAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list also holds the selection state, since taps change the option beans in it; getCount
     * assumes it is not null.
     */
    private List<NormsEntity.DataBean> list;
    private OnPropertyResultListener listener;

    public SpecificationSkuAdapter(Context context, List<NormsEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnSelectResultListener(OnPropertyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_specification_sku, parent, false);
        }
        final NormsEntity.DataBean property = list.get(position);
        TextView name = convertView.findViewById(R.id.mTvSkuName);
        // required must be exactly the string "1" to add the "*"; null or any other value shows
        // the plain name.
        name.setText("1".equals(property.getRequired()) ? property.getName() + "*" : property.getName());
        MyGridView grid = convertView.findViewById(R.id.mGvSkuOptions);
        // A new grid adapter and click listener are made on every getView call, even for a
        // recycled row, so a row never keeps an earlier attribute's options.
        final OptionAdapter options = new OptionAdapter(property.getOptions());
        grid.setAdapter(options);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                List<NormsEntity.DataBean.OptionsBean> opts = property.getOptions();
                // The new state is worked out before everything is cleared. With A selected and B
                // not, tapping A gives select false, so nothing is selected; tapping B gives true,
                // so only B is selected.
                boolean select = !opts.get(which).isSelect();
                for (NormsEntity.DataBean.OptionsBean o : opts) {
                    o.setSelect(false);
                }
                opts.get(which).setSelect(select);
                // Only this grid is redrawn, because the other attributes' options did not change.
                options.notifyDataSetChanged();
                report();
            }
        });
        return convertView;
    }

    private void report() {
        if (listener == null) {
            return;
        }
        // Each map holds one entry: the attribute id and its own option list, not a copy. If two
        // attributes share an id they still stay apart, because each attribute gets its own map.
        List<Map<String, List<NormsEntity.DataBean.OptionsBean>>> all = new ArrayList<>();
        for (NormsEntity.DataBean property : list) {
            Map<String, List<NormsEntity.DataBean.OptionsBean>> map = new LinkedHashMap<>();
            map.put(property.getId(), property.getOptions());
            all.add(map);
        }
        listener.onPropertyResult(all);
    }

    /** Receives the selection after each tap. */
    public interface OnPropertyResultListener {
        void onPropertyResult(List<Map<String, List<NormsEntity.DataBean.OptionsBean>>> multiSelect);
    }

    /** The options of one attribute; the selected one is highlighted. */
    private class OptionAdapter extends BaseAdapter {
        private final List<NormsEntity.DataBean.OptionsBean> options;

        OptionAdapter(List<NormsEntity.DataBean.OptionsBean> options) {
            // A null option list shows an empty grid, so no option can be tapped.
            this.options = options == null ? new ArrayList<NormsEntity.DataBean.OptionsBean>() : options;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_norms_gridview, parent, false);
            }
            TextView text = convertView.findViewById(R.id.item_norms_grdv_text);
            text.setText(options.get(position).getName());
            text.setSelected(options.get(position).isSelect());
            // Selected options get the gridtext_text background and the selected text state; all
            // others get grid_back99.
            convertView.findViewById(R.id.item_norms_rel).setBackgroundResource(
                    options.get(position).isSelect() ? R.drawable.gridtext_text : R.drawable.grid_back99);
            return convertView;
        }
    }
}
