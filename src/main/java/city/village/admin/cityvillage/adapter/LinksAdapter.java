/*
 * Fills a list of LinksEntity rows and shows each row in one of two forms chosen by its name. A
 * row named "pinyinss" shows only the item_firle block, with the entity's getFirstlettor text. Any
 * other row shows the item_imgseless block with its name and a picture loaded through Picasso.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.bean.LinksEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

    public class LinksAdapter extends BaseAdapter {
        Context context;
        /**
         * Kept as passed; getCount and getView read it directly.
         */
        ArrayList<LinksEntity> list_grop;
        public LinksAdapter(Context context, ArrayList<LinksEntity> list_grop) {
            this.context = context;
            this.list_grop = list_grop;
        }

        @Override
        public int getCount() {
            return  list_grop.size();
        }

        @Override
        public Object getItem(int position) {
            return list_grop.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent) {
            LinkListHolder2 holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_link_list,
                        null);
                // The holder only marks the row as recycled. Its view fields are looked up again
                // below on every call, for new and reused rows alike.
                holder = new LinkListHolder2();
                convertView.setTag(holder);
            } else {
                holder = (LinkListHolder2) convertView.getTag();
            }
            holder.item_firle= (RelativeLayout) convertView.findViewById(R.id.item_firle);
            holder.item_imgseless= (RelativeLayout) convertView.findViewById(R.id.item_imgseless);
            holder.img= (RoundImageView) convertView.findViewById(R.id.item_linklist_img);
            holder.item_linklist_text1= (TextView) convertView.findViewById(R.id.item_linklist_text1);
            holder.textView= (TextView) convertView.findViewById(R.id.item_linklist_text);
                // getNamess must not return null here. Each branch sets both blocks' visibility,
                // so a recycled row that held the other form still shows correctly. The hidden
                // block keeps its old contents, but they are not seen.
                if (list_grop.get(position).getNamess().equals("pinyinss")){
                    holder.item_imgseless.setVisibility(View.GONE);
                    holder.item_firle.setVisibility(View.VISIBLE);
                    holder.item_linklist_text1.setText(list_grop.get(position).getFirstlettor());
                }else {
                    holder.item_firle.setVisibility(View.GONE);
                    holder.item_imgseless.setVisibility(View.VISIBLE);
                    // The image path is appended to the server base URL and goes through
                    // MyTrans.transformation. The background drawable is shown on error.
                    Picasso.with(context).load(city.village.admin.cityvillage.api.ApiClient.getBaseUrl() + list_grop.get(position).getImsg()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(holder.img);
                    holder.textView.setText(list_grop.get(position).getNamess());
                }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // A RuntimeException from the base call is rethrown as it is, so callers still receive
            // it.
            try {
                super.notifyDataSetChanged();
            }catch (RuntimeException e){
                throw e;
            }
        }
    }
