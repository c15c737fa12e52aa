package io.realm;

import java.util.Map;

/** Stand-in for Realm Java's {@code io.realm.RealmObjectSchema}: the fields of one stored class. */
public class RealmObjectSchema {

    private final Class<?> clazz;
    private final Map<String, Class<?>> addedFields;

    RealmObjectSchema(Class<?> clazz, Map<String, Class<?>> addedFields) {
        this.clazz = clazz;
        this.addedFields = addedFields;
    }

    /**
     * Adds a field to the schema. Objects keep their Java fields, so this records the field and
     * refuses one that exists already or whose type differs from the model's field.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (addedFields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + clazz.getSimpleName() + "': " + fieldName);
        }
        // Needs a same-typed model field; Realm itself adds any new column.
        Class<?> modelType = RealmQuery.field(clazz, fieldName).getType();
        if (!modelType.equals(fieldType)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of '" + clazz.getSimpleName()
                    + "' is " + modelType.getSimpleName() + ", not " + fieldType.getSimpleName());
        }
        addedFields.put(fieldName, fieldType);
        return this;
    }
}
