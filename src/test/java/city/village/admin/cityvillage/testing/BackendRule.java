package city.village.admin.cityvillage.testing;

import org.junit.rules.ExternalResource;

import city.village.admin.cityvillage.api.ApiClient;
import stubs.server.BackendServer;

/**
 * Starts the backend stand-in (stubs/server) on a free port for one test and points the app's base
 * URL setting at it.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    public BackendServer server() {
        return server;
    }
}
