/*
 * Predicate that accepts a Config whose name equals expectedName, ignoring case.
 */
package com.drateren.oss.android.configs;

import com.drateren.oss.android.model.Config;

import java.util.function.Predicate;

public final class ConfigNameChecker implements Predicate<Config> {

    public final String expectedName;

    public ConfigNameChecker(final String expectedName) {
        this.expectedName = expectedName;
    }

    @Override
    public final boolean test(final Config config) {
        // A null expectedName makes this return false, while a Config whose name is null throws a
        // NullPointerException.
        return config.getName().equalsIgnoreCase(expectedName);
    }

}
