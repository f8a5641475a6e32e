/*
 * Shows a two-level list. Each group row is a product name from the data list, and its children
 * are per-user stock entries taken from the map under the same group index. The list view gets
 * counts, rows and ids through the ExpandableListAdapter calls. Each row call inflates a new
 * layout or reuses an old one, with the holder kept in the view tag. The map and list are held by
 * reference, so callers must keep a map entry for every group index from zero to the list size
 * minus one.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.FarmerInventoryEntity;
import city.village.admin.cityvillage.model.MyTrans;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class FarmerInventoryAdapter2 implements ExpandableListAdapter {

    Context context;
    private List<FarmerInventoryEntity.DataBean> data;
    /**
     * Keyed by group position, not by any id in the entries. getChild, getChildrenCount and
     * getChildView all index it directly and throw a NullPointerException when a group index has
     * no entry.
     */
    private HashMap<Integer, List<FarmerInventoryEntity.DataBean.MbUserStockGroupDtlListBean>> hashmap;

    public FarmerInventoryAdapter2(Context context, List<FarmerInventoryEntity.DataBean> data, HashMap<Integer,
            List<FarmerInventoryEntity.DataBean.MbUserStockGroupDtlListBean>>
                                           hashmap) {
        this.context = context;
        this.data = data;
        this.hashmap = hashmap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return hashmap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {

        ChildItemHolder childItemHolder;

        // A new view gets a fresh holder stored in its tag. A recycled view carries the holder
        // from its earlier inflation, so the cast below relies on this adapter's child views only
        // ever holding its own holders.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_childlsit, null);
            childItemHolder = new ChildItemHolder();
            convertView.setTag(childItemHolder);

        } else {

            childItemHolder = (ChildItemHolder) convertView.getTag();

        }

        childItemHolder.item_child_name = (TextView) convertView.findViewById(R.id.item_child_name);
        childItemHolder.item_child_num = (TextView) convertView.findViewById(R.id.item_child_num);
        childItemHolder.item_child_time = (TextView) convertView.findViewById(R.id.item_child_time);
        childItemHolder.item_child_images = (ImageView) convertView.findViewById(R.id.item_child_images);

        childItemHolder.item_child_name.setText(hashmap.get(groupPosition).get(childPosition).getUserName());
        childItemHolder.item_child_num.setText(hashmap.get(groupPosition).get(childPosition).getVarityName());
        String num=hashmap.get(groupPosition).get(childPosition).getUnit();
        // With no unit on the entry, the weight gets a fixed default suffix; otherwise the entry's
        // own unit is appended, so weight 50 with unit "kg" reads "50kg".
        if (num==null)
        {
            childItemHolder.item_child_time.setText(hashmap.get(groupPosition).get(childPosition).getWeight() + "斤");
        }else {
            childItemHolder.item_child_time.setText(hashmap.get(groupPosition).get(childPosition).getWeight() + num);
        }

        // The avatar path is appended to the server base URL and passed through
        // MyTrans.transformation. On failure the default drawable is shown.
        Picasso.with(context)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + hashmap.get(groupPosition).get(childPosition).getUserImageUrl())
                .transform(MyTrans.transformation)
                .error(R.drawable.backgroud)
                .into(childItemHolder.item_child_images);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return hashmap.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, which the combined-id methods below pack into
        // one long.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_groplist, null);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.item_gropname = (TextView) convertView.findViewById(R.id.item_gropname);
        groupViewHolder.item_gropname.setText(data.get(groupPosition).getProductName());


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Sets the top bit to mark a child, puts the low 31 bits of the group id in bits 32 to 62
        // and the low 32 bits of the child id below them; group 2, child 5 gives
        // 0x8000000200000005.
        return 0x8000000000000000L | ((groupId & 0x7FFFFFFFL) << 32) | (childId & 0xFFFFFFFFL);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Leaves the top bit clear so a group id never equals a child id; group 2 gives
        // 0x0000000200000000.
        return (groupId & 0x7FFFFFFFL) << 32;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
