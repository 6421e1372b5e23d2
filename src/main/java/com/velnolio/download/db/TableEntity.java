package com.velnolio.download.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A table definition: its name and columns, and the statement that creates it.
 */
public class TableEntity {

    public String tableName;
    private List<ColumnEntity> list = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    public TableEntity addColumn(ColumnEntity columnEntity) {
        list.add(columnEntity);
        return this;
    }

    /**
     * "CREATE TABLE IF NOT EXISTS", so DBHelper.onUpgrade may run it for a table it kept.
     */
    public String buildTableString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append('(');
        for (int i = 0; i < list.size(); i++) {
            ColumnEntity column = list.get(i);
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(column.columnName).append(' ').append(column.columnType);
            if (column.isPrimary) {
                sb.append(" PRIMARY KEY");
            }
            if (column.isNotNull) {
                sb.append(" NOT NULL");
            }
        }
        sb.append(')');
        return sb.toString();
    }

    public int getColumnCount() {
        return list.size();
    }

    /**
     * @return the column's position, or -1 when the table has no such column
     */
    public int getColumnIndex(String columnName) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).columnName.equals(columnName)) {
                return i;
            }
        }
        return -1;
    }
}
