/*
 * Binds invited users to RecyclerView rows, each showing a circular photo, the user's phone, a
 * date and a state label. The state label comes from one string passed to the constructor, so
 * every row in a given adapter shows the same state.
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
import city.village.admin.cityvillage.bean.InviteCashEntity;
import city.village.admin.cityvillage.utils.GlideCircleTransform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import com.bumptech.glide.Glide;

//邀请状态适配器
public class InviteStateAdapter extends RecyclerView.Adapter<InviteStateAdapter.InviteStateViewHolder> {
    private Context mContext;
    private List<InviteCashEntity.DataBean> data;
    private String state;

    public InviteStateAdapter(Context context, List<InviteCashEntity.DataBean> data,String state) {
        this.mContext = context;
        this.data = data;
        this.state = state;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(InviteStateViewHolder viewHolder, int position) {
        InviteCashEntity.DataBean dataBean = data.get(position);
        // A null entry leaves the row's views as they were, which for a recycled holder means the
        // previous row's content.
        if (dataBean != null) {
            // "1" shows the not-registered label and "2" the registered label. Any other value
            // sets no text and leaves whatever the view already held.
            switch (state) {
                case "1":
                    viewHolder.mTvState.setText("未注册");
                    break;
                case "2":
                    viewHolder.mTvState.setText("已注册");
                    break;
            }
            // The photo path is appended to the server base URL.
            Glide.with(mContext)
                    .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto())
                    .bitmapTransform(new GlideCircleTransform(mContext), new CenterCrop(mContext))
                    .into(viewHolder.mImgHead);
            // The user-name view shows the phone number, not a name.
            viewHolder.mTvUserName.setText(dataBean.getUserPhone());
            viewHolder.mTvDate.setText(dataBean.getDate());
        }

    }


    @Override
    public InviteStateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent for correct layout params but is not attached,
        // because RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_state_layout, viewGroup, false);
        return new InviteStateViewHolder(view);
    }

    /**
     * Holds the four child views, looked up once when the holder is created.
     */
    public class InviteStateViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgHead;
        private TextView mTvUserName;
        private TextView mTvDate;
        private TextView mTvState;

        public InviteStateViewHolder(View itemView) {
            super(itemView);
            mImgHead = itemView.findViewById(R.id.mImgHead);
            mTvUserName = itemView.findViewById(R.id.mTvUserName);
            mTvDate = itemView.findViewById(R.id.mTvDate);
            mTvState = itemView.findViewById(R.id.mTvState);
        }
    }
}
