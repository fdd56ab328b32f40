/*
 * Lets fragments reach the host's CannonInterface without knowing the activity class.
 */
package com.drateren.oss.android.navigation;

import com.drateren.oss.android.CannonInterface;

public interface Navigation {
    CannonInterface cannon();
}
