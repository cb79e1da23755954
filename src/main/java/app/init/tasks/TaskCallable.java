/*
 * Callable that returns one of four shared static instances, chosen by the index given at
 * construction. Each instance is reached only when call runs, through the holder class that owns
 * it.
 */
package app.init.tasks;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int index;

    public TaskCallable(final int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        // Index 0, 1 and 2 map to holders A, C and D, and any other value, such as 3, falls
        // through to holder E.
        switch (this.index) {
            case 0: {
                return TaskHolderA.instance;
            }
            case 1: {
                return TaskHolderC.instance;
            }
            case 2: {
                return TaskHolderD.instance;
            }
        }
        return TaskHolderE.instance;
    }
}
