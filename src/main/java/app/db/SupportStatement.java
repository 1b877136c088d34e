/*
 * Adds ways to run a bound statement and read its result.
 */
package app.db;

public interface SupportStatement extends SupportProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();
}
