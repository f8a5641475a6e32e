/*
 * Shows a grid of circle types, each as an icon and a name, and reports which one the user taps.
 * The adapter keeps the list it was given and reads it on every bind. Each bind takes the icon
 * from a drawable resource id and the name from the entity's type map. A tap passes the bound
 * entity to the listener registered through setOnItemCircleTypeListener.
 */
package city.village.admin.cityvillage.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.CreateCircleTypeEntity;

import java.util.List;
import java.util.Map;

public class CircleTypeAdapter extends RecyclerView.Adapter<CircleTypeAdapter.CircleTypeViewHolder> {

    private Context mContext;
    private List<CreateCircleTypeEntity> mCreateCircleDataList;
    private LayoutInflater mInflater;
    /**
     * May stay null, in which case taps on items do nothing.
     */
    private OnItemCircleTypeListener onItemCircleTypeListener;

    public CircleTypeAdapter(Context mContext, List<CreateCircleTypeEntity> mCreateCircleDataList) {
        this.mContext = mContext;
        this.mCreateCircleDataList = mCreateCircleDataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be created before data exists.
        return mCreateCircleDataList == null ? 0 : mCreateCircleDataList.size();
    }

    public void setOnItemCircleTypeListener(OnItemCircleTypeListener onItemCircleTypeListener) {
        this.onItemCircleTypeListener = onItemCircleTypeListener;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull CircleTypeViewHolder circleTypeViewHolder, int i) {
        final CreateCircleTypeEntity createCircleTypeEntity = mCreateCircleDataList.get(i);
        // The entity stores a drawable resource id, which is resolved here against the adapter's
        // context.
        circleTypeViewHolder.mImgFamily.setImageDrawable(ContextCompat.getDrawable(mContext,mCreateCircleDataList.get(i).getTypeDrawable()));
        // Every entry overwrites the same TextView, so only the value reached last in the map's
        // iteration order stays visible; with a one-entry map that is simply its single value.
        for (Map.Entry<String,String> entry : createCircleTypeEntity.getTypeMap().entrySet()){
            String s = entry.getValue();
            circleTypeViewHolder.mTvCircleName.setText(s);
        }
        // The listener is set again on every bind because holders are recycled; it captures the
        // entity for this position, not whatever the holder showed before.
        circleTypeViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemCircleTypeListener!=null){
                    onItemCircleTypeListener.onItemClick(createCircleTypeEntity);
                }
            }
        });
    }

    @NonNull
    @Override
    public CircleTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root view is not attached to the RecyclerView here.
        return new CircleTypeViewHolder(mInflater.inflate(R.layout.circle_type_item_layout,null));
    }

    /**
     * Caches the item root, which receives clicks, along with its icon and name views.
     */
    public static class CircleTypeViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImgFamily;
        private View view;
        private TextView mTvCircleName;
        public CircleTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            mImgFamily = itemView.findViewById(R.id.mImgFamily);
            mTvCircleName = itemView.findViewById(R.id.mTvCircleName);
        }
    }


    /**
     * Implemented by the screen that hosts the list to receive the tapped type.
     */
    public interface OnItemCircleTypeListener{
        void onItemClick(CreateCircleTypeEntity createCircleTypeEntity);
    }
}
