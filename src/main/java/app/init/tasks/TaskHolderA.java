/*
 * Holds one shared d_2 instance, created when this class is initialized.
 */
package app.init.tasks;

import dg.d_2;

public abstract class TaskHolderA {

    public static final d_2 instance = new d_2();
}
