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
		assertEquals("Port " + p + " is not free.", main(p, "true"));
		held.close();
		assertEquals("Port " + p + " is free.", main(p, "true"));
	}

	private static String main(String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			isPortInUse.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return printed.toString().trim();
	}
}
