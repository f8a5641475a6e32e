package city.village.admin.cityvillage.bean;

/**
 * A reply whose data is a number: the app's newest version code on the update check.
 */
public class BaseIntEntity {
    private boolean result;
    private String message;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
