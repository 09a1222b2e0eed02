/*
 * Groups integer template codes as interface constants; the first four run 1 to 4 and the last
 * jumps to 11.
 */
package com.galleza.hulu.entity.resource.type;

public interface TemplateType {

    /**单列大图*/
    int TEMPLATE_RESOURCE_SMALL = 1;
    /**内容流*/
    int TEMPLATE_RESOURCE_GRID = 2;
    /**精选*/
    int TEMPLATE_RESOURCE_BIG = 3;
    /**封面*/
    int TEMPLATE_RESOURCE_COVER = 4;
    /**我的讨论*/
    int TEMPLATE_RESOURCE_GRID_USER = 11;


}
