/*
 * Stand-in for org.litepal.FluentQuery (LitePal, not served by the registry): a query over a model's table built
 * up from where (a clause with ? and then its values), order, limit and offset.
 */
package org.litepal;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;
import java.util.concurrent.Callable;

public class FluentQuery {

    private String[] conditions;
    private String orderBy;
    private Integer limit;
    private Integer offset;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    /** Skips this many rows; it takes effect together with limit. */
    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    private String limitClause(Integer limit) {
        if (limit == null) {
            return null;
        }
        return offset == null ? String.valueOf(limit) : offset + "," + limit;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.find(modelClass, conditions, orderBy, limitClause(limit));
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find(modelClass);
            }
        });
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataHandler.find(modelClass, conditions, orderBy, limitClause(1));
        return list.isEmpty() ? null : list.get(0);
    }

    /** The last row of the query in its order. */
    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        return DataHandler.count(modelClass, conditions);
    }

    public <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        return DataHandler.aggregate("max", modelClass, columnName, conditions, columnType);
    }

    public <T> T min(Class<?> modelClass, String columnName, Class<T> columnType) {
        return DataHandler.aggregate("min", modelClass, columnName, conditions, columnType);
    }
}
