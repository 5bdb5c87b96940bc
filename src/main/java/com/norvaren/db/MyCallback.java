package com.norvaren.db;

/**
 * Result listener of the repositories, called on the main thread once a background write ends.
 * The value is the new row id after an insert and the entity's own id after an update or delete.
 */
public interface MyCallback {
    void last_insert_rowid(int id);
}
