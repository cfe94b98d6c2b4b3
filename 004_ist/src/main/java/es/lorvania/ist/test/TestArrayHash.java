/*
 * Tests that Array keeps put order and doubles its capacity once full, and that ArrayAleatorio
 * stores a value at a given index.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.gens.Array;
import es.lorvania.ist.gens.ArrayAleatorio;

import org.junit.Assert;
import org.junit.Test;

public class TestArrayHash {

	@Test(timeout = 1000)
	public void ArrayGet() {
		
		Array<String> arry1 = new Array<String>();
		
		arry1.put("a");
		// The == check holds because both sides are the same interned literal.
		Assert.assertTrue(arry1.get(0)=="a");
		
	}
	
	@Test(timeout = 1000)
	public void ArrayPut() {
		
		Array<String> arry2 = new Array<String>();
		int long_ini = arry2.getLength();
		
		// Fourteen puts go into ten slots: the tenth fills the last slot, so the eleventh doubles
		// the capacity to twenty.
		for(int i=0;i<=13;i++) {
			
			arry2.put(Integer.toString(i));
		}
		
		for(int i=0;i<=12;i++) {
			
			Assert.assertEquals(arry2.get(i), Integer.toString(i));
		}
		
		Assert.assertTrue(arry2.getLength() == long_ini * 2);
	}
	
	@Test(timeout = 1000)
	public void ArrayAleatorioPut() {
		
		ArrayAleatorio<String> arryrandom = new ArrayAleatorio<String>();
		
		arryrandom.put("a", 5);
		Assert.assertTrue(arryrandom.get(5)=="a");
		
	}
}
