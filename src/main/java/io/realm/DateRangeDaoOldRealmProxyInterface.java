/*
 * Getter and setter pairs for the two int fields startOffset and endOffset.
 */
package io.realm;

public interface DateRangeDaoOldRealmProxyInterface {
    public int realmGet$startOffset();
    public void realmSet$startOffset(int value);
    public int realmGet$endOffset();
    public void realmSet$endOffset(int value);
}
