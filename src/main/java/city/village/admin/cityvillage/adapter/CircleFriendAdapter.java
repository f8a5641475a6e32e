/*
 * Binds a list of friends to rows that each show a circular profile photo and a name, reusing a
 * view holder stored in each row view's tag.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CircleFriendEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import java.util.List;

import com.bumptech.glide.Glide;

public class CircleFriendAdapter extends BaseAdapter {
    private List<CircleFriendEntity.DataBean> dataBeanList;
    private Context mContext;
    private LayoutInflater inflater;

    public CircleFriendAdapter(Context context, List<CircleFriendEntity.DataBean> dataBeanList) {
        this.mContext = context;
        this.dataBeanList = dataBeanList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return dataBeanList == null ? 0 : dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleFriendViewHolder holder = null;
        if (convertView == null) {
            // The view is inflated without a parent and is not attached. The holder looks up its
            // two child views once, when it is created, and is kept in the tag for recycled views.
            convertView = inflater.inflate(R.layout.item_issue_circle_rushorder_layout, null, false);
            holder = new CircleFriendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CircleFriendViewHolder) convertView.getTag();
        }
        CircleFriendEntity.DataBean dataBean = dataBeanList.get(position);
        // The photo path is appended to the server base URL and the result is drawn circular.
        Glide.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.mImgFriendHead);
        // The name is set on every bind, so a recycled row never keeps an earlier friend's name.
        holder.mTvFriendName.setText(dataBean.getUserName());


        return convertView;
    }

    /**
     * Caches the photo and name views of one row so they are not searched for on each bind.
     */
    private class CircleFriendViewHolder {

        private ImageView mImgFriendHead;
        private TextView mTvFriendName;

        public CircleFriendViewHolder(View view) {
            mImgFriendHead = view.findViewById(R.id.mImgFriendHead);
            mTvFriendName = view.findViewById(R.id.mTvFriendName);
        }
    }
}
