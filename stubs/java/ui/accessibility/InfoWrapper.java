// Stand-in for AndroidX core's accessibility info wrappers (the platform object a compat class wraps) under
// the name ui.accessibility.InfoWrapper.
package ui.accessibility;

public interface InfoWrapper {
    Object getInfo();
}
