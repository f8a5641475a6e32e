/*
 * A search screen that returns a keyword to its caller with result code 2 under the extra
 * "type_name". The keyword comes either from a tapped row in the keyword list or from the typed
 * text. mKeys backs the keyword RecyclerView. onCreate binds the views and their click handler
 * first, then initData sets up the list and gives the search text its own listener.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.nearby.adapter.KeywordAdapter;

import co.lujun.androidtagview.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class YaoQingListActivity extends AppCompatActivity {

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
    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.tv_hot)
    TextView tvHot;

    private Context mContex;
    private KeywordAdapter mKeyAdapter;
    private List<String> mTagList = new ArrayList<>();
    private List<String> mKeys = new ArrayList<>();
    private boolean isGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_search);
        ButterKnife.bind(this);
        mContex = this;
        initData();
    }

    private void initData() {

        // bind ran before initData, so this listener replaces the one routing tv_search to
        // onViewClicked. A view holds only one click listener, so tapping the search text opens
        // YaoqingActivity and does not return the typed text.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContex ,YaoqingActivity.class));
            }
        });

        // The adapter shows mKeys as a vertical list with a divider between rows.
        mKeyAdapter = new KeywordAdapter(this, mKeys);
        rvKey.setAdapter(mKeyAdapter);
        // 设置布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL, false);
        rvKey.setLayoutManager(layoutManager);
        // 设置item之间的间隔
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvKey.addItemDecoration(divider);
        // 绑定监听
        mKeyAdapter.setOnItemClickListener(new KeywordAdapter.KeywordClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped row returns its keyword through searchAndFinish.
                searchAndFinish(mKeys.get(position));
            }
        });

    }


    /**
     * Hands the keyword back with result code 2, then closes. The caller reads "type_name" in its
     * onActivityResult.
     */
    private void searchAndFinish(String name) {
        Intent intent =new Intent();
        intent.putExtra("type_name",name);
        setResult(2,intent);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_et_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_et_clear:
                // Clearing only empties the search box. The screen stays open.
                etSearchName.setText("");
                break;
            case R.id.tv_search:
                // Appending "" turns the Editable into a String. An empty box returns an empty
                // keyword rather than null.
                searchAndFinish(etSearchName.getText() + "");
                break;
        }
    }
}
