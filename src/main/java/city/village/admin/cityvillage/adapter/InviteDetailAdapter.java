/*
 * Binds a list of invite records to recycler rows, each showing an avatar loaded from the server,
 * the phone number and the date. The holder looks up its three views once, at creation, and each
 * bind only fills them from the record at that position. The list is held by reference, so caller
 * changes appear after a notify call.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.InviteDetailEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import java.util.List;

import com.bumptech.glide.Glide;

public class InviteDetailAdapter extends RecyclerView.Adapter<InviteDetailAdapter.InviteViewHolder> {


    private Context context;
    private List<InviteDetailEntity.DataBean> mAllData;

    public InviteDetailAdapter(Context context, List<InviteDetailEntity.DataBean> allData) {
        this.context = context;
        this.mAllData = allData;
    }

    @Override
    public int getItemCount() {
        return mAllData.size();
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        InviteDetailEntity.DataBean dataBean = mAllData.get(position);

        // The photo path is appended to the server base URL. The same default head drawable shows
        // while loading and on failure, and the image passes through GlideCircleTransform before
        // display.
        Glide.with(context)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+dataBean.getUserPhoto())
                .placeholder(R.drawable.def_heard)
                .error(R.drawable.def_heard)
                .bitmapTransform(new GlideCircleTransform(context))
                .into(holder.mImgHead);

        holder.mTvDate.setText(dataBean.getDate());
        holder.mTvPhone.setText(dataBean.getUserPhone());
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new InviteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_detail_layout, null, false));
    }


    public class InviteViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImgHead;
        private TextView mTvPhone;
        private TextView mTvDate;

        public InviteViewHolder(View itemView) {
            super(itemView);

            mImgHead =  (ImageView) itemView.findViewById(R.id.mImgHead);
            mTvPhone =  (TextView) itemView.findViewById(R.id.mTvPhone);
            mTvDate = (TextView) itemView.findViewById(R.id.mTvDate);
        }
    }
}
