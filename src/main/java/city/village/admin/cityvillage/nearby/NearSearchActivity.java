/*
 * Lets the user pick a search term from three sources and hands it back to the calling screen: hot
 * tags fetched once at start-up, a history list stored per search mode in MMKV as JSON, and
 * keyword suggestions fetched as the user types. The "isGoods" extra read in initData picks the
 * mode, which decides both the search hint and which of three history keys is read here and
 * written again in searchAndFinish. Every pick goes through searchAndFinish, which moves the term
 * to the front of the history, saves it, returns it with result code 2 and closes the screen. Both
 * network subscriptions live in fields so a new keystroke can cancel the previous suggestion
 * request and onDestroy can cancel whatever is still running.
 */
package city.village.admin.cityvillage.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.nearby.adapter.KeywordAdapter;
import city.village.admin.cityvillage.nearby.model.KeyListResponse;
import city.village.admin.cityvillage.nearby.model.NearbyResponse;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class NearSearchActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search_name)
    EditText etSearchName;
    @BindView(R.id.iv_et_clear)
    ImageView ivEtClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.hot_search_LinearLayout)
    LinearLayout hotSearchLinearLayout;
    @BindView(R.id.tag_list)
    TagContainerLayout tagList;
    @BindView(R.id.history_list)
    TagContainerLayout historyList;
    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Names of the hot tags from the latest response, rebuilt from scratch on each onNext.
     */
    private List<String> mTagList = new ArrayList<>();
    /**
     * Newest term first, at most 10 entries after searchAndFinish trims it; replaced by the
     * decoded list when initData finds stored history.
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Mode from the "isGoods" extra: 1 (the default) and 2 pick their own history keys, and any
     * other value falls through to the third key.
     */
    private int isFindGoods = 1;
    private KeywordAdapter mKeyAdapter;
    /**
     * The same list object is handed to KeywordAdapter, so it is only ever cleared and refilled in
     * place; assigning a new list here would leave the adapter showing stale data.
     */
    private List<String> mKeys = new ArrayList<>();
    private Context mContex;
    private boolean isGoods;
    private Subscription mHotSubscription;
    private Subscription mKeySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_search);
        // Binding must happen before initData, which reads and configures the bound views.
        ButterKnife.bind(this);
        mContex = this;
        initData();

        //获取热词
        mHotSubscription = ApiClient.getInstance().createService(UserApi.class)
                .getInfoByPosition("1")
                .compose(ApiClient.<NearbyResponse>defaultSchedulers())
                .subscribe(new Subscriber<NearbyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the hot tag panel just stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NearbyResponse nearbyResponse) {
                        // Clearing first keeps tags from piling up if onNext runs more than once.
                        mTagList.clear();
                        for (NearbyResponse.NearbyRecord item : nearbyResponse.getData()) {
                            mTagList.add(item.getName());
                        }
                        tagList.setTags(mTagList);
                    }
                });

    }

    private void initData() {
        // With no extra the screen behaves as mode 1.
        isFindGoods = getIntent().getIntExtra("isGoods", 1);
        etSearchName.setHint(isFindGoods == 1 ? "搜索农产品" : "搜索相关的人");
        String json;
        // Mode 1 reads "GoodsHistoryList1", mode 2 reads "GoodsHistoryList2", anything else (for
        // example 5) reads "GoodsHistoryList3".
        if (isFindGoods == 1) {
            json = MMKV.defaultMMKV().decodeString("GoodsHistoryList1", "");
        } else if (isFindGoods == 2) {
            json = MMKV.defaultMMKV().decodeString("GoodsHistoryList2", "");

        } else {
            json = MMKV.defaultMMKV().decodeString("GoodsHistoryList3", "");

        }
        // A missing key decodes to the empty-string default, which hides the history title and
        // tags.
        if (TextUtils.isEmpty(json)) {
            tvHistory.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);

            // Gson decodes the stored JSON array of strings into a mutable list, so
            // searchAndFinish can edit it in place.
            mHistoryList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            historyList.setTags(mHistoryList);
        }
        tagList.setTheme(0);
        tagList.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A tapped tag is treated exactly like a typed search: it is recorded in history
                // and returned at once.
                searchAndFinish(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        historyList.setTheme(0);
        historyList.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                searchAndFinish(text);
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the clear button hidden, the hot and history panels visible and
                // the suggestion list hidden; any text flips all six.
                ivEtClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                rvKey.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                tagList.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                tvHot.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                historyList.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                tvHistory.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // Only non-empty text fires a request; after clearing, the old suggestions stay in
                // mKeys but their list is hidden.
                if (!TextUtils.isEmpty(s)) {
                    requestKeyData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mKeyAdapter = new KeywordAdapter(this, mKeys);
        rvKey.setAdapter(mKeyAdapter);
        rvKey.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvKey.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        mKeyAdapter.setOnItemClickListener(new KeywordAdapter.KeywordClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mKeys, the same list the adapter draws.
                searchAndFinish(mKeys.get(position));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mKeySubscription stays null until the first keystroke, and mHotSubscription until
        // onCreate's request, hence the null checks.
        if (mHotSubscription != null) {
            mHotSubscription.unsubscribe();
        }
        if (mKeySubscription != null) {
            mKeySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    //查询
    private void requestKeyData(final String key) {
        Log.d("li----", key);
        // Cancelling the previous request means a slow answer for earlier text cannot overwrite
        // suggestions for the current text.
        if (mKeySubscription != null) {
            mKeySubscription.unsubscribe();
        }
        mKeySubscription = ApiClient.getInstance().createService(UserApi.class)
                .findKeyList(key)
                .compose(ApiClient.<KeyListResponse>defaultSchedulers())
                .subscribe(new Subscriber<KeyListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request empties the suggestion list rather than leaving results
                        // for an older query.
                        mKeys.clear();
                        mKeyAdapter.notifyDataSetChanged();
                        Log.d("li----", e.getMessage() + "");
                    }

                    @Override
                    public void onNext(KeyListResponse keyListResponse) {
                        // Only a response whose result flag is true fills the list; otherwise it
                        // is emptied and the server message is logged.
                        if (keyListResponse.isResult()) {
                            mKeys.clear();
                            mKeys.addAll(keyListResponse.getData());
                            // The adapter is told which query these suggestions answer.
                            mKeyAdapter.setKey(key);
                            mKeyAdapter.notifyDataSetChanged();
                            Log.d("li----", mKeys.size() + "");
                        } else {
                            mKeys.clear();
                            mKeyAdapter.notifyDataSetChanged();
                            Log.d("li----", keyListResponse.getMessage() + "");
                        }

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_et_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_et_clear:
                etSearchName.setText("");
                break;
            case R.id.tv_search:
                // Appending "" turns the Editable into a String; an empty field still goes through
                // as an empty term.
                searchAndFinish(etSearchName.getText() + "");
                break;
        }
    }

    private void searchAndFinish(String content) {
        // Removing before inserting moves a repeat to the front instead of duplicating it, e.g.
        // [a, b, c] searched with b becomes [b, a, c].
        mHistoryList.remove(content);
        mHistoryList.add(0, content);
        // Trims to the newest 10: with 11 entries, subList(10, 11).clear() drops the last, oldest
        // one.
        if (mHistoryList.size() > 10) {
            mHistoryList.subList(10, mHistoryList.size()).clear();
        }
        // Saves under the same key initData read for this mode, so the next visit in that mode
        // shows the updated list.
        if (isFindGoods == 1) {
            MMKV.defaultMMKV().encode("GoodsHistoryList1", new Gson().toJson(mHistoryList));
        } else if (isFindGoods == 2) {
            MMKV.defaultMMKV().encode("GoodsHistoryList2", new Gson().toJson(mHistoryList));
        } else {
            MMKV.defaultMMKV().encode("GoodsHistoryList3", new Gson().toJson(mHistoryList));
        }
        Intent intent = new Intent();
        intent.putExtra("type_name", content);
        // The caller receives the chosen term under "type_name" with result code 2.
        setResult(2, intent);
        finish();
    }
}
