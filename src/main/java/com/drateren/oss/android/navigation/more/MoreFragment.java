/*
 * Builds the More screen: it inflates its view binding, then wires each switch and row to a small
 * listener class that keeps this fragment. Both switches get their state from the private "main"
 * preferences before their listeners are attached, so these first setChecked calls trigger no
 * listener. getOpenLinkState also supplies the value that LinksToggleListener inverts on each
 * toggle.
 */
package com.drateren.oss.android.navigation.more;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drateren.oss.android.R;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.databinding.FragmentMoreBinding;
import com.drateren.oss.android.navigation.NavigationFragment;

public class MoreFragment extends NavigationFragment {

    private FragmentMoreBinding binding;

    /**
     * Returns the stored OPEN_LINKS_INTERNALLY flag. If it was never saved, the result is the
     * inverse of the OpenLinksExternally config value, so a config of true gives false. This needs
     * an attached activity.
     */
    boolean getOpenLinkState() {
        SharedPreferences prefs = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getBoolean("OPEN_LINKS_INTERNALLY", !ConfigsManager.bool("OpenLinksExternally"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean notificationsEnabled = getContext() != null && getContext().getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("notifications_enabled", true);
        binding.notifications.setChecked(notificationsEnabled);
        binding.notifications.setOnCheckedChangeListener(new NotificationToggleListener(this));
        binding.links.setChecked(getOpenLinkState());
        binding.links.setOnCheckedChangeListener(new LinksToggleListener(this));
        // Puts the version literal in place of the {version} placeholder in the version_title
        // string.
        binding.version.setText(
            getContext().getResources().getString(R.string.version_title).replace("{version}", "2.0.3"));
        binding.contact.setOnClickListener(new ContactClickListener(this));
        binding.rate.setOnClickListener(new RateClickListener(this));
        binding.privacy.setOnClickListener(new PrivacyClickListener(this));
    }
}
