package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * A reply whose data is a list of strings.
 */
public class ListStringEntity {
    private boolean result;
    private List<String> data;

    public boolean getResult() {
        return result;
    }

    public List<String> getData() {
        return data;
    }
}
