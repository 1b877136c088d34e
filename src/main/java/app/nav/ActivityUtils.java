/*
 * Finds the Activity behind a Context and stores a view's state in the navigator. getActivity
 * unwraps ContextWrapper base contexts until it reaches an Activity. saveViewState uses it to find
 * the NavigatorFragment tagged NAVIGATOR_BACKSTACK_HOST, then files the view's hierarchy and
 * optional StateBundle under the key read from the view's context.
 */
package app.nav;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import com.zhuinden.simplestack.c_2;
import com.zhuinden.simplestack.h_2;
import com.zhuinden.simplestack.l_2;
import com.zhuinden.statebundle.StateBundle;

import app.slot.table.Bundleable;
import app.slot.table.KeyContext;
import app.slot.table.KeyParser;
import app.slot.table.Persister;
import app.slot.table.StateFactory;

import java.util.LinkedList;

/**
 * Activity utilities.
 */

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class ActivityUtils {
    /**
     * Recurses one wrapper level per call; a context that is neither an Activity nor a
     * ContextWrapper fails the cast with ClassCastException.
     */
    public static <T extends Activity> T getActivity(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        if (context instanceof Activity) {
            //noinspection unchecked
            return (T) context;
        }
        Context baseContext = ((ContextWrapper) context).getBaseContext();
        if (baseContext == null) {
            throw new IllegalStateException("Activity was not found as base context of view!");
        }
        return getActivity(baseContext);
    }

    /**
     * A null view is ignored; otherwise the activity must host a NavigatorFragment under that tag.
     */
    public static void saveViewState(View view) {
        if (view == null) {
            return;
        }
        Activity activity = getActivity(view.getContext());
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();

        android.app.Fragment fragment = fragmentManager.findFragmentByTag("NAVIGATOR_BACKSTACK_HOST");

        NavigatorFragment navigatorFragment = (NavigatorFragment) fragment;

        c_2 navigator = navigatorFragment.navigator;
        // c() runs before g(key), the same order ViewStateChanger uses when it restores state.
        navigator.c();
        Object key = KeyContext.keyFrom(view.getContext());

        SparseArray<Parcelable> newViewState = new SparseArray<Parcelable>();
        view.saveHierarchyState(newViewState);

        // Views that are not Bundleable store a null bundle.
        StateBundle newBundle = null;
        if (view instanceof Bundleable) {
            newBundle = ((Bundleable) view).toBundle();
        }

        // ViewStateChanger reads this entry back through keyState.b and keyState.d when it
        // inflates a view for the same key.
        h_2 keyState = navigator.g(key);
        keyState.g(newViewState);
        keyState.f(newBundle);
    }

    /**
     * Per-navigator state: restored starts false, history starts empty, and stateChanger stays
     * null until it is assigned.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class NavigatorState {
        public final KeyParser keyParser = new KeyParser();
        public final StateFactory stateFactory = new StateFactory();
        public final Persister persister = new Persister();
        public boolean restored = false;
        public l_2 stateChanger;
        public final LinkedList<Object> history = new LinkedList<Object>();
    }
}
