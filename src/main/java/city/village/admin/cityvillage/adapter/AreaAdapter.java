/*
 * Lists area names for a region picker, binding only each AreaEntity's name into a one-line row
 * and reusing rows through a tagged view holder. The current rank is stored with the list for
 * callers to read and change; getView does not consult it, and the constants at the end number the
 * levels from province 0 to street 3.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseAdapter{

    private Context mContext;
    private  List<AreaEntity> mAreaEntityList;
    private int mCurrRank;
    private LayoutInflater inflater;


    public AreaAdapter(Context context,List<AreaEntity> areaEntityList,int currRank){
        this.mContext=context;
        this.mAreaEntityList=areaEntityList;
        this.mCurrRank=currRank;

        // The inflater is created once here and reused for every row rather than fetched on each
        // getView call.
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mAreaEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAreaEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView==null){
            // Inflated without attaching to a parent; the holder looks up the name view once and
            // is kept in the tag for recycled rows.
            convertView=inflater.inflate(R.layout.item_area_select,null,false);
            holder=new AreaViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (AreaViewHolder) convertView.getTag();
        }

        holder.mTvAddressName.setText(mAreaEntityList.get(position).getName());
        return convertView;
    }

    public int getmCurrRank() {
        return mCurrRank;
    }

    public void setmCurrRank(int mCurrRank) {
        this.mCurrRank = mCurrRank;
    }

    private class AreaViewHolder{

        private TextView mTvAddressName;

        public AreaViewHolder(View view){
            mTvAddressName=view.findViewById(R.id.mTvAddressName);
        }
    }
    public static final int PROVINCE=0;
    public static final int CITY =1;
    public static final int AREA =2;
    public static final int STREET=3;
}
