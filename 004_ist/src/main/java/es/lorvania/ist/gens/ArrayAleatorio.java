package es.lorvania.ist.gens;


public class ArrayAleatorio<E> extends Array<E> implements SecuenciaAleatoria<E>{
	
	@Override
	public void put(E s, int index){
		// Valid indices run from 0 to chain.length-1; any other index throws.
		if(index <= chain.length-1 && index >= 0){
			if (get(index) == null){
				chain[index] = s;
			}
			else{
				// An occupied slot is handed to move(index) before s is stored through put(s).
				move(index);
				put(s);
			}
		}
		else{throw new RuntimeException("indice invalido");}
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
}
