// Stand-in for Play services' GoogleApi.Settings under its obfuscated name: c = the default settings.
package com.google.android.gms.common.api;

public final class h_2 {
    public static final h_2 c = new h_2();

    private h_2() {
    }
}
