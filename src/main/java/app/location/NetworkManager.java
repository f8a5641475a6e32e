/*
 * Turns generic HttpRequest objects into RequestParams, sends them through the shared
 * NetworkClient, and converts the result back into an HttpResponse. sendRequest and executeRequest
 * choose one of three builders. URLs that UrlUtil marks for transformation get signed headers: the
 * /APS/r path signs the key and marks the body encrypted, while other paths sign the URL's query.
 * All remaining URLs go out unsigned. parseResponse checks the body for auth failures or HTML
 * pages and reports them to LocationEngine, decrypts bodies sent with encr=1, then fills the
 * response. Timeout and protocol set through setOption apply to every request built afterwards.
 */
package app.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.autonavi.aps.amapapi.security.Encrypt;
import com.autonavi.aps.amapapi.utils.CoreUtil;
import com.autonavi.aps.amapapi.utils.ReportUtil;
import com.autonavi.aps.amapapi.utils.UrlUtil;
import com.autonavi.aps.amapapi.utils.Utils;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class NetworkManager {
  /**
   * Lazily created singleton. The first getInstance call creates it, and later calls reuse it and
   * ignore their context argument.
   */
  private static NetworkManager        instance  = null;
  NetworkClient client                  = null;
  private Context                      context     = null;
  /**
   * Applied as both the connect and the read timeout of every request built afterwards.
   */
  private int                          timeoutMillis        = CoreUtil.iTo;
  /**
   * Chooses HTTPS over HTTP only for the two signed builders; createPlainRequest leaves the
   * protocol as RequestParams sets it.
   */
  private boolean                      useHttps    = false;
  /**
   * Collects auth-failure notes in the status-0 branch of parseResponse; it is cleared after each
   * report so notes don't carry into the next response.
   */
  private StringBuilder                errorLog    = new StringBuilder();

  /**
   * Builds request parameters without adding any signing headers, copying in the proxy and
   * timeouts. If any step throws, the partly filled object is returned as is.
   */
  public RequestParams createPlainRequest(Context context, String url, String ipv6Url, Map<String, String> headers, byte[] body) {
    RequestParams requestParams = null;
    try {
      requestParams = new RequestParams();
      requestParams.requestHead = headers;
      requestParams.url = url;
      requestParams.ipv6Url = ipv6Url;
      requestParams.entityBytes = body;
      requestParams.setProxy(ProxyUtil.getProxy(context));
      requestParams.setConnectionTimeout(this.timeoutMillis);
      requestParams.setSoTimeout(this.timeoutMillis);
    } catch (Throwable throwable) {}
    return requestParams;
  }

  /**
   * Puts user agent, key, timestamp and signature headers into the caller's map, changing that
   * map, then wraps it with the URL, body, proxy, timeouts and protocol. The signature covers the
   * decoded URL's query as normalized by Codec.normalizeQuery. For example, for "...?a=1&b=2" it
   * signs what normalizeQuery makes of "a=1&b=2", and for a URL with no query it signs "key="
   * followed by the key. A null headers map throws and yields an empty RequestParams.
   */
  public RequestParams createSignedRequestFromUrl(Context context, String url, String ipv6Url, Map<String, String> headers, byte[] body) {
    RequestParams requestParams = null;
    try {
      requestParams = new RequestParams();
      headers.put("User-Agent", "AMAP_Location_SDK_Android 11.2.000");
      headers.put("KEY", RegionConfig.getKey(context));
      String timestamp = SignUtil.getTimestamp();
      String query;
      if (!TextUtils.isEmpty(url)) {
        // The URL is percent-decoded before parsing, so the signed query sees decoded characters.
        // A malformed URL throws here, after the key header is already in the caller's map.
        URL parsedUrl = new URL(URLDecoder.decode(url, "UTF-8"));
        query = Codec.normalizeQuery(parsedUrl.getQuery());
      } else {
        query = "";
      }
      // The query of the url is signed; without one the key is signed instead
      String signSource;
      if (TextUtils.isEmpty(query))
        signSource = "key=" + RegionConfig.getKey(context);
      else
        signSource = query;
      String scode = SignUtil.sign(context, timestamp, signSource);
      headers.put("ts", timestamp);
      headers.put("scode", scode);
      requestParams.requestHead = headers;
      requestParams.url = url;
      requestParams.ipv6Url = ipv6Url;
      requestParams.entityBytes = body;
      requestParams.setProxy(ProxyUtil.getProxy(context));
      requestParams.setConnectionTimeout(this.timeoutMillis);
      requestParams.setSoTimeout(this.timeoutMillis);
      requestParams.setHttpProtocol(this.useHttps ? BaseRequest.HttpProtocol.HTTPS : BaseRequest.HttpProtocol.HTTP);
    } catch (Throwable throwable) {}
    return requestParams;
  }

  /**
   * Signs "key=<key>" whatever the URL is, and sets encr=1, which parseResponse later reads to
   * decide whether to decrypt the response body.
   */
  public RequestParams createSignedRequest(Context context, String url, String ipv6Url, Map<String, String> headers, byte[] body) {
    RequestParams requestParams = null;
    try {
      requestParams = new RequestParams();
      headers.put("User-Agent", "AMAP_Location_SDK_Android 11.2.000");
      headers.put("KEY", RegionConfig.getKey(context));
      String timestamp = SignUtil.getTimestamp();
      String scode = SignUtil.sign(context, timestamp, "key=" + RegionConfig.getKey(context));
      headers.put("ts", timestamp);
      headers.put("scode", scode);
      // ENGINE_VERSION is parsed as a double. For example, "5.3" or higher adds aps_s_src, while a
      // non-numeric value throws and aborts the rest of the build.
      if (Double.valueOf(CoreUtil.ENGINE_VERSION).doubleValue() >= 5.3D)
        headers.put("aps_s_src", "openapi"); 
      headers.put("encr", "1");
      requestParams.requestHead = headers;
      requestParams.url = url;
      requestParams.ipv6Url = ipv6Url;
      requestParams.entityBytes = body;
      requestParams.setProxy(ProxyUtil.getProxy(context));
      requestParams.setConnectionTimeout(this.timeoutMillis);
      requestParams.setSoTimeout(this.timeoutMillis);
      requestParams.setHttpProtocol(this.useHttps ? BaseRequest.HttpProtocol.HTTPS : BaseRequest.HttpProtocol.HTTP);
    } catch (Throwable throwable) {}
    return requestParams;
  }

  /**
   * Runs in two stages. The first only reports problems and never stops the second. The second
   * always builds a response carrying the given status code, error code and exception.
   */
  public HttpResponse parseResponse(HttpRequest request, RequestParams requestParams, TalkListViewHolder responseData, int statusCode, int errorCode, Exception errorException) {
    // The same location object is passed with every error report below.
    AmapLocation amapLocation = new AmapLocation("NULL", -1, 
        -999);
    try {
      byte[] responseBytes;
      // Missing or empty data is reported as error 4. The assignment inside the condition captures
      // the bytes so the length check can run on them.
      if (responseData == null || (responseBytes = responseData.data) == null || responseBytes.length == 0) {
        LocationEngine.getInstance(this.context).reportError(amapLocation, 4L, "open_error_cause", "网络异常,请求异常#0403");
      } else {
        String gzipped = "";
        if (requestParams != null && requestParams.requestHead != null)
          gzipped = requestParams.requestHead.get("gzipped"); 
        byte[] contentBytes = null;
        // Only a gzipped=1 request header triggers decompression, and if ungz returns null the raw
        // bytes are used instead.
        if (TextUtils.equals(gzipped, "1"))
          contentBytes = Utils.ungz(responseData.data); 
        if (contentBytes == null)
          contentBytes = responseData.data; 
        String content = new String(contentBytes, "UTF-8");
        // A plain text match on "status":"0" decides whether to enter the auth-failure path before
        // any JSON parsing, so a body with spaces around the colon does not enter it.
        if (content.contains("\"status\":\"0\"")) {
          StringBuffer details = new StringBuffer();
          try {
            details.append("#SHA1AndPackage#");
            details.append(RegionConfig.getSha1AndPackage(this.context));
            // If the gsid header is absent this lookup throws. The surrounding catch then skips
            // the csid part but keeps what was already appended.
            String gsid = responseData.headers.get("gsid").get(0);
            if (!TextUtils.isEmpty(gsid)) {
              details.append("#gsid#");
              details.append(gsid);
            } 
            String csid = responseData.csid;
            if (!TextUtils.isEmpty(csid))
              details.append("#csid#" + csid); 
          } catch (Throwable throwable) {}
          try {
            JSONObject json = new JSONObject(content);
            // When status or info is missing, this note is logged, and the getString calls that
            // follow then throw into the catch, which adds the #0703 note as well.
            if (!json.has("status") || !json.has("info"))
              this.errorLog.append("json is error:").append(content).append(details).append("#0702"); 
            String status = json.getString("status");
            String info = json.getString("info");
            String infoCode = json.getString("infocode");
            if ("0".equals(status)) {
              this.errorLog.append("auth fail:").append(info).append(details).append("#0701");
              ReportUtil.reportLocError(responseData.requestTag, infoCode, info);
            } 
          } catch (Throwable throwable) {
            this.errorLog.append("json exception error:").append(throwable.getMessage()).append(details).append("#0703");
            CoreUtil.reportError(throwable, "parser", "paseAuthFailurJson");
          } 
          // An invalid key is reported as code 7, and every other failure as code 8; in both cases
          // the collected error log is the message.
          if (content.contains("\"info\":\"INVALID_USER_KEY\"")) {
            LocationEngine.getInstance(this.context).reportError(amapLocation, 7L, "open_error_cause", this.errorLog.toString());
          } else if (content.contains("\"info\":\"UNKNOWN_ERROR\"")) {
            LocationEngine.getInstance(this.context).reportError(amapLocation, 8L, "open_error_cause", this.errorLog.toString());
          } else {
            LocationEngine.getInstance(this.context).reportError(amapLocation, 8L, "open_error_cause", this.errorLog.toString());
          } 
          // Clearing here keeps this response's notes from being repeated in the next report.
          if (this.errorLog.length() > 0)
            this.errorLog.delete(0, this.errorLog.length()); 
        } else if (content.contains("</body></html>")) {
          // A body containing the end of an HTML page is treated as a possibly hijacked response
          // and reported with code 5.
          LocationEngine.getInstance(this.context).reportError(amapLocation, 5L, "open_error_cause", "请求可能被劫持了#0502");
        } 
      }
    } catch (Throwable throwable) {
      LocationEngine.getInstance(this.context).reportError(amapLocation, 4L, "open_error_cause", "check response exception ex is" + throwable.getMessage() + "#0403");
    } 
    // Decryption depends on the encr header, which createSignedRequest sets for /APS/r requests.
    // The decrypted bytes replace responseData.data in place, so the response below carries them.
    Map<String, String> headers = requestParams.requestHead;
    if (responseData != null && !headers.isEmpty() && "1".equals(headers.get("encr")))
      responseData.data = Encrypt.decryptRsponse(responseData.data); 
    HttpResponse httpResponse = new HttpResponse();
    if (responseData != null) {
      byte[] body = responseData.data;
      if (body != null) {
        // returnBytes selects a byte array body; otherwise the same bytes are wrapped in a stream.
        // Headers are copied only when the body is non-null.
        if (request.returnBytes) {
          httpResponse.body = body;
        } else {
          ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(responseData.data);
          httpResponse.stream = byteArrayInputStream;
        } 
        httpResponse.headers = responseData.headers;
      } 
    } 
    httpResponse.statusCode = statusCode;
    httpResponse.errorCode = errorCode;
    httpResponse.errorException = errorException;
    return httpResponse;
  }

  /**
   * Keeps the application context so the long-lived singleton doesn't hold a shorter-lived one.
   * Service initialization failures are ignored, and the client is still obtained.
   */
  private NetworkManager(Context context) {
    this.context = context.getApplicationContext();
    try {
      ServiceInitializer.getInstance().init(this.context);
    } catch (Throwable throwable) {} 
    this.client = NetworkClient.getInstance();
  }

  public static NetworkManager getInstance(Context context) {
    if (instance == null)
      instance = new NetworkManager(context); 
    return instance;
  }

  /**
   * Returns null for a null request. Network failures don't propagate. A NetworkException's status
   * and error codes replace the defaults of 200 and 0, and the exception is passed into the
   * response. responseData stays null, which parseResponse reports as error 4.
   */
  public HttpResponse sendRequest(HttpRequest request) {
    if (request == null)
      return null; 
    TalkListViewHolder responseData = null;
    RequestParams requestParams = null;
    int errorCode = 0;
    int statusCode = 200;
    Exception exception = null;
    // The transformed URL (selector 0) and the IPv6 URL (selector 1) are both derived from the
    // original URL, and the /APS/r check also runs on the original, not on the transformed one.
    if (UrlUtil.isNeedTransform(request.url)) {
      String url = request.url;
      String transformedUrl = UrlUtil.urlTransform(this.context, 0, url);
      String ipv6Url = UrlUtil.urlTransform(this.context, 1, url);
      if (url.contains("/APS/r")) {
        requestParams = createSignedRequest(this.context, transformedUrl, ipv6Url, request.headers, request.body);
      } else {
        requestParams = createSignedRequestFromUrl(this.context, transformedUrl, ipv6Url, request.headers, request.body);
      } 
    } else {
      // Untransformed requests reuse the same URL as their IPv6 alternative.
      requestParams = createPlainRequest(this.context, request.url, request.url, request.headers, request.body);
    } 
    try {
      responseData = this.client.sendRequest(requestParams);
    } catch (NetworkException networkException) {
      Log.d("NetworkManager", "StatusMessage: " + networkException.getStatusMessage());
      Log.d("NetworkManager", "ErrorMessage: " + networkException.getErrorMessage());
      exception = networkException;
      statusCode = networkException.getStatusCode();
      errorCode = networkException.getErrorCode();
    } 
    return parseResponse(request, requestParams, responseData, statusCode, errorCode, exception);
  }

  /**
   * Same flow as sendRequest, but the request is delivered through the client's executeRequest
   * instead.
   */
  public HttpResponse executeRequest(HttpRequest request) {
    if (request == null)
      return null; 
    TalkListViewHolder responseData = null;
    RequestParams requestParams = null;
    int errorCode = 0;
    int statusCode = 200;
    Exception exception = null;
    if (UrlUtil.isNeedTransform(request.url)) {
      String url = request.url;
      String transformedUrl = UrlUtil.urlTransform(this.context, 0, url);
      String ipv6Url = UrlUtil.urlTransform(this.context, 1, url);
      if (url.contains("/APS/r")) {
        requestParams = createSignedRequest(this.context, transformedUrl, ipv6Url, request.headers, request.body);
      } else {
        requestParams = createSignedRequestFromUrl(this.context, transformedUrl, ipv6Url, request.headers, request.body);
      } 
    } else {
      requestParams = createPlainRequest(this.context, request.url, request.url, request.headers, request.body);
    } 
    try {
      responseData = this.client.executeRequest(requestParams);
    } catch (NetworkException networkException) {
      Log.d("NetworkManager", "StatusMessage: " + networkException.getStatusMessage());
      Log.d("NetworkManager", "ErrorMessage: " + networkException.getErrorMessage());
      exception = networkException;
      statusCode = networkException.getStatusCode();
      errorCode = networkException.getErrorCode();
    } 
    return parseResponse(request, requestParams, responseData, statusCode, errorCode, exception);
  }

  /**
   * Only affects requests built after the call. The long is narrowed to an int, so values beyond
   * int range wrap; for example, 4294967296L becomes 0.
   */
  public void setOption(long timeout, boolean https, int option) {
    try {
      this.useHttps = https;
      this.timeoutMillis = Long.valueOf(timeout).intValue();
    } catch (Throwable throwable) {
      CoreUtil.reportError(throwable, "NetworkManager", "setOption");
    } 
  }
}
