package city.village.admin.cityvillage.adapter;

import android.widget.TextView;

/**
 * Groups the address, title, weight and price text views of one purchase quote row.
 */
class PurchaseQuoteHolder {
	TextView item_pur_quote_address;
	TextView item_pur_quote_title;
	TextView item_pur_quote_weight;
	TextView item_pur_quote_prices;
}
