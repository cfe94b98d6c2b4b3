package es.lorvania.ist.listas;

public class Nodo {
	
	public Coor xy; // recupera enlace al objeto coor
	public Nodo next;
	
	Nodo() { // constructor por defecto
		this( new Coor(), null );
	}
	
	Nodo(Coor cxy) { // constructor
		this( cxy, null );
	}
	
	Nodo(Nodo node) { // constructor
		this( node.xy, node.next );
	}
	
	Nodo(Coor cxy, Nodo pnext)
	{
		
		
		// Copies the Coor so later changes to the caller's object don't alter the stored value.
		xy = new Coor(cxy.x,cxy.y); // se guarda una copia de Coor
		next = pnext;
				
	}
	public String toString() {
		if (next != null)
			return xy + "," + next;
		return xy + "";
	}
	
		

}
