/*
 * Holds the name, the SQL type and the PRIMARY KEY and NOT NULL flags that TableEntity writes for
 * one column.
 */
package com.velnolio.download.db;

/**
 * One column of a TableEntity.
 */
public class ColumnEntity {

    public String columnName;
    public String columnType;
    public boolean isPrimary;
    public boolean isNotNull;

    /**
     * Makes a plain column that is neither a primary key nor NOT NULL.
     */
    public ColumnEntity(String columnName, String columnType) {
        this(columnName, columnType, false, false);
    }

    public ColumnEntity(String columnName, String columnType, boolean isPrimary, boolean isNotNull) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.isPrimary = isPrimary;
        this.isNotNull = isNotNull;
    }
}
