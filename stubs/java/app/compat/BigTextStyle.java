// Stand-in for AndroidX core's NotificationCompat.BigTextStyle under the name the code uses,
// app.compat.BigTextStyle: the long text a notification shows when expanded.
package app.compat;

public class BigTextStyle {
    public CharSequence mBigText;
}
