/*
 * Fills grid cells with images whose server-relative paths are appended to the server base URL and
 * loaded by Glide into square views of a size fixed per adapter. A tap either opens PicturePreView
 * with the whole path list and the tapped position, or, once preview is switched off through
 * setIsCanClickIntoPicturePreView, calls the registered IntoDetailListener if one is set. Click
 * handling is attached only while isclicks is not 9, and the delete icon in each cell is always
 * hidden.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;

import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class ConsultImageAdapter2 extends BaseAdapter {
	/**
	 * Defaults to 1. After setIsclicks(9), getView attaches no click listener to the cells it
	 * binds.
	 */
	int isclicks=1;
	/**
	 * Width and height in pixels given to every image view, which is centred in its cell.
	 */
	private int imageSize;
	/**
	 * Picasso transformation that scales a bitmap 200 pixels wide or more down to exactly 200 wide
	 * and keeps the aspect ratio. For example, 800 by 600 gives a ratio of 0.75 and a 200 by 150
	 * result, and the source is then recycled.
	 */
	Transformation transformation = new Transformation() {
		@Override
		public Bitmap transform(Bitmap source) {

			if (source.getWidth() == 0) {
				return source;
			}

			//如果图片小于设置的宽度，则返回原图
			if (source.getWidth() < 200) {
				return source;
			} else {
				//如果图片大小大于等于设置的宽度，则按照设置的宽度比例来缩放
				double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
				int targetHeight = (int) (200 * aspectRatio);
				// A very wide image can round the height down to 0, for example 1000 by 4 gives
				// 0.8, which becomes 0. createScaledBitmap rejects a zero height, so the source is
				// returned as it is.
				if (targetHeight != 0) {
					Bitmap result = Bitmap.createScaledBitmap(source, 200, targetHeight, false);
					if (result != source) {
						// Same bitmap is returned if sizes are the same
						source.recycle();
					}
					return result;
				} else {
					return source;
				}
			}
		}

		@Override
		public String key() {
			// The cache key is constant, so Picasso treats every instance of this transformation
			// as the same one.
			return "transformation" + " desiredWidth";
		}
	};
	List<String> list;
	Context context;
	private IntoDetailListener onIntoDetailListener;
	public interface IntoDetailListener{
		void intoDetail();
	}

	public ConsultImageAdapter2(List<String> list, Context context,int imageSize) {
		super();
		this.list = list;
		this.context = context;
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder imageGridViewHolder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_consult, parent,false);
			imageGridViewHolder = new ImageGridViewHolder();
			imageGridViewHolder.im = ((ImageView) convertView.findViewById(R.id.item_conrult_im));
			imageGridViewHolder.image_del = ((ImageView) convertView.findViewById(R.id.image_del));
			convertView.setTag(imageGridViewHolder);
		} else {
			imageGridViewHolder = (ImageGridViewHolder) convertView.getTag();
		}
		imageGridViewHolder.image_del.setVisibility(View.GONE);
		// New params are built on every bind, so a recycled cell also takes the current imageSize
		// and centring.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageGridViewHolder.im.setLayoutParams(layoutParams);
		// Each list entry is a path relative to the server root and is appended to the server base
		// URL.
		com.bumptech.glide.Glide.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl()+list.get(position)).override(600,600).centerCrop().into(imageGridViewHolder.im);

		if (isclicks!=9){
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mIsCanClickIntoPicturePreView) {
						Intent intent = new Intent(context, PicturePreView.class);
						// The cast holds only if the list given to the constructor is an
						// ArrayList.
						intent.putStringArrayListExtra("mylist", (ArrayList<String>) list);
						// The tapped index is sent along, so the preview can start at this image.
						intent.putExtra("position", position);
						context.startActivity(intent);
					} else {
						if (onIntoDetailListener != null) {
							onIntoDetailListener.intoDetail();
						}
					}
				}
			});
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		try {
			super.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	public void setOnIntoDetailListener(IntoDetailListener onIntoDetailListener) {
		this.onIntoDetailListener = onIntoDetailListener;
	}


	public void setIsclicks(int isclicks) {
		this.isclicks = isclicks;
	}
	/**
	 * True by default, so taps open the preview until this is set to false.
	 */
	private boolean mIsCanClickIntoPicturePreView = true;
	public void setIsCanClickIntoPicturePreView(boolean state){
		this.mIsCanClickIntoPicturePreView = state;
	}
}
