/* Stand-in for QuickSDK, see README. */
package com.quicksdk;

public class Extend {

    private static Extend instance = null;

    private int channelType = 1;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
