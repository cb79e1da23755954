// Stand-in for the marker interface of AndroidX core's compat wrappers under the name support.ValueSupplier;
// the code calls none of its members.
package support;

public interface ValueSupplier {
}
