// Stand-in for Firebase Auth's client version holder.
package version;

public final class ClientVersion {
    private static final ClientVersion INSTANCE = new ClientVersion();

    public static ClientVersion getInstance() {
        return INSTANCE;
    }

    public String getVersionName() {
        return "standin/1.0";
    }
}
