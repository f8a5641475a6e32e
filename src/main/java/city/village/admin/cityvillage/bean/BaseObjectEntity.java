package city.village.admin.cityvillage.bean;

/**
 * Reply of the weighing services whose data is a status object (code "200" ok).
 */
public class BaseObjectEntity {
    private boolean result;
    private String message;
    private BaseResponse2 data;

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

    public BaseResponse2 getData() {
        return data;
    }

    public void setData(BaseResponse2 data) {
        this.data = data;
    }
}
