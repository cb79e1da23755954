// Stand-in for AndroidX's ActivityResultCallback under the name the code uses, callbacks.Callback2.
package callbacks;

public interface Callback2 {
    void onResult(Object result);
}
