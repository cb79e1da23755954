// Stand-in for Firebase's app options: the API key and app id (placeholders: no Firebase project).
package appcore;

public final class AppOptions {
    public final String apiKey;
    public final String appId;

    public AppOptions(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }
}
