/*
 * Predicate that accepts a Config when its name equals expectedName, ignoring letter case.
 */
package com.drateren.oss.android.configs;

import com.drateren.oss.android.model.Config;

import java.util.function.Predicate;

public final class ConfigNameMatcher implements Predicate<Config> {

    public final String expectedName;

    public ConfigNameMatcher(final String expectedName) {
        this.expectedName = expectedName;
    }

    @Override
    public final boolean test(final Config config) {
        // equalsIgnoreCase returns false for a null expectedName; a null config name throws a
        // NullPointerException before the comparison.
        return config.getName().equalsIgnoreCase(expectedName);
    }

}
