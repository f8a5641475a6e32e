/*
 * Shows the reviews for one product. The product's name, time text and picture come from the
 * launching Intent, and its reviews come from a network request. onCreate binds the views, fills
 * the header from the Intent extras and then calls initdata. initdata asks RelationApi for the
 * reviews by the "ids" extra and copies at most the first two into two fixed review slots. The
 * request's Subscription is kept so onDestroy can cancel it.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.EvaluationsEntity;
import city.village.admin.cityvillage.model.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/*
 * 商品评价的Activity
 */
public class ProductEvaluateActivity extends BaseActivity {
    @BindView(R.id.rel_views2)
    RelativeLayout rel_views2;
    @BindView(R.id.pro_even_image)
    ImageView pro_even_image;
    /**
     * Order matters: index 0 and 1 are the product header, 2–4 are user name, content and date of
     * the first review, and 5–7 are the same fields of the second review.
     */
    @BindViews({R.id.pro_even_pronames, R.id.pro_even_tiems,R.id.pro_even_usernames1, R.id.pro_even_content1,R.id.pro_even_usertimes1,  R.id.pro_even_usernames2,
            R.id.pro_even_content2, R.id.pro_even_usertimes2
     })
    List<TextView> list_text;
    /**
     * Index 0 and 1 hold the avatars of the first and second review, matching the two rating bars
     * below.
     */
    @BindViews({R.id.pro_even_headimg1, R.id.pro_even_headimg2})
    List<RoundImageView> list_headimg;
    @BindViews({R.id.pro_event_ratingbar1, R.id.pro_event_ratingbar2})
    List<RatingBar> list_ratingbar;
    private RelationApi mContactsServie;
    private String ids;
    private Subscription mSubscription;

    @OnClick(R.id.pro_even_backspace)
    public void click() {
        finish();
    }

    //初始化评论数据

    private void initdata() {
        // The Subscription is stored so onDestroy can cancel the request if the screen closes
        // before the answer arrives.
        mSubscription = mContactsServie.productEvaluation(ids).compose(ApiClient.<EvaluationsEntity>defaultSchedulers()).subscribe(new Subscriber<EvaluationsEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(EvaluationsEntity evaluationsEntity) {
                if (evaluationsEntity.isResult()) {
                    final List<EvaluationsEntity.DataBean> list2 = evaluationsEntity.getData();
                    // Only the first two reviews are ever shown; any further entries in the list
                    // are ignored.
                    if (list2.size() > 0) {
                        list_text.get(2).setText(list2.get(0).getUserName());
                        list_text.get(3).setText(list2.get(0).getContent());
                        list_text.get(4).setText(list2.get(0).getDate());
                        list_ratingbar.get(0).setRating(list2.get(0).getScore());
                        // The avatar URL is the API base URL followed by the relative photo path;
                        // if loading fails, the backgroud drawable is shown instead.
                        Picasso.with(ProductEvaluateActivity.this).load(ApiClient.getBaseUrl() + list2.get(0).getUserPhoto()).error(R.drawable.backgroud).into(list_headimg.get(0));
                        // rel_views2 is hidden once at least one review exists. With an empty list
                        // it keeps its layout visibility.
                        rel_views2.setVisibility(View.GONE);
                    }
                    if (list2.size() > 1) {
                        list_text.get(5).setText(list2.get(1).getUserName());
                        list_text.get(6).setText(list2.get(1).getContent());
                        list_text.get(7).setText(list2.get(1).getDate());
                        list_ratingbar.get(1).setRating(list2.get(1).getScore());
                        Picasso.with(ProductEvaluateActivity.this).load(ApiClient.getBaseUrl() + list2.get(1).getUserPhoto()).error(R.drawable.backgroud).into(list_headimg.get(1));
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product__event_);
        // The service must exist before initdata runs, which happens at the end of onCreate.
        mContactsServie = ApiClient.getInstance().createService(RelationApi.class);
        // Binding must come before the list_text lookups below, or the view lists would not be
        // filled.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // This id is the key that initdata sends to productEvaluation.
        ids = intent.getStringExtra("ids");
        list_text.get(0).setText(intent.getStringExtra("pronames"));
        list_text.get(1).setText(intent.getStringExtra("tiems"));
        com.bumptech.glide.Glide.with(this).load(ApiClient.getBaseUrl() + intent.getStringExtra("proheads")).override(300, 300).centerCrop().error(R.drawable.backgroud).into(pro_even_image);
        initdata();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onNext from writing into views of a destroyed Activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
