/*
 * Linked-list cell holding one string; a new cell starts with no successor.
 */
package es.lorvania.ist.secs;

public class Node {

    public String str;
    public Node next;

    public Node(String texto) {
        this.str = texto;
        next = null;
    }
    
}
