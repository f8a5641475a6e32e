/*
 * Holds a Context fetched once at class load, plus a fixed integer title value.
 */
package printer.api;

public final class AppContext {
    public static android.content.Context context = com.dothantech.common.AppUtils.getContext();
    public static int titleResId = 2132082699;
}
