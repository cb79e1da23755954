package app.init.tasks;

import dg.q_2;

import uf.e_2;

public abstract class TaskRegistry {

    public static final e_2 registeredTask;

    static {
        // Tasks are submitted in the order 3, 0, 1, 2. Only the result for index 1 is kept.
        q7.a_2.o(new TaskCallable(3));
        q7.a_2.o(new TaskCallable(0));
        registeredTask = q7.a_2.o(new TaskCallable(1));
        // read only so that q_2 is initialized at this point
        int ignored = q_2.a;
        q7.a_2.o(new TaskCallable(2));
    }
}
