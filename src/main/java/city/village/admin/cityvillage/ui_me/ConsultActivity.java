/*
 * Shows a paged list of questions or posts for one of two tabs, type 1 or type 2, fetched from the
 * question service. Tab switches and swipe-to-refresh clear the shared list and request page 1,
 * while the refresh layout's load listener appends later pages. A generation counter makes the one
 * reply handler drop answers from requests that a newer page-1 request has replaced. Tapping a row
 * opens the detail screen and records its position, so that a later refresh event on the event bus
 * can patch that row's comment and like counts. The adapter's item callback opens a popup menu
 * whose delete entry removes the entry on the server and then from the list.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.TechnologyListAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.QuestOrNoteEntity;
import city.village.admin.cityvillage.bean.tech_refh;
import city.village.admin.cityvillage.costomview.PopupWindowNougat;
import city.village.admin.cityvillage.model.RefreshLayout;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ConsultActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener {

    RefreshLayout mypubcon_refresh ;

    /**
     * Built in onCreate around the same list object, so every change to the list shows only after
     * a notifyDataSetChanged call.
     */
    TechnologyListAdapter adapter;
    /**
     * Popup menu layout, inflated once in onCreate and reused for every popup, so its row
     * listeners are bound again before each showing.
     */
    private View views;
    /**
     * Created on the first menu click and kept for later clicks.
     */
    private PopupWindowNougat popupWindowqq;
    private QuestionApi questOrNoteService;

    ListView qzfb_listview;
    /**
     * Holds the rows of the current tab only; a tab switch or refresh clears it before page 1 is
     * requested.
     */
    ArrayList<QuestOrNoteEntity.DataBean> list = new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1, returns to 1 on a tab switch or refresh,
     * and goes up by one on each load-more, and down again when that page fails.
     */
    int mCurrPage = 1;
    ImageView qzfb_tuichu,qzfb_qiuzhuimage,qzfb_fabuimage;
    TextView qzfb_qiuzhu,qzfb_fabu;
    /**
     * Current tab, 1 or 2, sent as the type for refreshes and load-more requests.
     */
    int type = 1;
    @BindView(R.id.techcon_backgroud6)
    ImageView techcon_backgroud;
    boolean isgreat = false;
    /**
     * Row last opened in the detail screen; the refresh event handler updates this index.
     */
    int positonss;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    /**
     * True while a load-more request is pending; a page arriving or a failed request clears it.
     */
    boolean isfresh = false;
    /**
     * Goes up by one with each page-1 request; a reply from an older generation is dropped.
     */
    private int mLoadGeneration;


    //    删除//
    private void detleQuestion(final int position) {
        // The entry is captured before the request, so the reply removes that object even if rows
        // have shifted meanwhile; if the list was cleared, the remove finds nothing and the list
        // stays as it is.
        final QuestOrNoteEntity.DataBean item = list.get(position);
        questOrNoteService.deleteQuestion(item.getId())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isResult()) {
                            Toasts.toasty_success(ConsultActivity.this, entity.getMessage());
                            list.remove(item);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toasts.toasty_warning(ConsultActivity.this, entity.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


//绑定控件//
    private void findViewById() {
        mypubcon_refresh = (RefreshLayout)findViewById(R.id.mypubcon_refresh);
        qzfb_tuichu = (ImageView) findViewById(R.id.qzfb_tuichu);
        qzfb_qiuzhuimage = (ImageView) findViewById(R.id.qzfb_qiuzhuimage);
        qzfb_fabuimage = (ImageView) findViewById(R.id.qzfb_fabuimage);
        qzfb_listview = (ListView) findViewById(R.id.qzfb_listview);



        qzfb_qiuzhu = (TextView) findViewById(R.id.qzfb_qiuzhu);
        qzfb_fabu= (TextView) findViewById(R.id.qzfb_fabu);

    }

//按钮逻辑//
    private void initListener_qiuzhu() {

        //退出//
        qzfb_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        qzfb_qiuzhu.setOnClickListener(new View.OnClickListener() {//切换到类型1的列表并重新加载
            @Override
            public void onClick(View view) {
                // The list is emptied and the page reset to 1 before the request, so myConsultData
                // starts a new generation and any late reply for the other tab is dropped.
                list.clear();
                mCurrPage = 1;
                qzfb_qiuzhu.setTextColor(getResources().getColor(R.color.myred));
                qzfb_qiuzhuimage.setVisibility(View.VISIBLE);
                type = 1;
                isgreat = false;

                adapter.setZan_wheres(1);
                adapter.setNozan(2);
                adapter.notifyDataSetChanged();
                qzfb_fabu.setTextColor(getResources().getColor(R.color.myblack));
                qzfb_fabuimage.setVisibility(View.GONE);
                myConsultData(1);
            }
        });
        qzfb_fabu.setOnClickListener(new View.OnClickListener() {//切换到类型2的列表并重新加载
            @Override
            public void onClick(View view) {
                list.clear();
                mCurrPage = 1;

                qzfb_fabu.setTextColor(getResources().getColor(R.color.myred));
                qzfb_fabuimage.setVisibility(View.VISIBLE);
                type = 2;
                isgreat = true;

                adapter.setZan_wheres(1);
                adapter.setNozan(2);
                adapter.notifyDataSetChanged();
                qzfb_qiuzhu.setTextColor(getResources().getColor(R.color.myblack));
                qzfb_qiuzhuimage.setVisibility(View.GONE);
                myConsultData(2);
            }
        });
    }
//弹出菜单选项//
    private void initRel_per(final int positions) {
        // Called before each showing, because the menu view is shared and its delete listener must
        // capture the row that was clicked.
        RelativeLayout relCollect = (RelativeLayout) views.findViewById(R.id.popupCollect);
        ImageView imgCollect = (ImageView) relCollect.findViewById(R.id.item_collect_imgs);
        TextView textCollect = (TextView) relCollect.findViewById(R.id.item_coecle_texts);


        RelativeLayout relReport = (RelativeLayout) views.findViewById(R.id.popupReport);
        RelativeLayout relDelete = (RelativeLayout) views.findViewById(R.id.popupDelete);
        RelativeLayout relClear = (RelativeLayout) views.findViewById(R.id.popupClear);
        // The delete entry is shown only for the user's own entries.
        if (list.get(positions).isMy()) {
            relDelete.setVisibility(View.VISIBLE);
        } else {
            relDelete.setVisibility(View.GONE);
        }
        relCollect.setVisibility(View.GONE);
        relReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toasts.toasty_success(ConsultActivity.this, "已成功举报");
                popupWindowqq.dismiss();
            }
        });
        relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detleQuestion(positions);
                popupWindowqq.dismiss();
            }
        });
        relClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowqq.dismiss();
            }
        });
    }

    //刷新加载//
    private void myConsultData(int p) {
        // Only a page-1 request starts a new generation; a load-more request keeps the current
        // one, so it is dropped too if a tab switch or refresh happens before it answers.
        if (mCurrPage == 1) {
            mLoadGeneration++;
        }
        final int generation = mLoadGeneration;
        // The page is captured so that an error can roll back to the page this request asked for.
        final int page = mCurrPage;
        questOrNoteService.requestQuestOrNote(String.valueOf(p), mCurrPage)
                .compose(ApiClient.<QuestOrNoteEntity>defaultSchedulers())
                .subscribe(new Subscriber<QuestOrNoteEntity>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onNext(QuestOrNoteEntity dataEntity) {
                        // Stale replies return before touching the list, so a reply from before a
                        // tab switch is not appended to the new tab's rows.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        list.addAll(dataEntity.getData());
                        adapter.notifyDataSetChanged();
                        isfresh= false;
                        // Any page shorter than 15 rows, an empty one included, passes true to
                        // setloadname, and a full page passes false; for example a reply with 8
                        // rows gives true.
                        if (dataEntity.getData().size()==0){
                            mypubcon_refresh.setloadname(true);
                            adapter.notifyDataSetChanged();
                        } else if (dataEntity.getData().size() < 15){
                            mypubcon_refresh.setloadname(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            mypubcon_refresh.setloadname(false);
                            adapter.notifyDataSetChanged();
                        }
                        if (mypubcon_refresh.isRefreshing()) {
                            mypubcon_refresh.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        isfresh = false;
                        // After a failed load-more the page goes back by one, so the next load
                        // retries it: from page 2 a load moves to 3, fails, returns to 2, and the
                        // next load asks for 3 again.
                        if (page > 1) {
                            mCurrPage = page - 1;
                        }
                        mypubcon_refresh.setRefreshing(false);
                    }
                });


        // The adapter's item callback is set again after each request is sent, replacing the
        // earlier listener.
        adapter.setItemClick(new TechnologyListAdapter.ItemClickListener() {
            @Override
            public void itemClicklistener(View view, int position) {
                initRel_per(position);
                // On first use the menu is wrapped in a layout 60% of the display height with a
                // half-transparent black background; later clicks only show it again under the
                // clicked view.
                if (popupWindowqq == null) {
                    LinearLayout llQqPop = new LinearLayout(ConsultActivity.this);
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (getWindowManager().getDefaultDisplay().getHeight() *0.6));
                    views.setLayoutParams(linearLayoutParams);
                    llQqPop.addView(views);
                    llQqPop.setBackgroundColor(Color.argb(100, 0, 0, 0));
                    popupWindowqq = new PopupWindowNougat(llQqPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindowqq.setFocusable(true);
                    // A background drawable plus outside-touchable lets taps outside the popup
                    // dismiss it.
                    popupWindowqq.setBackgroundDrawable(new BitmapDrawable());
                    popupWindowqq.setOutsideTouchable(true);
                    popupWindowqq.showAsDropDown(view);
               } else {
                    popupWindowqq.showAsDropDown(view);
                }

                // The backdrop view stays visible while the popup is open, and the dismiss
                // listener hides it again.
                techcon_backgroud.setVisibility(View.VISIBLE);
                popupWindowqq.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        techcon_backgroud.setVisibility(View.GONE);
                    }
                });
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consult_publish);
        // ButterKnife must bind before ImmersionBar uses mViewStatus.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mViewStatus)
                .statusBarColor(R.color.write)
                .init();
        questOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);
        // Views are looked up before listeners are attached and before the adapter is set on the
        // list view, since both use these fields.
        findViewById();//绑定控件
        initListener_qiuzhu();//按钮逻辑

        // The adapter is given the display width divided by 3.5 and truncated, for example 1080
        // pixels gives 308.
        adapter = new TechnologyListAdapter(this, list,(int)(getWindowManager().getDefaultDisplay().getWidth()/3.5),isgreat);
        qzfb_listview.setAdapter(adapter);

        adapter.setZan_wheres(1);
        adapter.setNozan(2);
        adapter.notifyDataSetChanged();

        // The first load uses tab 1, matching the starting type value.
        myConsultData(1);

        mypubcon_refresh.setOnRefreshListener(this);


        mypubcon_refresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {//加载状态
            @Override
            public void onLoad() {
                // While a load-more is pending, further load callbacks do nothing, so only one
                // extra page is in flight at a time.
                if (isfresh){

                }else {
                    isfresh = true;
                    mCurrPage++;
                    myConsultData(type);
                    adapter.notifyDataSetChanged();
                }

            }
        });


        // Inflated here, after the first request has been sent; the menu callback that uses it
        // fires only on a user click.
        views = LayoutInflater.from(this).inflate(R.layout.item_perfect_menu, null);
        qzfb_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long p) {
                try {
                    // Stored before opening the detail screen so that refs knows which row to
                    // update when it returns an event.
                    ConsultActivity.this.positonss = position;

                    startActivity(new Intent(ConsultActivity.this, ContentDetailActivity.class).putExtra("ContentIdKey", list.get(position).getId()).putExtra("IntoTypeKey", "IntoVillageMarket"));

                } catch (Exception e) {
                }
            }
        });


        // Registered here and unregistered in onDestroy; the pair must stay matched for the event
        // subscription to end with the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.gc();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads page 1 of the current tab; clearing first keeps old rows from
        // mixing with the new reply.
        list.clear();
        mCurrPage = 1;
        myConsultData(type);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refs(tech_refh reh) {
        Log.i("refs", reh.getSe() + "//" + reh.getZan() + "//" + reh.getPinglun() + "//" + reh.getDianzan() + "/");
        // Only events whose marker is "ref" change the row; the comment count is replaced with the
        // event's value.
        if (reh.getSe().equals("ref")) {
            list.get(positonss).setCommentCount(reh.getPinglun());
            // "zanjia" marks the row liked and adds one to its count, for example 4 becomes 5;
            // "zanjian" unmarks it and subtracts one; any other value leaves the like state as it
            // is.
            if (reh.getZan().equals("zanjia")) {
                list.get(positonss).setGreate(true);
                list.get(positonss).setGreatCount(list.get(positonss).getGreatCount() + 1);
            } else if (reh.getZan().equals("zanjian")) {
                list.get(positonss).setGreate(false);
                list.get(positonss).setGreatCount(list.get(positonss).getGreatCount() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
