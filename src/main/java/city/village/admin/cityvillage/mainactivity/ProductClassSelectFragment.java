/*
 * Shows a grid of the varieties belonging to one product, loaded from the trade API, and hands the
 * tapped variety to another screen. onCreateView reads the arguments, builds the adapter over the
 * shared list dataess and starts the request. onNext refills that list, so a click reads whatever
 * the last successful response put there. The add_where argument picks the destination screen in
 * onItemClick, and every branch finishes the host activity. onDestroyView cancels a pending
 * request before unbinding.
 */
package city.village.admin.cityvillage.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.adapter.NormsGridAdapter2;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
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

/**
 * 产品分类选择页面
 */

public class ProductClassSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private GridView gridView;
    Unbinder unbinder;
    /**
     * Backing list shared by the adapter and onItemClick; a grid position indexes straight into
     * it.
     */
    private List<ProductArgSelectEntity.DataBean> dataess = new ArrayList<>();
    private NormsGridAdapter2 adapter_proclass;
    private String proname, ids;

    private TradeApi mProductService;
    /**
     * Destination code from the arguments; onItemClick handles 1, 3, 6, 7, 10001 and 11
     * explicitly.
     */
    private int add_where;
    private Subscription mArgSubscription;

    /**
     * 加载品种参数详情数据
     */
    private void loadProductArgData() {
        // Requests the varieties for the product id in ids; defaultSchedulers is composed in so
        // the callbacks below can update the adapter.
        mArgSubscription = mProductService.requestProductArgData(ids)
                .compose(ApiClient.<ProductArgSelectEntity>defaultSchedulers())
                .subscribe(new Subscriber<ProductArgSelectEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error can arrive after the fragment is detached, when getActivity()
                        // returns null and a Toast cannot be shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ProductArgSelectEntity dataBeans) {
                        // Only a response whose result flag is true replaces the list; otherwise
                        // the previous items stay and no message is shown.
                        if (dataBeans.isResult()) {
                            // Clearing and refilling the same list instance that the adapter holds
                            // lets notifyDataSetChanged show the new items.
                            dataess.clear();
                            dataess.addAll(dataBeans.getData());
                            adapter_proclass.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initEvent() {
        // Called from onStart, so the listener is set again each time the fragment starts.
        gridView.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_chose_grid, container, false);
        unbinder = ButterKnife.bind(this, view);
        gridView = view.findViewById(R.id.proclass_new_gridqq);
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        // The list is a field of the fragment instance, so it is emptied here to keep items from
        // an earlier view out of the new grid before the response arrives.
        dataess.clear();
        // getArguments() must be non-null and should carry the product id, the product name and
        // add_where.
        ids = getArguments().getString(PRODUCT_ID);
        proname = getArguments().getString(PRODUCT_NAME);
        add_where = getArguments().getInt("add_where");
        // The circle id is read only for modes 7 and 11, and the circle name only for 11; these
        // are the only branches that forward them.
        if(add_where==7){
            circleids=getArguments().getString("circleid");
        }else if(add_where==11){
            circleids=getArguments().getString("circleid");
            circleName=getArguments().getString("circlename");
        }
        adapter_proclass = new NormsGridAdapter2(getActivity(), dataess);
        gridView.setAdapter(adapter_proclass);
        loadProductArgData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops a late onNext from touching the adapter after the view is gone.
        if (mArgSubscription != null) {
            mArgSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Modes 1 and 3 only choose the target here, then fall through to the shared extras at the
        // end of the method.
        if (add_where == 1) {
            intent.setClass(getActivity(), IssuePurchaseActivity.class);
            intent.putExtra("IntoIdentity", MyPurchaseActivity.ID);
        } else if (add_where == 3) {
            intent.setClass(getActivity(), IssueProductActivity.class);
        } else if (add_where == 6) {
            intent.setClass(getActivity(), ModifyAddInventoryActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            // Mode 6 starts nothing; it returns the choice to the caller with result code 0x291
            // and closes.
            getActivity().setResult(0x291, intent);
            getActivity().finish();
            return;
        } else if (add_where == 7) {
            intent.setClass(getActivity(), IssueProductActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            intent.putExtra("circleid",circleids);
            startActivity(intent);
            getActivity().finish();
            return;
        } else if (add_where == 10001) {
            intent.setClass(getActivity(), OrganizationFightBillActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);
            intent.putExtra(PRODUCT_NAME, proname);
            startActivity(intent);
            getActivity().finish();
            return;
        } else if (add_where == 11) {
            intent.setClass(getActivity(), OrganizationFightBillActivity.class);
            intent.putExtra(VARIETY_ID, dataess.get(position).getId());
            intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
            intent.putExtra(PRODUCT_ID, ids);//商品id标识
            intent.putExtra(PRODUCT_NAME, proname);//商品名字
            intent.putExtra("circleid",circleids);
            intent.putExtra(ORGANIZATION_CIRCLE_NAME,circleName);
            startActivity(intent);
            getActivity().finish();
            return;
        }
        // Shared extras for modes 1 and 3: tapping position 2 sends the id and name of
        // dataess.get(2), together with the product id and name this fragment received.
        intent.putExtra(VARIETY_ID, dataess.get(position).getId());
        intent.putExtra(VARIETY_NAME, dataess.get(position).getName());
        intent.putExtra(PRODUCT_ID, ids);
        intent.putExtra(PRODUCT_NAME, proname);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        initEvent();
    }

    public static final String VARIETY_ID = "class_id";
    public static final String VARIETY_NAME = "class_name";
    public static final String PRODUCT_ID = "chose_ids";
    public static final String PRODUCT_NAME = "chose_name";
    /**
     * Same key as the "circleid" literal used in the arguments and extras above.
     */
    public static final String ORGANIZATION_CIRCLE_ID = "circleid";
    public static final String ORGANIZATION_CIRCLE_NAME = "circleName";
    private String circleids,circleName;

}
