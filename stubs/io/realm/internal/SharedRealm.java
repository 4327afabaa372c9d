// Stands in for Realm's io.realm.internal.SharedRealm: one database file, held in memory by every
// Realm instance open on it in this process, and written back to the file on each commit.
//
// File format: UTF-8 JSON,
//   {"schemaVersion": 3,
//    "tables": {"class_Inflection": {"primaryKey": "uuid" or null,
//                                    "fields": {"uuid": "STRING", "index": "INTEGER",
//                                               "constituent": "OBJECT:class_Constituent",
//                                               "pronunciations": "LIST:class_Pronunciation"},
//                                    "rows": [{"uuid": "i1", "index": 0, "constituent": 0,
//                                              "pronunciations": [0, 1]}]}}}
// Table names are "class_" + the model's simple name; field names are the model's Java field names.
// Types: STRING, INTEGER (int/long/short/byte), BOOLEAN, FLOAT, DOUBLE, DATE (epoch millis),
// OBJECT:<table> (the 0-based index of the target row in that table's "rows", or null) and
// LIST:<table> (an array of such indexes). A key missing from a row reads as null or the default.
// Rows are renumbered when the file is written.
package io.realm.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every instance on the file shares these same tables and rows, so another thread sees a
 * transaction's writes before the commit and sees them vanish on cancel, whereas Realm gives each
 * thread its own snapshot until it refreshes.
 */
public final class SharedRealm {

    private static final Map<String, SharedRealm> OPEN = new HashMap<String, SharedRealm>();

    private final File file;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    /** -1 until the file has been written. */
    private long schemaVersion = -1;
    private boolean schemaReady;
    private int openCount;
    /** Counts every change, so that results know when to run their query again. */
    private long version;
    private boolean changed;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<Runnable> commitListeners = new CopyOnWriteArrayList<Runnable>();
    /** The state before the current transaction of each row and table it changed. */
    private Map<Row, Map<String, Object>> rowsBefore;
    private Map<Table, List<Row>> tablesBefore;

    private SharedRealm(File file) {
        this.file = file;
        if (file.exists()) {
            try {
                load();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /**
     * The file's shared state, read from the file when no instance has it open.
     */
    public static SharedRealm open(File file) {
        synchronized (OPEN) {
            SharedRealm sharedRealm = OPEN.get(file.getAbsolutePath());
            if (sharedRealm == null) {
                sharedRealm = new SharedRealm(file);
                OPEN.put(file.getAbsolutePath(), sharedRealm);
            }
            sharedRealm.openCount++;
            return sharedRealm;
        }
    }

    public void close() {
        synchronized (OPEN) {
            if (--openCount == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table, created empty if the file has none of that name.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            schemaChanged();
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    public synchronized void removeTable(String name) {
        schemaChanged();
        tables.remove(name);
    }

    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        schemaChanged();
        this.schemaVersion = schemaVersion;
    }

    public synchronized boolean isSchemaReady() {
        return schemaReady;
    }

    public synchronized void setSchemaReady() {
        schemaReady = true;
    }

    public synchronized long getVersion() {
        return version;
    }

    public void beginTransaction() {
        // The lock is reentrant, so a second beginTransaction on the same thread succeeds and
        // starts the undo record afresh, whereas Realm throws IllegalStateException when a write
        // transaction is already open.
        writeLock.lock();
        synchronized (this) {
            rowsBefore = new HashMap<Row, Map<String, Object>>();
            tablesBefore = new HashMap<Table, List<Row>>();
        }
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Writes the file and then tells the listeners, when the transaction changed anything.
     */
    public void commitTransaction() {
        boolean wasChanged;
        synchronized (this) {
            rowsBefore = null;
            tablesBefore = null;
            wasChanged = changed;
            if (changed) {
                save();
                changed = false;
            }
        }
        writeLock.unlock();
        if (wasChanged) {
            for (Runnable listener : commitListeners) {
                listener.run();
            }
        }
    }

    /**
     * Only row values and the row lists of tables are rolled back here; tables created or removed
     * and a schema version set in the transaction keep their new state in memory, whereas Realm's
     * cancel undoes schema changes as well.
     */
    public void cancelTransaction() {
        synchronized (this) {
            for (Map.Entry<Row, Map<String, Object>> entry : rowsBefore.entrySet()) {
                entry.getKey().values.clear();
                entry.getKey().values.putAll(entry.getValue());
            }
            for (Map.Entry<Table, List<Row>> entry : tablesBefore.entrySet()) {
                for (Row row : entry.getKey().rows) {
                    row.attached = false;
                }
                entry.getKey().rows.clear();
                entry.getKey().rows.addAll(entry.getValue());
                for (Row row : entry.getValue()) {
                    row.attached = true;
                }
            }
            rowsBefore = null;
            tablesBefore = null;
            changed = false;
            version++;
        }
        writeLock.unlock();
    }

    public void addCommitListener(Runnable listener) {
        commitListeners.add(listener);
    }

    public void removeCommitListener(Runnable listener) {
        commitListeners.remove(listener);
    }

    synchronized void schemaChanged() {
        changed = true;
        version++;
    }

    synchronized void beforeWrite(Row row) {
        schemaChanged();
        // Outside a transaction the write is applied and marked for the next commit, with no undo
        // record, whereas Realm rejects a write outside a write transaction with
        // IllegalStateException.
        if (rowsBefore != null && !rowsBefore.containsKey(row)) {
            Map<String, Object> before = new HashMap<String, Object>(row.values);
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (entry.getValue() instanceof List) {
                    entry.setValue(new ArrayList<Object>((List<?>) entry.getValue()));
                }
            }
            rowsBefore.put(row, before);
        }
    }

    synchronized void beforeWrite(Table table) {
        schemaChanged();
        if (tablesBefore != null && !tablesBefore.containsKey(table)) {
            tablesBefore.put(table, new ArrayList<Row>(table.rows));
        }
    }

    private void load() throws IOException {
        JsonObject root;
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        schemaVersion = root.get("schemaVersion").getAsLong();
        JsonObject tablesJson = root.getAsJsonObject("tables");
        // Rows first, so that links to rows of any table can be resolved next.
        for (Map.Entry<String, JsonElement> entry : tablesJson.entrySet()) {
            Table table = getTable(entry.getKey());
            JsonObject tableJson = entry.getValue().getAsJsonObject();
            JsonElement primaryKey = tableJson.get("primaryKey");
            table.primaryKey = primaryKey == null || primaryKey.isJsonNull() ? null : primaryKey.getAsString();
            for (Map.Entry<String, JsonElement> field : tableJson.getAsJsonObject("fields").entrySet()) {
                table.fields.put(field.getKey(), field.getValue().getAsString());
            }
            for (int i = tableJson.getAsJsonArray("rows").size(); i > 0; i--) {
                table.rows.add(new Row(table));
            }
        }
        for (Map.Entry<String, JsonElement> entry : tablesJson.entrySet()) {
            Table table = tables.get(entry.getKey());
            JsonArray rowsJson = entry.getValue().getAsJsonObject().getAsJsonArray("rows");
            for (int i = 0; i < rowsJson.size(); i++) {
                JsonObject rowJson = rowsJson.get(i).getAsJsonObject();
                for (Map.Entry<String, String> field : table.fields.entrySet()) {
                    JsonElement value = rowJson.get(field.getKey());
                    if (value != null && !value.isJsonNull()) {
                        table.rows.get(i).values.put(field.getKey(), fromJson(field.getValue(), value));
                    }
                }
            }
        }
        changed = false;
    }

    private Object fromJson(String type, JsonElement value) {
        if (type.startsWith("OBJECT:")) {
            return tables.get(type.substring(7)).rows.get(value.getAsInt());
        } else if (type.startsWith("LIST:")) {
            List<Row> targets = tables.get(type.substring(5)).rows;
            List<Row> list = new ArrayList<Row>();
            for (JsonElement index : value.getAsJsonArray()) {
                list.add(targets.get(index.getAsInt()));
            }
            return list;
        } else if (type.equals("INTEGER")) {
            return value.getAsLong();
        } else if (type.equals("BOOLEAN")) {
            return value.getAsBoolean();
        } else if (type.equals("FLOAT")) {
            return value.getAsFloat();
        } else if (type.equals("DOUBLE")) {
            return value.getAsDouble();
        } else if (type.equals("DATE")) {
            return new Date(value.getAsLong());
        }
        return value.getAsString();
    }

    private void save() {
        Map<Row, Integer> indexes = new HashMap<Row, Integer>();
        for (Table table : tables.values()) {
            for (int i = 0; i < table.rows.size(); i++) {
                indexes.put(table.rows.get(i), i);
            }
        }
        JsonObject tablesJson = new JsonObject();
        for (Table table : tables.values()) {
            JsonObject fieldsJson = new JsonObject();
            JsonArray rowsJson = new JsonArray();
            for (Map.Entry<String, String> field : table.fields.entrySet()) {
                fieldsJson.addProperty(field.getKey(), field.getValue());
            }
            for (Row row : table.rows) {
                JsonObject rowJson = new JsonObject();
                for (String field : table.fields.keySet()) {
                    Object value = row.values.get(field);
                    if (value instanceof Row) {
                        rowJson.addProperty(field, indexes.get(value));
                    } else if (value instanceof List) {
                        JsonArray list = new JsonArray();
                        for (Object target : (List<?>) value) {
                            if (indexes.containsKey(target)) {
                                list.add(indexes.get(target));
                            }
                        }
                        rowJson.add(field, list);
                    } else if (value instanceof Date) {
                        rowJson.addProperty(field, ((Date) value).getTime());
                    } else if (value instanceof Number) {
                        rowJson.addProperty(field, (Number) value);
                    } else if (value instanceof Boolean) {
                        rowJson.addProperty(field, (Boolean) value);
                    } else if (value != null) {
                        rowJson.addProperty(field, (String) value);
                    }
                }
                rowsJson.add(rowJson);
            }
            JsonObject tableJson = new JsonObject();
            tableJson.addProperty("primaryKey", table.primaryKey);
            tableJson.add("fields", fieldsJson);
            tableJson.add("rows", rowsJson);
            tablesJson.add(table.name, tableJson);
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        root.add("tables", tablesJson);

        // Written beside the file first, so that a failed write leaves the last commit in place.
        File temp = new File(file.getPath() + ".tmp");
        Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(temp), "UTF-8");
            try {
                gson.toJson(root, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot write " + file);
        }
    }
}
