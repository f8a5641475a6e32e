/*
 * Holds one shared, process-wide list of activities in the order they were first added, skipping
 * duplicates. Entries stay until removed explicitly.
 */
package city.village.admin.cityvillage.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the weighing screens that are open, in the order they were added.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding an activity that is already listed leaves the list and its order unchanged.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not listed does nothing; each add needs a matching remove,
        // or the activity stays referenced.
        activities.remove(activity);
    }
}
