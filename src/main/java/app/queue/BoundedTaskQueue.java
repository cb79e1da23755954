/*
 * A queue handle that also has TaskQueue2's operations and reports its capacity.
 */
package app.queue;

import core.QueueHandle;

public interface BoundedTaskQueue extends QueueHandle, TaskQueue2
{
	int getCapacity();
}
