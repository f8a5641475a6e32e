/*
 * Holds only a success flag and a message, each with a plain getter and setter; the flag reads
 * false until set.
 */
package city.village.admin.cityvillage.bean;

/**
 * Reply of the identity review lookup.
 */
public class EsAuthHistoryEntity {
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
