/*
 * Lists circle-type choices, each with an icon from a drawable resource id and a label taken from
 * the entry's type map, and hands a tapped entry to an optional listener. getItemCount treats a
 * null list as empty. The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package city.village.admin.cityvillage.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CreateCircleTypeEntity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

//创建社圈类型列表的适配器
public class RecyclerCircleCreateAdapter extends RecyclerView.Adapter<RecyclerCircleCreateAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemCircleTypeListener onItemCircleTypeListener;
    private List<CreateCircleTypeEntity> mCreateCircleDataList;
    public RecyclerCircleCreateAdapter(Context mContext, List<CreateCircleTypeEntity> mCreateCircleDataList) {
        this.mContext = mContext;
        this.mCreateCircleDataList = mCreateCircleDataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params on the item's root are not applied.
        return new ViewHolder(mInflater.inflate(R.layout.circle_type_item_layout, null));
    }

    /**
     * TargetApi only silences lint for LOLLIPOP-level calls; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CreateCircleTypeEntity circleTypeEntity = mCreateCircleDataList.get(position);

        // getTypeDrawable supplies a resource id, which ContextCompat resolves to a drawable.
        holder.mImgFamily.setImageDrawable(ContextCompat.getDrawable(mContext,mCreateCircleDataList.get(position).getTypeDrawable()));

        // Every map value is written to the same TextView, so the last one in iteration order is
        // what stays; with two entries the second is shown, with one entry its only value.
        Iterator<Map.Entry<String, String>> iterator = circleTypeEntity.getTypeMap().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            holder.mTvCircleName.setText(value);
        }

        // The entry captured above is final, so a tap reports this row's type.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( onItemCircleTypeListener != null ){
                    onItemCircleTypeListener.onItemClick(circleTypeEntity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list can be empty without any binding taking
        // place.
        return mCreateCircleDataList == null ? 0 : mCreateCircleDataList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter and only cache the icon and name views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgFamily;
        private TextView mTvCircleName;//社圈名称
        private View view;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            mImgFamily = (ImageView) view.findViewById(R.id.mImgFamily);
            mTvCircleName = (TextView) view.findViewById(R.id.mTvCircleName);
        }
    }

    public interface OnItemCircleTypeListener{
        void onItemClick(CreateCircleTypeEntity createCircleTypeEntity);
    }

    public void setOnItemCircleTypeListener(OnItemCircleTypeListener onItemCircleTypeListener) {
        // Read at tap time, so it can be set after binding.
        this.onItemCircleTypeListener = onItemCircleTypeListener;
    }
}
