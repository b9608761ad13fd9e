package com.ralnerel.water.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds open activities so that one screen can close another, e.g. logging out from Settings
 * closes the personal centre.
 */
public class ActivityHolder {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Holds the activity; ones destroyed since are let go here, as nothing removes them otherwise.
     */
    public static void addActivity(Activity activity) {
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    /**
     * Finishes every held activity of the given class and forgets it.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
