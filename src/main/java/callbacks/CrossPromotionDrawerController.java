package callbacks;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrolio.foundation.android.userinteraction.drawer.LanviTecDrawerPlusAppListView;

/**
 * The cross-promotion grid's click listener: the grid opens the clicked app from the drawer it
 * belongs to.
 */
public class CrossPromotionDrawerController implements LanviTecDrawerPlusAppListView.OnAppClickListener {
    public final DrawerLayout drawerLayout;

    public CrossPromotionDrawerController(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
