// Stand-in for the swipe-to-close library's (Slidr-style) SlidrConfig under the name the code uses,
// slideconfig.SlideConfig.
package slideconfig;

public class SlideConfig {
    public int position;
    public int primaryColor;
    public int primaryDarkColor;
    public float sensitivity = 1f;
}
