package es.lorvania.ist.gens;

import java.util.Iterator;

/**
 * Fixed-capacity backing array with null slots treated as free; it grows by doubling when it
 * fills.
 */
public class Array<E> implements Secuencia<E>, Iterable<E> {
	
	/**
	 * Starts with 10 slots. The runtime type is Object[], so chain must never be handed out as a
	 * real E[].
	 */
	public E[] chain = (E[]) new Object[10];
	/**
	 * Set by put or move when an element lands in the last slot; the next put expands first.
	 */
	public Boolean full= false;
	
	
	// Iterable<E>
	public class ArrayIterator implements Iterator<E>
	{
		int index = 0;
		
		private ArrayIterator() {}
		
		@Override
		public E next() {
			// The first call returns slot 0 as is; later calls skip null slots before returning.
			if(index == 0){
				index++;
				return chain[index-1];
			}
			if ((index < chain.length) ) {
				while(chain[index]==null && index < chain.length -1) { index++; }
				index++;
				return chain[index-1];
			}else return null;
		}
		@Override
		public boolean hasNext() {
			int auxindex = index;
			// True only while a non-null slot remains at or after index.
			if(index == chain.length) return false;
			else {
				while(auxindex<chain.length && chain[auxindex] == null) auxindex++;
				if(auxindex == chain.length) return false;
			}
			return true;
		}
		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
	private ArrayIterator Itera;
	
	@Override
	public Iterator<E> iterator() {
		// Each call builds a fresh iterator; the field just keeps the latest.
		Itera = new ArrayIterator();
		return Itera;
	}
	
	//Expandir el array
	protected void expand() {
		// Doubles capacity and copies slots in order, e.g. 10 -> 20, with slots 10..19 left null.
		Object[] arry = new Object[this.chain.length * 2];
		
		for(int i=0; i < chain.length; i++) {
			arry[i] = this.get(i);
		}
		this.chain = (E[]) arry;
		this.full = false;
	}
	
	//Mover los Objetos desde un indice determinado
	protected void move(int index) {
		
		// Grows first when the last slot is occupied, so the right shift cannot drop it.
		if(this.full || this.get(chain.length-1) != null) expand();
		
		for(int i= chain.length - 1; i>index; i--) {
			
			this.chain[i] = this.chain[i-1];
		}
			// Leaves the slot at index empty for the caller to fill.
			this.chain[index] = null;
			this.full = this.get(chain.length-1) != null;
	}
	
	//Insertar al final del array en la primera posicion libre y expandir el array si no hay espacio
	
	public void put(E s)
	{
		int i = 0;
		if(full) expand();
			
		// Fills the first null slot, which can be a hole before later elements.
		for(i = 0;i < this.chain.length; i++)
		{
			if (this.chain[i]==null)
			{
				this.chain[i] = s;
				break;
			}
		}
		
		// With 10 slots, the 10th put lands at index 9 and sets full; the 11th expands to 20.
		if (i == this.chain.length - 1) this.full=true;
	}
	
	//Obtener el elemento en determinado indice
	
	public E get(int index)
	{
		// No bounds check; returns null for empty slots.
		return this.chain[index];
	}
	
	//Obtener el tamaño del array
	
	public Integer getLength() {
		
		// Capacity, not the number of stored elements.
		return this.chain.length;
	}
	
	@Override
	public String toString()
	{
		String s="";
		
		for(int i=0;i<this.chain.length;i++)
		{
			if(this.get(i) != null) s = s + this.get(i) + '\n';
		}
		return s;
	}
}
