/*
 * Collects feedback text of up to 200 characters and an optional phone number, and sends both to
 * the app service. A text watcher keeps a remaining-characters counter up to date and removes
 * input beyond the limit. The submit button checks that the text is not blank before posting, and
 * the screen closes only when the server reports success.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.AppService;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import rx.Subscriber;

public class FeedBackActivity extends BaseActivity {
    /**
     * Maximum length of the feedback text, also used for the counter.
     */
    private int num = 200;
    @BindView(R.id.my_text_nums)
    TextView my_text_nums;
    private AppService appService;
    /**
     * The order in the annotation sets the indexes: 0 is the feedback text and 1 is the phone
     * field.
     */
    @BindViews({R.id.fb_content, R.id.fb_tel})
    List<EditText> list_edit;
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_main);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.write)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .titleBar(mViewStatus)
                .init();
        appService = ApiClient.getInstance().createService(AppService.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        list_edit.get(1).setInputType(InputType.TYPE_CLASS_PHONE);


        //输入法输入字符个数判断//
        list_edit.get(0).addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the remaining count, for example 150 typed characters give
                // "50/200".
                int num2 = num - editable.length();
                my_text_nums.setText(num2 + "/200");
                selectionStart = list_edit.get(0).getSelectionStart();
                selectionEnd = list_edit.get(0).getSelectionEnd();
                // Past the limit, the character just before the cursor and any selected text are
                // deleted.
                if (temp.length() > num) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Setting the text fires this watcher again; the text is now at the limit, so
                    // the counter reads "0/200" and no further delete happens.
                    list_edit.get(0).setText(editable);
                    list_edit.get(0).setSelection(tempSelection);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    // 意见提交//
    private void feedback() {
        // The phone goes as the first argument and the feedback text as the second, both trimmed.
        appService.fedBack(list_edit.get(1).getText().toString().trim(), list_edit.get(0).getText().toString().trim())
                .compose(ApiClient.<BaseEntity>defaultSchedulers())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Only a true result closes the screen; otherwise the server message is
                        // shown and the input stays.
                        if (entity.isResult()) {
                            Toasts.toasty_success(mContext, entity.getMessage());
                            finish();
                        } else {
                            Toasts.toasty_warning(mContext, entity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors show a fixed retry message and leave the form as
                        // it is.
                        Toasts.toasty_warning(mContext, "提交失败，请稍后重试");
                    }
                });
    }

    //  提交按钮//
    @OnClick(R.id.fb_tijiao)
    public void onclik1() {

        // Whitespace-only text counts as empty and sends no request.
        if (list_edit.get(0).getText().toString().trim().equals("")) {
            Toasts.toasty_success(this, "内容不能为空！");
        } else {
            feedback();
        }

    }

    // 退出//
    @OnClick(R.id.fb_tuichu)
    public void onclik2() {
        finish();
    }
}
