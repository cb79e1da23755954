// Stand-in for Play services' handler executor under its obfuscated name: runs tasks on the handler.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import java.util.concurrent.Executor;

public final class u_2 implements Executor {
    private final Handler handler;

    public u_2(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
