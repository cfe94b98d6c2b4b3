/*
 * Tests List through put, del, get, length and toString: one test runs a fixed put, delete and
 * insert sequence, the other checks bad indices.
 */
package es.lorvania.ist.listas;

import org.junit.Assert;
import org.junit.Test;

public class ListTest {

	@Test(timeout = 1000)
	public void mainSequence() {
		// The puts, deletes and insert that Main runs.
		List lista = new List();
		for (int i = 0; i <= 15; i++) {
			lista.put(new Coor(i, i));
		}
		// length() is 16 here, so longdel is 8 and the loop makes nine del calls, indices 0
		// through 8, on a shrinking list.
		int longdel = lista.length() / 2;
		for (int i = 0; i <= longdel; i++) {
			lista.del(i);
		}
		lista.put(new Coor(-11, -11), 2);
		
		Assert.assertEquals("Lista:[(1,1),(-11,-11),(3,3),(5,5),(7,7),(9,9),(11,11),(13,13),(15,15)]", lista.toString());
		Assert.assertEquals(9, lista.length());
		Assert.assertEquals(-11, lista.get(2).x);
	}
	
	@Test(timeout = 1000)
	public void indexOutOfRange() {
		List lista = new List();
		// An empty list prints empty brackets.
		Assert.assertEquals("Lista:[]", lista.toString());
		lista.put(new Coor(1, 1));
		
		Assert.assertEquals("indice invalido", Assert.assertThrows(RuntimeException.class, () -> lista.get(2)).getMessage());
		Assert.assertEquals("indice invalido", Assert.assertThrows(RuntimeException.class, () -> lista.put(new Coor(), 2)).getMessage());
		// Unlike get and put, del answers a bad index with null instead of throwing.
		Assert.assertNull(lista.del(1));
		Assert.assertNull(lista.del(-1));
	}
}
