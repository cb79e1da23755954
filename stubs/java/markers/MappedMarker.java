// Stand-in for the Kotlin standard library's read-only collection marker under the name the code
// uses: the served kotlin.jvm.internal.markers.KMappedMarker.
package markers;

public interface MappedMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
