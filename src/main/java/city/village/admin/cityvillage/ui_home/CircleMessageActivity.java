/*
 * Shows a paged list of circle invitation messages and lets the user accept them, either directly
 * from a list row or through ApplyJoinResponseActivity. onCreate binds the views, builds the
 * services and adapter in initData, requests page 1, then attaches the listeners. initData must
 * run before initEvent, because initEvent registers on the adapter that initData creates.
 * dataBeanList is shared by the adapter, the paging callbacks and agreeLater, and each change to
 * it is followed by notifyDataSetChanged. Accepted items are marked with state "S" in place rather
 * than reloaded, and a "refreshCircleData" string is posted on the default EventBus.
 */
package city.village.admin.cityvillage.ui_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.CircleInviteAdapter;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.CircleApi;
import city.village.admin.cityvillage.api.FriendMessageApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BaseEntity;
import city.village.admin.cityvillage.bean.CircleFriendInviteMessageEntity;
import city.village.admin.cityvillage.bean.MessageEntity;
import city.village.admin.cityvillage.mainfragment.MessageFragment;
import city.village.admin.cityvillage.ui_circle.ApplyJoinResponseActivity;
import city.village.admin.cityvillage.utils.Toasts;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CircleMessageActivity
		extends BaseActivity
		implements AbsListView.OnScrollListener, View.OnClickListener, CircleInviteAdapter.OnAgreeClickListener
		, AdapterView.OnItemClickListener {
	/**
	 * Extra key that both sends an invite id to ApplyJoinResponseActivity and reads it back in
	 * onActivityResult.
	 */
	public static final String ITEM_ID = "ItemID";
	public static final int REF_CIRCLE_MESSAGE_REQUEST_CODE = 1;
	@BindView(R.id.mViewStatus)
	View mViewStatus;
	@BindView(R.id.mImgBack)
	ImageView mImgBack;
	@BindView(R.id.mLvCircleMessage)
	ListView mLvCircleMessage;
	private ImmersionBar immersionBar;
	/**
	 * 1-based number of the last page requested; onScrollStateChanged pre-increments it and a
	 * failed request rolls it back.
	 */
	private int mCurrPage = 1;
	private List<CircleFriendInviteMessageEntity.DataBean> dataBeanList;
	private String bTypeId;
	/**
	 * isBottom is written by onScroll; isLoading stays true from sending a request until it
	 * completes or fails, which blocks further paging.
	 */
	private boolean isBottom;
	private boolean isLoading;
	private CircleInviteAdapter mCircleInviteMessageAdaapter;
	private FriendMessageApi mMessageService;
	private Context mContext;
	private CircleApi mNewsCircleService;
	
	private void initData() {
		mNewsCircleService = ApiClient.getInstance().createService(CircleApi.class);
        mMessageService = ApiClient.getInstance().createService(FriendMessageApi.class);
		
		dataBeanList = new ArrayList<>();
		mCircleInviteMessageAdaapter = new CircleInviteAdapter(mContext, dataBeanList);
		mLvCircleMessage.setAdapter(mCircleInviteMessageAdaapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data or without an item id is ignored; otherwise the returned invite is
		// marked accepted locally through agreeLater.
		if (null != data) {
			if (requestCode == REF_CIRCLE_MESSAGE_REQUEST_CODE) {
				String itemID = data.getStringExtra(ITEM_ID);
				if (!TextUtils.isEmpty(itemID)) {
					agreeLater(itemID);
				}
			}
		}
	}
	
	private void initEvent() {
		mLvCircleMessage.setOnScrollListener(this);
		mImgBack.setOnClickListener(this);
		mCircleInviteMessageAdaapter.setOnClickAgreeListener(this);
		mLvCircleMessage.setOnItemClickListener(this);
	}
	
	private void loadInviteData(String bTypeId, int mCurrPage) {
		// bTypeId only decides whether a request goes out; the call itself sends an empty string
		// and the page number. A page of 0 or below also skips the request.
		if (!TextUtils.isEmpty(bTypeId) && mCurrPage > 0) {
			isLoading = true;
			mMessageService.circleFriendInviteMessage("", mCurrPage)
					.compose(ApiClient.defaultSchedulers())
					.subscribe(new Subscriber<CircleFriendInviteMessageEntity>() {
						@Override
						public void onCompleted() {
							isLoading = false;
						}
						
						@Override
						public void onError(Throwable e) {
							isLoading = false;
							// Writes the field from the shadowing parameter, so a failed page 3
							// sets the field to 2 and the next stop at the bottom asks for page 3
							// again.
							CircleMessageActivity.this.mCurrPage = mCurrPage - 1;
							Toasts.toasty_err(mContext, "网络错误，请稍后再试");
						}
						
						@Override
						public void onNext(CircleFriendInviteMessageEntity circleFriendInviteMessageEntities) {
							// Pages are appended to the existing list, never replaced; a null data
							// list leaves the list unchanged.
							if (circleFriendInviteMessageEntities.getData() != null) {
								List<CircleFriendInviteMessageEntity.DataBean> datas = circleFriendInviteMessageEntities.getData();
								dataBeanList.addAll(datas);
								mCircleInviteMessageAdaapter.notifyDataSetChanged();
							}
						}
					});
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last visible row is the last row, e.g. first 10 plus 5 visible equals a
		// total of 15; an empty list (0 + 0 == 0) also counts as the bottom.
		isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Each stop at the bottom advances mCurrPage and requests that page, unless an earlier
		// request is still pending.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isBottom && !isLoading) {
			loadInviteData(bTypeId, ++mCurrPage);
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.mImgBack) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_message_layout);
		ButterKnife.bind(this);
		immersionBar = ImmersionBar.with(this);
		immersionBar
				.statusBarView(mViewStatus)
				.statusBarDarkFont(true)
				.statusBarColor(R.color.write)
				.init();
		mContext = this;
		Intent intent = getIntent();
		MessageEntity.DataBean message = intent.getParcelableExtra(MessageFragment.MESSAGE_ID);
		if (null != message) {
			bTypeId = message.getBTypeId();
		}
		// Whatever the intent carries, bTypeId ends up as "6", so the first load is never skipped
		// for an empty id.
		bTypeId = "6";
		// initData must come first: it creates the services that loadInviteData calls and the
		// adapter that initEvent registers on.
		initData();
		loadInviteData(bTypeId, mCurrPage);
		initEvent();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (immersionBar != null) immersionBar.destroy();
	}
	
	@Override
	public void onAgreeJoinMy(CircleFriendInviteMessageEntity.DataBean dataBean) {
		agreeJoinCircle(dataBean);
	}
	
	private void agreeJoinCircle(CircleFriendInviteMessageEntity.DataBean dataBean) {
		// "S" is also the state that agreeLater writes and that onItemClick treats as already
		// handled.
		mNewsCircleService.agreeJoinCircle(dataBean.getId(), "S")
				.compose(ApiClient.defaultSchedulers())
				.subscribe(new Subscriber<BaseEntity>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						Toasts.toasty_err(mContext, "网络错误，请稍后再试");
					}
					
					@Override
					public void onNext(BaseEntity baseEntity) {
						// The server message is toasted whatever isResult says; only a true result
						// updates the item in the list.
						Toasts.toasty_success(mContext, baseEntity.getMessage());
						if (baseEntity.isResult()) {
							agreeLater(dataBean.getId());
						}
					}
				});
	}
	
	private void agreeLater(String id) {
		// Every item whose id matches is set to "S" and posts one event per match; with no match
		// the list is unchanged but the adapter is still notified.
		for (CircleFriendInviteMessageEntity.DataBean dataBean1 : dataBeanList) {
			if (dataBean1.getId().equals(id)) {
				dataBean1.setStateId("S");
				EventBus.getDefault().post("refreshCircleData");
			}
		}
		mCircleInviteMessageAdaapter.notifyDataSetChanged();
	}
	
	@Override
	public void onAgreeJoinOuther(CircleFriendInviteMessageEntity.DataBean dataBean) {
		agreeJoinCircle(dataBean);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleFriendInviteMessageEntity.DataBean dataBean = dataBeanList.get(position);
		// Items already in state "S" do nothing on tap; others open the response screen with the
		// invite id under both "code" and ITEM_ID, type 3 and the circle id, and the result
		// returns to onActivityResult.
		if (!dataBeanList.get(position).getStateId().equals("S")) {
			Intent intent = new Intent(mContext, ApplyJoinResponseActivity.class);
			intent.putExtra("code", dataBean.getId());
			intent.putExtra("types", 3);
			intent.putExtra("CircleIDKey", dataBean.getCircleId());
			intent.putExtra(ITEM_ID, dataBeanList.get(position).getId());
			startActivityForResult(intent, REF_CIRCLE_MESSAGE_REQUEST_CODE);
		}
	}
}
