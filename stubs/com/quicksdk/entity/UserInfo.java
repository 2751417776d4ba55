/* Stand-in for QuickSDK, see README. */
package com.quicksdk.entity;

public class UserInfo {

    private final String uid;
    private final String userName;
    private final String token;
    private final String platformUid;

    public UserInfo(String uid, String userName, String token, String platformUid) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.platformUid = platformUid;
    }

    public String getUID() { return uid; }

    public String getUserName() { return userName; }

    public String getToken() { return token; }

    public String getPlatformUid() { return platformUid; }
}
