/*
 * Banner data: HongBaoMiniView shows localRes, sizes itself from the width and height strings, and
 * opens jump_url.
 */
package com.ixlerel.weather.index.bean;

import lombok.*;

@Getter
@Setter
public class IndexBannerItem {
    private String id;
    private String jump_url;
    private String img_width;
    private String img_height;
    private int localRes;
}
