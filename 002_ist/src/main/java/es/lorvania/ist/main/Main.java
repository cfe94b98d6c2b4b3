/*
 * Fills a list with sixteen coordinates, deletes about half of them, inserts one more and prints
 * the list.
 */
package es.lorvania.ist.main;

import es.lorvania.ist.listas.Coor;
import es.lorvania.ist.listas.List;

public class Main {
	public static void main(String args[]) {
		 
			List lista = new List();
			int nmaxcoor = 15;
			int longdel = 0;
	
			for (int i=0; i<=nmaxcoor; i++)
			{
				lista.put(new Coor(i,i));
			}
	
			longdel = lista.length()/2;
			// Each deletion shifts later nodes left, so (0,0), (2,2) through (14,14) go; at i=8
			// only eight nodes remain, so del returns null.
			for(int i=0;i<=longdel;i++)
			{
					lista.del(i);
			}
			// inserto un nuevo nodo en la posicion 2
			lista.put(new Coor(-11,-11),2);
			System.out.println(lista);

	}
  
}
