/*
 * Shows one circle announcement, found by the "circle_id" and "id" extras. It loads the title,
 * content, author with date, and image into the views. A separate owner check reveals the delete
 * button. On a successful delete the screen finishes, and the list screen that opened it with
 * request 10091 then reloads. Tapping the image opens PicturePreView with the image path collected
 * during loading.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AnnouncementEntity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.ui_purchase_supply.PicturePreView;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import rx.Subscriber;

/**
 * 圈子公告详情
 */
public class    CircleAnnouncementDetailActivity extends BaseActivity {
    private String TAG = CircleAnnouncementDetailActivity.class.getSimpleName();

    /**
     * Passed to ImmersionBar as its status bar view in onCreate.
     */
    private View mViewStatus;
    private Context mContext;

    String circle_ID;//圈子id
    String ID;//公告id
    /**
     * Holds the image path exactly as the server returns it, without the base URL. It stays empty
     * until the detail load succeeds, so an earlier image tap sends an empty list.
     */
    ArrayList<String> list_img = new ArrayList<>();//预览图片
    private CircleApi mNewsDataService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_noticexiangxi);
        mNewsDataService = ApiClient.getInstance().createService(CircleApi.class);
        mContext = this;
        // The view fields are declared at the end of the class.
        noticexiangxi_shanchu = (TextView) findViewById(R.id.noticexiangxi_shanchu);//删除公告
        notice_xiangxi_content = (TextView) findViewById(R.id.notice_xiangxi_content);//内容
        notice_xiangxi_title = (TextView) findViewById(R.id.notice_xiangxi_title);//标题
        notice_xiangxi_time = (TextView) findViewById(R.id.notice_xiangxi_time);//时间
        notice_xiangxi_image = (ImageView) findViewById(R.id.notice_xiangxi_image);//图片
        noticexiangxi_tuichu = (ImageView) findViewById(R.id.noticexiangxi_tuichu);//返回
        mViewStatus = findViewById(R.id.mViewStatus);

        // Sets a white status bar with dark icons. onDestroy releases this ImmersionBar setup.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .statusBarDarkFont(true)
                .statusBarView(mViewStatus)
                .init();
        //得到上面传过来的键
        Intent intent = getIntent();
        // These keys match the extras put by CircleAnnouncementActivity before it starts this
        // screen.
        circle_ID = intent.getStringExtra("circle_id");
        ID = intent.getStringExtra("id");
        // The detail load and the owner check are separate async requests with no set order
        // between them.
        loadAnnouncementDetail();
        //获取权限
        getPower();
        //初始化事件
        initEvent();


    }


    private void getPower() {
        mNewsDataService.circlePower(circle_ID)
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
                        //3是圈主添加了删除公告键
                        if (baseEntity.isResult() && "3".equals(baseEntity.getData())) {
                            // Visible only for owner code "3". Errors and other codes leave the
                            // delete button at its layout default.
                            noticexiangxi_shanchu.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        noticexiangxi_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAnnouncement();
            }
        });
        noticexiangxi_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        notice_xiangxi_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CircleAnnouncementDetailActivity.this,PicturePreView.class);
                // Position 0 selects the first, and only, collected path.
                intent.putStringArrayListExtra("mylist",list_img);
                intent.putExtra("position",0);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the views only when the response's result flag is true. Errors are ignored, so the
     * views keep their layout content.
     */
    private void loadAnnouncementDetail() {
        mNewsDataService.circleAnnouncent(ID)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<AnnouncementEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AnnouncementEntity announcementEntity) {
                        if (announcementEntity.isResult()){
                            AnnouncementEntity.DataBean data = announcementEntity.getData();
                            notice_xiangxi_title.setText(data.getTitle());
                            notice_xiangxi_content.setText(data.getContent());
                            // Author name and date are joined with one space into a single line.
                            notice_xiangxi_time.setText(data.getUserName() + " " + data.getDate());
                            // The image path from the response is appended to the server base
                            // URL. The backgroud drawable shows while loading and on failure.
                            Glide.with(CircleAnnouncementDetailActivity.this)
                                    .load(ApiClient.getBaseUrl() + data.getImageUrl())
                                    .placeholder(R.drawable.backgroud)
                                    .error(R.drawable.backgroud)
                                    .crossFade()
                                    .centerCrop()
                                    .into(notice_xiangxi_image);
                           // Each successful load adds one path to list_img.
                           list_img.add(data.getImageUrl());
                        }
                    }
                });
    }

    /**
     * 删除公告
     */
    private void deleteAnnouncement() {
        // On a false result or an error nothing happens and the screen stays open.
        mNewsDataService.deleteAnnouncent(ID)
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
                        if (baseEntity.isResult()){
                            finishActivity(10091);
                            // Returning to CircleAnnouncementActivity triggers its 10091 branch,
                            // which clears and reloads the list so the deleted item is gone.
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }


   TextView noticexiangxi_shanchu;//删除公告
   TextView notice_xiangxi_content;//公告内容
   TextView notice_xiangxi_title;//公告标题
   TextView noticexiangxi_xiugai;//修改公告
   TextView notice_xiangxi_time;//公告时间
   ImageView notice_xiangxi_image;//公告图片
   ImageView noticexiangxi_tuichu;//返回键






}
