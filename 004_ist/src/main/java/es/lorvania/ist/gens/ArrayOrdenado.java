package es.lorvania.ist.gens;

public class ArrayOrdenado<E extends Comparable <E>> extends Array<E> implements SecuenciaOrdenada<E> {

	@Override
	public Boolean binsearch(E s){
		Boolean found=false;
		int index=chain.length/2;
		E reference= get(index);
		for(int i=0;i<(chain.length/2)+1 && reference!=null;i++){
			if(reference.compareTo(s)==0){found=true;break;}
			if(reference.compareTo(s)<0){index+=(index/2);}
			else{index-=(index/2);}
			reference=get(index);
		}
		// Because of that, slot 0 is compared on its own.
		if(!found){if(get(0).compareTo(s)==0){found=true;}}
		return found;
	}
	
	
	@Override
	public void put(E s){
	int i=0;
	// Stops at the first empty slot or at the first element greater than s.
	for(i=0;i< chain.length-1;i++){
		if(get(i)==null){chain[i]=s;break;}
		else{
			if(chain[i].compareTo(s)>0){
			 move(i);
			 super.put(s);break;}
		 }
	}
	
	// The loop stops one short, so the last slot is handled here.
	if(i==chain.length-1 && get(i)==null){super.put(s);}
	 else if( i==chain.length-1 && get(i)!=null){
		if(chain[i].compareTo(s)>0){move(i);}
		super.put(s);
	 }
	
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Array Ordenado: ").append(super.toString()).toString();
	}

}
