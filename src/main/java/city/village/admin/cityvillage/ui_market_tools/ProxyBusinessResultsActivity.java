/*
 * Shows a business results summary with up to three figures. Each figure has a count, a
 * description and a unit. initData sends requestBusinessResult with an empty string and writes
 * entry i of the answer into three bound TextViews. The back button only finishes the Activity,
 * and a failed request shows an error toast.
 */
package city.village.admin.cityvillage.ui_market_tools;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.api.ApiClient;
import city.village.admin.cityvillage.api.TradeApi;
import city.village.admin.cityvillage.base.BaseActivity;
import city.village.admin.cityvillage.bean.BusinessResultEntity;
import city.village.admin.cityvillage.utils.Toasts;

import java.util.List;

import rx.Subscriber;

public class ProxyBusinessResultsActivity extends BaseActivity {
    /**
     * The bind order gives three groups of three: indices 0–2 take counts, 3–5 descriptions and
     * 6–8 units. That is why benise_text_6 sits at index 2.
     */
    @BindViews({R.id.benise_text_1, R.id.benise_text_2, R.id.benise_text_6, R.id.benise_text_3, R.id.benise_text_4, R.id.benise_text_5,
            R.id.benise_text_unit1, R.id.benise_text_unit2, R.id.benise_text_unit3})
    List<TextView> list_text;
    private TradeApi mProductService;
    @OnClick(R.id.business_results)
    public void click(){
        finish();
    }

    private void initData() {
        mProductService.requestBusinessResult("").compose(ApiClient.<BusinessResultEntity>defaultSchedulers()).subscribe(new Subscriber<BusinessResultEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toasts.toasty_err(ProxyBusinessResultsActivity.this, "加载失败");
            }

            @Override
            public void onNext(BusinessResultEntity businessResultEntity) {
                if (businessResultEntity.isResult()) {
                    // Entry i fills indices i, i+3 and i+6. For example, entry 1 goes to count
                    // index 1, description index 4 and unit index 7. More than three entries would
                    // run past the nine bound views.
                    for (int i = 0; i < businessResultEntity.getData().size(); i++) {
                        // Appending "" turns the count into its text form for setText.
                        list_text.get(i).setText(businessResultEntity.getData().get(i).getCount() + "");
                        list_text.get(i + 3).setText(businessResultEntity.getData().get(i).getDescription());
                        list_text.get(i + 6).setText(businessResultEntity.getData().get(i).getUnit());
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_results_);
        ButterKnife.bind(this);
        // The service is created after binding but before initData, which needs it right away.
        mProductService = ApiClient.getInstance().createService(TradeApi.class);
        initData();
    }
}
