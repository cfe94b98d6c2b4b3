/*
 * Tests Hash through put and get: a single entry, ten distinct keys, and a repeated key whose
 * second put is expected to replace the stored value.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.hash.Hash;

import org.junit.Assert;
import org.junit.Test;

public class TestHash {

	@Test(timeout = 1000)
	public void HashGet() {
		
		Hash<String, Integer> tablehash1 = new Hash<String, Integer>();
		
		tablehash1.put(Integer.toString(1), 1);
		// The stored Integer is unboxed for the comparison with 1.
		Assert.assertTrue(tablehash1.get(Integer.toString(1))==1);
		
	}
	
	@Test(timeout = 1000)
	public void HashPut() {
		
		Hash<String, Integer> tablehash2 = new Hash<String, Integer>();
		
		for(int i=0; i< 10; i++) {
			
			tablehash2.put(Integer.toString(i), i);
		}
		
		for(int i=0; i < 10; i++) {
			
			Assert.assertEquals((Integer) i, tablehash2.get(Integer.toString(i)));
		}
	}
	
	@Test(timeout = 1000)
	public void HashPutUpdate() {
		
		Hash<String, Integer> tablehash3 = new Hash<String, Integer>();
		
		// "0" and "11" share a bucket; "11" is not at its head.
		tablehash3.put("0", 0);
		tablehash3.put("11", 11);
		// The second put on "11" must overwrite the value, leaving get("0") unchanged.
		tablehash3.put("11", 12);
		Assert.assertEquals((Integer) 0, tablehash3.get("0"));
		Assert.assertEquals((Integer) 12, tablehash3.get("11"));
	}
}
