/*
 * Has the same three settable fields as the other variety replies. Its list is typed to the shared
 * row class, so code that shows rows can take the list of any of these replies alike.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Reply listing the small varieties of a large variety.
 */
public class OldEsSmallVarietyEntity {
    private boolean result;
    private String message;
    private List<OldVarietyInfoEntity> data;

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

    public List<OldVarietyInfoEntity> getData() {
        return data;
    }

    public void setData(List<OldVarietyInfoEntity> data) {
        this.data = data;
    }
}
