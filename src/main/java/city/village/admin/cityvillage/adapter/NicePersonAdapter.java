/*
 * Binds a list of people to RecyclerView rows, each with a round avatar loaded by Picasso and the
 * person's name. The adapter keeps the caller's list by reference, and both the item count and
 * binding read it directly. After changing that list, the caller must call a RecyclerView notify
 * method.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.NiceListEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NicePersonAdapter extends RecyclerView.Adapter<NicePersonAdapter.NicePersonViewHolder> {
    private Context mContext;
    private List<NiceListEntity.DataBean> data;

    public NicePersonAdapter(Context mContext, List<NiceListEntity.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NicePersonViewHolder viewHolder, int i) {
        // Position i indexes straight into data, so it stays valid only while it is below the
        // count returned by getItemCount.
        NiceListEntity.DataBean dataBean = data.get(i);
        // The photo field is appended to the server base URL, so it must be a relative path; a
        // failed load shows the backgroud drawable.
        Picasso.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+dataBean.getPhoto())
                .transform(MyTrans.transformation)
                .error(R.drawable.backgroud)
                .into(viewHolder.mRoundImageView);
        // Recycled holders keep their old image and text until rebound, so every bind sets both.
        viewHolder.mTvUserName.setText(dataBean.getName());
    }

    @NonNull
    @Override
    public NicePersonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ sizes on the row's root are ignored, so the row gets
        // RecyclerView's default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nice_person_layout,null,false);
        return new NicePersonViewHolder(view);
    }

    public class NicePersonViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView mRoundImageView;
        private TextView mTvUserName;
        public NicePersonViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in item_nice_person_layout; otherwise findViewById returns null
            // and binding fails.
            mRoundImageView = itemView.findViewById(R.id.mImHead);
            mTvUserName = itemView.findViewById(R.id.mTvUserName);
        }
    }



}
