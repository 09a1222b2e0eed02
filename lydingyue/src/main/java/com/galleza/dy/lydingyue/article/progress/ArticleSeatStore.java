/*
 * Stores and reads back one integer position per article key in a greenDAO table; the reader
 * activity uses it for a web view's vertical scroll offset. Both methods look up the row by the
 * Key column. getSeat returns the stored value, and saveSeat either updates the row it finds or
 * inserts a new one.
 */
package com.galleza.dy.lydingyue.article.progress;

import com.galleza.dy.lydingyue.common.ArticleSeatDaoProvider;

import dy.greendao.ArticleSeat;
import dy.greendao.ArticleSeatDao;

public class ArticleSeatStore {

    public static int getSeat(String id) {
        ArticleSeatDao articleSeatDao = ArticleSeatDaoProvider
                .getArticleSeatDao();
        ArticleSeat seat = articleSeatDao.queryBuilder()
                .where(ArticleSeatDao.Properties.Key.eq(id))
                .orderAsc(ArticleSeatDao.Properties.Seat).build().unique();
        // When no row exists the result is 0, so callers cannot tell "never saved" from "saved at
        // the top"; ScrollRestoreHandler skips scrolling in both cases.
        return seat != null ? seat.getSeat() : 0;
    }

    public static void saveSeat(String id, int seat) {
        ArticleSeatDao articleSeatDao = ArticleSeatDaoProvider
                .getArticleSeatDao();
        ArticleSeat finded = articleSeatDao.queryBuilder()
                .where(ArticleSeatDao.Properties.Key.eq(id))
                .orderAsc(ArticleSeatDao.Properties.Seat).build().unique();
        // An existing row is changed in place so that the key keeps one row, and insertOrReplace
        // is used only for a key that has no row yet.
        if (finded != null) {
            finded.setSeat(seat);
            articleSeatDao.update(finded);
        } else {
            finded = new ArticleSeat(id, seat);
            articleSeatDao.insertOrReplace(finded);
        }

    }

}
