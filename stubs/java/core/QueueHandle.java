// Stand-in for a queue library's base queue interface under the name the code uses; BoundedTaskQueue
// extends it and no caller uses a member of it.
package core;

public interface QueueHandle {
}
