/*
 * Holds a user-points reply: a code and a list of ObjUserPointDatum rows, the list null until
 * setData is called.
 */
package net.quavilin.chat.model;

import gd.b_2;

import java.util.List;

public class ObjUserPoint {

@b_2("data")
private List<ObjUserPointDatum> data = null;
@b_2("code")
private int code;

public List<ObjUserPointDatum> getData() {
return data;
}

public void setData(List<ObjUserPointDatum> data) {
this.data = data;
}

public int getCode() {
return code;
}

public void setCode(int code) {
this.code = code;
}

}
