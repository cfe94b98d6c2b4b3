package es.lorvania.ist.gens;

public class ListaOrdenada<E extends Comparable<E>> extends Lista<E> implements SecuenciaOrdenada<E>
{
	
	//Busqueda secuencial del elemento
	
	@Override
	public Boolean binsearch(E s) {
		// Stops at the first element whose compareTo gives 0; an empty list yields false.
		Boolean found = false;
		
		if (head == null) return found;
		
		Node auxnode = head;
		E reference = head.element;
				
		while(auxnode != null) {
			if(reference.compareTo(s) == 0) { found = true; break; }
			
			auxnode = auxnode.next;
			
			if(auxnode != null) reference = auxnode.element;
			
		}
		
		return found;
		
	}


//Insertar de menor a mayor alfabeticamente
	
	@Override
	public void put(E s)
	{	
		Node auxnode = head;
		// Adds 2 to keep nnodes one above the node count, as in Lista.
		if ( auxnode==null) {head=new Node(s); nnodes+=2;return;}//si  es null el primer nodo
		E reference = head.element;
		Node auxnode2 = new Node(s);
		
		// An element smaller than head becomes the new head.
		if(reference.compareTo(s) <= 0) {
				
			while(auxnode != null)
			{	
				if(auxnode.next == null) {
					reference=auxnode.element;
					if(reference.compareTo(s)>0) {//alfabeticamente menor que e
						auxnode2.next=auxnode.next;//con el siguiente si esque esta
						auxnode.next=auxnode2;
						break;
					} else {auxnode.next=new Node(s); break;}
				}else {
					reference = auxnode.next.element; //con el siguiente si esque esta
					// Inserts before the first larger element, so equal elements go after existing
					// ones, e.g. 1,3 + 3 -> 1,3,3.
					if(reference.compareTo(s) > 0) { 
						auxnode2.next = auxnode.next; 
						auxnode.next = auxnode2; break;
					}
				} 
					auxnode = auxnode.next;
				}

			} else head = new Node(s, head);
		
			
		this.nnodes++;
	}
	
	public String toString() {
		return "Lista Ordenada: " + super.toString();
	}
	 
}
