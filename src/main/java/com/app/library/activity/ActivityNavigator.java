package com.app.library.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live pages of the library's base classes: it closes pages by class, exits the app,
 * and hands the events of {@link BaseActivity#sendEvent(int)} to each page's onActionEvent.
 */
public final class ActivityNavigator {

    private static final List<BaseActivity> ACTIVITIES = new ArrayList<BaseActivity>();
    private static final List<BaseFragment> FRAGMENTS = new ArrayList<BaseFragment>();

    private ActivityNavigator() {
    }

    static void register(BaseActivity activity) {
        ACTIVITIES.add(activity);
    }

    static void unregister(BaseActivity activity) {
        ACTIVITIES.remove(activity);
    }

    static void register(BaseFragment fragment) {
        FRAGMENTS.add(fragment);
    }

    static void unregister(BaseFragment fragment) {
        FRAGMENTS.remove(fragment);
    }

    /**
     * Delivers the event code to every live page, activities first, in the order they were
     * created.
     */
    static void dispatchEvent(int code) {
        for (BaseActivity activity : new ArrayList<BaseActivity>(ACTIVITIES)) {
            activity.onActionEvent(code);
        }
        for (BaseFragment fragment : new ArrayList<BaseFragment>(FRAGMENTS)) {
            fragment.onActionEvent(code);
        }
    }

    /**
     * Finishes every live page of exactly this class.
     */
    static void finishAll(Class<?> cls) {
        for (BaseActivity activity : new ArrayList<BaseActivity>(ACTIVITIES)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live page and the given one.
     */
    public static void exitApp(Activity activity) {
        for (BaseActivity page : new ArrayList<BaseActivity>(ACTIVITIES)) {
            page.finish();
        }
        activity.finish();
    }

    /**
     * Hands the code back to the page that started this one, as its result.
     */
    public static void navigateForResult(Activity activity, int code) {
        activity.setResult(code);
    }
}
