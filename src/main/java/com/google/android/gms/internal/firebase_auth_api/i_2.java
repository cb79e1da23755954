package com.google.android.gms.internal.firebase_auth_api;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.widget.Toast;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import app.chat.util.ChatConfig;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

/**
 * The chat's answer to set_notif_device (the global notification mode, PostActivity.sendAlarmSetting): on
 * success the mode a_3 ("1" sound and vibration, "0" silent, "-1" off) is kept as GALARM and the menu's bell
 * shows it (icons c, d, e) with the title b; otherwise the loading error shows.
 */
public class i_2 implements ApiCallback<ObjChat0> {
    public PostActivity f;
    public String a_3;
    public String b;
    public Drawable c;
    public Drawable d;
    public Drawable e;

    @Override
    public void onResponse(ApiCall<ObjChat0> call, ApiResponse<ObjChat0> response) {
        ObjChat0 body = response.body;
        if (!response.isSuccessful() || body == null) {
            PostActivity.Companion.showLoadingError(f);
            return;
        }
        if (body.getCode() != 0) {
            Toast.makeText(f, "" + body.getError(), Toast.LENGTH_LONG).show();
            return;
        }
        ChatConfig.getInstance().storage.putString("GALARM", a_3);
        MenuItem item = f.optionsMenu.findItem(R.id.action_alarm);
        item.setIcon("1".equals(a_3) ? c : "0".equals(a_3) ? d : e);
        item.setTitle(b);
        Toast.makeText(f, b, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(ApiCall<ObjChat0> call, Throwable t) {
        PostActivity.Companion.showLoadingError(f);
    }
}
