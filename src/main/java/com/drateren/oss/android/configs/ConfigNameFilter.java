/*
 * Predicate that accepts a Config whose name matches expectedName case-insensitively.
 */
package com.drateren.oss.android.configs;

import com.drateren.oss.android.model.Config;

import java.util.function.Predicate;

public final class ConfigNameFilter implements Predicate<Config> {

    public final String expectedName;

    public ConfigNameFilter(final String expectedName) {
        this.expectedName = expectedName;
    }

    @Override
    public final boolean test(final Config config) {
        // If expectedName is null, nothing matches; a Config with a null name throws a
        // NullPointerException here.
        return config.getName().equalsIgnoreCase(expectedName);
    }

}
