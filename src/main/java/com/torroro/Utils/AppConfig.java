package com.torroro.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Settings kept as a Properties file in the app's files folder.
 */
public class AppConfig {
    private static final String FILE_NAME = "app_config.properties";
    private final File file;

    private AppConfig(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    public static AppConfig getAppConfig(Context context) {
        return new AppConfig(context);
    }

    /** The stored settings; empty when there are none yet. */
    public Properties get() {
        Properties props = new Properties();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    /** Removes the keys and stores the rest. */
    public void remove(String... keys) {
        Properties props = get();
        for (String key : keys) {
            props.remove(key);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
