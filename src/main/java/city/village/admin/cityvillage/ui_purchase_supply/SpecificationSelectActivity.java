/*
 * Lets the user pick values for a product's specification groups and hands the joined result back
 * to whichever screen opened it. onCreate reads the "iswhere" and "ids" extras, loads the groups
 * with initlist, and starts with the confirm button greyed out and unclickable. Each Event_norms
 * delivered on the main thread enables the button. On confirm, click builds the output from values
 * that another part of the app stored in the "unitss" preferences. It then posts the result on
 * EventBus or returns it through setResult, depending on iswhere.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NormsAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.Event_norms;
import city.village.admin.cityvillage.bean.NormsEntity;
import city.village.admin.cityvillage.bean.SkuEntity;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.ui_market_tools.ModifyAddInventoryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SpecificationSelectActivity extends BaseActivity {
    private TradeApi mProductService;
    private String TAG = this.getClass().getSimpleName();
    private NormsAdapter adapter;
    /**
     * Caller code read from the "iswhere" extra, defaulting to 0; only 3, 11 and 19 produce output
     * on confirm.
     */
    private int iswhere = 0;
    /**
     * Specification id passed unchanged to productSpecificationNext; read from the "ids" extra in
     * onCreate.
     */
    private String ids;
    @BindView(R.id.norms_list)
    MyListView listView;

    @BindView(R.id.norms_sure)
    RelativeLayout norms_sure;
    /**
     * Texts received from Event_norms events; only their count is used, to enable the confirm
     * button.
     */
    private ArrayList<String> lsit_text = new ArrayList<String>();

    /**
     * Requests the specification groups. An empty list, a false result or an error shows the
     * no-data background instead of an adapter.
     */
    private void initlist() {
        mProductService.productSpecificationNext(ids).compose(ApiClient.<NormsEntity>defaultSchedulers()).subscribe(new Subscriber<NormsEntity>() {
            @Override
            public void onNext(NormsEntity entity) {
                if (entity.isResult()) {
                    mNormsEntity = entity;
                    final List<NormsEntity.DataBean> li = mNormsEntity.getData();
                    if (li.size() > 0) {
                        adapter = new NormsAdapter(SpecificationSelectActivity.this, li);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setBackgroundResource(R.drawable.zanwushuju);
                    }

                } else {
                    listView.setBackgroundResource(R.drawable.zanwushuju);
                }
            }

            @Override
            public void onError(Throwable e) {
                listView.setBackgroundResource(R.drawable.zanwushuju);
            }

            @Override
            public void onCompleted() {

            }

        });

    }

    /**
     * Set only when a response reports success; click iterates its data to build the output.
     */
    private NormsEntity mNormsEntity;

    @OnClick({R.id.norms_sure, R.id.norms_backspace})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.norms_backspace:
                finish();
                break;
            case R.id.norms_sure:
                StringBuffer sb = new StringBuffer();
                StringBuffer ids = new StringBuffer();
                SharedPreferences sharedPreferences = getSharedPreferences("unitss",
                        Context.MODE_PRIVATE);
                // For each group, the value saved under its name goes into sb and the value saved
                // under its id goes into ids, each followed by a comma. Two groups holding "5kg"
                // and nothing give "5kg,,".
                for (int i = 0; i < mNormsEntity.getData().size(); i++) {
                    sb.append(sharedPreferences.getString(mNormsEntity.getData().get(i).getName(), "") + ",");
                    ids.append(sharedPreferences.getString(mNormsEntity.getData().get(i).getId(), "") + ",");
                }
                // Codes 3 and 11 post the same SkuEntity to EventBus subscribers; 19 returns the
                // strings as extras "strings" and "normsids" with result code 6971; any other code
                // closes the screen without output.
                if (iswhere == 3) {
                    EventBus.getDefault().post(new SkuEntity(sb.toString(), ids.toString()));
                } else if (iswhere == 5) {

                }else if(iswhere==19){
                    Intent intent = new Intent();
                    intent.setClass(SpecificationSelectActivity.this, ModifyAddInventoryActivity.class);
                    intent.putExtra("strings", sb.toString());
                    intent.putExtra("normsids", ids.toString());
                    setResult(6971,intent);
                } else if (iswhere == 11) {
                    EventBus.getDefault().post(new SkuEntity(sb.toString(), ids.toString()));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norms_main);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        iswhere = getIntent().getIntExtra("iswhere", 0);
        ids = getIntent().getStringExtra("ids");
        initlist();
        // The button stays unclickable until onMoonEvent receives the first selection event.
        norms_sure.setBackgroundResource(R.color.gray);
        norms_sure.setClickable(false);
        // Registered here and unregistered in onDestroy, so selection events reach onMoonEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);

    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Event_norms event) {
        lsit_text.add(event.getNorms_text());
        // The size is always at least one after the add, so the first event already turns the
        // button red and clickable.
        if (lsit_text.size() > 0) {
            norms_sure.setBackgroundResource(R.color.myred);
            norms_sure.setClickable(true);
        }
    }

}
