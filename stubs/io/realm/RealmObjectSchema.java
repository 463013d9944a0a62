/*
 * Realm's addField rejects field types it cannot store and honours the INDEXED and REQUIRED
 * attributes; this stub accepts any type and honours only PRIMARY_KEY.
 */
package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in of the Realm runtime: the fields of one stored class.
 */
public class RealmObjectSchema {
    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    Table getTable() {
        return table;
    }

    public String getClassName() {
        return table.getClassName();
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        table.addColumn(fieldType.getSimpleName(), fieldName);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                table.setPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumn(objectSchema.getClassName(), fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumn("RealmList<" + objectSchema.getClassName() + ">", fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.hasColumn(fieldName);
    }
}
