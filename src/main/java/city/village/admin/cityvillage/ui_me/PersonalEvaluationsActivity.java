/*
 * Shows a person's evaluations. The score from the launching intent fills a rating bar and a
 * number label, and the "ids" extra is sent to a relation API whose answer fills a list. onCreate
 * binds the views, creates the service and reads the extras before it calls loadEvaluationData,
 * which needs both ids and mContactService set. A successful answer installs a fresh adapter and
 * returns the scroll view to its top.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.EvaluationAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.RelationApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.EvaluationsEntity;
import city.village.admin.cityvillage.model.MyGridView;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.List;

import rx.Subscriber;

public class PersonalEvaluationsActivity extends BaseActivity {
    @BindView(R.id.eval_gridview)
    MyGridView eval_gridview;
    @BindView(R.id.sval_mylist)
    MyListView sval_mylist;
    @BindView(R.id.eval_num1)
    TextView eval_num1;
    @BindView(R.id.eval_ratingbar)
    RatingBar eval_ratingbar;
    @BindView(R.id.eval_sc)
    ScrollView eval_sc;
    private RelationApi mContactService;
    /**
     * Read from the "ids" extra and passed unchanged to personEvaluation, so it is null when the
     * extra is missing.
     */
    private String ids;
    private EvaluationAdapter adapter;

    @OnClick(R.id.eval_backspace)
    public void click() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluations_);
        ButterKnife.bind(this);
        // This must be created before loadEvaluationData runs at the end of onCreate.
        mContactService = ApiClient.getInstance().createService(RelationApi.class);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent=getIntent();
        // The default 0 applies when the extra is absent, so the bar shows empty and the label
        // reads "0.0".
        float score = intent.getFloatExtra("score", 0);
        ids=intent.getStringExtra("ids");
        eval_ratingbar.setRating(score);
        // Float string conversion always gives a decimal, so 4 becomes "4.0" and 4.5 stays "4.5".
        eval_num1.setText(score+"");
        loadEvaluationData();
    }

    private void loadEvaluationData() {
        mContactService.personEvaluation(ids)
                .compose(ApiClient.<EvaluationsEntity>defaultSchedulers())
                .subscribe(new Subscriber<EvaluationsEntity>() {
                    // Completion is silent. An error shows a short message and leaves the list
                    // as it was.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasts.toasty_err(PersonalEvaluationsActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(EvaluationsEntity evaluationsEntity) {
                        // A response with a false result changes nothing and shows no message.
                        if (evaluationsEntity.isResult()) {
                            List<EvaluationsEntity.DataBean> data = evaluationsEntity.getData();
                            // Each successful response builds a new adapter that replaces any
                            // earlier one.
                            adapter = new EvaluationAdapter(PersonalEvaluationsActivity.this, data);
                            sval_mylist.setAdapter(adapter);
                            // The scroll is posted so it runs after the new rows are laid out,
                            // which keeps the screen at the top.
                            eval_sc.post(new Runnable() {
                                @Override
                                public void run() {
                                    eval_sc.scrollTo(0, 0);
                                }
                            });
                        }
                    }
                });
    }
}
