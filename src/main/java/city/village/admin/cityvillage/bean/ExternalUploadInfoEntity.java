package city.village.admin.cityvillage.bean;

/**
 * Reply of the picture upload of the planting web page: the address of the stored picture in
 * {@code data}.
 */
public class ExternalUploadInfoEntity {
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
