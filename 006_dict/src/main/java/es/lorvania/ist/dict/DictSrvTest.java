package es.lorvania.ist.dict;

import org.junit.Assert;
import org.junit.Test;

public class DictSrvTest {

	@Test(timeout=300000)
	public void test() {
		DictSrv srv=new DictSrv(1350);
		// Same port as the server.
		DictCli c=new DictCli("localhost", 1350);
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
	}
	
}
