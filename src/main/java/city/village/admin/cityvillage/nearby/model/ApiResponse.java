package city.village.admin.cityvillage.nearby.model;

/**
 * The backend's reply envelope around a payload of type T: whether it worked, its message, and the
 * data.
 */
public class ApiResponse<T> {
    private boolean result;
    private String message;
    private T data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
