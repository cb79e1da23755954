// Stand-in for RxJava's Scheduler under the name the code uses, scheduling.Scheduler: runs work on its thread.
package scheduling;

public abstract class Scheduler {
    public abstract void execute(Runnable work);
}
