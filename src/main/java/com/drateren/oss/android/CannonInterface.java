/*
 * Contract for firing a command string and creating an AdView.
 */
package com.drateren.oss.android;

import com.google.android.gms.ads.AdView;

public interface CannonInterface {
    void fire(String cmd);

    AdView ad(String id, boolean type);

}
