// Stand-in for Firebase's app under the name the code uses: its name, options and context.
package appcore;

import android.content.Context;

public class AppInstance {
    public final String name;
    public final AppOptions options;
    public final Context context;
    private boolean deleted;

    protected AppInstance(String name, AppOptions options, Context context) {
        this.name = name;
        this.options = options;
        this.context = context;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
