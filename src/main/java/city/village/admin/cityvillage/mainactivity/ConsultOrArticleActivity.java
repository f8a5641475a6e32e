/*
 * Shows one user's consult or article entries as a paged list loaded from QuestionApi, with the
 * mode, title and user id taken from the "ints", "ismy" and "ids" intent extras. Each page is
 * appended to a list shared with TechnologyListAdapter, and an idle scroll at the last row loads
 * the next page. Tapping a row records its position and opens ContentDetailActivity; a tech_refh
 * event received over EventBus later updates that recorded row's counts. The adapter's item
 * callback opens a reusable popup menu whose collect entry posts a collect request.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.TechnologyListAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.tech_refh;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ConsultOrArticleActivity extends BaseActivity{

    @BindView(R.id.he_listviews)
    ListView he_listviews;
    @BindView(R.id.titles_name)
    TextView titles_name;
    @BindView(R.id.techcon_backgroud1)
    ImageView techcon_backgroud1;
    /**
     * Built in onCreate once data is filled in; every change to data below is followed by
     * notifyDataSetChanged on it.
     */
    private TechnologyListAdapter adapter;
    private List<QuestOrNoteEntity.DataBean> data=new ArrayList<>();
    /**
     * Passed to the adapter constructor: true in article mode, false in consult mode.
     */
    private boolean isgreat=false;
    /**
     * Blocks overlapping page loads. It is set when the end of the list is reached and cleared
     * in a successful onNext or in onError.
     */
    private boolean isfresh=false;
    /**
     * Starts at 1 and is only incremented, once per bottom-of-list load; it is never reset.
     */
    private int pageon=1;
    /**
     * Given to adapter.setNozan: 2 in consult mode, 1 in article mode.
     */
    private int nozan=1;
    /**
     * Sent as the first argument of requestArticle: 1 for consult mode, 2 for article mode.
     */
    private int types=1;
    private QuestionApi mQueatOrNoteService;
    private String ids;
    /**
     * Created on the first adapter item callback and reused for every later one.
     */
    private PopupWindowNougat popupWindowqq;
    /**
     * Inflated once in onCreate and shared by the popup and initRel_per, so both depend on
     * onCreate having run.
     */
    private View views;
    /**
     * Index of the row last tapped; refs1 writes its updates to data at this index.
     */
    private int positonss;
    @OnClick(R.id.titles_tuichu)
    public void click() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hes__consult__publick);
        ButterKnife.bind(this);
        mQueatOrNoteService=ApiClient.getInstance().createService(QuestionApi.class);
        Intent intent=getIntent();
        ids=intent.getStringExtra("ids");
        // Any "ints" value other than 1, including a missing extra (default 0), selects article
        // mode.
        if (intent.getIntExtra("ints",0)==1){
            isgreat =false;
            nozan=2;
            types=1;
            if (intent.getIntExtra("ismy",0)==1){
                titles_name.setText("\u6211\u7684\u54a8\u8be2");
            }else {
                titles_name.setText("\u4ed6\u7684\u54a8\u8be2");
            }
        }else {
            isgreat =true;
            nozan=1;
            types=2;
            if (intent.getIntExtra("ismy",0)==1){
                titles_name.setText("\u6211\u7684\u6587\u7ae0");
            }else {
                titles_name.setText("\u4ed6\u7684\u6587\u7ae0");
            }
        }
        // Row width passed to the adapter, a third and a half of the screen width; for a
        // 1080-pixel display 1080/3.5 = 308.57, cast down to 308.
        int with=(int) (getWindowManager().getDefaultDisplay().getWidth()/3.5);
        adapter=new TechnologyListAdapter(this,data,with, isgreat);
        he_listviews.setAdapter(adapter);
        adapter.setZan_wheres(1);
        adapter.setNozan(nozan);
        // Loads page 1 right away, before the scroll listener is attached.
        loadArticle();
        views= LayoutInflater.from(this).inflate(R.layout.item_perfect_menu, null);
        he_listviews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //上拉加载更多
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view
                        .getCount() - 1)&&!isfresh) {
                    // Set before the request starts, so further idle events at the bottom do not
                    // request another page until loadArticle clears it.
                    isfresh=true;
                    pageon++;
                    loadArticle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        he_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved before launching the detail screen so a tech_refh event posted afterwards
                // updates this row.
                positonss = position;
                startActivity(new Intent(ConsultOrArticleActivity.this, ContentDetailActivity.class).putExtra("ContentIdKey", data.get(position).getId()).putExtra("IntoTypeKey", "IntoTechnologyConsult"));
            }
        });
        initEvent();
        // Registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread. Acts only when getSe() is "ref": it copies comment and read
     * counts into the remembered row, then "zanjia" sets the liked flag and adds one to the like
     * count, "zanjian" clears it and subtracts one, and any other value leaves the like state
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refs1(tech_refh ref) {
        Log.i("refs",ref.getSe()+"//"+ref.getZan()+"//"+ref.getPinglun()+"//"+ref.getDianzan()+"/");
        if ("ref".equals(ref.getSe())){
            data.get(positonss).setCommentCount(ref.getPinglun());
            data.get(positonss).setReadCount(ref.getReadnum());
            if ("zanjia".equals(ref.getZan())){
                data.get(positonss).setGreate(true);
                data.get(positonss).setGreatCount(data.get(positonss).getGreatCount()+1);
            }else if ("zanjian".equals(ref.getZan())){
                data.get(positonss).setGreate(false);
                data.get(positonss).setGreatCount(data.get(positonss).getGreatCount()-1);
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void initEvent() {
        adapter.setItemClick(new TechnologyListAdapter.ItemClickListener() {
            @Override
            public void itemClicklistener(View view, final int positon) {
                // Rebinds the menu handlers on every callback so they act on this call's position
                // rather than an earlier one.
                initRel_per(positon);
                if (popupWindowqq == null) {
                    LinearLayout linearLayout = new LinearLayout(ConsultOrArticleActivity.this);
                    // The menu view is sized to 60% of the screen height, e.g. 1920 * 0.6 = 1152
                    // pixels, inside a translucent black wrapper.
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) ((getWindowManager().getDefaultDisplay().getHeight())*0.6));
                    views.setLayoutParams(params);
                    linearLayout.addView(views);
                    linearLayout.setBackgroundColor(Color.argb(100, 0, 0, 0));
                    popupWindowqq = new PopupWindowNougat(linearLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    popupWindowqq.setFocusable(true);
                    // A background drawable together with setOutsideTouchable lets touches outside
                    // the popup dismiss it.
                    popupWindowqq.setBackgroundDrawable(new BitmapDrawable());
                    popupWindowqq.setOutsideTouchable(true);
                    popupWindowqq.showAsDropDown(view);
                } else {
                    popupWindowqq.showAsDropDown(view);
                }
                // Shows the background overlay while the menu is open; the dismiss listener set
                // next hides it again.
                techcon_backgroud1.setVisibility(View.VISIBLE);
                // Set again on every show; the listener only hides the overlay.
                popupWindowqq.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        techcon_backgroud1.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    private void initRel_per(final int positions) {

        RelativeLayout rel_per = views.findViewById(R.id.popupCollect);
        ImageView imageDown = rel_per.findViewById(R.id.item_collect_imgs);
        TextView textDowns = rel_per.findViewById(R.id.item_coecle_texts);
        RelativeLayout rel_The = views.findViewById(R.id.popupReport);
        RelativeLayout downRels = views.findViewById(R.id.popupDelete);
        RelativeLayout list_cancel = views.findViewById(R.id.popupClear);
        // The delete entry is hidden in this screen, leaving collect, report and cancel.
        downRels.setVisibility(View.GONE);
        rel_per.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the entry at the position captured when the menu was opened, then
                // closes the menu before the reply arrives.
                collected(data.get(positions).getId());
                popupWindowqq.dismiss();
            }
        });
        rel_The.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a success toast and closes the menu.
                Toasts.toasty_success(ConsultOrArticleActivity.this,"\u5df2\u6210\u529f\u4e3e\u62a5");
                popupWindowqq.dismiss();
            }
        });
        list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowqq.dismiss();
            }
        });
    }
    /**
     * Sends a collect request with type "2" and the given entry id. The server message is shown as
     * a success toast when isResult() is true and as a warning otherwise; onError is empty, so a
     * failed request shows nothing.
     */
    private void collected(String ids) {
        mQueatOrNoteService.collected("2",ids).compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity o) {
                        if (o.isResult()){
                            Toasts.toasty_success(ConsultOrArticleActivity.this, o.getMessage());
                        }else {
                            Toasts.toasty_warning(ConsultOrArticleActivity.this, o.getMessage());
                        }
                    }
                });
    }
    /**
     * Requests page pageon by types and ids and appends the result. An empty page leaves the list unchanged
     * but still clears isfresh.
     */
    private void loadArticle() {
        mQueatOrNoteService.requestArticle(types,ids,pageon).compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Lets the next idle scroll at the bottom load again; pageon was already
                        // advanced, so that load asks for the page after the failed one.
                        isfresh=false;
                    }
                    @Override
                    public void onNext(QuestOrNoteEntity questOrNoteEntity) {
                        // When isResult() is false, nothing is appended and isfresh is left as it
                        // is.
                        if (questOrNoteEntity.isResult()){
                            List<QuestOrNoteEntity.DataBean>datas=questOrNoteEntity.getData();
                            if (datas.size()>0){
                                data.addAll(datas);
                                adapter.notifyDataSetChanged();
                            }
                            isfresh=false;
                        }
                    }
                });
    }
}
