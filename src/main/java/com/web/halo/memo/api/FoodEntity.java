/*
 * Plain data holder for one food record; FoodModel has Gson fill a list of these from the
 * foods.json response, and because no field carries a name annotation, each field name must match
 * its JSON key exactly, underscores included.
 */
package com.web.halo.memo.api;

public class FoodEntity {
    /**
     * Boxed Integer, so id stays null when the JSON omits it, while the int fields below fall back
     * to 0 in that case.
     */
    public Integer id;
    public String name;

    public int calory;
    public int order;

    public int category;

    public int android_file_number;

    public int violation;

    /**
     * Reference fields such as image_url and old_android_img are null when the key is missing from
     * the response.
     */
    public String image_url;

    public String old_android_img;

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getCalory() { return calory; }

    public void setCalory(int calory) { this.calory = calory; }

    public int getOrder() { return order; }

    public void setOrder(int order) { this.order = order; }

    public int getCategory() { return category; }

    public void setCategory(int category) { this.category = category; }

    public int getAndroid_file_number() { return android_file_number; }

    public void setAndroid_file_number(int android_file_number) { this.android_file_number = android_file_number; }

    public int getViolation() { return violation; }

    public void setViolation(int violation) { this.violation = violation; }

    public String getImage_url() { return image_url; }

    public void setImage_url(String image_url) { this.image_url = image_url;  }
    public String getOld_android_img() { return old_android_img; }
    public void setOld_android_img(String old_android_img) { this.old_android_img = old_android_img;  }
}
