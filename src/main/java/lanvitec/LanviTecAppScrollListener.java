/*
 * Logs a one-time analytics event for each cross-promotion app whose row in the drawer list
 * becomes visible on screen. The constructor posts a first check when the list view is VISIBLE,
 * and onScrollChanged repeats the check on each scroll while the view is shown. reportVisibleApps
 * walks the app list and tests the matching child view. It records reported apps in shownApps, so
 * each app is logged at most once per listener.
 */
package lanvitec;

import analytics.Analytics2;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import app.events.EventParam;
import app.events.ParametrizedEvent;
import appnames.AppNameProvider;
import com.zenrolio.foundation.android.userinteraction.drawer.LanviTecDrawerPlusAppListView;
import java.util.HashSet;
import java.util.List;

public class LanviTecAppScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final LanviTecDrawerPlusAppListView listView;
    public final HashSet shownApps;
    /**
     * Scratch rectangle reused by every getGlobalVisibleRect call; only the boolean result of that
     * call is used.
     */
    public final Rect visibleRect;
    public final List<CrossPromotionApp> apps;

    public LanviTecAppScrollListener(LanviTecDrawerPlusAppListView lanviTecDrawerPlusAppListView, List<CrossPromotionApp> list) {
        HashSet hashSet = new HashSet();
        this.shownApps = hashSet;
        this.visibleRect = new Rect();
        this.listView = lanviTecDrawerPlusAppListView;
        this.apps = list;
        if (lanviTecDrawerPlusAppListView.getVisibility() == 0) {
            // Posted rather than called directly, so the first check runs later on the view's
            // message queue instead of during construction.
            lanviTecDrawerPlusAppListView.post(this::reportVisibleApps);
        }
    }

    public final void reportVisibleApps() {
        CrossPromotionApp crossPromotionApp;
        HashSet hashSet = this.shownApps;
        int size = hashSet.size();
        List<CrossPromotionApp> list = this.apps;
        // Once every app has been reported, the set size matches the list size and the whole walk
        // is skipped.
        if (size != list.size()) {
            for (int i = 0; i < list.size(); i++) {
                crossPromotionApp = list.get(i);
                boolean alreadyShown = hashSet.contains(crossPromotionApp);
                // Relies on the list view holding a child at i + 1 for every app index i.
                LanviTecDrawerPlusAppListView lanviTecDrawerPlusAppListView = this.listView;
                // List children are offset by one from the app list.
                if (!alreadyShown && lanviTecDrawerPlusAppListView.getChildAt(i + 1).getGlobalVisibleRect(this.visibleRect)) {
                    hashSet.add(crossPromotionApp);
                    Analytics2.getInstance().getLogger().logEvent(new ParametrizedEvent("CrossPromotionAppDisplay", new EventParam("app", AppNameProvider.getAppName(lanviTecDrawerPlusAppListView.getContext(), crossPromotionApp.app.packageName))));
                }
            }
        }
    }

    @Override
    public final void onScrollChanged() {
        LanviTecDrawerPlusAppListView lanviTecDrawerPlusAppListView = this.listView;
        if (lanviTecDrawerPlusAppListView.isShown()) {
            reportVisibleApps();
        }
    }
}
