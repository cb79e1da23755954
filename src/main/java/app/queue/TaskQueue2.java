/*
 * Minimal object queue: offer adds, poll takes, isEmpty tests, clear empties.
 */
package app.queue;

public interface TaskQueue2
{
	boolean offer(Object item);
	
	Object poll();
	
	boolean isEmpty();
	
	void clear();
}
