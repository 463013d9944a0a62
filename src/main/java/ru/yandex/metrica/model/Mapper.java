/*
 * Static helpers that convert each element of a collection in iteration order. The Convertible
 * helpers return null for null input rather than an empty collection. The Function-based map
 * instead requires a non-null collection. The two mapList overloads go in opposite directions: a
 * plain list into a RealmList of models for storing, and a RealmList back into a plain list.
 */
package ru.yandex.metrica.model;

import androidx.annotation.NonNull;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

import ru.yandex.metrica.model.primitive.RealmString;

public class Mapper {

    public static <K> K map(Convertible<K> element) {
        if (element != null) {
            return element.map();
        } else {
            return null;
        }
    }

    public static <K> List<K> mapCollection(Collection<? extends Convertible<K>> elements) {
        if(elements != null) {
            List<K> list = new ArrayList<>(elements.size());
            for (Convertible<K> element : elements) {
                final K map = element.map();
                list.add(map);
            }
            return list;
        }
        return null;
    }

    /**
     * The RealmList is created unmanaged, so its models reach the database only when the list is
     * stored.
     */
    public static <K extends RealmModel> RealmList<K> mapList(List<? extends Convertible<K>> elements) {
        if(elements != null) {
            RealmList<K> list = new RealmList<>();
            for (Convertible<K> element : elements) {
                final K map = element.map();
                list.add(map);
            }
            return list;
        }
        return null;
    }

    public static <K> List<K> mapResults(RealmResults<? extends Convertible<K>> elements) {
        if(elements != null) {
            List<K> list = new ArrayList<>(elements.size());
            for (Convertible<K> element : elements) {
                final K map = element.map();
                list.add(map);
            }
            return list;
        }
        return null;
    }

    /**
     * Wraps each string in a RealmString, keeping order and duplicates.
     */
    public static RealmList<RealmString> mapStringList(List<String> elements) {
        if(elements != null) {
            RealmList<RealmString> list = new RealmList<>();
            for (String element : elements) {
                final RealmString map = new RealmString(element);
                list.add(map);
            }
            return list;
        }
        return null;
    }

    /**
     * The first exception thrown by transform propagates, and no partial list is returned.
     */
    @NonNull
    public static <T, R> List<R> map(@NonNull Collection<T> collection, @NonNull Function<T, R> transform) throws Exception {
        List<R> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            result.add(transform.apply(t));
        }
        return result;
    }

    /**
     * Unwraps stored Realm lists, such as goals or reports, into plain mapped lists.
     */
    public static <K> List<K> mapList(RealmList<? extends Convertible<K>> list) {
        if(list != null) {
            List<K> retList = new ArrayList<>(list.size());
            for (Convertible<K> item : list) {
                final K map = item.map();
                retList.add(map);
            }
            return retList;
        }
        return null;
    }
}
