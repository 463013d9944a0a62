package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in of the Realm runtime: marks a model field as its class's primary key. The key itself is
 * declared by each generated proxy's schema.
 */
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
