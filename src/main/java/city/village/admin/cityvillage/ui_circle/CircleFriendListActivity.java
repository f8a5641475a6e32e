/*
 * Lists the members of one circle and opens a member's personal card on tap. onCreate finds the
 * views by id, sets a CircleFriendAdapter2 over a list the activity owns, reads the circle id from
 * the Intent under CIRCLE_ID_KEY and sends one circleOfFriend request; a successful response is
 * appended to that list and the adapter is refreshed. The back image simply finishes the activity.
 */
package city.village.admin.cityvillage.ui_circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleFriendAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.CircleFriendEntity;
import city.village.admin.cityvillage.ui_me.PersonalCenterCardActivity;

import java.util.ArrayList;

import rx.Subscriber;

/*
 * 圈子详情---圈子朋友列表
 *
 */

public class CircleFriendListActivity extends BaseActivity {
    /**
     * Intent extra name that callers use to pass the circle id; if the extra is absent, circleId
     * stays null and is still sent with the request.
     */
    public static final String CIRCLE_ID_KEY = "circleId";
    String circleId;
    ImageView cirle_friendlist_tuichu;
    ListView circle_friendlist_listview;
    CircleFriendAdapter2 adapter;
    /**
     * Shared with the adapter, so each change to it needs notifyDataSetChanged before it shows up.
     */
    ArrayList<CircleFriendEntity.DataBean> list = new ArrayList<>();
    private CircleApi mNewsService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_circle_friendlist);
        mNewsService = ApiClient.getInstance().createService(CircleApi.class);
        cirle_friendlist_tuichu =(ImageView)findViewById(R.id. cirle_friendlist_tuichu);
        cirle_friendlist_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        circle_friendlist_listview = (ListView)findViewById(R.id. circle_friendlist_listview);
        adapter = new CircleFriendAdapter2(CircleFriendListActivity.this,list);
        circle_friendlist_listview.setAdapter(adapter);
        circleId = getIntent().getStringExtra(CIRCLE_ID_KEY);
        //圈子朋友列表
        CirclefriendList();
        circle_friendlist_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the member list; the card screen receives the member's
                // user id under "ids" and the number 2 under "where".
                startActivity(new Intent(CircleFriendListActivity.this, PersonalCenterCardActivity.class).putExtra("ids", list.get(position).getUserId()).putExtra("where", 2));
            }
        });
    }

    /**
     * Runs once from onCreate, so appending cannot duplicate members; errors and responses with a
     * false result flag leave the list empty and show no message.
     */
    private void CirclefriendList() {
        mNewsService.circleOfFriend(circleId)
                .compose(ApiClient.defaultSchedulers())
                .subscribe(new Subscriber<CircleFriendEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleFriendEntity o) {
                        if (o.isResult()){
                            list.addAll(o.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
