/*
 * Connects ProductOfferDetailActivity's fields and its click handler to the views of its layout.
 * The constructor looks up each required view under the source view and casts it into the target's
 * fields. It gives seven views a debouncing listener that forwards to clcikq and keeps each of
 * those views in its own field. unbind may run once: it clears the target's fields, removes every
 * listener and drops the stored views.
 */
package city.village.admin.cityvillage.ui_purchase_supply;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import city.village.admin.cityvillage.R;
import city.village.admin.cityvillage.model.MyListView;
import city.village.admin.cityvillage.model.RoundImageView;

public class ProductOfferDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind to mark that the bindings are cleared.
   */
  private ProductOfferDetailActivity target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener later.
   */
  private View view2131298750;

  private View view2131296685;

  private View view2131298754;

  private View view2131298763;

  private View view2131298762;

  private View view2131298753;

  private View view2131298752;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public ProductOfferDetailActivity_ViewBinding(ProductOfferDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductOfferDetailActivity_ViewBinding(final ProductOfferDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout; the same view becomes both
    // a field and a click source.
    view = Utils.findRequiredView(source, R.id.quote_deltial_totalk, "field 'quoteDeltialTotalk' and method 'clcikq'");
    target.quoteDeltialTotalk = Utils.castView(view, R.id.quote_deltial_totalk, "field 'quoteDeltialTotalk'", ImageView.class);
    view2131298763 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a double tap runs clcikq once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    // Bound as a field only, with no listener.
    target.quote_deltial_tag_shiming = Utils.findRequiredViewAsType(source, R.id.quote_deltial_tag_shiming, "field 'quote_deltial_tag_shiming'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quote_deltial_headimage, "field 'quote_deltial_headimage' and method 'clcikq'");
    target.quote_deltial_headimage = Utils.castView(view, R.id.quote_deltial_headimage, "field 'quote_deltial_headimage'", RoundImageView.class);
    view2131298754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    target.quote_deltial_mylist = Utils.findRequiredViewAsType(source, R.id.quote_deltial_mylist, "field 'quote_deltial_mylist'", MyListView.class);
    target.mysc_quote = Utils.findRequiredViewAsType(source, R.id.mysc_quote, "field 'mysc_quote'", ScrollView.class);
    target.quote_deltial_ratingbar = Utils.findRequiredViewAsType(source, R.id.quote_deltial_ratingbar, "field 'quote_deltial_ratingbar'", RatingBar.class);
    // This view and the ones after it get only a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.quote_deltial_backspace, "method 'clcikq'");
    view2131298750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_quote_deltial, "method 'clcikq'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_deltial_tocall, "method 'clcikq'");
    view2131298762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_deltial_gotobus, "method 'clcikq'");
    view2131298753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quote_deltial_buy_now, "method 'clcikq'");
    view2131298752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clcikq(p0);
      }
    });
    // Keeps the order of the ids in BindViews, which onNext relies on. Each required lookup either
    // returns a view or fails, so all eight entries survive the null filtering.
    target.list_text = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.quote_deltial_user_name, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_user_num, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_txt, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_produname, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_num, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_price, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_address, "field 'list_text'", TextView.class), Utils.findRequiredViewAsType(source, R.id.quote_deltial_beihzu, "field 'list_text'", TextView.class));
  }

  @Override
  public void unbind() {
    ProductOfferDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer refers to the views.
    target.quoteDeltialTotalk = null;
    target.quote_deltial_tag_shiming = null;
    target.quote_deltial_headimage = null;
    target.quote_deltial_mylist = null;
    target.mysc_quote = null;
    target.quote_deltial_ratingbar = null;
    target.list_text = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131298763.setOnClickListener(null);
    view2131298763 = null;
    view2131298754.setOnClickListener(null);
    view2131298754 = null;
    view2131298750.setOnClickListener(null);
    view2131298750 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131298762.setOnClickListener(null);
    view2131298762 = null;
    view2131298753.setOnClickListener(null);
    view2131298753 = null;
    view2131298752.setOnClickListener(null);
    view2131298752 = null;
  }
}
