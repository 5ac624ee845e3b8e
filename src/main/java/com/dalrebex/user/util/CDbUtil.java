/*
 * Hands out the xUtils DbManager for a local database file opened at version 1 with transactions
 * allowed, using one shared static configuration.
 */
package com.dalrebex.user.util;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地数据库（城市表等），基于 xUtils3 的 DbManager
 */
public class CDbUtil {
    private static final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("dalrebex_city.db")
            .setDbVersion(1)
            .setAllowTransaction(true);

    public static DbManager getDbManager() throws DbException {
        return x.getDb(daoConfig);
    }
}
