/*
 * Shows the user's collected items in a paged ListView and lets them open or delete each one. Each
 * resume clears the rows, resets the page to 1 and fetches. Stopping a scroll at the last row
 * fetches the next page. The list, the page counter and the isfresh flag are shared by the scroll
 * listener, the resume reload and the request callbacks. Tapping a row opens a detail screen
 * chosen by its typeId. A long press offers a delete that calls the cancel API and drops the row
 * once the server confirms it.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CollectAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CollectApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CollectEntity;
import city.village.admin.cityvillage.ui_circle.ContentDetailActivity;
import city.village.admin.cityvillage.ui_home.NewsDetailActivity;
import city.village.admin.cityvillage.utils.NetUtils;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 我的收藏列表页面
 */
public class CollectActivity extends BaseActivity {
    private ImageView myCollect_add;
    private TextView myCollect_title;
    private ImageView myCollect_find;
    private String TAG = CollectActivity.class.getSimpleName();
    private ImageView myCollect_tuichu;
    private ListView myCollect_lv;
    private View mViewStatus;
    /**
     * Backing rows handed to CollectAdapter in onCreate; every change made here is followed by
     * notifyDataSetChanged so the ListView redraws.
     */
    ArrayList<CollectEntity.DataBean> list = new ArrayList<>();
    private CollectApi mCollectService;
    private CollectAdapter adapter;

    /**
     * Gate for loading more: true while a next-page request is in flight, or after a short page
     * has shown there is nothing further; false lets the next stop at the bottom fetch another
     * page.
     */
    boolean isfresh=false;
    /**
     * Page number sent to requestCollectList, starting at 1. It is reset in onResume, raised
     * before each load-more and lowered again when that request fails.
     */
    int mCurrPage = 1;

    private void initEvent() {
        myCollect_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                finish();
            }
        });
        myCollect_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // TypeId "2" opens ContentDetailActivity with the refId. "1" opens
                // NewsDetailActivity with url, id, comment count and the whole entry. Any other
                // typeId does nothing.
                if (list != null) {
                    if (list.get(position) != null) {
                        if ("2".equals(list.get(position).getTypeId())) {
                            Intent intent = new Intent(CollectActivity.this, ContentDetailActivity.class);
                            intent.putExtra("ContentIdKey", list.get(position).getRefId());
                            intent.putExtra("IntoTypeKey", "IntoVillageMarket");
                            startActivity(intent);
                        } else if ("1".equals(list.get(position).getTypeId())) {
                            Intent intent = new Intent(CollectActivity.this, NewsDetailActivity.class);
                            intent.putExtra("weburl", "" + list.get(position).getRefUrl());
                            intent.putExtra("ids", "" + list.get(position).getRefId());
                            intent.putExtra("reply_num", list.get(position).getCommentCount());
                            intent.putExtra("isCollect", true);
                            intent.putExtra("NewsTypeTitle", "我的收藏");
                            // The DataBean itself travels as an extra under COLLECT_KEY, so it
                            // must be one of the Serializable or Parcelable types that putExtra
                            // accepts.
                            intent.putExtra(COLLECT_KEY, list.get(position));
                            startActivity(intent);
                        }
                    }
                }

            }
        });
        myCollect_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The popup is anchored to the pressed row's view, and the position is captured
                // for the delete callback.
                PopupMenu p = new PopupMenu(CollectActivity.this, view);
                p.getMenuInflater().inflate(R.menu.item_popumenu, p.getMenu());

                p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the del menu entry triggers work; other entries fall through
                        // without action.
                        if (item.getItemId() == R.id.del) {
                            //删除
                            cancelCollect(position);
                        }
                        return false;
                    }
                });
                p.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });
    }

    /**
     * Sends the row's server id to cancalCollect. On a true result the row at the captured
     * position is removed and a success toast shows the server message. A false result only shows
     * the message. A failed request leaves the row in place and shows nothing.
     */
    public void cancelCollect(final int position) {
        mCollectService.cancalCollect(list.get(position).getId())
                .compose(ApiClient.<CollectEntity>defaultSchedulers())
                .subscribe(new Subscriber<CollectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CollectEntity collectEntity) {
                        if (collectEntity.isResult()) {
                            list.remove(position);
                            adapter.notifyDataSetChanged();
                            Toasts.toasty_success(CollectActivity.this,collectEntity.getMessage());
                        }else {
                            Toast.makeText(CollectActivity.this, collectEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_my_collect);
        // The service must exist before onResume, which runs after onCreate and issues the first
        // page request.
        mCollectService = ApiClient.getInstance().createService(CollectApi.class);
        myCollect_tuichu = (ImageView) findViewById(R.id.myCollect_tuichu);
        mViewStatus = findViewById(R.id.mViewStatus);
        // ImmersionBar uses mViewStatus as the title bar with dark status icons; the matching
        // destroy call is in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mViewStatus).statusBarColor(R.color.write).init();
        myCollect_title = (TextView) findViewById(R.id.myCollect_title);
        myCollect_lv = (ListView) findViewById(R.id.myCollect_lv);
        adapter = new CollectAdapter(list, CollectActivity.this);
        myCollect_lv.setAdapter(adapter);
        initEvent();

        myCollect_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling comes to rest with the final row visible. For example,
                // with 15 rows loaded the last visible position is 14, which equals 15 - 1, so
                // page 1 becomes 2.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (!isfresh) {
                        // The flag is set before the request so further idle events at the bottom
                        // do not ask for the same page twice.
                        isfresh=true;
                        mCurrPage++;
                        requestCollectListData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first, drops the loaded rows and reloads from page 1. When
        // offline the old rows stay and only a toast appears.
        if (NetUtils.isConnected(this)) {
            list.clear();
            mCurrPage=1;
            requestCollectListData();
        } else {
            Toast.makeText(this, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取我的收藏列表
     */
    public void requestCollectListData() {
        mCollectService.requestCollectList(mCurrPage)
                .compose(ApiClient.<CollectEntity>defaultSchedulers())
                .subscribe(new Subscriber<CollectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is not counted and loading at the bottom is on again,
                        // so the next stop there asks for it again.
                        mCurrPage--;
                        isfresh = false;
                        Toast.makeText(CollectActivity.this, "网络错误，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CollectEntity collectEntity) {
                        // New rows are appended, so pages accumulate; onResume's clear is what
                        // makes page 1 start from empty.
                        list.addAll(collectEntity.getData());
                        adapter.notifyDataSetChanged();

                        // 少于一页时不再加载更多
                        if (collectEntity.getData().size()< 15) {
                            isfresh=true;
                        }else {
                            isfresh=false;
                        }
                    }
                });
    }

    /**
     * Extra key under which the tapped DataBean is passed to NewsDetailActivity.
     */
    public static final String COLLECT_KEY="CollectKey";

}
