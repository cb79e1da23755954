/*
 * A marker interface that adds no members to DispatcherSet.
 */
package app.dispatch;

public interface ParentHandle extends DispatcherSet {
}
