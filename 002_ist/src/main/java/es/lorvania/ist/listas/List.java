package es.lorvania.ist.listas;

/**
 * Singly linked list of Coor; nnodes is only updated by put and del, never recounted from the
 * chain.
 */
public class List {
	  	  
	  private Nodo head;
	  private int nnodes;
	  
	  public List() { // constructor por defecto
			 head = null;
	  }
	  
	  public List(Nodo pnood) // le paso el nodo cabeza
	  {
		head = pnood;
		nnodes++;
	  }
	  public int length(){
		 
		 return nnodes;
	  }
	 
	  public Coor get(int index){
		  Nodo auxnode = head;
		  if (index > length() || index < 0 || head == null) {
			  throw new RuntimeException("indice invalido");
		  }

			  // Positions count from 1 here: the loop walks index-1 links, so get(0) and get(1)
			  // both return the head.
			  for (int i=0;i<index-1;i++)
			  {
				  auxnode = auxnode.next;
			  }
			  // Returns a fresh Coor, so changing it leaves the node untouched.
			  return new Coor(auxnode.xy.x,auxnode.xy.y);
  
			}
	  
	  public boolean put(Coor c,int index){
		  if (index> length() || index < 0) {
			  throw new RuntimeException("indice invalido");
		  }  
		  else
		  {
			  // Index 0 and 1 both insert at the front.
			  if (index==0 || index==1)
			  {
				  Nodo auxnode = head; // copia de referencia
				  head = new Nodo(c,auxnode); //nuevo nodo al principio con el siguiente a la cabeza anterior
				  nnodes++;
			      return true;
				  
			  }
			  else
			  {
				  
				  Nodo auxnode = head;
				  Nodo auxnode2 = new Nodo(c); // para crear el nuevo nodo y asignarle el siguiente del anterior
				  // Stops on the node before position index, e.g. index 3 walks one link to the
				  // second node, and the new node becomes third.
				  for (int i=0;i<index-2;i++)
				  {
					  auxnode = auxnode.next;
				  }
				  auxnode2.next = auxnode.next;
				  auxnode.next = auxnode2; // pongo como siguiente del anterior este
				  nnodes++;
				  return true;
			  }
				  
			  }
		  
	  }
  
	  	  
	  /**
	   * Appends at the tail, walking the whole chain on every call.
	   */
	  public void put(Coor c){
		  Nodo node = head;
  
		  if(head!=null){
			  while (node.next != null) {
				  node = node.next;
			  }
			  node.next = new Nodo(c,null);
		  }
		  else
			{
	
			  head = new Nodo(c);
	
			}
		  nnodes++;
			
		  }
	  
	  
	  public Coor del( int index) {
		  Coor c = new Coor();

		  // del counts from 0 and returns null, not an exception, when out of range.
		  if(index>length()-1) // OJO, empiezo en 0 en el siguiente
		  {	  
			  return null;
		  }
		  else if (index<0)
		  {
  			return null;
		  }
		  else if (index==0) // primero
		  {
			  c = head.xy;
			  head = head.next; // va al siguiente de la cabeza
			  nnodes--;
			  return c;
		  }
		 
		  else
		  {
			  Nodo auxnood = head; // para no perder la cabeza
			  for (int i=0;i<index-1;i++)
			  {
				  auxnood = auxnood.next;
				  
			  }
			  c=auxnood.next.xy;		  
			  auxnood.next = auxnood.next.next;
			  nnodes--;
			  return c;
		  }  
		  
	  } 
	  	  
	  public String toString(){ // redefinicion para la clase
		  
		  return "Lista:" +"[" + (head == null ? "" : head.toString()) + "]";
		  
		  
	  };
}
