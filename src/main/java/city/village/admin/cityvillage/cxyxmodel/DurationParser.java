package city.village.admin.cityvillage.cxyxmodel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a group buy's remaining-time text (e.g. "距截止:2天5小时30分钟") for the countdown views.
 */
public class DurationParser {

    private static final Pattern DAY = Pattern.compile("(\\d+)天");
    private static final Pattern HOUR = Pattern.compile("(\\d+)小时");
    private static final Pattern MINUTE = Pattern.compile("(\\d+)分钟");

    private DurationParser() {
    }

    /**
     * Returns the key naming which units the text holds ("3天" for days, "4小时" for hours,
     * "5分钟" for minutes, joined in that order, e.g. "3天5分钟"), followed by the values of those
     * units in day, hour, minute order. A text with none of them gives an empty list.
     */
    public static List<String> timeSplit(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        StringBuilder key = new StringBuilder();
        List<String> values = new ArrayList<>();
        Matcher day = DAY.matcher(text);
        if (day.find()) {
            key.append("3天");
            values.add(day.group(1));
        }
        Matcher hour = HOUR.matcher(text);
        if (hour.find()) {
            key.append("4小时");
            values.add(hour.group(1));
        }
        Matcher minute = MINUTE.matcher(text);
        if (minute.find()) {
            key.append("5分钟");
            values.add(minute.group(1));
        }
        if (key.length() > 0) {
            out.add(key.toString());
            out.addAll(values);
        }
        return out;
    }
}
