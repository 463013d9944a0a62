package io.realm;

import java.util.ArrayList;

/**
 * Stand-in of the Realm runtime: a to-many link of a model class. A stored object holds the
 * store's own copies of the linked objects.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
