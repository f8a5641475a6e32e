/*
 * Search screen used by the supply and direct-purchase flows. The "wherer" extra picks the result
 * screen, SupplyActivity or DirectPurchaseActivity. The Type extra picks how the keyword is
 * delivered: it is either posted on EventBus as a SearchEntity or sent in a new activity's intent
 * under KEY_WORLD. onCreate reads both extras and then loads the history terms. Each term becomes
 * a tappable TextView in mSearchHotLayout, and the same routing runs for a typed search and a
 * tapped term.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.QuestionApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.HistorySearchEntity;
import city.village.admin.cityvillage.bean.SearchEntity;
import city.village.admin.cityvillage.costomview.SearchHotLayout;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 搜索界面
 */

public class SearchHotActivity extends BaseActivity {

    //key
    public static final String KEY_WORLD = "WorldKey";
    /**
     * Intent extra key whose int value is TYPE_MAIN_SEARCH or TYPE_OUTHER_SEARCH.
     */
    public static final String TYPE = "Type";
    /**
     * Same text as the literal "wherer" read in onCreate, which carries SUPPLY_INTO or
     * PURCHASE_INTO.
     */
    public static final String WHERER = "wherer";

    @BindView(R.id.mSearchHotLayout)
    SearchHotLayout mSearchHotLayout;

    private Context mContext;

    private QuestionApi mQuestOrNoteService;

    /**
     * Rebuilt on every successful history response; searchKeyWorld attaches listeners to exactly
     * these views.
     */
    private List<TextView> mHistoryTextViewList;

    private List<String> data;

    @BindView(R.id.mViewStatus)
    View mViewStatus;

    @BindView(R.id.search_rel_hot)
    RelativeLayout search_rel_hot;

    @BindView(R.id.search_edit)
    EditText search_edit;

    public final static int TYPE_MAIN_SEARCH = 1;
    public final static int TYPE_OUTHER_SEARCH = 2;
    /**
     * The default -1 matches neither type, so a search posts nothing and starts nothing, but the
     * screen still finishes.
     */
    private int mTypeValue = -1;

    public static final int SUPPLY_INTO=5;
    public static final int PURCHASE_INTO=6;
    /**
     * Stays 0 when the extra is absent. No routing case matches 0, so the search button neither
     * routes nor finishes.
     */
    private int where=0;

    @OnClick({R.id.search_backspace,R.id.search_dosearch})
    public void click(View view){
        switch (view.getId()){
            case R.id.search_backspace://返回按钮
                // Hides the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                if (SearchHotActivity.this.isSoftInputShow(SearchHotActivity.this)){
                    closeKeybord();
                }
                SearchHotActivity.this.finish();
                   break;

            case R.id.search_dosearch://搜索按钮
                if (SearchHotActivity.this.isSoftInputShow(SearchHotActivity.this)){
                    closeKeybord();
                }
                // Trims first, so input made only of spaces counts as empty and the screen stays
                // open.
                if (TextUtils.isEmpty(search_edit.getText().toString().trim())){
                    Toasts.toasty_success(this,"请输入搜索内容");
                }else {
                    switch (where){
                        case SUPPLY_INTO:
                            // TYPE is a non-empty constant, so this check always passes and the
                            // branch depends only on mTypeValue.
                            if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_OUTHER_SEARCH) {
                                // The other-search type hands the keyword to an already open
                                // screen through EventBus instead of starting a new one.
                                EventBus.getDefault().post(new SearchEntity(search_edit.getText().toString().trim()));
                            } else if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_MAIN_SEARCH) {
                                Intent mIntents = new Intent(SearchHotActivity.this, SupplyActivity.class);
                                mIntents.putExtra(KEY_WORLD, search_edit.getText().toString().trim());
                                startActivity(mIntents);
                            }
                            // Finishes after either branch, and also when mTypeValue matches
                            // neither type.
                            SearchHotActivity.this.finish();
                            break;

                        case PURCHASE_INTO:
                            if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_OUTHER_SEARCH) {
                                EventBus.getDefault().post(new SearchEntity(search_edit.getText().toString().trim()));
                            } else if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_MAIN_SEARCH) {
                                Intent mIntents = new Intent(SearchHotActivity.this, DirectPurchaseActivity.class);
                                mIntents.putExtra(KEY_WORLD, search_edit.getText().toString().trim());
                                startActivity(mIntents);
                            }
                            SearchHotActivity.this.finish();

                            break;
                    }
                }
                   break;
        }
    }

    /**
     * 加载搜索词
     */
    private void loadHistorySearch() {

        mQuestOrNoteService.historySearch("").compose(ApiClient.<HistorySearchEntity>defaultSchedulers()).subscribe(new Subscriber<HistorySearchEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HistorySearchEntity historySearchEntity) {
                if (historySearchEntity.isResult()){
                    // A fresh list per response means only the views just created get click
                    // listeners.
                    mHistoryTextViewList = new ArrayList<>();

                    // Padding is 12dp horizontally and 6dp vertically, converted to pixels for the
                    // current density.
                    int paddingLeft = dp2px(mContext, 12);
                    int paddingTop = dp2px(mContext, 6);

                    data=historySearchEntity.getData();

                    for (String e:data) {
                        TextView textView = new TextView(mContext);
                        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        textView.setGravity(Gravity.CENTER);
                        // Long terms are cut for display. For example, a 15-character term shows
                        // its first 12 characters followed by "..".
                        if (e.length() > 12) {
                            String nameMan = e.substring(0, 12);
                            textView.setText(nameMan + "..");
                        } else {
                            textView.setText(e);
                        }
                        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.search_history));
                        mHistoryTextViewList.add(textView);
                        mSearchHotLayout.addView(textView);
                    }

                    // Listeners are attached only when the response produced at least one term
                    // view.
                    if (mHistoryTextViewList.size() > 0) {
                        searchKeyWorld();
                    }

                }
            }
        });

    }

    /**
     * 点击搜索词
     */
    private void searchKeyWorld() {
        // The keyboard check runs on every pass, so the keyboard is closed once the first term is
        // processed and later passes find it hidden.
        for (final TextView textView : mHistoryTextViewList) {

            if (isSoftInputShow(SearchHotActivity.this)){
                closeKeybord();
            }

            // The listener reads the text currently shown in its TextView, then routes it through
            // the same where/type rules as the search button.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    switch (where){
                        case SUPPLY_INTO://供应
                            if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_OUTHER_SEARCH) {
                                EventBus.getDefault().post(new SearchEntity(textView.getText().toString().trim()));
                            } else if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_MAIN_SEARCH) {
                                Intent mIntents = new Intent(SearchHotActivity.this, SupplyActivity.class);
                                mIntents.putExtra(KEY_WORLD, textView.getText().toString().trim());
                                startActivity(mIntents);
                            }
                            SearchHotActivity.this.finish();
                            break;

                        case PURCHASE_INTO://直接采购
                            if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_OUTHER_SEARCH) {
                                EventBus.getDefault().post(new SearchEntity(textView.getText().toString().trim()));
                            } else if (!TextUtils.isEmpty(TYPE) && mTypeValue == TYPE_MAIN_SEARCH) {
                                Intent mIntents = new Intent(SearchHotActivity.this, DirectPurchaseActivity.class);
                                mIntents.putExtra(KEY_WORLD, textView.getText().toString().trim());
                                startActivity(mIntents);
                            }
                            SearchHotActivity.this.finish();

                            break;
                    }

                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_purch_main);
        ButterKnife.bind(this);
        mContext = this;
        ImmersionBar.with(this)
                       .keyboardEnable(true)
                       .keyboardEnable(true, 21)
                       .statusBarView(mViewStatus)
                       .statusBarDarkFont(true)
                       .statusBarColor(R.color.white)
                       .init();
        mQuestOrNoteService = ApiClient.getInstance().createService(QuestionApi.class);

        where=getIntent().getIntExtra("wherer",0);
        // The same TYPE key the caller uses. When it is absent, the value is -1.
        mTypeValue = getIntent().getIntExtra(TYPE, -1);

        //加载搜索词
        loadHistorySearch();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
