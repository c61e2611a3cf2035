/*
 * One promotion entry: id, image URL and target URL, each exposed by a getter.
 */
package com.web.halo.memo.api;

/**
 * プロモーション広告 (promotion.json)
 */
public class Advertisement {
    public Integer id;

    public String image_url;

    public String url;

    public Integer getId() { return id; }

    public String getImageURL() { return image_url; }

    public String getUrl() { return url; }
}
