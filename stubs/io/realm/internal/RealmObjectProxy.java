package io.realm.internal;

import io.realm.RealmModel;

/**
 * Stand-in of the Realm runtime: implemented by the generated proxies, the managed form of each
 * model class.
 */
public interface RealmObjectProxy extends RealmModel {

    /**
     * An unmanaged copy made by createDetachedCopy, with the smallest depth it was reached at.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
