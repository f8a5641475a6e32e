/*
 * Binds comment rows for a ListView and handles their like and delete actions against the server.
 * A like tap flips the item's liked flag and count at once, then sends a request chosen by wheres.
 * If that request fails, revertGreat flips the same item back. Deleting posts a form to an
 * endpoint that wheres also picks, parses the reply on OkHttp's callback thread and passes it to
 * mHandler. mHandler then removes the item, refreshes the list and calls the DeleteListener.
 * setonclickdelt must run before rows are bound, or their delete taps are never wired; ids and
 * wheres are read at tap time.
 */
package city.village.admin.cityvillage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.application.CXYXApplication;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CommentDetailEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.ui_home.VillageMarketActivity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CommentDetailAdapter extends BaseAdapter {
    List<CommentDetailEntity.DataBean> list;
    Context context;
    /**
     * The what code of the Message that carries a delete reply from do_detel to mHandler.
     */
    private static final int DELETE_BALL = 0;
    private CircleApi mNewsService;
    /**
     * Passed as the first argument of every like request; it is set through setIds.
     */
    String ids;
    /**
     * Selects the server area for likes and deletes: 1 uses the question comment endpoints, 2 the
     * circle ones and 17 the article (cms) ones. With any other value a like tap does nothing.
     */
    int wheres;
    // 声明一个接口
    DeleteListener intsonclickdelets;
    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the adapter. This moves the delete result off OkHttp's callback thread before
     * any view is touched.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DELETE_BALL:
                    // obj holds the parsed BaseEntity and then the deleted DataBean, in that
                    // order, as packed by do_detel.
                    Object[] objs = (Object[]) msg.obj;
                    BaseEntity entity = (BaseEntity) objs[0];
                    if (entity.isResult()) {
                        Toasts.toasty_success(context, entity.getMessage());
                        // Removes by object rather than by index, so the right item goes even if
                        // the list shifted while the request was in flight. arg1 still carries the
                        // position the row had when it was tapped.
                        list.remove(objs[1]);
                        notifyDataSetChanged();
                        if (intsonclickdelets != null) {
                            intsonclickdelets.dodelets(msg.arg1);//这样调用实现了删除成功后的回调
                        }
                    } else {
                        Toasts.toasty_err(context, entity.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * The list is kept by reference, not copied, so removals and like changes made here also show
     * in the caller's list.
     */
    public CommentDetailAdapter(Context context, List<CommentDetailEntity.DataBean> list) {
        this.context = context;
        this.list = list;
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommentHolder vh;
        // A holder is created only for a freshly inflated row; a recycled row reuses the holder
        // stored in its tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_detial_pl, null);
            vh = new CommentHolder();
            view.setTag(vh);
        } else {
            vh = (CommentHolder) view.getTag();
        }
        // The holder's views are looked up again on every bind, whether the row is new or
        // recycled.
        vh.item_det_pl_head = view.findViewById(R.id.item_det_pl_head);
        vh.pl_detel = view.findViewById(R.id.pl_detel);
        vh.item_det_pl_names = view.findViewById(R.id.item_det_pl_names);
        vh.item_det_pl_times = view.findViewById(R.id.item_det_pl_times);
        vh.item_tech_context = view.findViewById(R.id.mTvContent);
        vh.pl_greatnums = view.findViewById(R.id.pl_greatnums);
        vh.mViewDevi = view.findViewById(R.id.mViewDevi);
        vh.greatepl_logo = view.findViewById(R.id.greatepl_logo);
        vh.item_expertdet_pl_logo = view.findViewById(R.id.item_expertdet_pl_logo);
        // The avatar URL is the server base URL joined to the stored photo path. If loading fails,
        // the backgroud drawable is shown.
        Picasso.with(context).load(ApiClient.getBaseUrl() + list.get(i).getUserPhoto())
                .error(R.drawable.backgroud)
                .transform(MyTrans.transformation)
                .into(vh.item_det_pl_head);
        vh.item_det_pl_names.setText(list.get(i).getUserName());
        vh.item_det_pl_times.setText(list.get(i).getDate());
        vh.item_tech_context.setText(list.get(i).getContent());
        // Appending an empty string turns the count into text; an int passed alone would be
        // treated by TextView as a string resource id.
        vh.pl_greatnums.setText(list.get(i).getGreatCount() + "");
        if (list.get(i).isGreate()) {
            vh.greatepl_logo.setImageResource(R.drawable.great_click);
            vh.pl_greatnums.setTextColor(context.getResources().getColor(R.color.myred));
        } else {
            vh.greatepl_logo.setImageResource(R.drawable.greate_);
            vh.pl_greatnums.setTextColor(context.getResources().getColor(R.color.grreat_gray));
        }
        if (list.get(i).isExpert()) {
            vh.item_expertdet_pl_logo.setVisibility(View.VISIBLE);
        } else {
            vh.item_expertdet_pl_logo.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last row. For example, with 5 comments only
        // position 4 loses it.
        if(i == getCount() - 1){
            vh.mViewDevi.setVisibility(View.GONE);
        }else{
            vh.mViewDevi.setVisibility(View.VISIBLE);
        }
        vh.greatepl_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Optimistic toggle: the request is issued, then the flag and count flip at once,
                // so liked with 3 becomes not liked with 2. The subscriber acts only on error,
                // when revertGreat flips the same item back.
                if(wheres==1){
                    touchPrefectureNice(i);
                    if(list.get(i).isGreate()){
                        list.get(i).setGreatCount(list.get(i).getGreatCount()-1);
                        list.get(i).setGreate(false);
                        notifyDataSetChanged();
                    }else{
                        list.get(i).setGreatCount(list.get(i).getGreatCount()+1);
                        list.get(i).setGreate(true);
                        notifyDataSetChanged();
                    }

                }else if(wheres==2){
                    touchCircleNice(i);
                    if(list.get(i).isGreate()){
                        list.get(i).setGreatCount(list.get(i).getGreatCount()-1);
                        list.get(i).setGreate(false);
                        notifyDataSetChanged();
                    }else{
                        list.get(i).setGreatCount(list.get(i).getGreatCount()+1);
                        list.get(i).setGreate(true);
                        notifyDataSetChanged();
                    }
                }else if(wheres==17){
                    if(list.get(i).isGreate()){
                        touchNewsNice(i);
                        list.get(i).setGreatCount(list.get(i).getGreatCount()-1);
                        list.get(i).setGreate(false);
                        notifyDataSetChanged();
                    }else{
                        touchNewsNice(i);
                        list.get(i).setGreatCount(list.get(i).getGreatCount()+1);
                        list.get(i).setGreate(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        vh.item_det_pl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the commenter's profile card, passing the user id under the extra key
                // "ids".
                context.startActivity(new Intent(context, PersonalCenterCardActivity.class).putExtra("ids", list.get(i).getUserId()));
            }
        });

        // The delete control is shown only on the viewer's own comments.
        if(list.get(i).isMy() == false){
            vh.pl_detel.setVisibility(View.GONE);
        }else{
            vh.pl_detel.setVisibility(View.VISIBLE);
        }
        // The delete tap is wired only if a DeleteListener was set before this bind; the tap
        // passes the current wheres and this row's position.
        if (intsonclickdelets != null) {
            vh.pl_detel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    do_detel(wheres, i);
                }
            });
        }
        return view;
    }

    //点赞
    private void touchPrefectureNice(int position) {
        // Captures the item itself, so the error path reverts that same object even if positions
        // change before the reply arrives.
        final CommentDetailEntity.DataBean item = list.get(position);
        mNewsService.touchNickPrefecture(ids, list.get(position).getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        revertGreat(item);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                    }
                });
    }

    //点赞
    private void touchCircleNice(int position) {
        final CommentDetailEntity.DataBean item = list.get(position);
        mNewsService.touchNiceCircle(ids, list.get(position).getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        revertGreat(item);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                    }
                });
    }

    private void touchNewsNice(int position) {
        final CommentDetailEntity.DataBean item = list.get(position);
        mNewsService.touchNiceNews(ids, list.get(position).getId())
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        revertGreat(item);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                    }
                });
    }

    /**
     * Any exception thrown by the base notification is caught and dropped, so refresh calls from
     * click handlers and callbacks never pass it on.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            super.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Inverse of the click toggle: reads the item's current flag, flips it and moves the count one
     * step the other way. For example, liked with 4 returns to not liked with 3.
     */
    private void revertGreat(CommentDetailEntity.DataBean item) {
        if (item.isGreate()) {
            item.setGreatCount(item.getGreatCount() - 1);
            item.setGreate(false);
        } else {
            item.setGreatCount(item.getGreatCount() + 1);
            item.setGreate(true);
        }
        notifyDataSetChanged();
    }

    //设置id
    public void setIds(String id) {
        this.ids = id;
    }

    public void setWheres(int wherea) {
        this.wheres = wherea;
    }

    // 相应删除功能所需函数
    public void setonclickdelt(DeleteListener deletelistener) {
        this.intsonclickdelets = deletelistener;
    }

    // 自定定义接口，自定方法
    public interface DeleteListener {

        void dodelets(int position);
    }

    //删除一条数据
    public void do_detel(int where, int position) {
        // Builds the delete endpoint from where, posts the comment id as form field "id" and
        // forwards the parsed reply, the item and the position to mHandler.
        String url = "";
        if (where == 1) {
            url = ApiClient.getBaseUrl() + "/a/question/agriQuestionnoteComment/phoneDelete";
        } else if (where == 2) {
            url = ApiClient.getBaseUrl() + "/a/circle/agriCircleNotesComment/phoneDelete";
        }else if (where == 17) {
            url = ApiClient.getBaseUrl() + "/a/cms/articleComment/phoneDelete";
        }
        final CommentDetailEntity.DataBean item = list.get(position);
        FormBody formBody = new FormBody.Builder()
                .add("id", item.getId())
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        // With no OkHttp client the delete is skipped and nothing is reported.
        if (CXYXApplication.getOkHttpClient() == null) return;
        CXYXApplication.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread, so only parsing and the event post happen
                // here; all UI work is left to mHandler.
                BaseEntity baseEntity = new Gson().fromJson(response.body().string(), BaseEntity.class);
                Message msg = Message.obtain();
                if (baseEntity.isResult()) {
                    // On success, an InteractionEvent with the comment id, the "CommentType" tag
                    // and -1 is posted on EventBus before the list itself is changed.
                    EventBus.getDefault().post(new VillageMarketActivity.InteractionEvent(item.getId(),"CommentType",-1));
                }

                msg.what = DELETE_BALL;
                msg.obj = new Object[]{baseEntity, item};
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }
}
