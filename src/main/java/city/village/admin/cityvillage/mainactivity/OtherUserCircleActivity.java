/*
 * Shows a paged list of circles belonging to the user whose id arrives in the "ids" extra, in one
 * of two modes. An "ismy" extra of 1 selects own-circle mode (types 1); any other value selects
 * the other-user mode (types 2), which sets both titles and is handed to the adapter. Page 1 is
 * requested in onCreate, and further pages are requested when the list is scrolled to its end and
 * comes to rest. Each successful, non-empty page is appended to the list shared with the adapter.
 * A tap opens circle detail or a join request, depending on the mode and the circle's isAdd value.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.OtherOrMeCircleAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.OrtherUserCircleEntity;
import city.village.admin.cityvillage.ui_circle.ApplyJoinResponseActivity;
import city.village.admin.cityvillage.ui_circle.CircleDetailActivity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OtherUserCircleActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @BindView(R.id.other_listview)
    ListView other_listview;
    @BindView(R.id.isprice_search11)
    TextView isprice_search11;
    @BindView(R.id.oher_titless)
    TextView oher_titless;
    private OtherOrMeCircleAdapter adapter;
    private List<OrtherUserCircleEntity.DataBean> list=new ArrayList<>();
    private String ids;
    private int types=1;  //   1 我的圈子  2 他的圈子
    private CircleApi mNewsService;
    @OnClick(R.id.other_cie_backspace)
    public void click(){finish();}
    public static final  String IS_MY="ismy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other__circle_);
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        ButterKnife.bind(this);
        Intent intent=getIntent();
        ids=intent.getStringExtra("ids");
        // A missing extra defaults to 0, so it falls into the other-user branch, as does any value
        // other than 1.
        if (intent.getIntExtra("ismy",0)==1){
            types=1;
            isprice_search11.setText("我的圈子");
            oher_titless.setText("我的圈子");
        }else{
            types=2;
            isprice_search11.setText("他的圈子");
            oher_titless.setText("他的圈子");

        }
        // The adapter is given this same list instance, so a later addAll plus
        // notifyDataSetChanged is enough to show new rows.
        adapter=new OtherOrMeCircleAdapter(list,this,types);
        other_listview.setAdapter(adapter);
        other_listview.setOnScrollListener(this);
        // Field initializers run before onCreate, so mCurrPage is already 1 here and the first
        // request asks for page 1.
        loadOrtherUserCircleData(mCurrPage);
    }
    /**
     * The page counter is raised before each scroll-triggered request and lowered again on
     * failure, so a retry asks for the same page.
     */
    private int mCurrPage=1;
    //初始化数据
    private void loadOrtherUserCircleData(final int mCurrPage) {
        mNewsService.ortherUserCircleEntity(ids,mCurrPage).compose(ApiClient.defaultSchedulers()).subscribe(new Subscriber<OrtherUserCircleEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable ex) {
                // The counter is rolled back only if no later request has moved it. For example,
                // if the page 3 request fails while the field is still 3, the field becomes 2 and
                // the next bottom scroll asks for page 3 again.
                if (OtherUserCircleActivity.this.mCurrPage == mCurrPage) {
                    OtherUserCircleActivity.this.mCurrPage = mCurrPage - 1;
                }
                Toasts.toasty_err(OtherUserCircleActivity.this, "加载失败");
            }

            @Override
            public void onNext(OrtherUserCircleEntity ortherUserCircleEntity) {
                if(ortherUserCircleEntity.isResult()){
                    List<OrtherUserCircleEntity.DataBean> data = ortherUserCircleEntity.getData();
                    // An empty page adds nothing and leaves the counter advanced.
                    if(data.size()>0){
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The listener reads list and types at tap time, so it also covers rows appended by later
        // pages.
        other_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(types==1){  //我的圈子
                  startActivity(new Intent(OtherUserCircleActivity.this, CircleDetailActivity.class).putExtra("circleId", list.get(position).getId()));
              }else{
                  //他人
                  if ("0".equals(list.get(position).getIsAdd())){
                      startActivity(new Intent(OtherUserCircleActivity.this, ApplyJoinResponseActivity.class).putExtra("code",list.get(position).getId()));
                  }else  if("2".equals(list.get(position).getIsAdd())){
                      Toasts.toasty_success(OtherUserCircleActivity.this,"已提交申请，等待对方同意");
                  }else{
                      startActivity(new Intent(OtherUserCircleActivity.this, CircleDetailActivity.class).putExtra("circleId", list.get(position).getId()));
                  }
              }
            }
        });
    }


    /**
     * Written by onScroll and read by onScrollStateChanged.
     */
    private boolean isBottom;
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isBottom){
            // Loading waits until scrolling stops at the end, so one fling to the bottom triggers
            // one request rather than one per scroll callback.
            if(scrollState==SCROLL_STATE_IDLE){
                ++mCurrPage;
                loadOrtherUserCircleData(mCurrPage);
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is true when the last item is visible, e.g. first 5 + visible 10 == total 15. It is
        // also true for an empty list (0 + 0 == 0).
        isBottom=(firstVisibleItem+visibleItemCount==totalItemCount);
    }
}
