/*
 * Shows the users the current user has invited. onCreate binds an InviteAdapter to a list,
 * requests the invite records for the stored user ID, and appends the returned entries to that
 * list when they arrive. Tapping a row opens PersonalCenterCardActivity for that entry's user ID.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.InviteAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.PurchaseApi;
import city.village.admin.cityvillage.bean.InvateEntity;
import city.village.admin.cityvillage.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class InvateSuccesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView invate_succ_list;
    /**
     * This list is shared with the adapter and filled in place, so the adapter keeps seeing the
     * same instance.
     */
    private List<InvateEntity.DataBean> list=new ArrayList<>();
    private InviteAdapter adapter;
    private PurchaseApi mSupplyDataService;
    private void iniData(String id) {
        mSupplyDataService.invates(id)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<InvateEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(InvateEntity bean) {
                        // Entries are appended, not replaced; with one request per onCreate, the
                        // list holds one response.
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invate_succes);
        findViewById(R.id.mImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        invate_succ_list=(ListView)findViewById(R.id.invate_succ_list);
        // The adapter gets this exact list instance, so assigning a new list to the field would
        // detach it from the adapter.
        adapter = new InviteAdapter(this, list);
        invate_succ_list.setAdapter(adapter);
        invate_succ_list.setOnItemClickListener(this);
        // The service must exist before iniData runs, because iniData uses mSupplyDataService
        // right away.
        mSupplyDataService = ApiClient.getInstance().createService(PurchaseApi.class);
        iniData(SPUtils.getString(this, "USER_ID"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, which matches the rows because the adapter was built on
        // the same list.
        InvateEntity.DataBean bean=list.get(position);
        if (bean!=null){
            startActivity(new Intent(this, PersonalCenterCardActivity.class).putExtra("ids", bean.getUserId()));
        }
    }
}
