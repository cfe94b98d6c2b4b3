/*
 * Unchecked exception thrown with one fixed message, whatever the failing index.
 */
package es.lorvania.ist.gens;

/**
 * RuntimeException, so callers need not declare or catch it.
 */
public class IndexException extends RuntimeException {
	public IndexException() {
		super("Indice no valido");
	}

}
