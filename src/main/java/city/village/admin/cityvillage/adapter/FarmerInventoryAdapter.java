/*
 * Binds a list of inventory records to the rows of a list view. Each row view is reused through a
 * holder stored in its tag, its product image is loaded with Glide, and its text fields are filled
 * from the record. Each row's delete, shelf-status and modify-count buttons pass that row's record
 * to a listener registered through a setter. A listener that is still null when clicked is
 * skipped, so those clicks do nothing until the matching setter has run. The constructor keeps a
 * reference to the caller's list, and counts and lookups read that list directly.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.InventoryManagerEntity;
import city.village.admin.cityvillage.utils.GlideRoundTransform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

import com.bumptech.glide.Glide;

public class FarmerInventoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<InventoryManagerEntity.DataBean> mInventoryManagerData;
    private LayoutInflater mLayoutInflater;

    /**
     * The inflater is created once from the context so every row inflation reuses it.
     */
    public FarmerInventoryAdapter(Context context, List<InventoryManagerEntity.DataBean> inventoryManagerData) {
        mContext = context;
        mInventoryManagerData = inventoryManagerData;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw NullPointerException as soon as
        // the view asks for its count.
        return mInventoryManagerData.size();
    }

    @Override
    public Object getItem(int position) {
        return mInventoryManagerData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever records are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing a null parent means the row root is inflated without layout params from the
            // list, so its own width and height attributes are not resolved against the parent.
            convertView = mLayoutInflater.inflate(R.layout.item_farmer_inventory_layout, null, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled view reuse its bound fields instead of
            // binding them again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The record is final so the click listeners below can capture it; since they are
        // reassigned on every bind, a recycled row always reports its current record.
        final InventoryManagerEntity.DataBean dataBean = mInventoryManagerData.get(position);
        // The stored image path is appended to the server base URL; a null path becomes the text
        // "null". Transformations run in array order, rounding last.
        Glide.with(mContext).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + dataBean.getImageUrl()).
                transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mContext),
                        new GlideRoundTransform(mContext, 3.0F)})
                .error(R.drawable.no_img)
                .placeholder(R.drawable.no_img)
                .into(viewHolder.mImgProductImg);
        viewHolder.mTvProductName.setText(dataBean.getProductName());
        viewHolder.mTvProductPrice.setText(dataBean.getWeight());
        viewHolder.mTvProductUnit.setText(dataBean.getUnit());
        viewHolder.mTvDescribe.setText(dataBean.getSpec());
        // A use flag of exactly "0" selects the first label, and any other value, null included,
        // selects the second. Both branches set text so a recycled row never keeps the previous
        // record's label.
        if("0".equals(dataBean.getUseFlag())){
            viewHolder.mTvSoldOut.setText("下架货品");
        }else {
            viewHolder.mTvSoldOut.setText("上架货品");
        }
        viewHolder.mTvDeleteInProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteProductListener != null) {
                    onDeleteProductListener.onDelete(dataBean);
                }
            }
        });
        viewHolder.mTvSoldOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSoldOutListener != null) {
                    onSoldOutListener.onSoldOut(dataBean);
                }
            }
        });
        viewHolder.mTvModifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onModifyNumListener != null) {
                    onModifyNumListener.onModify(dataBean);
                }
            }
        });
        return convertView;
    }

    public interface DeleteProductListener {
            void onDelete(InventoryManagerEntity.DataBean item);
    }

    public interface SoldOutListener {
            void onSoldOut(InventoryManagerEntity.DataBean item);
    }

    public interface ModifyNumListener {
            void onModify(InventoryManagerEntity.DataBean item);
    }
    /**
     * Each field starts null and holds at most one listener; calling a setter again replaces the
     * earlier one.
     */
    private DeleteProductListener onDeleteProductListener;
    private SoldOutListener onSoldOutListener;
    private ModifyNumListener onModifyNumListener;

    public void setOnDeleteProductListener(DeleteProductListener onDeleteProductListener) {
        this.onDeleteProductListener = onDeleteProductListener;
    }

    public void setOnModifyNumListener(ModifyNumListener onModifyNumListener) {
        this.onModifyNumListener = onModifyNumListener;
    }

    public void setOnSoldOutListener(SoldOutListener onSoldOutListener) {
        this.onSoldOutListener = onSoldOutListener;
    }

    /**
     * ButterKnife fills each annotated field in the constructor from the ids given, so every id
     * must exist in the inflated row layout.
     */
    static class ViewHolder {
        @BindView(R.id.mImgProductImg)
        ImageView mImgProductImg;
        @BindView(R.id.mTvAlbumName)
        TextView mTvProductName;
        @BindView(R.id.mTvProductPrice)
        TextView mTvProductPrice;
        @BindView(R.id.mTvProductUnit)
        TextView mTvProductUnit;
        @BindView(R.id.mTvDescribe)
        TextView mTvDescribe;

        @BindView(R.id.item_invmang_times)
        TextView itemInvmangTimes;
        @BindView(R.id.mTvModifyNum)
        TextView mTvModifyNum;
        @BindView(R.id.mTvSoldOut)
        TextView mTvSoldOut;
        @BindView(R.id.mTvDeleteInProduct)
        TextView mTvDeleteInProduct;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
