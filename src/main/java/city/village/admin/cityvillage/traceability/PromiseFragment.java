package city.village.admin.cityvillage.traceability;

/**
 * The certificate tab of a trace record: shows the promise text, one checked promise a line, as
 * {@link TabFragment} shows its text.
 */
public class PromiseFragment extends TabFragment {

    public static PromiseFragment getInstance(String text) {
        PromiseFragment fragment = new PromiseFragment();
        fragment.setArguments(TabFragment.getInstance(text).getArguments());
        return fragment;
    }
}
