package com.galleza.hulu.entity.type;

/**
 * @Description: 首页模板类型
 */
public interface TemplateType {


    /**
     * 资源小图标
     */
    int TEMPLATE_RESOURCE_SMALL = 1;
    /**
     * 资源网格
     */
    int TEMPLATE_RESOURCE_GRID = 2;

    /**
     * 资源大图标
     */
    int TEMPLATE_RESOURCE_BIG =3;
    /**
     * 封面
     */
    int TEMPLATE_RESOURCE_COVER = 4 ;


   /*首页资源*/

    /**
     * 首页的精选标签
     **/
    int TEMPLATE_RESOURCE_TAG = 101;
    /**
     * 首页的精选部分
     **/
    int TEMPLATE_RESOURCE_HOME_RECOMMEND = 102;
    /**
     * 首页的品牌派
     **/
    int TEMPLATE_RESOURCE_HOME_SLIDER = 103;
    /**
     * 首页的品牌派里面的资源项目
     **/
    int TEMPLATE_RESOURCE_HOME_SLIDER_ITEM = 104;
    /**
     * 首页的分类标签
     **/
    int TEMPLATE_RESOURCE_HOME_NAVBAR = 105;

}
