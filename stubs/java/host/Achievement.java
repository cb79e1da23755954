// Stand-in for Hilt's ActivityComponent under a renamed name: the type of the component an activity's
// view-model factory is made from (ViewModelFactory2.create).
package host;

public interface Achievement {
}
