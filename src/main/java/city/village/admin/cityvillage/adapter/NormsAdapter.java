/*
 * Shows each spec group of a product as a title, a required or optional label, and a grid of
 * options. Picking an option highlights it in a freshly built grid adapter, saves the choice in
 * the "unitss" shared preferences under the group's id and name, and posts the chosen name on
 * EventBus. Each row builds its own NormsGridAdapter from the group's options.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.Event_norms;
import city.village.admin.cityvillage.bean.NormsEntity;
import city.village.admin.cityvillage.model.MyGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NormsAdapter extends BaseAdapter {
    Context context;
    List<NormsEntity.DataBean> list;
    int index;

    public NormsAdapter(Context context, List<NormsEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Shared by all rows and overwritten on every getView and every option click, so it only
     * refers to the grid built most recently.
     */
    NormsGridAdapter adapters;

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        NormsViewHolder vh;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_norms, null);
            vh = new NormsViewHolder();


            convertView.setTag(vh);
        } else {
            vh = (NormsViewHolder) convertView.getTag();
        }

        // Views are looked up on every call rather than stored at inflation, so the holder is
        // refreshed even for recycled rows.
        vh.myGridView = convertView.findViewById(R.id.item_norms_gridview);
        vh.textView = convertView.findViewById(R.id.item_norms_text);
        vh.item_norms_text22 = convertView.findViewById(R.id.item_norms_text22);

        // Only the string "1" marks a group as required; any other value, including null, shows it
        // as optional.
        if ("1".equals(list.get(i).getRequired())) {
            vh.item_norms_text22.setText("(必选)");
        } else {
            vh.item_norms_text22.setText("(非必选)");
        }

        vh.textView.setText(list.get(i).getName());
        final List<NormsEntity.DataBean.OptionsBean> options = list.get(i).getOptions();


        adapters = new NormsGridAdapter(context, options);
        vh.myGridView.setAdapter(adapters);

        final NormsViewHolder finalView = vh;
        vh.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i1, long l) {
                // Building a new grid adapter resets every option to its initial state, and
                // changeState then marks only the tapped index, so one option per group stays
                // selected.
                final List<NormsEntity.DataBean.OptionsBean> options = list.get(i).getOptions();
                adapters = new NormsGridAdapter(context, options);
                finalView.myGridView.setAdapter(adapters);
                adapters.changeState(i1);


                // Two entries are written per pick: group id to option id, and group name to
                // option name. A later pick in the same group overwrites both.
                SharedPreferences.Editor editor = context.getSharedPreferences("unitss", Context.MODE_PRIVATE).edit();
                editor.putString(list.get(i).getId(), options.get(i1).getId());
                editor.putString(list.get(i).getName(), options.get(i1).getName());
                editor.apply();

                // Subscribers learn of the pick by option name only.
                EventBus.getDefault().post(new Event_norms(options.get(i1).getName()));

            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any exception thrown by the base refresh is caught and discarded, so callers never see
        // it.
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
