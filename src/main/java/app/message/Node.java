/*
 * Singly linked cell: one value plus a reference to the next cell.
 */
package app.message;

public final class Node {
    public Object value;
    public Node next;
}
