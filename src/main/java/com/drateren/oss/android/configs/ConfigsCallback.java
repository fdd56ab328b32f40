/*
 * Implements the ConfigsInterface nested in ConfigsManager and keeps the manager passed at
 * construction in owner.
 */
package com.drateren.oss.android.configs;

public final class ConfigsCallback implements ConfigsManager.ConfigsInterface {

    public final ConfigsManager owner;

    public ConfigsCallback(final ConfigsManager owner) {
        this.owner = owner;
    }

}
