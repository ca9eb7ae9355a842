/*
 * Collects predicates in order and tests one object against all of them or against any of them.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

/**
 * 谓词集合
 *
 */
public class PredicateContainer<T> {

    private List<Predicate<T>> predicateList;

    public PredicateContainer() {
        this.predicateList = Lists.newArrayList();
    }

    public PredicateContainer<T> append(Predicate<T> predicate) {
        predicateList.add(predicate);
        return this;
    }

    /**
     * Replaces the internal list; later append calls add to the list that was passed in.
     */
    public void setPredicateList(List<Predicate<T>> predicateList) {
        this.predicateList = predicateList;
    }

    public static <T> PredicateContainer<T> getInstance() {
        return new PredicateContainer<>();
    }

    /**
     * An empty container gives false here and true from allMatch, following stream semantics.
     */
    public boolean anyMatch(T obj) {
        return predicateList.stream().anyMatch(it -> it.test(obj));
    }

    public boolean allMatch(T obj) {
        return predicateList.stream().allMatch(it -> it.test(obj));
    }
}
