/*
 * Fills a hash table with ten random keys from "1" to "9", each mapped to its number, so keys may
 * repeat; prints it, then prints every value found for "0" to "10".
 */
package es.lorvania.ist.hash.main;

import es.lorvania.ist.hash.Hash;

import java.util.Random;

public class Main {
	
	public static void main(String[] args) {
		
		Hash<String, Integer> tablehash = new Hash<String, Integer>();
		Random rnd = new Random();
		int num = 0;
		
		for(int i = 0; i < 10; i++) {
			
			num = 1 + rnd.nextInt(9);
			tablehash.put(Integer.toString(num), num);
		}
		
		System.out.println(tablehash.toString());
		
		for(int i = 0; i <= 10; i++)
		{
			if(tablehash.get(Integer.toString(i)) != null) System.out.println(tablehash.get(Integer.toString(i)));
		}
		
	}
}
