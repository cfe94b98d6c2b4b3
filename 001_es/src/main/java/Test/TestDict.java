package Test;

import es.lorvania.ist.dict.DictCli;
import es.lorvania.ist.dict.DictSrv;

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
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			throw new RuntimeException("do some weird");
		}

		s.close();
		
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
	}
}
