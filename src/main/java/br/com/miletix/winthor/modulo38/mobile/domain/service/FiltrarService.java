/*
 * A lazily created shared helper that filters a list with a predicate into a new list, leaving the
 * input list unchanged.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.List;

public class FiltrarService<T> {

    private static FiltrarService instance;

    private FiltrarService() {

    }

    public List<T> applyFilter(List<T> elements, Predicate<T> predicate) {
        return Stream.of(elements).filter(predicate).collect(Collectors.toList());
    }

    public static FiltrarService getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new FiltrarService();
        }
        return instance;
    }

}
