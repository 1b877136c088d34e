/*
 * Builds an ad unit by resolving a service, casting it to the configuration's factory class and
 * passing the configuration to that factory's create method. A RuntimeException or Error from any
 * of these steps is logged under "ErrorInitializing" plus the settings name, and the caller gets
 * null.
 */
package com.zenrolio.foundation.advertising.provider;

import analytics.UsageLogger;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import services.ServiceResolver;

/** Creates ad units through the service resolver, logging any failure. */
public class AdUnitFactory implements IAdUnitFactory {
    private UsageLogger usageLogger;
    private ServiceResolver serviceResolver;

    public AdUnitFactory(UsageLogger usageLogger, ServiceResolver serviceResolver) {
        this.usageLogger = usageLogger;
        this.serviceResolver = serviceResolver;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration configuration) {
        try {
            Class<?> factoryClass = configuration.getFactoryClass();
            // Class.cast throws ClassCastException when the resolved object is not an instance of
            // the configured class, and the handlers below catch it.
            IAdUnitFactory factory = (IAdUnitFactory) factoryClass.cast(serviceResolver.resolve());
            return factory.create(configuration);
        } catch (RuntimeException e) {
            // Log errors instead of failing; null is returned below.
            usageLogger.logError("ErrorInitializing" + configuration.getSettingsName(), e);
        } catch (Error e) {
            usageLogger.logError("ErrorInitializing" + configuration.getSettingsName(), e);
        }
        return null;
    }
}
