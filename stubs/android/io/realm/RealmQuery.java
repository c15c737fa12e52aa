package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java's {@code io.realm.RealmQuery}: conditions on the fields of one model
 * class, read by field name from the stored objects.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Keeps the objects whose field equals the value (null matches null). */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** Live results: they follow later commits. */
    public RealmResults<E> findAll() {
        realm.checkThread();
        return new RealmResults<>(realm, this);
    }

    public long count() {
        return run().size();
    }

    Class<E> type() {
        return clazz;
    }

    /** Runs the query on the version the Realm reads now. */
    List<E> run() {
        realm.checkThread();
        List<E> matches = new ArrayList<>();
        for (RealmObject object : realm.rows(clazz)) {
            if (matches(object)) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }

    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                Object wanted = values.get(i);
                // A String value never matches a non-String field here; Realm throws on that type
                // mismatch.
                if (actual == null ? wanted != null : !actual.equals(wanted)) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds a field of the model class or its superclasses. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }
}
