/*
 * Keeps elements in a singly linked chain from head: put appends at the tail, and get walks from
 * the head. nnodes holds one more than the node count, because the first put into an empty list
 * adds two, so get and toString both stop at nnodes-1. The iterator returns the head element first
 * without moving, then advances one node per call to next.
 */
package es.lorvania.ist.gens;

import java.util.Iterator;

public class Lista<E> implements Secuencia<E> {
	
	
	public class Node {
		
		public E element;
		Node next;
		
		public Node(E s) {
			this(s,null);
		}
		
		public Node(E s, Node pnext) {
			
			this.element = s;
			this.next = pnext;
		}
	}
	
	public Node head = null;
	public int nnodes = 0;
	
	// Iterador
	private class ListIterator implements Iterator<E>
	{
		private Node iter;
		private Boolean first;
		
		private ListIterator() {
			iter = head;
			first = true;
		}
		
		@Override
		public E next() {
			// The first call hands back the head itself, and each later call steps to the
			// successor, so iter always points at the last returned node.
			if(first) {
				first = false;
				return this.iter.element;
			}
			if(this.iter.next == null) return null;
			if(this.iter!= null) {
				this.iter = iter.next;
				return iter.element;
			}else return null;
		}
		@Override
		public boolean hasNext() {
			// True while the head is still to be returned or the current node has a successor.
			if(iter == null)
			{
				return false;	
			}
			else if(iter.next == null) return first;
			else return true;
			
		}
		@Override
		public void remove() {	
			throw new java.lang.UnsupportedOperationException();
		}
	}
	private ListIterator Itera;
	
	public Iterator<E> iterator() {

		Itera = new ListIterator();
		return Itera;
	}
	
	//Insertar el Objeto al final de la cadena de nodos
	
	public void put(E s)
	{
		Node auxnode;
		
		if(head != null) {
			auxnode = head;
			while(auxnode.next != null) {auxnode = auxnode.next;}
			auxnode.next = new Node(s);
		} else {
			head = new Node(s);
			nnodes++;
		}
		nnodes++;
	}
	
	//Obtener el Objeto dado un índice en la secuencia
	
	public E get(int index)
	{
		Node auxnode;
		
		// With three elements nnodes is 4, so indexes 0 to 2 pass and 3 throws.
		if (index < nnodes-1 && index >= 0){
			if(index == 0) {
				return head.element;
			}else {
				auxnode = head;
				
				for(int i = 0; i < index; i++) {
					auxnode = auxnode.next;
				}
				return auxnode.element;
			}
		}else throw new RuntimeException("indice invalido");
			
	}
	
	@Override
	public String toString() {
		String s = "";
		
		for(int i=0; i<this.nnodes-1; i++) {
			s= s + get(i);
			}
		
		return s;
	}

}
