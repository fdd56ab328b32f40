/*
 * Base class for the bottom-navigation tab fragments. onAttach stores the host as Navigation and
 * throws a RuntimeException if the host does not implement it. onDetach clears it, so activity is
 * null outside attachment.
 */
package com.drateren.oss.android.navigation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class NavigationFragment  extends Fragment {

    protected Navigation activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Navigation) {
            this.activity = (Navigation) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Navigation");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
