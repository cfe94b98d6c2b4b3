package es.lorvania.ist.gens;


public class ListaAleatoria<E> extends Lista<E> implements SecuenciaAleatoria<E>{
	
@Override
public void put(E s, int index) {
	// index may equal nnodes-1, the node count, which links the new node after the last one.
	if((index < nnodes || index == 0) && index>=0){
		if(index!=0){
			Node auxnode=head;
			Node auxnode2=new Node(s);
			// Walks to the node just before index so the new node is spliced in after it.
			for(int i=0;i<index-1;i++){
				auxnode=auxnode.next;
			}
			auxnode2.next=auxnode.next;
			auxnode.next=auxnode2;
		}
		else{
			// Only the first node adds one more, as in Lista.put.
			if(head==null) nnodes++;
			Node auxnode=new Node(s,head);
			head=auxnode;
		}
		nnodes++;
	}
	else{throw new RuntimeException("indice invalido");}
	
    }	
	
	@Override
	public String toString() {
		return new StringBuilder("Lista Aleatoria: ").append(super.toString()).toString();
	}

}
