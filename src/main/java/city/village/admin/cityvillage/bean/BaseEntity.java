package city.village.admin.cityvillage.bean;

/**
 * The plain reply of the backend: whether the call succeeded, the message to show, and a string
 * payload (an id or a flag on some calls).
 */
public class BaseEntity {
    private boolean result;
    private String message;
    private String data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
