package printer.api;

public final class AppContext {
    public static int titleResId = 2132082699;
}
