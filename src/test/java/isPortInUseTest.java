import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.jupiter.api.Test;

class isPortInUseTest
{
	@Test
	void tcpIsInUseWhileSomethingAccepts() throws Exception
	{
		Vector in = new Vector();
		ServerSocket held = new ServerSocket(0);
		in.addElement(new OiilActionInputElement("portNumber", "" + held.getLocalPort()));
		assertEquals("true", new isPortInUse().performQuery(in));
		held.close();
		assertEquals("false", new isPortInUse().performQuery(in));
	}

	@Test
	void mainReportsABoundUdpPortAsNotFree() throws Exception
	{
		DatagramSocket held = new DatagramSocket(0);
		String p = "" + held.getLocalPort();
		assertEquals("Port " + p + " is not free.", printed(() -> isPortInUse.main(new String[] { p, "true" })));
		held.close();
		assertEquals("Port " + p + " is free.", printed(() -> isPortInUse.main(new String[] { p, "true" })));
	}

	// what main prints, with System.out put back afterwards
	static String printed(Runnable main)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			main.run();
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString().trim();
	}
}
