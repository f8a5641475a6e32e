package city.village.admin.cityvillage.me;

import city.village.admin.cityvillage.testing.BackendRule;

/** Lets the start tests arrange another user's actions the way the account tests do. */
public final class FlowAccess {
    private FlowAccess() {
    }

    /** Posts as the user with that phone; returns the reply. */
    public static String as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return Flow.as(backend, phone, path, keyValues);
    }

    /** The id of the user with that phone. */
    public static String idOf(BackendRule backend, String phone) throws Exception {
        return Flow.dataId(Flow.as(backend, phone, "a/sys/user/infoData"));
    }
}
