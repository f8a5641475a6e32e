/*
 * Loads a list of user types from the server into a grid, lets the user pick one, and passes that
 * type's name and id on to PersonageMessageActivity. The "types" intent extra decides how: a value
 * of 1 returns them as an activity result, and any other value starts PersonageMessageActivity
 * with them. Each tap records the choice in names and ids and hands the position to the adapter.
 */
package city.village.admin.cityvillage.ui_me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.ChooseGridAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.UserApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.UserTypeChooseEntity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import rx.Subscriber;

public class UserTypeChooseActivity extends BaseActivity {

    public static final String REGISTER_SELECT_IDENTY_NAME = "chose_names";
    public static final String REGISTER_SELECT_IDENTY_ID = "chose_ids";
    @BindView(R.id.mViewStatus)
    View mViewStatus;
    @BindView(R.id.choose_listviews)
    GridView choose_listviews;

    private ChooseGridAdapter adapter;
    ArrayList<UserTypeChooseEntity.DataBean> list = new ArrayList<>();
    private UserApi mUserInfoService;
    /**
     * Copied from the "types" intent extra, which defaults to 0; only the value 1 takes the result
     * path.
     */
    int types;
    /**
     * Stays null until a cell is tapped, so pressing finish first sends null name and id extras.
     */
    private String names;
    private String ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_choose_);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(mViewStatus)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.write)
                .init();
        mUserInfoService = ApiClient.getInstance().createService(UserApi.class);
        userTypeData();
        types = getIntent().getIntExtra("types", 0);
        // The adapter wraps the same list that the request callback appends to, so a notify is
        // enough to show the loaded types.
        adapter = new ChooseGridAdapter(this, list);
        choose_listviews.setAdapter(adapter);
        choose_listviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gives the tapped position to the adapter and redraws the grid, then keeps that
                // entry's name and id for the finish button.
                adapter.setTypes(position);
                adapter.notifyDataSetChanged();
                names = list.get(position).getName();
                ids = list.get(position).getId();
                Log.i("", "onCircleItemClick: ");
            }
        });


    }

    private void userTypeData() {
        mUserInfoService.userTypeChoose("")
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<UserTypeChooseEntity>() {
                    // A failed request leaves the list empty and shows a message.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("UserTypeChoose", "userTypeChoose failed", e);
                        Toasts.toasty_err(UserTypeChooseActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onNext(UserTypeChooseEntity userTypeChooseEntity) {
                        // Entries are added only when the server flags success; a false result
                        // leaves the grid empty and shows no message.
                        if (userTypeChooseEntity.isResult()) {
                            // Appends rather than replaces, which works because the request is
                            // made once per screen.
                            list.addAll(userTypeChooseEntity.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @OnClick(R.id.choose_finish)
    public void lick(View view) {
        // The result path uses result code 10001 and keys ending in "1". The other path starts a
        // new PersonageMessageActivity with "chooses" set to 56, and both paths then close this
        // screen.
        if (types == 1) {
            setResult(10001, new Intent(this, PersonageMessageActivity.class).putExtra("chose_names1", names).putExtra("chose_ids1", ids));
        } else {
            startActivity(new Intent(this, PersonageMessageActivity.class)
                    .putExtra("chooses", 56)
                    .putExtra("chose_names", names)
                    .putExtra("chose_ids", ids));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
