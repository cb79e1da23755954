// Stand-in for AndroidX's ActivityResultCallback under the name the code uses, results.ResultCallback.
package results;

public interface ResultCallback {
    void onActivityResult(Object result);
}
