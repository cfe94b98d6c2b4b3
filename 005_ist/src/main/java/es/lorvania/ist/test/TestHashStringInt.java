/*
 * Round-trip tests: a table is written to a file in /tmp, read back, and both tables must give the
 * same toString.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.hashstringint.HashStringInt;

import org.junit.Assert;
import org.junit.Test;

public class TestHashStringInt {
	@Test(timeout=1000)
	public void TestWriteToReadFrom(){
		HashStringInt tablehash1 = new HashStringInt();
		for ( int i = 1 ; i < 10 ; i++){
			tablehash1.put(Integer.toString(i), i);
		}
		
		tablehash1.WriteTo("/tmp/prueba.out");
		
		// ReadFrom returns null if the file can't be opened, which would make the toString call
		// below throw.
		HashStringInt tablehash2 = HashStringInt.ReadFrom("/tmp/prueba.out");
		
		Assert.assertEquals(tablehash1.toString(),tablehash2.toString());
		
	}
	
	@Test(timeout=1000)
	public void TestWriteToReadFromFullOneEmpty(){
		// Keys "0" to "9" fill the last buckets too; then one entry; then none.
		for (int n : new int[] {10, 1, 0}){
			HashStringInt tablehash1 = new HashStringInt();
			for ( int i = 0 ; i < n ; i++){
				tablehash1.put(Integer.toString(i), i);
			}
			
			// Each round overwrites the same file; with n of 0 the file is empty and must read
			// back as an empty table.
			tablehash1.WriteTo("/tmp/prueba.out");
			
			HashStringInt tablehash2 = HashStringInt.ReadFrom("/tmp/prueba.out");
			
			Assert.assertEquals(tablehash1.toString(),tablehash2.toString());
		}
	}
}
