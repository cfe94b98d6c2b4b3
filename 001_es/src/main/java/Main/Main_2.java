/*
 * Runs a dictionary server on port 9999 with two client slots on a background thread. Two clients
 * then run one after the other through define, lookup, listing and delete calls, and each result
 * is printed.
 */
package Main;

import es.lorvania.ist.dict.DictCli;
import es.lorvania.ist.dict.DictSrv;

import java.util.Arrays;

public class Main_2 {
	
	public static void main(String[] args) {
		final int intCli = 2;				
		// The ServerSocket is bound here, before the server thread starts, so the clients below
		// can connect even if accept has not run yet.
		final DictSrv s = new DictSrv(9999, intCli);

		new Thread() {
			public void run() {
				try {
					s.thrStart();
				} catch (Exception e) {
					System.out.println("strat() fail");
					e.printStackTrace();
				}
			}
		}.start();
	
		DictCli c1 = new DictCli("localhost", 9999);
		c1.definir("sustantivo", "tipo de palabra");
		c1.definir("lucas", "alumno IST");
		
		System.out.println(c1.buscar("sustantivo"));
		// Prints "isn't element", the text the server sends back for a missing key.
		System.out.println(c1.buscar("sustantivo 2"));

		System.out.println(Arrays.toString(c1.nombres()));
		
		c1.borrar("sustantivo");
		System.out.println(Arrays.toString(c1.nombres()));
		
		c1.borrar("lucas");
		System.out.println(Arrays.toString(c1.nombres()));
		
		c1.close();

		DictCli c2 = new DictCli("localhost", 9999);
		c2.definir("java", "lenguaje de programacion orientado a objetos");
		c2.definir("ADA", "lenguaje de programacion de 2\u00ba");
		c2.borrar("ADA");
		
		System.out.println(Arrays.toString(c2.nombres()));
		
		c2.close();
	}
}
