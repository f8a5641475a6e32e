package city.village.admin.cityvillage.me;

import city.village.admin.cityvillage.testing.BackendRule;

/** Test steps shared by the account and contacts tests: clicks re-enabled, requests as another user. */
final class Flow {
    private Flow() {
    }

    /**
     * ButterKnife drops clicks until the main looper runs its re-enable message; a test that ends
     * right after a click leaves that flag off for the next test in the same JVM, so each test
     * starts with clicks enabled.
     */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /**
     * Another user's action, sent straight to the stand-in (the screens under test belong to the
     * logged-in user): logs in as phone, posts the form, returns the reply body.
     */
    static String as(BackendRule backend, String phone, String path, String... keyValues) throws Exception {
        return backend.as(phone, path, keyValues);
    }

    /** The login reply for the phone with the seed password (to see a refusal). */
    static String asRaw(BackendRule backend, String phone) throws Exception {
        return backend.as(null, "a/login?__ajax=true", "username", phone, "password", "123456", "mobileLogin", "true");
    }

    /** The value of "id" in a reply's data object. */
    static String dataId(String reply) {
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
    }
}
