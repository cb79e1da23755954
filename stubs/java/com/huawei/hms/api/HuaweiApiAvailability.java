// Stand-in for the HMS core availability check: services count as present, and the account-kit
// stand-in (AccountAuthManager) answers every sign-in as cancelled.
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiApiAvailability {
    public static final String SERVICES_PACKAGE = "com.huawei.hwid";
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return 0;
    }
}
