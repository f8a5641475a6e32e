package app.location;

import java.util.Map;

public class RequestParams extends RequestBase {
    Map<String, String> requestHead = null;
    String url = "";
    String ipv6Url = "";
    byte[] entityBytes = null;

    @Override
    public byte[] getEntityBytes() {
        return this.entityBytes;
    }

    @Override
    public String getIPV6URL() {
        return this.ipv6Url;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        return this.requestHead;
    }

    @Override
    public String getSDKName() {
        return "";
    }

    @Override
    public String getURL() {
        return this.url;
    }

    @Override
    public boolean isIgnoreGZip() {
        return true;
    }
}
