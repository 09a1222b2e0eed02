package com.galleza.dy.lydingyue.common;

import com.galleza.dy.lydingyue.util.MyApp;

import dy.greendao.ArticleSeatDao;

/**
 * The DAO of the saved reading positions, from the app's database session.
 */
public class ArticleSeatDaoProvider {

    private ArticleSeatDaoProvider() {
    }

    public static ArticleSeatDao getArticleSeatDao() {
        return MyApp.getDaoSession().getArticleSeatDao();
    }
}
