/*
 * Fills a list with post rows from QuestOrNoteEntity.DataBean items: author photo, name, time,
 * content, counts, an optional expert tag and a nested grid of attachment images. zan_wheres, set
 * from outside, picks the behaviour: 2 and 3 hide the source label, 2 sends like taps to
 * touchNiceCircle and opens details with the circle entry type, and any other value uses
 * touchNickPrefecture. Like taps go through CircleApi and, on a success result, flip the item's
 * like state and count locally before redrawing. Content taps open ContentDetailActivity, arrow
 * taps go to the ItemClickListener, and mEnvironment can change the entry type passed to the
 * detail screen.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TechnologyListAdapter extends BaseAdapter {
    Context context;
    //     所需的参数
    List<QuestOrNoteEntity.DataBean> list;
    /**
     * Passed unchanged to each row's ConsultImageAdapter2.
     */
    int wights;
    /**
     * When false, every row hides the like icon and the like count.
     */
    boolean isgreat;

    private ItemClickListener mitemClicklistener;
    /**
     * Replaced on every bind, so it only refers to the grid adapter of the most recently bound
     * row.
     */
    ConsultImageAdapter2 adapter;

    /**
     * Chooses the like endpoint and detail entry type as traced in getView; the default 0 takes
     * the same paths as 1.
     */
    int zan_wheres = 0;
    int nozan = 1;

    /**
     * Created once in the constructor and used by both like requests.
     */
    private CircleApi mNewsService;
    /**
     * Compared with ENVIRONMENT_XIANG_CUN_QUAN when building detail intents; null leaves the
     * default entry type.
     */
    private String mEnvironment;

    public static final String ENVIRONMENT_XIANG_CUN_QUAN = "XiangCunQuan";

    public void setZan_wheres(int zan_wheres) {
        this.zan_wheres = zan_wheres;
    }

    public void setNozan(int nozan) {
        this.nozan = nozan;
    }

    public TechnologyListAdapter(Context context, List<QuestOrNoteEntity.DataBean> list, int wights, boolean isgreat) {
        this.context = context;
        this.list = list;
        this.wights = wights;
        this.isgreat = isgreat;
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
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
        TechHolder holder = null;
        // Views are looked up only when a row is inflated and are kept in the TechHolder tag;
        // reused rows go straight to filling in data.
        if (convertView == null) {
            //根据自定义的Item布局加载布局
            holder = new TechHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_technology, null);
            holder.img = (RoundImageView) convertView.findViewById(R.id.mImgRoundHeader);
            holder.item_expert_logo = (ImageView) convertView.findViewById(R.id.mImgSpecialistTag);
            holder.item_arrows = (ImageView) convertView.findViewById(R.id.mImgHanderContent);
            holder.greate_logo = (ImageView) convertView.findViewById(R.id.mImgNiceLogo);

            holder.item_tech_names = (TextView) convertView.findViewById(R.id.mTvUserName);
            holder.item_tech_times = (TextView) convertView.findViewById(R.id.mTvTime);
            holder.item_tech_froms = (TextView) convertView.findViewById(R.id.item_tech_froms);

            holder.item_tech_context = (TextView) convertView.findViewById(R.id.mTvContent);
            holder.item_brows_nums = (TextView) convertView.findViewById(R.id.mTvBrowsNum);
            holder.item_reply_nums = (TextView) convertView.findViewById(R.id.mTvCommentNum);
            holder.item_greate_nums = (TextView) convertView.findViewById(R.id.mTvNiceNum);
            holder.item_tech_fromsaddress = (TextView) convertView.findViewById(R.id.mTvAddress);


            holder.item_tech_grid = (MyGridView) convertView.findViewById(R.id.mGvImage);
            convertView.setTag(holder);

        } else {
            holder = (TechHolder) convertView.getTag();
        }
        // The photo URL is the API base URL plus getUserPhoto; failed loads show the backgroud
        // drawable.
        Picasso.with(context).load(  ApiClient.getBaseUrl() + list.get(position).getUserPhoto()).transform(MyTrans.transformation).error(R.drawable.backgroud).into(holder.img);


        holder.item_tech_names.setText(list.get(position).getUserName());
        holder.item_tech_times.setText(list.get(position).getDate());
        holder.item_tech_froms.setText("来自:" + list.get(position).getProductName() + "专区");
        holder.item_tech_context.setText(list.get(position).getContent());
        // LinkMovementMethod lets links inside the content text respond to taps.
        holder.item_tech_context.setMovementMethod(LinkMovementMethod.getInstance());
        holder.item_brows_nums.setText("浏览" + list.get(position).getReadCount() + "次");
        // Concatenating with an empty string turns each value into a String before it is passed to
        // setText.
        holder.item_reply_nums.setText("" + list.get(position).getCommentCount());
        holder.item_tech_fromsaddress.setText("" + list.get(position).getAddress());
        holder.item_greate_nums.setText("" + list.get(position).getGreatCount());

        // Values 2 and 3 hide the source label.
        if (zan_wheres==2) {
            holder.item_tech_froms.setVisibility(View.GONE);
        }else if (zan_wheres==3) {
            holder.item_tech_froms.setVisibility(View.GONE);
        }
        // The liked state picks both the icon and the colour of the count.
        if (list.get(position).isGreate()) {
            holder.greate_logo.setBackgroundResource(R.drawable.great_click);
            holder.item_greate_nums.setTextColor(context.getResources().getColor(R.color.myred));

        } else {
            holder.greate_logo.setBackgroundResource(R.drawable.greate_);
            holder.item_greate_nums.setTextColor(context.getResources().getColor(R.color.grreat_gray));
        }
        if (list.get(position).isExpert()) {
            holder.item_expert_logo.setVisibility(View.VISIBLE);

        } else {
            holder.item_expert_logo.setVisibility(View.GONE);
        }

        // 图片
        ArrayList<String> list1 = new ArrayList<>();
        // Collects the image URL of each attachment, in order, for the nested grid; the attachment
        // list must not be null.
        for (int j = 0; j < list.get(position).getMbAttachmentList().size(); j++) {
            list1.add(list.get(position).getMbAttachmentList().get(j).getImageUrl());
        }
        // A fresh grid adapter is made on every bind, since the grid of a reused row may still
        // hold another post's images.
        adapter = new ConsultImageAdapter2(list1, context, wights);
        holder.item_tech_grid.setAdapter(adapter);
        // The grid is made non-clickable, non-focusable and disabled, so it does not take focus or
        // respond to taps itself.
        holder.item_tech_grid.setClickable(false);
        holder.item_tech_grid.setFocusable(false);
        holder.item_tech_grid.setEnabled(false);

        holder.item_arrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // There is no null check here, so setItemClick must have been called before the
                // arrow can be tapped.
                mitemClicklistener.itemClicklistener(arg0, position);

            }
        });

        if (isgreat) {
            holder.greate_logo.setVisibility(View.VISIBLE);
            holder.item_greate_nums.setVisibility(View.VISIBLE);
        } else {
            holder.greate_logo.setVisibility(View.GONE);
            holder.item_greate_nums.setVisibility(View.GONE);
        }

        holder.item_tech_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the intent is caught and dropped, so a
                // failed start leaves the user on this screen.
                try {
                    // Value 1 and every value other than 2 build the same intent. With zan_wheres
                    // 0 and mEnvironment XiangCunQuan, IntoTypeKey is first put as
                    // IntoTechnologyConsult and then replaced by IntoVillageMarket, because a
                    // second putExtra with the same key overwrites the first. Value 2 ignores the
                    // environment.
                    if (zan_wheres == 1) {
                        Intent intent = new Intent(context, ContentDetailActivity.class);
                        intent.putExtra("ContentIdKey", list.get(position).getId());
                        intent.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                        if (ENVIRONMENT_XIANG_CUN_QUAN.equals(mEnvironment)) {
                            intent.putExtra("IntoTypeKey", "IntoVillageMarket");
                        }
                        context.startActivity(intent);
                    } else if (zan_wheres == 2) {
                        context.startActivity(new Intent(context, ContentDetailActivity.class).putExtra("ContentIdKey", list.get(position).getId()).putExtra("IntoTypeKey", "IntoTypeCircleDetail"));
                    } else {
                        Intent intent = new Intent(context, ContentDetailActivity.class);
                        intent.putExtra("ContentIdKey", list.get(position).getId());
                        intent.putExtra("IntoTypeKey", "IntoTechnologyConsult");
                        if (ENVIRONMENT_XIANG_CUN_QUAN.equals(mEnvironment)) {
                            intent.putExtra("IntoTypeKey", "IntoVillageMarket");
                        }
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                }

            }
        });

        holder.greate_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only value 2 uses the circle request; every other value uses the prefecture one.
                if (zan_wheres == 1) {
                    do_great_perfecet(position);
                } else if (zan_wheres == 2) {
                    do_great_circle(position);
                } else {
                    do_great_perfecet(position);
                }
            }
        });
        return convertView;


    }

    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the circle like request for the item id with an empty second argument. The position is
     * captured at tap time, and the list is read again when the response arrives.
     */
    private void do_great_circle(final int positoin) {
        mNewsService.touchNiceCircle(
                list.get(positoin).getId(), "").compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseEntity baseRespBean) {
                        // Only a success result flips the state; a failure result shows its
                        // message as an error toast, and onError drops network errors without
                        // touching the item.
                        if (baseRespBean.isResult()) {
                            if (list.get(positoin).isGreate()) {
                                list.get(positoin).setGreate(false);
                                // 取消了赞
                                list.get(positoin).setGreatCount(list.get(positoin).getGreatCount()-1>=0?list.get(positoin).getGreatCount()-1:0);
                                notifyDataSetChanged();

                            } else {
                                list.get(positoin).setGreate(true);
                                // Liking adds one to the count, and the whole list is redrawn to
                                // show the new icon and number.
                                list.get(positoin).setGreatCount(list.get(positoin).getGreatCount()+1);
                                notifyDataSetChanged();

                            }
                        } else {
                            Toasts.toasty_err(context, baseRespBean.getMessage());
                        }
                    }
                });


    }

    /**
     * Same flow as do_great_circle but calls touchNickPrefecture, the request used for every
     * zan_wheres value other than 2.
     */
    private void do_great_perfecet(final int positoin) {
        mNewsService.touchNickPrefecture(
                list.get(positoin).getId(), "").compose(ApiClient.<BaseEntity>defaultSchedulers()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseEntity baseRespBean) {
                if (baseRespBean.isResult()) {
                    if (list.get(positoin).isGreate()) {
                        list.get(positoin).setGreate(false);
                        // 取消了赞
                        list.get(positoin).setGreatCount(list.get(positoin).getGreatCount()-1>=0?list.get(positoin).getGreatCount()-1:0);

                        notifyDataSetChanged();

                    } else {
                        list.get(positoin).setGreate(true);
                        list.get(positoin).setGreatCount(list.get(positoin).getGreatCount()+1);
                        notifyDataSetChanged();

                    }
                } else {
                    Toasts.toasty_err(context, baseRespBean.getMessage());
                }
            }
        });


    }

    public void setItemClick(ItemClickListener itemClickListener) {
        this.mitemClicklistener = itemClickListener;
    }

    /**
     * Receives the tapped arrow view and the row position captured when that row was bound.
     */
    public interface ItemClickListener {
        public void itemClicklistener(View v, int position);

    }

    /**
     * Setting ENVIRONMENT_XIANG_CUN_QUAN makes detail intents built outside the value-2 branch use
     * IntoVillageMarket.
     */
    public void setmEnvironment(String mEnvironment) {
        this.mEnvironment = mEnvironment;
    }
}
