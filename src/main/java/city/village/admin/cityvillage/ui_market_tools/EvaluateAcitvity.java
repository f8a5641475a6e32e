/*
 * Lets the user rate and review a purchase order: it shows the other party's name and avatar from
 * intent extras, limits the review text to 200 characters with a live remaining-count label, and
 * posts the score, text, order id and type through TradeApi. Submitting is refused until the
 * rating bar is above zero; a true result shows the server message and closes the screen, while a
 * false result or a request error shows a toast and keeps it open.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.model.MyTrans;
import city.village.admin.cityvillage.model.RoundImageView;
import city.village.admin.cityvillage.utils.Toasts;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class EvaluateAcitvity extends BaseActivity {

    @BindView(R.id.ev_text_2)
    TextView ev_text_2;

    @BindView(R.id.txst_numss)
    TextView txst_numss; //统计输入的字数

    @BindView(R.id.evalu_img)
    RoundImageView evalu_img;

    @BindView(R.id.evaluate_edit)
    EditText evaluate_edit; //写下评论

    @BindView(R.id.apps_ratingbar)
    RatingBar apps_ratingbar;

    private Context mContext;
    /**
     * Character limit for the review; also the denominator of the counter label, e.g. 30
     * characters typed shows "170/200".
     */
    private int num = 200;

    /**
     * Read from the "ids" extra and sent as purchaseOrderId.
     */
    private String ids;
    /**
     * Read from the "tyeps" extra (default 0) and sent as the "type" field.
     */
    private int types;
    private TradeApi mProductService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate__acitvity);
        mContext = this;
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        ids = intent.getStringExtra("ids");

        ev_text_2.setText(intent.getStringExtra("names"));

        // The avatar URL is the API base URL with the "heads" extra appended; if loading fails the
        // backgroud drawable is shown.
        Picasso.with(this).load(ApiClient.getBaseUrl() + intent.getStringExtra("heads"))
                .transform(MyTrans.transformation).error(R.drawable.backgroud).into(evalu_img);

        types = intent.getIntExtra("tyeps", 0);

        //限制200字评论
        evaluate_edit.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart, selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept so afterTextChanged can compare the new text length with the limit.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到输入框里剩余的字数*/
                int number = num - s.length();
                /**显示输入的字数及所剩字数*/
                txst_numss.setText(number + "/" + num);
                /**得到游标开始位置*/
                selectionStart = evaluate_edit.getSelectionStart();
                /**得到游标结束位置*/
                selectionEnd = evaluate_edit.getSelectionEnd();
                /**判断如果输入的长度大于指定的文字个数*/
                if (temp.length() > num) {
                    /**删除后面输入的字符*/
                    s.delete(selectionStart - 1, selectionEnd);
                    // Example: with 200 characters entered and the cursor at the end, one more
                    // keystroke makes the length 201, so the character just before the cursor is
                    // deleted.
                    int tempSelection = selectionStart;
                    // setText runs this watcher again with the shortened text, which rewrites the
                    // counter label to match.
                    evaluate_edit.setText(s);
                    evaluate_edit.setSelection(tempSelection);
                }
            }
        });
    }

    @OnClick({R.id.evaluate_backspace, R.id.to_evaluate})
    public void clicks(View v) {
        switch (v.getId()) {
            case R.id.evaluate_backspace:
                finish();
                break;
            case R.id.to_evaluate:

                // A bar left at zero stars counts as unrated and blocks submission.
                if (apps_ratingbar.getRating() <= 0) {
                    Toasts.toasty_err(this, "请先给对方打分哦");
                } else {
                    submitEvaluate();
                }
                break;
        }
    }

    //提交评论
    private void submitEvaluate() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + types);
        map.put("purchaseOrderId", ids);
        // The cast drops any fraction, so a 3.5 rating is sent as "3".
        map.put("score", "" + (int) apps_ratingbar.getRating());
        // Leading and trailing spaces are trimmed; an empty review is still sent when a rating is
        // set.
        map.put("content", evaluate_edit.getText().toString().trim());
        mProductService.dealEvaluate(map)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The server reports success through isResult, and its message text is
                        // shown either way.
                        if (baseEntity.isResult()) {
                            Toasts.toasty_success(EvaluateAcitvity.this, baseEntity.getMessage());
                            finish();
                        } else {
                            Toasts.toasty_warning(EvaluateAcitvity.this, baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network or parsing failures show a fixed retry message; the screen stays
                        // open so the user can submit again.
                        Toasts.toasty_err(EvaluateAcitvity.this, "评价提交失败，请重试");
                    }
                });

    }

}
