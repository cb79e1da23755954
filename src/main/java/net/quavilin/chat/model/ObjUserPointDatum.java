/*
 * One row of a user-points list: ids, name, city, two point counts, an image path and a last-date
 * text, each tagged by b_2 with an underscore key and exposed by getter and setter.
 */
package net.quavilin.chat.model;

import gd.b_2;

public class ObjUserPointDatum {

@b_2("id")
private int id;
@b_2("name")
private String name;
@b_2("city")
private String city;
@b_2("cnt_point")
private int cntPoint;
@b_2("cnt_point_all")
private int cntPointAll;
/**
 * Stored apart from id; nothing in this class links the two values.
 */
@b_2("id_id")
private int idId;
@b_2("pornom")
private int pornom;
@b_2("img_path")
private String imgPath;
/**
 * Kept as the raw string given, with nothing here parsing it; its accessors keep the underscore
 * name of the field.
 */
@b_2("date_last")
private String date_last;

public String getDate_last() {
    return date_last;
}

public void setDate_last(String date_last) {
    this.date_last = date_last;
}
public int getId() {
return id;
}

public void setId(int id) {
this.id = id;
}

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public String getCity() {
return city;
}

public void setCity(String city) {
this.city = city;
}

public int getCntPoint() {
return cntPoint;
}

public void setCntPoint(int cntPoint) {
this.cntPoint = cntPoint;
}

public int getCntPointAll() {
return cntPointAll;
}

public void setCntPointAll(int cntPointAll) {
this.cntPointAll = cntPointAll;
}

public int getIdId() {
return idId;
}

public void setIdId(int idId) {
this.idId = idId;
}

public int getPornom() {
return pornom;
}

public void setPornom(int pornom) {
this.pornom = pornom;
}

public String getImgPath() {
return imgPath;
}

public void setImgPath(String imgPath) {
this.imgPath = imgPath;
}

}
