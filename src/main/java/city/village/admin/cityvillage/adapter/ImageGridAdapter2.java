/*
 * Shows a grid of attachment images, one cell per entry in the attachment list, and reports taps
 * on a cell to a caller-supplied listener. getView inflates a cell when no recycled view is given.
 * It then loads the image with Glide from the server base URL plus the entry's image path and
 * wires the click. The listener may be null, in which case taps do nothing.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;

import java.util.List;

import com.bumptech.glide.Glide;

public class ImageGridAdapter2 extends BaseAdapter {
    private List<QuestOrNoteEntity.DataBean.MbAttachmentListBean>       mbAttachmentListBeanList;
    private Context                                                     mContext;
    private GridItemClickListener                                       onGridItemClickListener;

    public ImageGridAdapter2(Context context,
                             List<QuestOrNoteEntity.DataBean.MbAttachmentListBean> mbAttachmentListBeans,
                             GridItemClickListener gridItemClickListener) {
        mContext = context;
        mbAttachmentListBeanList = mbAttachmentListBeans;
        onGridItemClickListener = gridItemClickListener;
    }

    @Override
    public int getCount() {
        return mbAttachmentListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mbAttachmentListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        // Without a recycled view, a cell is inflated with no parent and its holder is stored as
        // the tag. For a recycled view, a new holder is built from the view, so the tag is never
        // read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image_layout, null);
            holder = new ImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = new ImageHolder(convertView);
        }
        // The entry is captured as final so the click listener below reports the entry and
        // position this cell was bound with.
        final QuestOrNoteEntity.DataBean.MbAttachmentListBean mbAttachmentListBean = mbAttachmentListBeanList.get(position);
        // The same drawable is shown while loading and on failure. The image path is appended to the
        // server base URL.
        Glide
                .with(mContext)
                .load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + mbAttachmentListBean.getImageUrl())
                .centerCrop()
                .placeholder(R.drawable.backgroud)
                .error(R.drawable.backgroud)
                .into(holder.mImg);

        // A new listener replaces the old one on every bind, so a recycled cell never reports its
        // previous entry.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGridItemClickListener != null) {
                    onGridItemClickListener.onClick(mbAttachmentListBean, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Wraps the single ImageView looked up by id in the cell layout.
     */
    private class ImageHolder {
        private ImageView mImg;

        public ImageHolder(View view) {
            mImg = (ImageView) view.findViewById(R.id.mImg);
        }
    }

    /**
     * Callback for cell taps, receiving the tapped attachment entry and its position in the list.
     */
    public interface GridItemClickListener {
        void onClick(QuestOrNoteEntity.DataBean.MbAttachmentListBean mbAttachmentListBean, int position);
    }
}
