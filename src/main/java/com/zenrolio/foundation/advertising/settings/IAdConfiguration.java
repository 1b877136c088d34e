/*
 * Declares the ad settings callers read: a mediator configuration chosen by ad context and size
 * class, an integer ad height, and whether ad logging is enabled.
 */
package com.zenrolio.foundation.advertising.settings;

import ads.AdContext;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;

public interface IAdConfiguration {
    AdMediatorConfiguration getAdConfiguration(AdContext context, AdSizeClass adSizeClass);

    int getAdHeight();

    boolean isAdLoggerEnabled();
}
