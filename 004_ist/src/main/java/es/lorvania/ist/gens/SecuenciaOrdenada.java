package es.lorvania.ist.gens;

/**
 * Sequences kept ordered and searchable by value.
 */
public interface SecuenciaOrdenada<E> extends Secuencia<E>
{
	//Buscar un elemento en la secuencia
	Boolean binsearch (E s); 
}
