/*
 * Mutable holder for two int values and one long value, with no behaviour.
 */
package unnamed;

public final class IntLongHolder {
    public int intValue;
    public long longValue;
    public int otherIntValue;
}
