/*
 * Holds one shared h_2 instance, created when this class is initialized.
 */
package app.init.tasks;

import dg.h_2;

public abstract class TaskHolderC {

    public static final h_2 instance = new h_2();
}
