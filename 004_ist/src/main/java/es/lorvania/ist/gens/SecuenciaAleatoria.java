package es.lorvania.ist.gens;

/**
 * Adds insertion at a caller-chosen index.
 */
public interface SecuenciaAleatoria<E> extends Secuencia<E>
{
	// Insertar un objeto en determinado índice
	void put(E s, int index);
}
