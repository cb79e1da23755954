// Stand-in for Compose's platform locals under their compiled class name
// (androidx.compose.ui.platform.AndroidCompositionLocals_androidKt): LocalView of the stand-in's Platform.kt.
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final Object LocalView = PlatformKt.getLocalView();

    private AndroidCompositionLocals_androidKt() {
    }
}
