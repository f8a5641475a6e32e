/*
 * Shows posts as list rows. Each row has the author's photo, name, time and address, the read,
 * comment and like counts, the content text and a grid of attached images. getView reuses views
 * through a ViewHolder kept in the row's tag and rewires every click target on each bind, so
 * callbacks carry the row's current item and position. Four optional listeners, each stored by its
 * own setter and read only when a tap happens, receive handler-image, like, image-cell and
 * open-detail events. The adapter itself changes no data in response to any tap.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.costomview.ClickBlankGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.List;

public class CircleTalkAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held as given, not copied. It must be non-null, since getCount calls size on it directly.
     */
    private List<QuestOrNoteEntity.DataBean> mDataList;
    private OnImageClickListener onImageClickListener;
    private OnHandlerClickListener onHandlerClickListener;
    private OnClickNiceListener onClickNiceListener;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void intoContentDetail(QuestOrNoteEntity.DataBean data,int position);
    };

    /**
     * Holds the child views of one inflated item_village_market_layout row, looked up once and
     * then reused while the row is recycled.
     */
    public class ViewHolder {
        private RoundImageView mImgRoundHeader;
        private ImageView mImgHanderContent;//添加关注
        private ImageView mImgSpecialistTag;//专家标志
        private TextView mTvUserName;
        private TextView mTvTime;
        private TextView mTvAddress;
        private TextView mTvContent;
        private TextView mTvBrowsNum;
        private TextView mTvCommentNum;
        private TextView mTvNiceNum;
        private ImageView mImgNiceLogo;//点赞
        private RelativeLayout mRelaClickNice;//点赞布局
        private ClickBlankGridView mGvImage;

        public ViewHolder(View view) {
            mImgRoundHeader = (RoundImageView) view.findViewById(R.id.mImgRoundHeader);
            mRelaClickNice = (RelativeLayout) view.findViewById(R.id.mRelaClickNice);
            mImgSpecialistTag = (ImageView) view.findViewById(R.id.mImgSpecialistTag);
            mImgHanderContent = (ImageView) view.findViewById(R.id.mImgHanderContent);
            mImgNiceLogo = (ImageView) view.findViewById(R.id.mImgNiceLogo);
            mGvImage = (ClickBlankGridView) view.findViewById(R.id.mGvImage);
            mTvUserName = (TextView) view.findViewById(R.id.mTvUserName);
            mTvTime = (TextView) view.findViewById(R.id.mTvTime);
            mTvAddress = (TextView) view.findViewById(R.id.mTvAddress);
            mTvContent = (TextView) view.findViewById(R.id.mTvContent);
            mTvBrowsNum = (TextView) view.findViewById(R.id.mTvBrowsNum);
            mTvCommentNum = (TextView) view.findViewById(R.id.mTvCommentNum);
            mTvNiceNum = (TextView) view.findViewById(R.id.mTvNiceNum);
        }
    }

    public CircleTalkAdapter(Context context, List<QuestOrNoteEntity.DataBean> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_village_market_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item and its attachment list are final so the callbacks below capture this row's
        // values.
        final QuestOrNoteEntity.DataBean dataBean = mDataList.get(position);
        final List<QuestOrNoteEntity.DataBean.MbAttachmentListBean> attachmentListBeanList = dataBean.getMbAttachmentList();

        // A fresh ImageGridAdapter2 is built on each bind. A tapped cell passes the whole
        // attachment list plus the cell's own index (the inner position parameter, not the row
        // position) to onImageClickListener.
        viewHolder.mGvImage.setAdapter(new ImageGridAdapter2(mContext, attachmentListBeanList, new ImageGridAdapter2.GridItemClickListener() {
            @Override
            public void onClick(QuestOrNoteEntity.DataBean.MbAttachmentListBean data, int position) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(attachmentListBeanList, position);
                }
            }
        }));
        // The photo path is appended to the server base URL. A failed load shows the backgroud
        // drawable.
        Picasso.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(viewHolder.mImgRoundHeader);

        // Visibility is set in both branches so a recycled expert row does not keep its tag.
        if (dataBean.isExpert()) {
            viewHolder.mImgSpecialistTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mImgSpecialistTag.setVisibility(View.GONE);
        }
        viewHolder.mTvNiceNum.setText(String.valueOf(dataBean.getGreatCount()));
        // The liked flag picks both the icon and the count colour: #fe5830 when liked, #8a8b8d
        // otherwise. Both branches set both values, so a recycled row is always reset.
        if (dataBean.isGreate()) {
            viewHolder.mImgNiceLogo.setBackgroundResource(R.drawable.great_click_new);
            viewHolder.mTvNiceNum.setTextColor(Color.parseColor("#fe5830"));
        } else {
            viewHolder.mImgNiceLogo.setBackgroundResource(R.drawable.greate_new);
            viewHolder.mTvNiceNum.setTextColor(Color.parseColor("#8a8b8d"));
        }
        viewHolder.mImgHanderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHandlerClickListener != null) {
                    // The tapped ImageView is passed along with the item.
                    onHandlerClickListener.onHandler(dataBean, viewHolder.mImgHanderContent);
                }
            }
        });
        viewHolder.mRelaClickNice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickNiceListener != null) {
                    onClickNiceListener.onClickNice(dataBean);
                }
            }
        });
        // Tapping the content text and touching blank grid space both open the detail through the
        // same callback with this row's position.
        viewHolder.mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.intoContentDetail(dataBean, position);
                }
            }
        });
        viewHolder.mGvImage.setOnTouchInvalidPositionListener(new ClickBlankGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                if (onItemClickListener != null) {
                    onItemClickListener.intoContentDetail(dataBean, position);
                }
                // Returns true whether or not a listener is set.
                return true;
            }
        });
        viewHolder.mTvUserName.setText(dataBean.getUserName());
        viewHolder.mTvTime.setText(dataBean.getDate());
        viewHolder.mTvAddress.setText(dataBean.getAddress());
        viewHolder.mTvBrowsNum.setText(MessageFormat.format("浏览{0}次", dataBean.getReadCount()));
        // Every occurrence of the marker text is removed before one green marker is appended, so
        // it appears exactly once, at the end. For example, content "Hi点击进入->" becomes "Hi"
        // followed by the green marker. The result is parsed as HTML, so tags inside the content
        // render instead of showing as text.
        String content = dataBean.getContent().replace("点击进入->","");
        content += "<font color='green'>点击进入-></font>";
        viewHolder.mTvContent.setText(Html.fromHtml(content));
        viewHolder.mTvCommentNum.setText(String.valueOf(dataBean.getCommentCount()));

        return convertView;
    }

    /**
     * Receives the item and the tapped handler image view.
     */
    public interface OnHandlerClickListener {
        void onHandler(QuestOrNoteEntity.DataBean dataBean, View view);
    }

    /**
     * Receives the item whose like area was tapped. The adapter itself does not change the count
     * or the icon.
     */
    public interface OnClickNiceListener {
        void onClickNice(QuestOrNoteEntity.DataBean dataBean);
    }

    /**
     * Receives the full attachment list and the index of the tapped cell within it.
     */
    public interface OnImageClickListener {
        void onImageClick(List<QuestOrNoteEntity.DataBean.MbAttachmentListBean> list, int position);
    }


    /**
     * Each setter replaces the previous listener. Null turns that callback off, since every call
     * site checks for null before calling.
     */
    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnHandlerClickListener(OnHandlerClickListener onHandlerClickListener) {
        this.onHandlerClickListener = onHandlerClickListener;
    }

    public void setOnClickNiceListener(OnClickNiceListener onClickNiceListener) {
        this.onClickNiceListener = onClickNiceListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
