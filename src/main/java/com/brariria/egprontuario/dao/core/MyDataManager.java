/*
 * Answers the screens' reads from the local greenDAO session that DaoCore holds, with a new query
 * builder on each call. Both product lists start from enabledProducts, which drops DISABLED rows
 * and sorts by name, and the search narrows that same builder. The single-row lookups by entityID
 * or area code apply no status filter, and getInstance hands out one lazily made instance with no
 * state of its own.
 */
package com.brariria.egprontuario.dao.core;

import com.brariria.egprontuario.dao.DaoCore;
import com.brariria.egprontuario.dao.MyArea;
import com.brariria.egprontuario.dao.MyAreaDao;
import com.brariria.egprontuario.dao.MyConstants;
import com.brariria.egprontuario.dao.MyConstantsDao;
import com.brariria.egprontuario.dao.MyProduct;
import com.brariria.egprontuario.dao.MyProductDao;
import com.brariria.egprontuario.mysystem.MyAppConstants;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Reads the local copy of the server tables. Rows the server marks DISABLED are not shown.
 */
public class MyDataManager {

    private static MyDataManager instance = null;

    public static MyDataManager getInstance() {
        if (instance == null) {
            instance = new MyDataManager();
        }
        return instance;
    }

    public MyConstants getConstants(String key) {
        QueryBuilder<MyConstants> qb = DaoCore.getDaoSession().getMyConstantsDao().queryBuilder();
        qb.where(MyConstantsDao.Properties.Key.eq(key));
        // greenDAO ANDs this OR group with the key condition; the isNull branch is needed because
        // in SQL a NULL status compared with notEq yields NULL, so rows with no status would
        // otherwise be dropped.
        qb.whereOr(MyConstantsDao.Properties.Status.isNull(), MyConstantsDao.Properties.Status.notEq(MyAppConstants.STATUS_DISABLED));
        // limit(1) keeps unique() from throwing when several rows share the key; no match gives
        // null.
        return qb.limit(1).unique();
    }

    public List<MyProduct> allProducts() {
        return enabledProducts().list();
    }

    // case-insensitive match of the keyword in the name, the name details or the description
    public List<MyProduct> productSearchWithKeyword(String keyword) {
        // keyword must not be null, since trim is called on it; " gastro " becomes "%gastro%",
        // which matches anywhere in the column.
        String pattern = "%" + keyword.trim() + "%";
        QueryBuilder<MyProduct> qb = enabledProducts();
        qb.whereOr(MyProductDao.Properties.Name.like(pattern), MyProductDao.Properties.NameDetails.like(pattern), MyProductDao.Properties.Desc.like(pattern));
        return qb.list();
    }

    private QueryBuilder<MyProduct> enabledProducts() {
        QueryBuilder<MyProduct> qb = DaoCore.getDaoSession().getMyProductDao().queryBuilder();
        qb.whereOr(MyProductDao.Properties.Status.isNull(), MyProductDao.Properties.Status.notEq(MyAppConstants.STATUS_DISABLED));
        return qb.orderAsc(MyProductDao.Properties.Name);
    }

    public MyProduct getProduct(String entityID) {
        // Unlike the lists, this lookup returns a row even when its status is DISABLED.
        return DaoCore.getDaoSession().getMyProductDao().queryBuilder().where(MyProductDao.Properties.EntityID.eq(entityID)).limit(1).unique();
    }

    public MyArea getArea(String code) {
        return DaoCore.getDaoSession().getMyAreaDao().queryBuilder().where(MyAreaDao.Properties.Code.eq(code)).limit(1).unique();
    }
}
