/*
 * Second stage of the startup sync, run as the listener that FirstActivity.load gives to
 * RestClient.getPath. After a successful first step it requests the "prod" secret, stores it
 * through CredentialsHandler, then downloads configurations through ConfigsManager. It reports a
 * single true or false to FirstActivity.handleSyncResult. Each network step is asynchronous and
 * starts only after the previous one has succeeded.
 */
package com.drateren.oss.android;

import android.text.TextUtils;

import com.drateren.oss.android.configs.ConfigsInterface;
import com.drateren.oss.android.configs.ConfigsManager;
import com.drateren.oss.android.model.ConfigsModel;
import com.drateren.oss.android.model.Secret;
import com.drateren.oss.android.network.RestClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the secret and then the configurations, reporting the outcome to the activity.
 */
public final class SecretSyncListener implements FirstActivity.SyncInterface {
    /**
     * @see #SecretSyncListener(FirstActivity)
     */
    public final FirstActivity activity;

    /**
     * @see #activity
     * @see FirstActivity#handleSyncResult(boolean)
     */
    @Override
    public final void synced(final boolean result) {
        // Every exit path reports through this one reference to the activity's handler.
        FirstActivity.SyncInterface si = activity::handleSyncResult;
        // A failed locations step built no services, so it is reported at once.
        if (!result) {
            si.synced(false);
            return;
        }
        // The call is enqueued, so its callbacks arrive later, possibly after the activity has
        // begun finishing; proceed checks isFinishing for that case.
        RestClient.getInstance().lambdaService().secret("prod").enqueue(new Callback<Secret>() {
            @Override
            public void onFailure(Call<Secret> call, Throwable t) {
                si.synced(false);
            }

            @Override
            public void onResponse(Call<Secret> call, Response<Secret> response) {
                // A missing response, a missing body or an empty secret all count as failure, so
                // configurations are never downloaded without a secret.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getSecret())) {
                    si.synced(false);
                } else {
                    // The secret is stored before the configuration download starts.
                    CredentialsHandler.setSecret(response.body());
                    ConfigsManager.getInstance().downloadConfigurations(new ConfigsInterface() {
                        @Override
                        public void onError(Throwable t) {
                            si.synced(false);
                        }

                        @Override
                        public void onResponse(Response<ConfigsModel> response) {
                            // Any configuration response counts as success; its body is not
                            // inspected here.
                            si.synced(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sole constructor for a {@link SecretSyncListener}
     * @param activity the {@link FirstActivity}
     */
    public SecretSyncListener(final FirstActivity activity) {
        this.activity = activity;
    }

}
