/*
 * Shows a grid of variety options for one product and, when an option is tapped, passes the chosen
 * variety on and closes the hosting activity. onCreateView reads the product id, product name and
 * the integer "add_where" from the arguments, binds the adapter to the shared list dataess and
 * starts the request. The request's onNext replaces that list and refreshes the grid, and
 * onItemClick reads the tapped item from the same list by position. add_where decides which screen
 * receives the variety, and onDestroyView cancels the request.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.adapter.NormsGridAdapter2;
import city.village.admin.cityvillage.base.BaseFragment;
import city.village.admin.cityvillage.bean.ProductArgSelectEntity;
import city.village.admin.cityvillage.ui_market_tools.ModifyAddInventoryActivity;
import city.village.admin.cityvillage.ui_market_tools.OrganizationFightBillActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssueProductActivity;
import city.village.admin.cityvillage.ui_purchase_supply.IssuePurchaseActivity;
import city.village.admin.cityvillage.ui_purchase_supply.MyPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SelectProductArgFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    Unbinder unbinder;

    /**
     * These keys are used both to read this fragment's arguments and to name the extras on the
     * outgoing intent, so the receiving screens must read the same strings.
     */
    public static final String PRODUCT_ID = "chose_ids";
    public static final String PRODUCT_NAME = "chose_name";
    public static final String VARIETY_ID = "class_id";//品种id
    public static final String VARIETY_NAME = "class_name";
    public static final String ORGANIZATION_CIRCLE_ID="circleid";
    public static final String ORGANIZATION_CIRCLE_NAME="circleName";
    private String ids;
    private String circleids;
    private String circleName;
    /**
     * Shared by the adapter and onItemClick, so a grid position always indexes this list directly.
     */
    private List<ProductArgSelectEntity.DataBean> dataess = new ArrayList<>();
    private GridView gridView;
    private NormsGridAdapter2 adapter_proclass;

    private String proname;

    private TradeApi mProductService;

    /**
     * Holds the "add_where" argument, which is 0 when it is absent. Values 6, 7, 11 and 10001 each
     * have their own branch in onItemClick, while 1 and 3 share the final branch.
     */
    private int add_where = 0;
    private Subscription mArgSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_chose_grid, container, false);
        unbinder = ButterKnife.bind(this, view);
        gridView = (GridView) view.findViewById(R.id.proclass_new_gridqq);
        mProductService = ApiClient.getInstance()
                .createService(TradeApi.class);
        // Empties any items left from an earlier view of the same fragment instance before the new
        // request refills the list.
        dataess.clear();
        ids = getArguments().getString(PRODUCT_ID);
        proname = getArguments().getString(PRODUCT_NAME);
        add_where = getArguments().getInt("add_where");
        // Only routes 7 and 11 read a circle id. Route 11 also reads the circle name, from the
        // argument key "circlename", and later forwards it under ORGANIZATION_CIRCLE_NAME.
        if(add_where==7){
            circleids=getArguments().getString(ORGANIZATION_CIRCLE_ID);
        }else if(add_where==11) {
            circleids=getArguments().getString(ORGANIZATION_CIRCLE_ID);
            circleName=getArguments().getString("circlename");
        }else if(add_where==10001){
        }
        // The adapter keeps this same list, so onNext's changes show up once notifyDataSetChanged
        // is called.
        adapter_proclass = new NormsGridAdapter2(getActivity(), dataess);
        gridView.setAdapter(adapter_proclass);
        loadProductArgData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView has created gridView, so the listener is set
        // again each time.
        initEvent();
    }

    private void initEvent() {
        gridView.setOnItemClickListener(this);
    }

    private void loadProductArgData() {
        // The subscription is kept so onDestroyView can cancel a response that arrives after the
        // view is gone.
        mArgSubscription = mProductService.requestProductArgData(ids)
                .compose(ApiClient.<ProductArgSelectEntity>defaultSchedulers())
                .subscribe(new Subscriber<ProductArgSelectEntity>() {
                    @Override
                    public void onNext(ProductArgSelectEntity productArgSelectEntity) {
                        // Items are replaced only when the response's result flag is true.
                        // Otherwise the grid keeps its current contents and no message is shown.
                        if(productArgSelectEntity.isResult()){
                            dataess.clear();
                            dataess.addAll(productArgSelectEntity.getData());
                            adapter_proclass.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error can arrive after the fragment is detached, when getActivity()
                        // returns null and a toast would have no context.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // Route 6 hands the variety back to the calling activity with result code 657 instead of
        // opening a new screen. For example, tapping position 2 returns item 2's id and name with
        // the original product id and name.
        if(add_where==6){
            intent.setClass(getActivity(),ModifyAddInventoryActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            getActivity().setResult(657, intent);
            getActivity().finish();
        }else if(add_where==7){
            intent.setClass(getActivity(),IssueProductActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            intent.putExtra(ORGANIZATION_CIRCLE_ID,circleids);
            startActivity(intent);
            getActivity().finish();
        }else if(add_where==11) {
            intent.setClass(getActivity(),OrganizationFightBillActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            intent.putExtra(ORGANIZATION_CIRCLE_ID,circleids);
            intent.putExtra(ORGANIZATION_CIRCLE_NAME,circleName);
            startActivity(intent);
            getActivity().finish();
        }else if(add_where==10001) {
            intent.setClass(getActivity(),OrganizationFightBillActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            startActivity(intent);
            getActivity().finish();
        }else {

            // Route 1 adds the "IntoIdentity" extra for the purchase screen, and route 3 opens the
            // product screen. Both then carry the same four extras as the other routes.
            if (add_where == 1) {
                intent.setClass(getActivity(), IssuePurchaseActivity.class);
                intent.putExtra("IntoIdentity", MyPurchaseActivity.ID);
            } else if (add_where == 3) {
                intent.setClass(getActivity(), IssueProductActivity.class);

            }
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onNext from updating the adapter after the view is destroyed. unbind
        // then releases the ButterKnife bindings made in onCreateView.
        if (mArgSubscription != null) {
            mArgSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}
