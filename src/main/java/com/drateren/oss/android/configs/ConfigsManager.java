package com.drateren.oss.android.configs;

import android.graphics.Color;
import android.util.Log;

import com.drateren.oss.android.TheChokeApplication;
import com.drateren.oss.android.model.Config;
import com.drateren.oss.android.model.ConfigsModel;
import com.drateren.oss.android.model.SourceImages;
import com.drateren.oss.android.network.RestClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazy singleton holding the configs, source images and colours last downloaded. They are saved with Java
 * serialization to "MMA_configs" in the app's files directory, so a launch can read them before its own download.
 */
public class ConfigsManager {

    private static ConfigsManager instance;

    private ConfigsModel configs = new ConfigsModel();
    private ArrayList<SourceImages.SourceImage> images = new ArrayList<>();
    private HashMap<String, String> colors = new HashMap<>();

    private ConfigsManager() {
        loadFromDisk();
    }

    public static synchronized ConfigsManager getInstance() {
        if (instance == null) {
            instance = new ConfigsManager();
        }
        return instance;
    }

    private static File file() {
        return new File(TheChokeApplication.getContext().getFilesDir(), "MMA_configs");
    }

    /**
     * A missing or unreadable file keeps the empty defaults.
     */
    private void loadFromDisk() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
            configs = (ConfigsModel) in.readObject();
            images = (ArrayList<SourceImages.SourceImage>) in.readObject();
            colors = (HashMap<String, String>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.d("ConfigsManager", "No configs on disk");
        }
    }

    private void saveToDisk() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
            out.writeObject(configs);
            out.writeObject(images);
            out.writeObject(colors);
        } catch (IOException e) {
            Log.d("ConfigsManager", "Failed to write configs to disk");
        }
    }

    /**
     * Fetches the "prod" configs, then the images and the colours, keeps and saves them, and hands the configs response
     * to the listener. A failed call on the way hands its error on instead, and what was kept before stays.
     */
    public void downloadConfigurations(com.drateren.oss.android.configs.ConfigsInterface listener) {
        RestClient.getInstance().s3Service().configs("prod").enqueue(new Callback<ConfigsModel>() {
            @Override
            public void onResponse(Call<ConfigsModel> call, Response<ConfigsModel> configsResponse) {
                RestClient.getInstance().s3Service().images().enqueue(new Callback<List<SourceImages.SourceImage>>() {
                    @Override
                    public void onResponse(Call<List<SourceImages.SourceImage>> call, Response<List<SourceImages.SourceImage>> imagesResponse) {
                        RestClient.getInstance().s3Service().colors().enqueue(new Callback<Map<String, String>>() {
                            @Override
                            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> colorsResponse) {
                                if (configsResponse.body() != null) {
                                    configs = configsResponse.body();
                                }
                                if (imagesResponse.body() != null) {
                                    images = new ArrayList<>(imagesResponse.body());
                                }
                                if (colorsResponse.body() != null) {
                                    colors = new HashMap<>(colorsResponse.body());
                                }
                                saveToDisk();
                                listener.onResponse(configsResponse);
                            }

                            @Override
                            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                                listener.onError(t);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<List<SourceImages.SourceImage>> call, Throwable t) {
                        listener.onError(t);
                    }
                });
            }

            @Override
            public void onFailure(Call<ConfigsModel> call, Throwable t) {
                listener.onError(t);
            }
        });
    }

    /**
     * The value of the first config whose name matches, ignoring case, or the default when there is none.
     */
    public static String string(String name, String defaultValue) {
        return getInstance().configs.getConfigs().stream()
                .filter(new ConfigNameFilter(name))
                .map(Config::getValue)
                .filter(value -> value != null)
                .findFirst()
                .orElse(defaultValue);
    }

    public static String string(String name) {
        return string(name, "");
    }

    /**
     * True only for a "true" value, ignoring case.
     */
    public static boolean bool(String name) {
        return Boolean.parseBoolean(string(name, "false"));
    }

    public static int integer(String name, int defaultValue) {
        try {
            return Integer.parseInt(string(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The colour from colors.json for a source name, e.g. "#FF0000"; a missing or unparsable one gives the default.
     */
    public static int color(String name, int defaultColor) {
        String value = name == null ? null : getInstance().colors.get(name);
        try {
            return value == null ? defaultColor : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * The image URL from images.json for a source name, ignoring case, or "" when there is none.
     */
    public static String image(String name) {
        return getInstance().images.stream()
                .filter(image -> image.getName() != null && image.getName().equalsIgnoreCase(name))
                .map(SourceImages.SourceImage::getImage)
                .filter(url -> url != null)
                .findFirst()
                .orElse("");
    }

    /**
     * Implemented by ConfigsCallback, which is bound to one manager.
     */
    public interface ConfigsInterface {
    }
}
