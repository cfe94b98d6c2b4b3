package es.lorvania.ist.dict;

import java.io.File;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class DictProxyTest {

	@BeforeClass
	public static void bindMaster() {
		// The stubs point at this machine, as the README's commands do.
		System.setProperty("java.rmi.server.hostname", "localhost");
		DictProxy.main(new String[0]);
	}

	@Test(timeout = 30000)
	public void masterCopy() throws Exception {
		DictInterface master = (DictInterface) LocateRegistry.getRegistry("localhost", 9999).lookup("MasterDict");
		final DictSrv s = new DictSrv(9996, 2);
		new Thread() {
			public void run() {
				s.thrStart();
			}
		}.start();
		
		DictCli c = new DictCli("localhost", 9996);
		c.definir("java", "lenguaje");
		c.definir("ADA", "lenguaje de 2");
		Map<String,String> table = new HashMap<String,String>();
		table.put("java", "lenguaje");
		table.put("ADA", "lenguaje de 2");
		
		// The server pushes its table to the master.
		s.SetDictProxy();
		Assert.assertEquals(table, master.MapGet());
		
		// Get writes the master's table to a file and Set loads it back.
		File file = File.createTempFile("master", ".bin");
		file.deleteOnExit();
		Get.main(new String[] {file.getPath()});
		master.Set(new HashMap<String,String>());
		Set.main(new String[] {file.getPath()});
		Assert.assertEquals(table, master.MapGet());
		
		// The server pulls the master's table in place of its own.
		c.borrar("java");
		c.definir("C", "lenguaje");
		s.GetDictProxy();
		String[] names = c.nombres();
		Arrays.sort(names);
		Assert.assertArrayEquals(new String[] {"ADA", "java"}, names);
		Assert.assertEquals("lenguaje", c.buscar("java"));
		
		// close shuts the clients' connections.
		s.close();
		Assert.assertNull(c.nombres());
		c.close();
	}

	@Test(timeout = 10000)
	public void commandLineWrong() {
		Assert.assertEquals("Command line wrong", Assert.assertThrows(RuntimeException.class, () -> Get.main(new String[0])).getMessage());
		Assert.assertEquals("Command line wrong", Assert.assertThrows(RuntimeException.class, () -> Set.main(new String[0])).getMessage());
	}
}
