/*
 * Maps rows of the kuma_dress table to an entity holding four image file names, an availability
 * flag and a sort value. Getters turn each stored name into a path under one fixed folder, and two
 * static queries count available rows or list every row by orders.
 */
package com.web.halo.memo.db.models;

import java.util.List;

import org.orman.mapper.ModelQuery;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.C;

@Entity(table="kuma_dress")
public class KumaDress extends ModelEx<KumaDress> {
    public static final transient long serialVersionUID = 17174787L;

    @PrimaryKey(autoIncrement = true)
    public int id;

    public String infoImg;

    public String onImg;

    public String offImg;

    public String selectImg;

    public int available;

    public int orders;

    /**
     * Transient, so it is not stored as a column; each getter adds a subfolder and the name, e.g.
     * onImg "a.png" gives "images/top_kuma/on/a.png".
     */
    private transient String path = "images/top_kuma/";

    // Getter
    public String getInfoImgPath() {
        return path + "info/" + infoImg;
    }

    public String getOnImgPath() {
        return path + "on/" + onImg;
    }

    public String getOffImgPath() {
        return path + "off/" + offImg;
    }

    public String getSelectImgPath() {
        return path + "select/" + selectImg;
    }

    static public int getAvailableCount() {
        // Counts by loading every row whose available equals the character '1' and taking the list
        // size.
        List<KumaDress> kumaDresses = fetchQuery(
                ModelQuery.select().from(KumaDress.class)
                .where(C.eq("available", '1'))
                .getQuery(),
                KumaDress.class);

        return kumaDresses.size();
    }

    static public List<KumaDress> findAllByOrders() {
        // The sort uses the class-qualified column name.
        List<KumaDress> kumaDresses = fetchQuery(
                ModelQuery.select().from(KumaDress.class)
                .orderBy("KumaDress.orders")
                .getQuery(),
                KumaDress.class);

        return kumaDresses;
    }
}
