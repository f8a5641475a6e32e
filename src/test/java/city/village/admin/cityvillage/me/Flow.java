package city.village.admin.cityvillage.me;

import city.village.admin.cityvillage.testing.BackendRule;

/** Test steps shared by the account and contacts tests: requests as another user. */
final class Flow {
    private Flow() {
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
