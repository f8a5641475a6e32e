/*
 * Holds the hot search words reply: a success flag, a server message and the words as a plain list
 * of strings, null if absent.
 */
package city.village.admin.cityvillage.bean;

import java.util.List;

/**
 * Answer of the hot search words.
 */
public class HistorySearchEntity {
    private boolean result;
    private String message;
    private List<String> data;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
