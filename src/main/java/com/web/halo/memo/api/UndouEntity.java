/*
 * Plain data holder for one exercise record, filled by Gson from exercises.json through
 * UndouModel. With no name annotations, each field name must equal its JSON key, including the
 * underscores, for the value to be set. The getters and setters only read and write the public
 * fields, so both access styles see the same data.
 */
package com.web.halo.memo.api;

public class UndouEntity {
    /**
     * Boxed Integer, so a missing id stays null rather than 0.
     */
    public Integer id;
    public String name;
    /**
     * Each of the three image URL fields is set separately from the response and stays null when
     * its key is absent.
     */
    public String image_url;
    public String stamp_image_url;
    public String mini_stamp_image_url;

    /**
     * Missing numeric keys leave these int fields at 0.
     */
    public int ios_file_number;
    public int android_file_number;
    public int order;

    public String old_android_img;

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getImage_url() { return image_url; }

    public void setImage_url(String image_url) { this.image_url = image_url;  }

    public String getStamp_image_url() { return stamp_image_url; }

    public void setStamp_image_url(String stamp_image_url) { this.stamp_image_url = stamp_image_url;  }

    public String getMini_stamp_image_url() { return mini_stamp_image_url; }

    public void setMini_stamp_image_url(String mini_stamp_image_url) { this.mini_stamp_image_url = mini_stamp_image_url;  }

    public int getIos_file_number() { return ios_file_number; }

    public void setIos_file_number(int ios_file_number) { this.ios_file_number = ios_file_number; }

    public int getAndroid_file_number() { return android_file_number; }

    public void setAndroid_file_number(int android_file_number) { this.android_file_number = android_file_number; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public String getOld_android_img() { return old_android_img; }
    public void setOld_android_img(String old_android_img) { this.old_android_img = old_android_img;  }
}
