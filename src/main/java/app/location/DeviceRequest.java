/*
 * Describes one HTTPS request to a fixed device endpoint. It carries a raw body and parameters
 * supplied by the caller, allows a single degrade step and adds no headers of its own.
 */
package app.location;

import java.util.Map;

public class DeviceRequest extends BaseRequest {
    private byte[] entityBytes;
    private Map<String, String> params;

    /**
     * Both arguments are kept by reference, not copied, so later changes the caller makes to the
     * array or map show up in the request.
     */
    public DeviceRequest(byte[] entityBytes, Map<String, String> params) {
        this.entityBytes = entityBytes;
        this.params = params;
        setDegradeAbility(BaseRequest.DegradeAbility.SINGLE);
        setHttpProtocol(BaseRequest.HttpProtocol.HTTPS);
    }

    @Override
    public String getURL() {
        return "https://adiu.amap.com/ws/device/adius";
    }

    @Override
    public Map<String, String> getRequestHead() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public byte[] getEntityBytes() {
        return this.entityBytes;
    }
}
