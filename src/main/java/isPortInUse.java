/*
 * Installer query that answers with the string "true" or "false" for one port. performQuery reads
 * the required portNumber and the optional UDPorNot flag. TRUE selects a UDP bind test, while
 * FALSE or a missing flag selects the TCP test. The TCP test here connects instead of binding, so
 * it yields "true" when something on the host accepts connections on the port, and main prints its
 * message on that basis.
 */
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class isPortInUse implements OiilQuery
{

	/**
	 * Holds the result of the last query. Nothing reads it back across calls.
	 */
	private boolean success = false;
	private int portNumber;
	private String port;


//constructor
	public isPortInUse ()
	{
	}

/*
 * Checks the port given as "portNumber"; "UDPorNot" selects the UDP check.
 *
 * @param Vector : The input Vector passed into the query.
 */
public Object performQuery (Vector OiilQueryInput) 
 throws OiilQueryException
{

  String buffer;
  buffer = "";
  Boolean udpFlag;
	udpFlag = new Boolean(false);

	String portValue = (String) retItem(OiilQueryInput,
		"portNumber");

	// A missing or non-numeric portNumber throws NumberFormatException from the Integer
	// constructor.
	portNumber = new Integer(portValue).intValue();

	udpFlag = (Boolean) retItem(OiilQueryInput,
		"UDPorNot");

   buffer = "";
	// A null flag and Boolean.FALSE both end in the TCP test.
	if(udpFlag != null)
	{
		if(udpFlag.equals(Boolean.TRUE))
		{
			success = !isUDPPortFree( portNumber);
			if(success == false)
			{
				buffer = "false";
			}
			else
			{
				buffer = "true";
			}
		}
		else
		{
			success = isTCPPortInUse(portNumber);
			if (success == false)
			{
				buffer = "false";
			}
			else
			{
				buffer = "true";
			}
		}
	}
	else
	{
			success = isTCPPortInUse(portNumber);
			if (success == false)
			{
				buffer = "false";
			}
			else 
			{
				buffer = "true";
			}
	}

  return buffer;
}


  Object retItem (Vector OiilActionInputElementVector, String id)
  {
    Object retO; // Hold the returned vector value
    int vectIndex; // Holds the index value from the vector

    // An object is retreived from the passed in Vector.
    // If the id is not found a null object is passed back to invoker.

    vectIndex = OiixVectorOps.vectIndexOf(
		OiilActionInputElementVector,id);

    if (vectIndex == -1)
    {

      return null;
    }
    else
    {
      retO = ((OiilActionInputElement)
      OiilActionInputElementVector.elementAt(vectIndex)).getObject();

      return retO;
    }

  }

// return true if port is free for udp
private boolean isUDPPortFree(final int port) 
{
	InetAddress loopback = null;
	boolean okbound = false;
	InetAddress hostAddresses[] = null;
	DatagramSocket soczy = null;

	// Same bind test as in getFreePort: true only when a DatagramSocket binds on the wildcard
	// address. The host lookups come after it, so a failed lookup is only logged.
	try
	{
      soczy = new DatagramSocket(port);
		okbound = true;
		soczy.close();
		soczy = null;
		System.gc();

		// resolve the loopback address and all addresses of the local host name
   	loopback = InetAddress.getByName("127.0.0.1");
      hostAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName() );

  } 
  catch( SocketException s) 
  {
		// port is taken 
  } 
  catch ( UnknownHostException ue )
  { 
		System.err.println("Caught UnknownHostException: " + ue.getMessage());   
	}

	soczy = null;

	if ( okbound == false) 
	{
		return (false);
	} 

	return (true);
} 



// return true if a connection to the port succeeds
private boolean isTCPPortInUse(final int port) 
{
	InetAddress loopback = null;
	boolean okbound1 = false;
	boolean okbound2 = false;
	boolean okbound3 = false;
	InetAddress hostAddresses[] = null;
	Socket soczy = null;

	try
	{
		// resolve the loopback address and all addresses of the local host name
   	loopback = InetAddress.getByName("127.0.0.1");
      hostAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName() );

	}
  catch ( UnknownHostException ue )
  { 
		System.err.println("Caught UnknownHostException: " + ue.getMessage());   
	}

	// Connects to each resolved host address in turn. The first refused connect throws and ends the
	// loop; an earlier address that accepted keeps okbound1 true.
	try {
	 	if( hostAddresses != null )
   	{
     	int ip = 0;
    	for( ; ip< hostAddresses.length ; ip++)
     	{
     		soczy = new Socket(hostAddresses[ip], port);
				okbound1 = true;
				soczy.close();
				soczy = null;
      	System.gc();
    	}
   	}
	} catch( IOException e ) 
  	{
  	} 

		try {
   	// Loopback is tried only when no host-address connect succeeded.
   	if( loopback != null && okbound1 == false )
   	{
   	   	soczy = new Socket(loopback, port);
				okbound2 = true;
				soczy.close();
   	}
		} catch( IOException e ) 
  		{
				okbound2 = false;
  		} 

		try {
   	// A last attempt connects to loopback again when both earlier attempts failed.
   	if( okbound1 == false && okbound2 == false )
   	{
   	   	soczy = new Socket(loopback, port);
				okbound3 = true;
				soczy.close();
   	}
		} catch( IOException e ) 
  		{
				okbound3 = false;
  		} 
		finally
		{
				soczy = null;
      		System.gc();
		}

	soczy = null;

	// True when any connect succeeded. Example: a listener bound only to loopback refuses on the
	// host addresses but accepts at 1089, so okbound2 is true and the result is "true".
	if ( okbound2 == false && okbound1 == false && okbound3 == false) 
	{
		return (false);
	} 

	return (true);
} 



public static void main (String[] args)
{

			isPortInUse query = new isPortInUse();
			Vector inV = new Vector();

			String portValue = args[0];
			// "richtig" survives only if performQuery throws. It is not "true", so that case
			// prints "is free".
			String out = "richtig";
			Boolean udpFlag = new Boolean(false);

			if(args.length == 2)
				udpFlag = new Boolean(args[1]);

			inV.addElement( new OiilActionInputElement("portNumber",portValue));
			inV.addElement( new OiilActionInputElement("UDPorNot",udpFlag));
			
			try {
				out = (String) query.performQuery(inV);
				
			} catch (OiilQueryException ce1) { }
			// "true" means the port is in use, so it is reported as not free.
			if(out.equalsIgnoreCase("true"))
				System.out.println("Port "+portValue+" is not free.");
			else
				System.out.println("Port "+portValue+" is free.");
}

}

/* end isPortInUse.java */
