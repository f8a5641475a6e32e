/*
 * Lists the users who liked an item, one row each with a round avatar and a user name. The avatar
 * is loaded with Picasso from the server base URL plus the user's photo path, run through
 * MyTrans.transformation, with the backgroud drawable shown if loading fails. The adapter keeps
 * the given list by reference and handles no clicks.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NiceListEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NiceRecyclerAdapter extends RecyclerView.Adapter<NiceRecyclerAdapter.NiceViewHolder> {
    private Context mContext;
    private List<NiceListEntity.DataBean> data;

    public NiceRecyclerAdapter(Context mContext, List<NiceListEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public NiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nice_person_layout, null, false);
        return new NiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NiceViewHolder holder, int position) {
        NiceListEntity.DataBean bean = data.get(position);
        // The photo path is appended to the base URL, so the bean must hold a path relative to the
        // server.
        Picasso.with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + bean.getPhoto())
                .transform(MyTrans.transformation)
                .error(R.drawable.backgroud)
                .into(holder.mRoundImageView);
        holder.mTvUserName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return data.size();
    }

    public class NiceViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView mRoundImageView;// 头像
        private TextView mTvUserName;// 用户名

        public NiceViewHolder(View itemView) {
            super(itemView);
            mRoundImageView = (RoundImageView) itemView.findViewById(R.id.mImHead);
            mTvUserName = (TextView) itemView.findViewById(R.id.mTvUserName);
        }
    }
}
