/*
 * Wraps a reply's result flag, message and a list of T. T is erased at runtime, so whatever fills
 * data must supply the element type itself, and data stays null until set.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply whose data is a list of T.
 */
public class BaseListEntity<T> {
    private boolean result;
    private String message;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
