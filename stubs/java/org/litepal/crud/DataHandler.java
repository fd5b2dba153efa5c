/*
 * Part of the stand-in for LitePal (org.litepal, not served by the registry): maps a model class to its table by
 * reflection and runs the reads and writes. The table is named after the class; each non-static, non-transient
 * field of a supported type (numbers, boolean, char, String, Date, byte[]) declared by the class or a superclass
 * below LitePalSupport is a column of the same name, unless @Column(ignore = true). A whole-number field named
 * id holds the row id. All values go to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataHandler {

    private static final class ColumnField {
        final Field field;
        final String sqlType;
        final Column column;

        ColumnField(Field field, String sqlType, Column column) {
            this.field = field;
            this.sqlType = sqlType;
            this.column = column;
        }

        /** LitePal's column names are the field names in lower case. */
        String name() {
            return field.getName().toLowerCase(Locale.ROOT);
        }

        /** The name quoted for SQL, so that a field named like a keyword (index, order) makes a column too. */
        String quotedName() {
            return '"' + name() + '"';
        }

        boolean notNull() {
            return column != null && !column.nullable();
        }

        String defaultValue() {
            return column == null || column.defaultValue().isEmpty() ? null : column.defaultValue();
        }
    }

    private static final class Model {
        final List<ColumnField> columns = new ArrayList<>();
        Field idField;
    }

    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();

    private DataHandler() {
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String sqlTypeOf(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return null;
    }

    private static Model model(Class<?> modelClass) {
        Model model = MODELS.get(modelClass);
        if (model != null) {
            return model;
        }
        model = new Model();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                String sqlType = sqlTypeOf(field.getType());
                // Fields of any other type, such as another model or a list, are dropped here;
                // LitePal instead maps them to associations through foreign key columns or extra
                // tables.
                if (sqlType == null) {
                    continue;
                }
                field.setAccessible(true);
                // Only a field named id holds the row id here, while LitePal also accepts one
                // named _id.
                if (field.getName().equalsIgnoreCase("id")) {
                    // The id column is the row id; only a whole-number field can hold it.
                    if (sqlType.equals("integer")) {
                        model.idField = field;
                    }
                } else {
                    model.columns.add(new ColumnField(field, sqlType, column));
                }
            }
        }
        MODELS.put(modelClass, model);
        return model;
    }

    // ------------------------------------------------------------------ schema

    /** The column definitions of the model's table, by column name, id first. */
    public static Map<String, String> columnDefinitions(Class<?> modelClass) {
        Map<String, String> definitions = new LinkedHashMap<>();
        definitions.put("id", "id integer primary key autoincrement");
        for (ColumnField c : model(modelClass).columns) {
            StringBuilder sql = new StringBuilder(c.quotedName()).append(' ').append(c.sqlType);
            if (c.notNull()) {
                sql.append(" not null");
            }
            if (c.defaultValue() != null) {
                sql.append(" default '").append(c.defaultValue().replace("'", "''")).append('\'');
            }
            definitions.put(c.name(), sql.toString());
        }
        return definitions;
    }

    // ------------------------------------------------------------------ values

    private static void putValue(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Short) {
            values.put(name, (Short) value);
        } else if (value instanceof Byte) {
            values.put(name, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else {
            values.put(name, value.toString());
        }
    }

    /** Every column's value; a null is left out for an insert (the column default applies) and for a NOT NULL column. */
    private static ContentValues valuesOf(LitePalSupport object, boolean insert) {
        ContentValues values = new ContentValues();
        try {
            for (ColumnField c : model(object.getClass()).columns) {
                Object value = c.field.get(object);
                if (value == null && (insert || c.notNull())) {
                    continue;
                }
                putValue(values, c.quotedName(), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void readField(Object object, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(object, null);
            }
            return;
        }
        if (type == int.class || type == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(object, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(object, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(object, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(object, cursor.getDouble(index));
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            if (!text.isEmpty()) {
                field.set(object, text.charAt(0));
            }
        } else if (type == Date.class) {
            field.set(object, new Date(cursor.getLong(index)));
        } else if (type == byte[].class) {
            field.set(object, cursor.getBlob(index));
        } else {
            field.set(object, cursor.getString(index));
        }
    }

    private static void setId(LitePalSupport object, long id) {
        object.baseObjId = id;
        Field idField = model(object.getClass()).idField;
        if (idField == null) {
            return;
        }
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(object, (int) id);
            } else if (type == long.class || type == Long.class) {
                idField.set(object, id);
            } else if (type == short.class || type == Short.class) {
                idField.set(object, (short) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without parameters", e);
        }
    }

    private static <T> T rowToObject(Class<T> modelClass, Cursor cursor) {
        T object = newInstance(modelClass);
        Model model = model(modelClass);
        try {
            for (ColumnField c : model.columns) {
                int index = cursor.getColumnIndex(c.name());
                if (index >= 0) {
                    readField(object, c.field, cursor, index);
                }
            }
            int idIndex = cursor.getColumnIndex("id");
            if (idIndex >= 0 && object instanceof LitePalSupport) {
                setId((LitePalSupport) object, cursor.getLong(idIndex));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    // ------------------------------------------------------------------ conditions

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ------------------------------------------------------------------ writes

    /** Inserts a new row, or writes every column of the row this object was saved to or read from. */
    static void save(LitePalSupport object) {
        SQLiteDatabase db = Connector.getDatabase();
        String table = tableName(object.getClass());
        if (object.baseObjId > 0) {
            db.update(table, valuesOf(object, false), "id = ?", new String[]{String.valueOf(object.baseObjId)});
        } else {
            setId(object, db.insertOrThrow(table, "id", valuesOf(object, true)));
        }
    }

    /** Writes this object over every row the conditions match, or inserts it when they match none. */
    static void saveOrUpdate(LitePalSupport object, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            save(object);
            return;
        }
        SQLiteDatabase db = Connector.getDatabase();
        String table = tableName(object.getClass());
        List<Long> ids = new ArrayList<>();
        Cursor cursor = db.query(table, new String[]{"id"}, whereClause(conditions), whereArgs(conditions), null, null, "id");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            object.baseObjId = 0;
            save(object);
            return;
        }
        ContentValues values = valuesOf(object, false);
        for (long id : ids) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
        }
        setId(object, ids.get(ids.size() - 1));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> objects) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T object : objects) {
                save(object);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int deleteAll(Class<?> modelClass, String[] conditions) {
        return Connector.getDatabase().delete(tableName(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String[] conditions) {
        return Connector.getDatabase().update(tableName(modelClass), values, whereClause(conditions), whereArgs(conditions));
    }

    // ------------------------------------------------------------------ reads

    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        Cursor cursor = Connector.getDatabase().query(tableName(modelClass), null, whereClause(conditions),
                whereArgs(conditions), null, null, orderBy, limit);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(rowToObject(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** function(column) over the matching rows, e.g. max or min, read as the given type; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T aggregate(String function, Class<?> modelClass, String column, String[] conditions, Class<T> type) {
        Cursor cursor = Connector.getDatabase().query(tableName(modelClass), new String[]{function + "(" + column + ")"},
                whereClause(conditions), whereArgs(conditions), null, null, null);
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            if (type == int.class || type == Integer.class) {
                return (T) Integer.valueOf(cursor.getInt(0));
            } else if (type == long.class || type == Long.class) {
                return (T) Long.valueOf(cursor.getLong(0));
            } else if (type == float.class || type == Float.class) {
                return (T) Float.valueOf(cursor.getFloat(0));
            } else if (type == double.class || type == Double.class) {
                return (T) Double.valueOf(cursor.getDouble(0));
            }
            return (T) cursor.getString(0);
        } finally {
            cursor.close();
        }
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        Integer count = aggregate("count", modelClass, "1", conditions, Integer.class);
        return count == null ? 0 : count;
    }
}
