package com.quavevex.magazine.reader.history;

import com.galleza.greendao.gen.ReadHistoryDao;

/** A screen that gives its views the table of reading positions. */
public interface ReadHistoryProvider {
    ReadHistoryDao getReadHistoryDao();
}
