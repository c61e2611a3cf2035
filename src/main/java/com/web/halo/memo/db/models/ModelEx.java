/*
 * Generic base that gives the mapper's Model a lookup of one row by its id column and a fetch of
 * all rows, each taking the entity class.
 */
package com.web.halo.memo.db.models;

import java.util.List;

import org.orman.mapper.Model;
import org.orman.mapper.ModelQuery;
import org.orman.sql.C;

/**
 * DB共通部分
 *
 */
public class ModelEx<E> extends Model<E> {

    /**
     * idで検索した結果を取得
     */
    static public <E extends Model<E>> E findById(Class<E> clazz, int id) {
        E model = fetchSingle(
                ModelQuery.select().from(clazz)
                        .where(
                                C.eq("id", id)
                        )
                        .getQuery(),
                clazz);
        return model;
    }

    static public <E extends Model<E>> List<E> findAll(Class<E> clazz) {
        // Passes straight to the inherited fetchAll.
        return ModelEx.fetchAll(clazz);
    }
}
