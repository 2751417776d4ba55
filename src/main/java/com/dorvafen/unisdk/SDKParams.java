package com.dorvafen.unisdk;

import java.util.Properties;

/**
 * The SDK parameters from the settings file, key to text.
 */
public class SDKParams {

    final Properties props;

    public SDKParams(Properties props) {
        this.props = props;
    }

    /** The value, or null when the key is absent. */
    public String getString(String key) {
        return props.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    /** Throws NumberFormatException when the key is absent or not a number. */
    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }
}
