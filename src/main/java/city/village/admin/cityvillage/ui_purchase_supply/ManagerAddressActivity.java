/*
 * Shows the user's saved addresses in a list and hands the tapped one back to the screen that
 * opened it. onCreate binds the views, builds the API service and attaches an adapter over the
 * shared data list, then loads. A load empties that list, requests the address list on the default
 * schedulers and refills it on a successful result. Tapping a row returns its details with result
 * code 9976, and returning from the add-address request reloads the list.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.AddressAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.AddressListEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ManagerAddressActivity extends BaseActivity {
    @BindView(R.id.manadd_listview)
    ListView manadd_listview;
    private List<AddressListEntity.DataBean> data = new ArrayList<>();
    private AddressAdapter adapter;
    private UserApi mUserInfoService;

    /**
     * Empties the list and refreshes the adapter before fetching, so old rows vanish while the
     * request runs; the adapter must already exist.
     */
    private void loadAddressList() {
        data.clear();
        adapter.notifyDataSetChanged();
        mUserInfoService
                .addressList("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<AddressListEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toasts.toasty_err(ManagerAddressActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(AddressListEntity entity) {
                        // Rows are added only when the response reports success; a failed result
                        // leaves the list empty with no message.
                        if (entity.isResult()) {
                            data.addAll(entity.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Clicks index into the same list the adapter shows, so the clicked position maps directly
        // onto data.
        manadd_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                intent.putExtra("usernam", data.get(position).getLinkman());
                intent.putExtra("userphone", data.get(position).getPhone());
                // Area and address are joined with no separator, so "AreaX" plus "Road 1" gives
                // "AreaXRoad 1".
                intent.putExtra("useraddress", data.get(position).getArea() + data.get(position).getAddress());
                intent.putExtra("userssidss", data.get(position).getId());
                // The caller reads these extras through the intent that started this screen, under
                // result code 9976.
                setResult(9976, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.manadd_backspace, R.id.manadd_newadd})
    public void clik(View view) {
        switch (view.getId()) {
            case R.id.manadd_backspace:
                finish();
                break;
            case R.id.manadd_newadd:
                startActivityForResult(new Intent(this, AddAddressActivity.class), 1237);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request 1237 whatever the result code, so a cancelled add also triggers a
        // fetch.
        if (requestCode == 1237) {
            loadAddressList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage__address_main);
        ButterKnife.bind(this);
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Wraps the same list instance that loadAddressList clears and fills, so it must be
        // created before the first load.
        adapter = new AddressAdapter(this, data);
        manadd_listview.setAdapter(adapter);
        loadAddressList();
    }
}
