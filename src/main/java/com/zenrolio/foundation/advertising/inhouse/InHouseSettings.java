/*
 * Keeps in-house banner state in a key-value store wrapped by SettingsStoreAdapter with the
 * "in-house" prefix. The state covers shown flags for the subscribe, Black Friday and cross-promo
 * banners, a per-app promoted flag keyed by package name, and a rotating priority counter. Every
 * flag defaults to false. updatePriorityGroup advances the counter, and
 * getInHouseBannerPriorityGroup maps it to a priority.
 */
package com.zenrolio.foundation.advertising.inhouse;

import prefs.DefaultKeyValueStore;

import keyvalue.KeyValueStore;
import keyvalue.SettingsStoreAdapter;

public class InHouseSettings {
    public static final String SETTINGS_BLACKFRIDAY_BANNER_WAS_SHOWN = "blackfriday_banner_was_shown";
    public static final String SETTINGS_PREFIX = "in-house";
    public static final String SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN = "subscribe_banner_was_shown";
    public static final String SETTING_APP_WAS_PROMOTED_PREFIX = "app_promoted_";
    public static final String SETTING_CROSS_PROMO_BANNER_WAS_SHOWN = "cross_promo_banner_was_shown";
    public static final String SETTING_INHOUSE_PRIORITY_GROUP = "inhouse_priority_group";
    private final KeyValueStore settings;

    public void clearAllAppWasPromoted() {
        for (LanviTecBannerApp lanviTecBannerApp : LanviTecBannerApp.values()) {
            // Clears keys only for apps currently listed in LanviTecBannerApp.
            this.settings.remove("app_promoted_" + lanviTecBannerApp.zenrolioApp.packageName);
        }
    }

    /**
     * The key is built from the app's package name, so entries that share a package share one
     * flag.
     */
    public boolean getAppWasPromoted(LanviTecBannerApp lanviTecBannerApp) {
        return this.settings.getBoolean("app_promoted_" + lanviTecBannerApp.zenrolioApp.packageName, false);
    }

    public boolean getBlackFridayBannerWasShown() {
        return this.settings.getBoolean(SETTINGS_BLACKFRIDAY_BANNER_WAS_SHOWN, false);
    }

    public boolean getLanviTecBannerWasShown() {
        return this.settings.getBoolean(SETTING_CROSS_PROMO_BANNER_WAS_SHOWN, false);
    }

    public InHouseAppPriority getInHouseBannerPriorityGroup() {
        // getInt takes the default first; an unset value reads as 0.
        int priorityGroup = this.settings.getInt(0, SETTING_INHOUSE_PRIORITY_GROUP);
        if (priorityGroup != 0) {
            // Mapping: 0 and 2 give High, 1 gives Medium, 3 gives Low, and any other stored value
            // falls back to High.
            return priorityGroup != 1 ? (priorityGroup == 2 || priorityGroup != 3) ? InHouseAppPriority.High : InHouseAppPriority.Low : InHouseAppPriority.Medium;
        }
        return InHouseAppPriority.High;
    }

    public boolean getSubscribeBannerWasShown() {
        return this.settings.getBoolean(SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN, false);
    }

    public void setAppWasPromoted(LanviTecBannerApp lanviTecBannerApp) {
        this.settings.setBoolean("app_promoted_" + lanviTecBannerApp.zenrolioApp.packageName, true);
    }

    public void setBlackFridayBannerWasShown(boolean wasShown) {
        this.settings.setBoolean(SETTINGS_BLACKFRIDAY_BANNER_WAS_SHOWN, wasShown);
    }

    public void setLanviTecBannerWasShown(boolean wasShown) {
        this.settings.setBoolean(SETTING_CROSS_PROMO_BANNER_WAS_SHOWN, wasShown);
    }

    public void setSubscribeBannerWasShown(boolean wasShown) {
        this.settings.setBoolean(SETTINGS_SUBSCRIBE_BANNER_WAS_SHOWN, wasShown);
    }

    public void updatePriorityGroup() {
        // Cycles through 0, 1, 2, 3 and back to 0. Starting from High, successive calls yield
        // Medium, High, Low, then High again.
        this.settings.setInt((this.settings.getInt(0, SETTING_INHOUSE_PRIORITY_GROUP) + 1) % 4, SETTING_INHOUSE_PRIORITY_GROUP);
    }

    public InHouseSettings() {
        this(new DefaultKeyValueStore());
    }

    public InHouseSettings(KeyValueStore keyValueStore) {
        // Every key used by this class goes through this adapter together with the "in-house"
        // prefix.
        this.settings = new SettingsStoreAdapter(keyValueStore, SETTINGS_PREFIX);
    }
}
