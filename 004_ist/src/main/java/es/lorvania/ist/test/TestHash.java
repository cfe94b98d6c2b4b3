package es.lorvania.ist.test;

import es.lorvania.ist.hash.Hash;

import org.junit.Assert;
import org.junit.Test;

public class TestHash {

	@Test(timeout = 1000)
	public void HashGet() {
		
		Hash<String, Integer> tablehash1 = new Hash<String, Integer>();
		
		tablehash1.put(Integer.toString(1), 1);
		// Unboxes the Integer, so a missing key throws NullPointerException instead of failing the
		// assertion.
		Assert.assertTrue(tablehash1.get(Integer.toString(1))==1);
		
	}
	
	@Test(timeout = 1000)
	public void HashPut() {
		
		Hash<String, Integer> tablehash2 = new Hash<String, Integer>();
		
		for(int i=0; i< 10; i++) {
			
			tablehash2.put(Integer.toString(i), i);
		}
		
		for(int i=0; i < 10; i++) {
			
			// The cast selects assertEquals(Object, Object).
			Assert.assertEquals((Integer) i, tablehash2.get(Integer.toString(i)));
		}
	}
}
