/*
 * Holds one shared p_2 instance, created when this class is initialized.
 */
package app.init.tasks;

import dg.p_2;

public abstract class TaskHolderE {

    public static final p_2 instance = new p_2();
}
