// Stand-in for the HMS signed-in account: the fields the sign-in screen reads.
package com.huawei.hms.support.account.result;

/**
 * Unlike the HMS class, this carries no avatar URI, access token or authorization code.
 */
public final class AuthAccount {
    private final String email;
    private final String displayName;
    private final String idToken;
    private final String unionId;
    private final String openId;

    public AuthAccount(String email, String displayName, String idToken, String unionId, String openId) {
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
        this.unionId = unionId;
        this.openId = openId;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }
}
