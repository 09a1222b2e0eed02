package com.quavevex.reading.app.contract;

/**
 * Marks a class whose list rows are of the column item types (their template types).
 */
public interface ColumnItemType {
}
