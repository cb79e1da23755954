/*
 * Plain holder for a points reply: two counts, an error text, a code and a flag, each tagged by
 * b_2 with an underscore key.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjPoint {

@b_2("cnt_point_all")
private int cntPointAll;
@b_2("cnt_point")
private int cntPoint;
@b_2("error")
private String error;
@b_2("code")
private int code;
/**
 * Boxed, so it is null until set; unboxing the result of getPoint before then throws
 * NullPointerException.
 */
@b_2("is_point")
private Boolean isPoint;

public int getCntPointAll() {
return cntPointAll;
}

public void setCntPointAll(int cntPointAll) {
this.cntPointAll = cntPointAll;
}

public int getCntPoint() {
return cntPoint;
}

public void setCntPoint(int cntPoint) {
this.cntPoint = cntPoint;
}

public String getError() {
return error;
}

public void setError(String error) {
this.error = error;
}

public int getCode() {
return code;
}

public void setCode(int code) {
this.code = code;
}

public Boolean getPoint() {
return isPoint;
}

public void setPoint(Boolean point) {
isPoint = point;
}

}
