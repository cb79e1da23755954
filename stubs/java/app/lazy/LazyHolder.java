// Stand-in for the Kotlin standard library's Lazy under the name the code uses: getValue() gives the
// value, computing it on first use.
package app.lazy;

public interface LazyHolder {
    Object getValue();
}
