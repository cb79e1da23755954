// Stand-in for a merged lambda class under its obfuscated name. Kind 12 is a task success listener
// that hands the result to the function it was given.
package bj;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class d_2 implements OnSuccessListener<Object> {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        if (kind != 12) {
            throw new IllegalStateException("d_2 kind " + kind);
        }
        ((Function1<Object, Object>) target).invoke(result);
    }
}
