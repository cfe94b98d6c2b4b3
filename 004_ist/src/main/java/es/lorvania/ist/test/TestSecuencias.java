/*
 * Tests the gens sequences: sorted insertion and binsearch in an array and a list, insertion by
 * index in a random list and array, growth of the array, for-each iteration, and the "indice
 * invalido" error on bad indices.
 */
package es.lorvania.ist.test;

import es.lorvania.ist.gens.Array;
import es.lorvania.ist.gens.ArrayAleatorio;
import es.lorvania.ist.gens.ArrayOrdenado;
import es.lorvania.ist.gens.ListaAleatoria;
import es.lorvania.ist.gens.ListaOrdenada;

import org.junit.Assert;
import org.junit.Test;

public class TestSecuencias {

	@Test(timeout = 1000)
	public void ArrayOrdenadoPutBinsearch() {
		
		ArrayOrdenado<Integer> arry = new ArrayOrdenado<Integer>();
		
		// The puts arrive unsorted, yet toString prints them ascending, one per line.
		for(int i : new int[] {5, 3, 9, 1, 7}) arry.put(i);
		Assert.assertEquals("Array Ordenado: 1\n3\n5\n7\n9\n", arry.toString());
		// Only 1, 3, 5, 7 and 9 were put, so binsearch must be true for those and false for -1, 0,
		// the evens and 10.
		for(int i = -1; i <= 10; i++) {
			Assert.assertEquals(i > 0 && i % 2 == 1, arry.binsearch(i));
		}
		
		// 19 ends in the last slot through move; 21 and 0 grow the array past 10.
		for(int i : new int[] {19, 17, 15, 13, 11, 21, 0}) arry.put(i);
		Assert.assertEquals("Array Ordenado: 0\n1\n3\n5\n7\n9\n11\n13\n15\n17\n19\n21\n", arry.toString());
		// After the second batch the stored set is 0 plus every odd number from 1 to 21.
		for(int i = -1; i <= 22; i++) {
			Assert.assertEquals(i == 0 || (i > 0 && i % 2 == 1), arry.binsearch(i));
		}
	}
	
	@Test(timeout = 1000)
	public void ListaOrdenadaPutBinsearch() {
		
		ListaOrdenada<String> list = new ListaOrdenada<String>();
		
		for(String s : new String[] {"c", "a", "d", "b"}) list.put(s);
		Assert.assertEquals("Lista Ordenada: abcd", list.toString());
		Assert.assertTrue(list.binsearch("c"));
		Assert.assertFalse(list.binsearch("e"));
	}
	
	@Test(timeout = 1000)
	public void ListaAleatoriaPut() {
		
		ListaAleatoria<String> list = new ListaAleatoria<String>();
		
		for(String s : new String[] {"a", "b", "c"}) list.put(s);
		// From abc, X at index 1 gives aXbc and Y at 0 gives YaXbc, so indices count from 0 and
		// later elements shift right.
		list.put("X", 1);
		list.put("Y", 0);
		Assert.assertEquals("Lista Aleatoria: YaXbc", list.toString());
		Assert.assertEquals("c", list.get(4));
		
		// Index 5 appends; 7 stands past the end.
		list.put("Z", 5);
		Assert.assertEquals("Lista Aleatoria: YaXbcZ", list.toString());
		Assert.assertEquals("indice invalido", Assert.assertThrows(RuntimeException.class, () -> list.put("W", 7)).getMessage());
	}
	
	@Test(timeout = 1000)
	public void ArrayForEachFull() {
		
		Array<String> arry = new Array<String>();
		String all = "";
		
		// Ten puts fill the array, and for-each yields them in insertion order.
		for(int i = 0; i < 10; i++) arry.put(Integer.toString(i));
		for(String s : arry) all = all + s;
		Assert.assertEquals("0123456789", all);
	}
	
	@Test(timeout = 1000)
	public void ArrayAleatorioPutOutside() {
		
		ArrayAleatorio<String> arry = new ArrayAleatorio<String>();
		
		// A fresh, empty array rejects index 10.
		RuntimeException e = Assert.assertThrows(RuntimeException.class, () -> arry.put("a", 10));
		Assert.assertEquals("indice invalido", e.getMessage());
	}
	
	@Test(timeout = 1000)
	public void ArrayAleatorioPutAtIndex() {
		
		ArrayAleatorio<String> arry = new ArrayAleatorio<String>();
		
		// An occupied index takes the new element and shifts the old one, though slot 0 is free.
		arry.put("x", 5);
		arry.put("y", 5);
		Assert.assertNull(arry.get(0));
		Assert.assertEquals("y", arry.get(5));
		Assert.assertEquals("x", arry.get(6));
		
		// With the last slot filled by index, the puts that fill the rest keep every element.
		arry.put("z", 9);
		for(int i = 0; i < 8; i++) arry.put(Integer.toString(i));
		// The puts fill free slots 0 to 4, 7 and 8 with "0" to "6"; "7", finding none, lands after
		// z at index 10.
		Assert.assertEquals("0\n1\n2\n3\n4\ny\nx\n5\n6\nz\n7\n", arry.toString());
	}
}
