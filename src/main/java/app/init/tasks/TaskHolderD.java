/*
 * Holds one shared i_2 instance, created when this class is initialized.
 */
package app.init.tasks;

import dg.i_2;

public abstract class TaskHolderD {

    public static final i_2 instance = new i_2();
}
