// Stand-in for Hilt's ViewModelComponent under a renamed name: a marker the
// generated components implement.
package lifecycle;

public interface ViewModelScopeComponent {
}
