package city.village.admin.cityvillage.bean;

/**
 * Reply of the weighing and payment services: result, message and a status code ("200" ok).
 */
public class BaseResponse2 {
    private boolean result;
    private String message;
    private String code;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
