package es.lorvania.ist.dict;

import org.junit.Assert;
import org.junit.Test;

public class DictSrvTest {

	@Test(timeout=300000)
	public void test() {
		final DictSrv srv=new DictSrv(1350);
		// init binds the port and serves on its own thread, as Main starts it.
		new Thread(){
			public void run(){
				srv.init();
			}
		}.start();
		// Same port as the server; the client connects once the server listens.
		DictCli c=null;
		while(c==null) {
			try { c=new DictCli(1350); } catch (RuntimeException e) { Thread.yield(); }
		}
		for(int i=0;i<10;i++) {
			c.definir(Integer.toString(i), Integer.toString(i));
		}
		String[] s=c.nombres();
		String q="4";
		Assert.assertTrue(q.equals(c.buscar(q)));
		c.borrar("4");
		String[] s2=c.nombres();
		// Removing "4" must shrink the name list taken before deletion.
		Assert.assertFalse(s.length==s2.length);
		Assert.assertEquals("key inexistente", c.buscar(q));
	}
	
}
