/*
 * Stand-in for the CityPickerView library (com.lljjcoder), which Maven Central does not serve: the
 * JD-style picker. A bottom dialog shows the picked levels as tabs above a list; picking a
 * province lists its cities, picking a city its districts, and picking a district reports all
 * three and closes the picker.
 */
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.List;

/** Province, city and district picker shown from the bottom of the screen. */
public class JDCityPicker {

    private Context context;
    private JDCityConfig config;
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;
    private ProvinceBean province;
    private CityBean city;
    private Dialog dialog;
    private TextView[] tabs;
    private ListView listView;

    public void init(Context context) {
        this.context = context;
        this.provinces = CityData.provinces();
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the picker at the province list. Back or a tap outside reports onCancel. */
    public void showCityPicker() {
        province = null;
        city = null;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        tabs = new TextView[3];
        for (int i = 0; i < tabs.length; i++) {
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabs[i].setPadding(dp(16), dp(12), dp(8), dp(12));
            tabs[i].setOnClickListener(v -> showLevel(level));
            tabRow.addView(tabs[i]);
        }
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> onPicked(position));
        root.addView(tabRow);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        dialog.setContentView(root);
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showLevel(0);
        dialog.show();
    }

    /** Goes back to a level: 0 lists the provinces again, 1 the cities of the picked province. */
    private void showLevel(int level) {
        if (level == 0) {
            province = null;
            city = null;
        } else if (level == 1) {
            city = null;
        }
        refresh();
    }

    private void onPicked(int position) {
        if (province == null) {
            province = provinces.get(position);
        } else if (city == null) {
            city = province.getCityList().get(position);
        } else {
            DistrictBean district = city.getCityList().get(position);
            dialog.dismiss();
            if (listener != null) {
                listener.onSelected(province, city, district);
            }
            return;
        }
        refresh();
    }

    /** Lists the next level to pick and shows the picked names as tabs. */
    private void refresh() {
        List<?> items = city != null ? city.getCityList()
                : province != null ? province.getCityList() : provinces;
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        int current = city != null ? 2 : province != null ? 1 : 0;
        String[] labels = {province != null ? province.getName() : "请选择",
                city != null ? city.getName() : "请选择", "请选择"};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(labels[i]);
            tabs[i].setVisibility(i <= current ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == current ? Color.RED : Color.DKGRAY);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
