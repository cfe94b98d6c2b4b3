/*
 * Holds three JUnit tests, each binding a DictSrv on its own port and serving it from a background
 * thread. The first has ten concurrent clients whose entries must survive close and a second
 * thrStart. The second repeats Main_2's calls with one client. The third uses a two-slot server
 * whose slots must be freed by client disconnects, and whose close must cut the live clients.
 */
package Test;

import es.lorvania.ist.dict.DictCli;
import es.lorvania.ist.dict.DictSrv;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class TestDict {	
	
	@Test(timeout = 100000)
	public void test() {
		final int intCli = 10;		
		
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

		final DictCli[] arryCli = new DictCli[intCli];
		
		for (int i = 0; i < intCli; i++) {
			final int idx = i;
			new Thread() {
				public void run() {
					DictCli c = new DictCli("localhost", 9999);
					 arryCli[idx] = c;
					 c.definir(Integer.toString(idx), Integer.toString(idx));
				}
			}.start();
		}

		try {
			// Only this sleep orders the ten client threads before close; it gives them time to
			// connect and finish definir.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			throw new RuntimeException("do some weird");
		}

		s.close();
		
		// close leaves the ServerSocket open and the static map untouched, so a second thrStart
		// accepts on the same port and still sees the ten entries.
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
		
		DictCli c = new DictCli("localhost", 9999);
		String [] names = c.nombres();
		String table = "Tabla: ";
		for (int i=0; i<names.length; i++) {
			table = table + names[i] + ", ";
		}
		System.out.println(table);
		c.close();
		for (DictCli cli : arryCli) {
			cli.close();
		}
		
		// The names that the 10 clients defined outlive the restart.
		Arrays.sort(names);
		Assert.assertArrayEquals(new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}, names);
	}
	
	@Test(timeout = 10000)
	public void clientCalls() {
		// Main_2's calls, on a port of their own.
		final DictSrv s = new DictSrv(9997, 1);

		new Thread() {
			public void run() {
				s.thrStart();
			}
		}.start();
		
		DictCli c = new DictCli("localhost", 9997);
		c.definir("sustantivo", "tipo de palabra");
		c.definir("lucas", "alumno IST");
		Assert.assertEquals("tipo de palabra", c.buscar("sustantivo"));
		// For a missing key the server answers RERROR followed by this text, and checkHead lets
		// RERROR through, so buscar returns the text instead of null.
		Assert.assertEquals("isn't element", c.buscar("sustantivo 2"));
		
		c.borrar("sustantivo");
		Assert.assertArrayEquals(new String[] {"lucas"}, c.nombres());
		c.close();
	}
	
	@Test(timeout = 10000)
	public void slotsAndClose() throws InterruptedException {
		final DictSrv s = new DictSrv(9995, 2);

		new Thread() {
			public void run() {
				s.thrStart();
			}
		}.start();
		
		// a leaves the first slot free, then b frees its own, the second.
		DictCli a = new DictCli("localhost", 9995);
		DictCli b = new DictCli("localhost", 9995);
		a.definir("a", "a");
		b.definir("b", "b");
		a.close();
		// The sleeps let each worker read end of stream, free its slot and exit before new clients
		// connect; otherwise c or d could find both slots still taken and be cut.
		Thread.sleep(500);
		b.close();
		Thread.sleep(500);
		
		// Both slots take a client again.
		DictCli c = new DictCli("localhost", 9995);
		DictCli d = new DictCli("localhost", 9995);
		c.definir("c", "c");
		d.definir("d", "d");
		Assert.assertEquals("d", d.buscar("d"));
		
		// close shuts the clients' connections.
		s.close();
		// The server has closed its end, so the request fails, nombres catches it and returns
		// null.
		Assert.assertNull(c.nombres());
		Assert.assertNull(d.nombres());
	}
}
