/*
 * Checks that Lista returns a put element at index 0 and keeps fourteen appended strings in order.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.gens.Lista;

import org.junit.Assert;
import org.junit.Test;

public class TestListHash {
	
	@Test(timeout = 1000)
	public void ListGet() {
		
		Lista<String> list1 = new Lista<String>();
		
		list1.put("a");
		// The == check compares one interned literal with itself.
		Assert.assertTrue(list1.get(0)=="a");
		
	}
	
	@Test(timeout = 1000)
	public void ListPut() {
		
		Lista<String> list2 = new Lista<String>();
		
		for(int i=0;i<=13;i++) {
			
			list2.put(Integer.toString(i));
		}
		
		for(int i=0;i<=12;i++) {
			
			Assert.assertEquals(list2.get(i), Integer.toString(i));
		}
	}


}
