package es.lorvania.ist.gens;


public class ArrayAleatorio<E> extends Array<E> implements SecuenciaAleatoria<E>{
	
	@Override
	public void put(E s, int index){
		// Valid indices run from 0 to chain.length-1; any other index throws.
		if(index <= chain.length-1 && index >= 0){
			if (get(index) == null){
				chain[index] = s;
				// Filling the last slot sets full, as in put.
				full = get(chain.length-1) != null;
			}
			else{
				// An occupied slot is handed to move(index) before s is stored at index.
				move(index);
				chain[index] = s;
			}
		}
		else{throw new RuntimeException("indice invalido");}
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
}
