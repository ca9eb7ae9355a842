/*
 * Accumulates QFilter conditions in insertion order and hands them out as an array for a query.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;

/**
 * 查询过滤器构建器
 */
public class QFilterBuilder {

    private static final Log LOG = LogFactory.getLog(QFilterBuilder.class);

    /**
     * 查询条件列表
     */
    private List<QFilter> qFilterList = Lists.newArrayList();

    public QFilterBuilder(QFilter qFilter) {
        qFilterList.add(qFilter);
    }

    public QFilterBuilder() {
        // ignore
    }

    public QFilterBuilder append(QFilter qFilter) {
        qFilterList.add(qFilter);
        return this;
    }

    /**
     * A null array is skipped, but null elements inside it are added as they are.
     */
    public QFilterBuilder append(QFilter[] qFilters) {
        if (qFilters == null) {
            return this;
        }
        for (QFilter qFilter : qFilters) {
            qFilterList.add(qFilter);
        }
        return this;
    }

    public QFilterBuilder append(Collection<QFilter> qFilterCollection) {
        if (qFilterCollection == null) {
            return this;
        }
        for (QFilter qFilter : qFilterCollection) {
            qFilterList.add(qFilter);
        }
        return this;
    }

    /**
     * Each call returns a new array, and the builder can keep appending afterwards.
     */
    public QFilter[] build() {
        return qFilterList.toArray(new QFilter[0]);
    }
}
