package app.callbacks;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

/**
 * A marker object handed to AuthConfigBuilder as the sign-in metadata (AuthController passes kind
 * 9); the sign-in code only checks that it is set. The chat's appeal (DialogClickListener, kind 25)
 * sends it as the request's answer, which needs no further step.
 */
public final class SimpleCallback implements ApiCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
    }
}
