/*
 * Holds the device part of a sign-in reply, which Gson fills from the keys id_device and token;
 * the setters let the app replace either value afterwards. idDevice stays 0 when the key is
 * absent.
 */
package net.quavilin.auth.model;

import com.google.gson.annotations.SerializedName;

public class AuthDevice {

    @SerializedName("id_device")
    private int idDevice;

    @SerializedName("token")
    private String token;

    public int getIdDevice() {
        return idDevice;
    }

    public String getToken() {
        return token;
    }

    public void setIdDevice(int idDevice) {
        this.idDevice = idDevice;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
