/*
 * Walks each container with its iterator and checks that elements come out in insertion order; for
 * Hash, the iterated pairs must match what toString prints.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.gens.Array;
import es.lorvania.ist.gens.Lista;
import es.lorvania.ist.hash.Hash;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class TestIteradores {
	
	@Test(timeout = 1000)
	public void testarrayiterator() {
		
		Array<String> array2 = new Array<String>();
		// The iterator is taken before any put, but it reads the array field at each call, so it
		// still sees the six later elements.
		Iterator<String> iterador = array2.iterator();
		
		for(int i=0;i<=5;i++) {
			array2.put(Integer.toString(i)); }
		
		int num = 0;
		
		// hasNext skips empty slots and returns false once only nulls remain, so the loop ends
		// after slot 5.
		while(iterador.hasNext()) {
			
			Assert.assertEquals(iterador.next(), Integer.toString(num));
			num++;
		}
	}
	
	
	@Test(timeout = 1000)
	public void testlistiterator() {
		
		Lista<String> list2 = new Lista<String>();
		
		for(int i = 0; i <= 5; i++) {
			list2.put(Integer.toString(i)); }
		
		Iterator<String> iterad = list2.iterator();
		
		int num = 0;
		
		while(iterad.hasNext()) {
			
			Assert.assertEquals(iterad.next(), Integer.toString(num));
			num++;
		}
	}
	
	@Test(timeout = 1000)
	public void testhashiterator() {
		
		Hash<String, Integer> tablehash = new Hash<String, Integer>();
		
		for(int i = 1; i <=9; i++) {
			
			tablehash.put(Integer.toString(i), i);
		}
		
		Iterator<Hash<String, Integer>.Pair> iterad = tablehash.iterator();
		
		String strHash = "Tabla Hash:\n";
		
		while(iterad.hasNext()) {
			strHash = strHash + iterad.next() + '\n'; }
		
		Assert.assertEquals(tablehash.toString(), strHash);
	}
}
