// Stand-in for the Firebase Realtime Database client: the JSON value at one location of the
// in-process database, with its key.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one node of the in-process JSON tree, with JSON null stored as null. getChildren lists
 * child keys in compareKeys order and skips null children. getValue fills only public non-static
 * String and int fields from a JSON object and throws DatabaseException on any other field type,
 * unlike the Firebase client, which also fills long, boolean, list and nested-class properties and
 * uses setters.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    /** Children in key order: integer keys first, by value, then the others as strings. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        keys.sort(DataSnapshot::compareKeys);
        List<DataSnapshot> children = new ArrayList<>();
        for (String childKey : keys) {
            Object child = DatabaseReference.child(value, childKey);
            if (child != null && child != JSONObject.NULL) {
                children.add(new DataSnapshot(childKey, child));
            }
        }
        return children;
    }

    /**
     * Maps the keys of a JSON object onto the public fields of the class: a String field takes a
     * JSON string, an int field a whole number; keys without a field are skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof JSONObject)) {
            throw new DatabaseException("Can't convert " + value + " at " + key + " to " + valueType.getName());
        }
        T object;
        try {
            object = valueType.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(valueType.getName() + " has no usable no-argument constructor", e);
        }
        JSONObject json = (JSONObject) value;
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String name = it.next();
            Field field;
            try {
                field = valueType.getField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.set(object, convert(json.get(name), field.getType(), name));
            } catch (ReflectiveOperationException | org.json.JSONException e) {
                throw new DatabaseException("Can't set " + name + " of " + valueType.getName(), e);
            }
        }
        return object;
    }

    private static Object convert(Object v, Class<?> type, String name) {
        if (type == String.class && (v instanceof String || v == JSONObject.NULL)) {
            return v == JSONObject.NULL ? null : v;
        }
        if ((type == int.class || type == Integer.class) && v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                return (int) d;
            }
        }
        throw new DatabaseException("Can't convert " + v + " of " + name + " to " + type.getName());
    }

    private static int compareKeys(String a, String b) {
        boolean aInt = a.matches("-?\\d{1,9}");
        boolean bInt = b.matches("-?\\d{1,9}");
        if (aInt && bInt) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        if (aInt != bInt) {
            return aInt ? -1 : 1;
        }
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
