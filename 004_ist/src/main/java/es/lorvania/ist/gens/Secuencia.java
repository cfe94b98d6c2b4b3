package es.lorvania.ist.gens;

/**
 * Shared contract of Array and Lista.
 */
public interface Secuencia<E>
{
	// Insertar un objeto al final de la secuencia
	void put(E s);
	
	// Obtener el objeto dado un índice en la secuencia
	E get(int index);
}
