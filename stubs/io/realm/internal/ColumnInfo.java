// Stands in for Realm's io.realm.internal.ColumnInfo: what a mediator learns of a model's table.
package io.realm.internal;

public class ColumnInfo {

    private final Table table;

    public ColumnInfo(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }
}
