package es.lorvania.ist.gens;

public class ArrayOrdenado<E extends Comparable <E>> extends Array<E> implements SecuenciaOrdenada<E> {

	@Override
	public Boolean binsearch(E s){
		Boolean found=false;
		// The elements fill the front in order and empty slots only follow them, so an empty
		// slot counts as greater than s.
		int low=0, high=getLength()-1;
		while(low<=high && !found){
			int index=(low+high)/2;
			E reference=get(index);
			int cmp=(reference==null)? 1 : reference.compareTo(s);
			if(cmp==0){found=true;}
			else if(cmp<0){low=index+1;}
			else{high=index-1;}
		}
		return found;
	}
	
	
	@Override
	public void put(E s){
	int i=0;
	// Stops at the first empty slot or at the first element greater than s.
	for(i=0;i< getLength()-1;i++){
		if(get(i)==null){super.put(s);break;}
		else{
			if(get(i).compareTo(s)>0){
			 move(i);
			 super.put(s);break;}
		 }
	}
	
	// The loop stops one short, so the last slot is handled here.
	if(i==getLength()-1 && get(i)==null){super.put(s);}
	 else if( i==getLength()-1 && get(i)!=null){
		if(get(i).compareTo(s)>0){move(i);}
		super.put(s);
	 }
	
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Array Ordenado: ").append(super.toString()).toString();
	}

}
