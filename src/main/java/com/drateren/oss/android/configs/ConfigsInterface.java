/*
 * Callback for a Retrofit configs call: onResponse receives the ConfigsModel response, and onError
 * receives the failure.
 */
package com.drateren.oss.android.configs;

import com.drateren.oss.android.model.ConfigsModel;

import retrofit2.Response;

public interface ConfigsInterface {
    void onResponse(Response<ConfigsModel> response);
    void onError(Throwable t);
}
