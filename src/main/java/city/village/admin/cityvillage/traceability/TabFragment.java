/*
 * Builds a fragment that displays one string: getInstance stores the text in the argument bundle
 * under a fixed key, and onCreateView reads it back into a padded TextView built in code.
 */
package city.village.admin.cityvillage.traceability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One tab of a trace record: shows the text it was made with (the tab's title).
 */
public class TabFragment extends Fragment {
    private static final String KEY_TEXT = "title";

    public static TabFragment getInstance(String text) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // Sixteen density-independent pixels converted to pixels; at density 2.0 the padding is 32
        // px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // A fragment created without getInstance has no arguments, so it shows an empty string
        // instead of failing.
        textView.setText(getArguments() == null ? "" : getArguments().getString(KEY_TEXT));
        return textView;
    }
}
