import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQueryException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class getFreePortTest
{
	@TempDir
	File dir;
	private Properties saved;

	@BeforeEach
	void clearProperties()
	{
		saved = (Properties) System.getProperties().clone();
		System.clearProperty("getFreePort_portlist");
		System.clearProperty("oracle.static.ports");
	}

	@AfterEach
	void restoreProperties()
	{
		System.setProperties(saved);
	}

	private Object query(int lower, int upper, Object... more) throws OiilQueryException
	{
		return new getFreePort().performQuery(input(lower, upper, more));
	}

	private Vector input(int lower, int upper, Object... more)
	{
		Vector in = new Vector();
		in.addElement(new OiilActionInputElement("portName", "Web Port"));
		in.addElement(new OiilActionInputElement("currentOracleHome", dir.getPath()));
		in.addElement(new OiilActionInputElement("lowerPortNumber", "" + lower));
		in.addElement(new OiilActionInputElement("upperPortNumber", "" + upper));
		for (int i = 0; i < more.length; i += 2)
		{
			in.addElement(new OiilActionInputElement((String) more[i], more[i + 1]));
		}
		return in;
	}

	private static int freePort() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0))
		{
			return s.getLocalPort();
		}
	}

	private void write(String path, String text) throws Exception
	{
		File f = new File(dir, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
	}

	@Test
	void skipsAListeningPort() throws Exception
	{
		try (ServerSocket held = new ServerSocket(0))
		{
			int p = held.getLocalPort();
			assertEquals("" + (p + 1), query(p, p + 1));
		}
	}

	@Test
	void staticPortsEntryIsReturnedWithoutProbing() throws Exception
	{
		try (ServerSocket held = new ServerSocket(0))
		{
			int p = held.getLocalPort();
			// case is ignored, the name must match whole, and the last matching line wins
			write("install/staticports.ini", "Web Port = 1\nWeb Port SSL = 2\nWEB PORT = " + p + "\n");
			assertEquals("" + p, query(p, p));
		}
	}

	@Test
	void otherHomesConfigPortsAreSkipped() throws Exception
	{
		String[] files = { "conf/ports.xml", "conf/ports.txt" };
		for (int i = 0; i < files.length; ++i)
		{
			System.clearProperty("getFreePort_portlist");
			int p = freePort();
			write("home2/" + files[i], i == 0
				? "<homes><home port=\"x\"/><home port=\"" + p + "\"/></homes>"
				: "Port = 80," + p + "\n");
			assertEquals("" + (p + 1), query(p, p + 1,
				"configurationPath", new File(dir, files[i]).getPath(), "attributeName", "port",
				"oracleHomes", new String[] { dir.getPath(), new File(dir, "home2").getPath() }), files[i]);
		}
	}

	@Test
	void portsHandedOutEarlierInTheJvmAreSkipped() throws Exception
	{
		int p = freePort();
		assertEquals("" + p, query(p, p + 1));
		assertEquals("" + (p + 1), query(p, p + 1));
		// one query object asked twice, the list started by its own first answer
		System.clearProperty("getFreePort_portlist");
		getFreePort finder = new getFreePort();
		assertEquals("" + p, finder.performQuery(input(p, p)));
		assertEquals(null, finder.performQuery(input(p, p)));
	}

	@Test
	void windowsWithoutItsSystemDirectoryStillSearches() throws Exception
	{
		int p = freePort();
		System.setProperty("os.name", "Windows 10");
		assertEquals("" + p, query(p, p));
	}

	@Test
	void udpSearchSkipsABoundPort() throws Exception
	{
		try (DatagramSocket held = new DatagramSocket(0))
		{
			int p = held.getLocalPort();
			assertEquals("" + (p + 1), query(p, p + 1, "UDPFlag", Boolean.TRUE));
		}
	}

	@Test
	void usageAndReadErrors() throws Exception
	{
		assertEquals("Begin port must be less than end port.",
			assertThrows(OiilQueryException.class, () -> query(10, 5)).getMessage());
		assertEquals("Port numbers must be within range 1-65535",
			assertThrows(OiilQueryException.class, () -> query(-1, 5)).getMessage());
		assumeTrue(new File("/proc/self/mem").canRead());
		System.setProperty("oracle.static.ports", "/proc/self/mem");
		assertEquals("Error reading file ",
			assertThrows(OiilQueryException.class, () -> query(1, 2)).getMessage());
	}

	@Test
	void mainPrintsThePort() throws Exception
	{
		int p = freePort();
		File home1 = new File(dir, "home1");
		String home2 = new File(dir, "home2").getPath();
		write("home2/ports.ini", "port=" + p + "\n");
		assertEquals("That port is: " + (p + 1), isPortInUseTest.printed(() -> getFreePort.main(new String[] {
			"" + p, "" + (p + 1), home1.getPath(), "web",
			new File(home1, "ports.ini").getPath(), "port", home1 + "," + home2, "true" })));
	}
}
