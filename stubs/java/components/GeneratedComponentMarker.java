// Stand-in for Hilt's GeneratedComponent marker under a renamed name: the real hilt-core interface,
// so dagger.hilt.EntryPoints accepts the components that carry it.
package components;

public interface GeneratedComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
