// Stand-in for the channel's SDK: the token of a successful login.
package com.hg6kwan.mergeSdk.merge.verify;

public class SDKToken {
    private final String userID, token;

    public SDKToken(String userID, String token) {
        this.userID = userID;
        this.token = token;
    }

    public String getUserID() { return userID; }
    public String get6kToken() { return token; }
}
