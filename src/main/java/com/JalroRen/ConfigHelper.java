package com.JalroRen;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads settings from the raw config properties resource. Every call reopens and reparses the
 * whole file. The result is null both when the file can't be read and when the key is absent from
 * it.
 */
public class ConfigHelper {
    // The singleton instance
    private final static ConfigHelper ourInstance = new ConfigHelper();
    // Get the singleton instance
    public static ConfigHelper getInstance() {
        return ourInstance;
    }
    // This is a singleton class
    private ConfigHelper() { }
    // Return the value for the given key from the config file, or null if it can't be read
    public static String getValue(Context context, String key) {
        // The resources for the application
        Resources res = context.getResources();
        // Get the input stream for the raw resource, closed when read
        try (InputStream file = res.openRawResource(R.raw.config)) {
            // Create a properties object
            Properties properties = new Properties();
            // Read the file
            properties.load(file);
            // Fetch the value
            return  properties.getProperty(key);
        } catch (Resources.NotFoundException e) {
            Log.e(ContentValues.TAG, "Unable to find the config file: " + e.getMessage());
        } catch (IOException e) {
            Log.e(ContentValues.TAG, "Failed to open config file.");
        }
        // Default return value
        return null;
    }
}
