/*
 * Holds a reply's success flag and message text; result is false and message is null until set, so
 * an unfilled instance reads as a failure.
 */
package city.village.admin.cityvillage.bean;

/**
 * Reply with a result flag and a message.
 */
public class BaseMassageEntity {
    private boolean result;
    private String message;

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
}
