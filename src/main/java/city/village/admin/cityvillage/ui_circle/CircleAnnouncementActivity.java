/*
 * Lists the announcements of one circle. The circle id comes from the launching intent under
 * CIRCLE_ID_KEY, and the rows are shown through a NoticeAdapter that wraps the shared list. On
 * start it asks the server whether the user is the circle owner, which reveals the create button,
 * and it loads the announcements. Opening a detail (request 10091) or the create screen (request
 * 29008) leads to a clear-and-reload when that screen returns. The exit button and the back key
 * both return RESULT_CIRCLE_CHANGED with data "upp" and finish.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NoticeAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleAnnouncement;
import city.village.admin.cityvillage.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 圈子公告
 */
public class CircleAnnouncementActivity extends BaseActivity {

    @BindView(R.id.mRelaNullData)
    RelativeLayout mRelaNullData;                            //空数据布局

    ListView notice_listview;//listview列表
    ImageView notice_tuichu;//退出键
    TextView notice_chuangjian;//创建键
    NoticeAdapter adapter;
    String circleid;//圈子id
    /**
     * The adapter holds this same object, so notifyDataSetChanged shows every change. List
     * positions map straight onto it for item clicks.
     */
    ArrayList<CircleAnnouncement.DataBean> list = new ArrayList<>();//放置数据的集合
    private CircleApi mNewsService;
    /**
     * Intent extra key under which the caller passes the circle id.
     */
    public static final String CIRCLE_ID_KEY = "circle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_notice);

        // Must run after setContentView, or the bound views would not resolve.
        ButterKnife.bind(this);
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);

        /*透明状态栏*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // These lookups must come before initListenter, which attaches click listeners to two of
        // these views.
        notice_tuichu = (ImageView) findViewById(R.id.notice_tuichu);
        notice_chuangjian = (TextView) findViewById(R.id.notice_chuangjian);
        notice_listview = (ListView) findViewById(R.id.notice_listview);
        //点击事件
        initListenter();
        //得到上面传过来的key
        Intent intent = getIntent();
        // Sent unchanged to both server requests below, even when the extra is absent and this is
        // null.
        circleid = intent.getStringExtra(CIRCLE_ID_KEY);
        //数据填充
        adapter = new NoticeAdapter(list, this);
        notice_listview.setAdapter(adapter);
        //判断是否是圈主
        checkPower();
        loadAnnouncement();
        //点击进入详情
        notice_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CircleAnnouncementActivity.this, CircleAnnouncementDetailActivity.class);
                // The string concatenation always yields a String, so a null id is passed on as
                // the text "null".
                intent.putExtra("circle_id", "" + circleid);
                intent.putExtra("id", "" + list.get(position).getId());
                // Request code 10091 is matched in onActivityResult to reload the list whatever
                // result the detail screen returns.
                startActivityForResult(intent, 10091);
            }
        });
    }

    /**
     * Appends the server's announcements to list and switches between the list and the empty
     * layout. With no network it only shows a toast and leaves both views as they were.
     */
    private void loadAnnouncement() {
        if (NetUtils.isConnected(this)) {
            mNewsService.circleAnnouncement(circleid)
                    .compose(ApiClient.defaultSchedulers())
                    .subscribe(new Subscriber<CircleAnnouncement>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(CircleAnnouncementActivity.this, "网络连接错误", Toast.LENGTH_SHORT).show();
                            // On failure the empty layout appears only when nothing is held yet,
                            // so earlier rows stay visible.
                            if (list.size() == 0) {
                                mRelaNullData.setVisibility(View.VISIBLE);
                                notice_listview.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(CircleAnnouncement circleAnnouncement) {
                            List<CircleAnnouncement.DataBean> data = circleAnnouncement.getData();
                            // Results are appended, not replaced, so every reload must clear list
                            // first (as onActivityResult does) or rows would repeat.
                            if (data.size() > 0) {
                                list.addAll(data);
                                //数据填充
                                adapter.notifyDataSetChanged();
                            }
                            //隐藏空布局
                            if (list.size() == 0) {
                                // Example: the server returns 0 items and list was cleared, so its
                                // size is 0 and the empty layout replaces the list.
                                mRelaNullData.setVisibility(View.VISIBLE);
                                notice_listview.setVisibility(View.GONE);
                            } else {
                                mRelaNullData.setVisibility(View.GONE);
                                notice_listview.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断是否是圈主
     */
    private void checkPower() {
        // Errors are ignored, so on failure the create button keeps whatever visibility the layout
        // gives it.
        mNewsService.circlePower(circleid)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        //3是圈主可以操作
                        if (baseEntity.isResult() && "3".equals(baseEntity.getData())) {
                            // Shown only when the result flag is true and the data equals "3". Any
                            // other value leaves the button unchanged.
                            notice_chuangjian.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 点击事件
     */
    private void initListenter() {
        //创建公告
        notice_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleAnnouncementActivity.this, AddCircleAnnouncementActivity.class);
                intent.putExtra("circle_id", "" + circleid);
                // Request code 29008 makes onActivityResult reload the list after the create
                // screen closes.
                startActivityForResult(intent, 29008);
            }
        });
        //返回
        notice_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleAnnouncementActivity.this, CircleDetailActivity.class);
                intent.putExtra("data", "upp");
                // Same result and data as the back key in onKeyDown.
                setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes clear and reload. The result code and data are not read, so the list
        // reloads even when the user just went back.
        if (requestCode == 10091) {
            list.clear();
            adapter.notifyDataSetChanged();
            loadAnnouncement();
        }else if (requestCode == 29008){
            list.clear();
            adapter.notifyDataSetChanged();
            loadAnnouncement();
        }
    }

    /**
     * 按返回键时回传结果并关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns result RESULT_CIRCLE_CHANGED with data "upp" and finishes, the same
        // as the exit button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, CircleDetailActivity.class);
            intent.putExtra("data", "upp");
            setResult(CircleDetailActivity.RESULT_CIRCLE_CHANGED, intent);
            finish();
        }
        // The key is still passed on to the superclass after finish() has been called.
        return super.onKeyDown(keyCode, event);
    }

}
