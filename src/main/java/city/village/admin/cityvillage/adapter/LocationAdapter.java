/*
 * Lists location entries for either search history or map search results. The identy mode, set
 * through setIdenty, decides how the name line is built. The address line always shows the entry's
 * address. getCount treats a null list as empty.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.LocationEntuty;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    /**
     * Mode values for identy. identy starts at 0, so a new adapter behaves in history mode until
     * setIdenty changes it.
     */
    public static int IDENT_HISTORY = 0;
    public static int IDENT_GAODE_SEARCH = 1;
    private Context mContext;
    private List<LocationEntuty> locationEntityList;
    private LayoutInflater inflater;
    private int identy = 0;

    public LocationAdapter(Context context, List<LocationEntuty> locationEntityList) {
        this.mContext = context;
        this.locationEntityList = locationEntityList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Does not refresh the list. The new mode applies from the next bind.
     */
    public void setIdenty(int identy) {
        this.identy = identy;
    }

    @Override
    public int getCount() {
        return locationEntityList == null ? 0 : locationEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder vh = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location_layout, null);
            vh = new LocationViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (LocationViewHolder) convertView.getTag();
        }
        LocationEntuty entuty = locationEntityList.get(position);
        if (entuty != null) {
            vh.mTvAddress.setText(entuty.getAddress());
            //区分历史搜索位置信息与地图搜索热点位置信息
            if (identy == IDENT_HISTORY) {
                // History entries without a name fall back to district, street and street number
                // joined with no separator, skipping null street parts. For example, district A,
                // street null and number 5 give A5.
                if (entuty.getLocationName() == null) {
                    vh.mTvLocationName.setText(entuty.getDistrict() + (entuty.getStreet() == null ? "" : entuty.getStreet()) + (entuty.getStreetNum() == null ? "" : entuty.getStreetNum()));
                } else {
                    vh.mTvLocationName.setText(entuty.getLocationName());
                }
            } else if (identy == IDENT_GAODE_SEARCH) {
                // Search results always show the stored location name, with no fallback.
                vh.mTvLocationName.setText(entuty.getLocationName());
            }
        }
        return convertView;
    }

    /**
     * Looks up the two text views once per inflated row and keeps them in the row's tag.
     */
    private class LocationViewHolder {
        private TextView mTvLocationName;
        private TextView mTvAddress;

        public LocationViewHolder(View view) {
            mTvLocationName = (TextView) view.findViewById(R.id.mLocationName);
            mTvAddress = (TextView) view.findViewById(R.id.mTvDetailAddress);
        }
    }
}
