/*
 * Holds the parsed reply of the search keyword list: a success flag, a message and the keywords as
 * plain strings, set only by parsing since no setters exist.
 */
package city.village.admin.cityvillage.nearby.model;

import java.util.List;

/**
 * Answer of the search keyword list.
 */
public class KeyListResponse {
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
