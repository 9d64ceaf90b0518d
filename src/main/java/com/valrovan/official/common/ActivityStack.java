/*
 * Tracks live activities in a process-wide, most-recent-first list, so code can read the top or
 * second activity and finish groups of them. Activities are added at the head on push and taken
 * out by remove or by the finish methods, which finish and drop them in one step. Every list
 * access holds the instance's monitor, so pushes and finishes from different threads do not
 * interleave.
 */
package com.valrovan.official.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class ActivityStack {

    private static ActivityStack instance = null;
    /**
     * Index 0 is the most recently pushed activity.
     */
    private LinkedList<Activity> activities = new LinkedList<>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }

        return instance;
    }

    public void push(Activity activity) {
        synchronized (this) {
            activities.addFirst(activity);
        }
    }

    public void remove(Activity activity) {
        synchronized (this) {
            if (activities != null) {
                int ndx = activities.indexOf(activity);
                if (ndx >= 0) {
                    // Removes the first occurrence only; an activity pushed twice stays listed
                    // once.
                    activities.remove(activity);
                }
            }
        }
    }

    public Activity peekTop() {
        synchronized (this) {
            if (activities != null && activities.size() > 0) {
                return activities.get(0);
            } else {
                return null;
            }
        }
    }

    public Activity peekSecond() {
        synchronized (this) {
            if (activities != null && activities.size() > 1) {
                // Returns null unless at least two activities are held.
                return activities.get(1);
            } else {
                return null;
            }
        }
    }

    public void finishAll() {
        synchronized (this) {
            while (activities.size() != 0) {
                // Polls from the head, so activities are finished newest first and the list ends
                // empty.
                Activity activity = activities.poll();
                activity.finish();
            }
        }
    }

    public void finishOthers(Class<?> clazz) {
        synchronized (this) {
            for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                String className = activity.getClass().getName();

                // Compares exact class names, so a subclass of the given class counts as different
                // and is finished.
                if (!className.equals(clazz.getName())) {
                    activity.finish();
                    it.remove();
                }
            }
        }
    }

    public void finishAllOf(Class<?> clazz) {
        synchronized (this) {
            for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                String className = activity.getClass().getName();

                // Only exact class-name matches are finished; the iterator's remove keeps the loop
                // valid while dropping them.
                if (className.equals(clazz.getName())) {
                    activity.finish();
                    it.remove();
                }
            }
        }
    }

    public ArrayList<Activity> findActivitiesOf(Class<?> clazz) {
        // Returns a new list in top-first order; later changes to the stack don't alter it.
        ArrayList<Activity> activityList = new ArrayList<>();
        synchronized (this) {
            int count = activities.size();
            for (int i = 0; i < count; i++) {
                Activity activity = activities.get(i);
                String className = activity.getClass().getName();

                if (className.equals(clazz.getName())) {
                    activityList.add(activity);
                }
            }
        }

        return activityList;
    }
}
