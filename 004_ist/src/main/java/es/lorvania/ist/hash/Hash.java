/*
 * Stores key-value pairs by separate chaining: getposition turns a key's hashCode into a slot of
 * table, and each slot holds a Lista of Pair. put creates the slot's list or scans it to update a
 * matching key or append, get scans the same list, and HashIterator walks slots in order and then
 * each list's pairs, passing over empty slots.
 */
package es.lorvania.ist.hash;

import es.lorvania.ist.gens.ArrayAleatorio;
import es.lorvania.ist.gens.Lista;

import java.util.Iterator;

public class Hash<K, V> {

    public Iterator<Pair> iterator() {
    	Itera = new HashIterator();
    	return Itera;
    }
    
    class HashIterator implements Iterator<Pair>{
    	
    	private Iterator<Lista<Pair> > arrayIterator;
    	private Iterator<Pair> listIterator;
    	private Lista<Pair> list;
    	
    	private HashIterator(){
    		arrayIterator = table.iterator();
    		list = arrayIterator.next();
    		while(list == null && arrayIterator.hasNext()){
    			list = arrayIterator.next();
    		}
    		// A table with no entry iterates an empty list.
    		if(list == null) list = new Lista<Pair>();
    		listIterator = list.iterator();
    	}
    	
    	public Pair next(){
    		Pair p = listIterator.next();
    		// Null slots give a null list and are skipped; if the table runs out first, next
    		// returns null.
    		while(p == null && arrayIterator.hasNext()){
    			if(listIterator.hasNext()){
    				p =	listIterator.next();
    			}
    			else{
    				list = arrayIterator.next();
    				if(list != null){
        				listIterator = list.iterator();
            			p = listIterator.next();
        			}
    			}
    				
    		}
    		return p;
    	}
    	
    	public boolean hasNext(){
    		if(listIterator.hasNext()){
    			return true;
    		}
    		else if(arrayIterator.hasNext()){
    			return true;
    		}
    		return false;
    	}
    	
    	public void remove(){
    		throw new UnsupportedOperationException();
    	}
    }
    
	public class Pair {
		public K key;
		public V value;

		Pair(K ke, V val) {
			key = ke;
			value = val;
		}

		@Override
		public String toString() {
			return new StringBuilder("(K:").append(key).append("-V:")
					.append(value).append(")").toString();
		}
	}

	public ArrayAleatorio<Lista<Pair>> table = new ArrayAleatorio<Lista<Pair>>();
	private HashIterator Itera;
	
	/**
	 * Java's % keeps the dividend's sign, so a hashCode of -7 with length 5 gives -2, which is
	 * turned into 2.
	 */
	int getposition(K key) {
		int position = key.hashCode() % table.getLength();
		if (position < 0) {
			position = -position;
		}
		return position;
	}
	
	public void put(K key, V value) {
		Pair  aux = new Pair (key, value);
		int position = getposition(key);
		if (table.get(position) == null) {
			Lista<Pair > list = new Lista<Pair >();
			list.put(aux);
			table.put(list, position);
		} else {
			Lista<Pair > list = table.get(position);
			Pair  par;
			// nnodes counts one more than the nodes once a list is built, so i runs over every
			// node; a key matching no node is appended only at the last one, where i == nnodes-2.
			for (int i = 0; i < list.nnodes - 1; i++) {
				par = list.get(i);
				if (!par.key.equals(key) && i == list.nnodes - 2) {
					list.put(aux);
					break;
				}
				else if (par.key.equals(key)) {
					par.value = value;
					break;
				}
			}
		}
	}

	public V get(K key) {
		V value=null;
		int position = getposition(key);
		Lista<Pair > list = table.get(position);
		Pair  par=null;
		if (list != null) {
			// Every node is checked, and a key found in no node leaves value null.
			for (int i = 0; i < list.nnodes-1; i++) {
				par = list.get(i);
				if (par.key.equals(key)) {
					value = par.value;
				}
			}
			return value;
		}else{return value;}
	}

	
	@Override
	public String toString() {
		return new StringBuilder("Tabla Hash:\n").append(table.toString()).toString();
	}

}
