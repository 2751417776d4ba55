/*
 * Immutable record of what a login or an account switch produced. The constructor sets all eight
 * fields and the getters only read them, so one instance can be handed to the listener and kept
 * without changing.
 */
package com.dorvafen.unisdk;

/**
 * What the game receives on login or account switch.
 */
public class LoginResult {

    private final int loginType;
    private final String sid;
    private final String channel;
    private final String userName;
    private final String pwd;
    /**
     * In the tests this text is JSON: a top-level token plus an expansion object that carries the
     * channel's account fields.
     */
    private final String expansion;
    private final String sdkVersion;
    private final String gameVersion;

    public LoginResult(int loginType, String sid, String channel, String userName, String pwd,
                       String expansion, String sdkVersion, String gameVersion) {
        this.loginType = loginType;
        this.sid = sid;
        this.channel = channel;
        this.userName = userName;
        this.pwd = pwd;
        this.expansion = expansion;
        this.sdkVersion = sdkVersion;
        this.gameVersion = gameVersion;
    }

    public int getLoginType() { return loginType; }

    public String getSid() { return sid; }

    public String getChannel() { return channel; }

    public String getUserName() { return userName; }

    public String getPwd() { return pwd; }

    public String getExpansion() { return expansion; }

    public String getSdkVersion() { return sdkVersion; }

    public String getGameVersion() { return gameVersion; }
}
