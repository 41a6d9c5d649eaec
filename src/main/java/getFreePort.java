/*
 * Picks a port for a named service as an installer query. performQuery first looks the name up in
 * a static ports file. If no entry matches, it builds an exclusion list from config files under
 * the other homes and from ports already recorded in a system property. It then walks the
 * requested range and returns the first port whose socket probes succeed, TCP by default or UDP on
 * request. The constructor reads that property once to tell a first run from a later one, and each
 * probed port returned is appended to it, so successive queries in one JVM hand out different
 * ports.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Implements OiilQuery, so callers drive it through performQuery with a Vector of
 * OiilActionInputElement entries looked up by retItem.
 */
public class getFreePort implements OiilQuery
{

	/**
	 * True for every os.name that does not start with "Windows". It selects connect-only probing
	 * below 1024 and skips the Windows directory lookup.
	 */
	private boolean isUnix = false;
	/**
	 * Stays null on Unix. On Windows it is the base of the Services file path that performQuery
	 * checks.
	 */
	private String sysRoot = null;
	/**
	 * Comes from the oracle.static.ports system property. When that is unset, performQuery fills
	 * in a default under the current home, and that value then stays on this instance for any
	 * later query.
	 */
	private String staticFilePath = null;

	/**
	 * Name of the system property that carries the newline-separated list of ports handed out so
	 * far, shared by every instance in the same JVM.
	 */
	private String propertyID;
	private String storedValues ; // ports handed out by this query, stored back in the system property
	/**
	 * Set at construction and cleared once this instance stores the property. While true, the
	 * property is not read, so the setProperty at the end of the search replaces it with only this
	 * instance's ports.
	 */
	private boolean firstInstall ;

	//constructor
	public getFreePort()
	{
		propertyID = "getFreePort_portlist";
		storedValues = "";
		String property = System.getProperty(propertyID);
		staticFilePath = System.getProperty("oracle.static.ports");
		// A null property means no earlier query in this JVM has stored a list.
		if (property == null )
		{
			// first install
			firstInstall = true;
		}
		else
		{
			firstInstall = false;
		}

//is this OS a Unix
		String szOSType = System.getProperty("os.name");
		if(!szOSType.startsWith("Windows"))
		{
			isUnix = true;
		}

		if(isUnix == false)
		{
			sysRoot = getWindowsSystemDirectory();
		}

	}

// gets the windows system root directory
private String getWindowsSystemDirectory()
{
	WindowsGPortQueriesClassw32 wgpq = new WindowsGPortQueriesClassw32 ();
	String value = null;
	try
	{
		// An OiilNativeException is ignored, so null is returned in that case.
		value = wgpq.ssgetWindowsSystemDirectoryw32();
	}
	catch(OiilNativeException e) { }
	return value;
}


// return true if port is free for udp
private boolean isUDPPortFree(final int port) 
{
	InetAddress loopback = null;
	boolean okbound = false;
	InetAddress hostAddresses[] = null;
	DatagramSocket soczy = null;

	// The port counts as free only when a DatagramSocket can be bound to it. A SocketException
	// from that bind leaves okbound false.
	try
	{
      soczy = new DatagramSocket(port);
		okbound = true;
		// The socket is closed at once so the port is released before the caller hands it out.
		soczy.close();
		soczy = null;
		System.gc();

		// resolve the loopback address and all addresses of the local host name. They come after
		// the bind, so a host name that does not resolve is only logged.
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



// return true if port is free
private boolean isTCPPortFree(final int port) 
{
	InetAddress loopback = null;
	boolean okbound1 = false;
	boolean okbound2 = false;
	boolean okbound3 = false;
	InetAddress hostAddresses[] = null;
	ServerSocket soczy = null;

	// A lookup failure is logged. It leaves hostAddresses null, which skips the per-address binds,
	// so okbound1 is set here and the loopback and wildcard binds below decide.
	try
	{
		// resolve the loopback address and all addresses of the local host name
   	loopback = InetAddress.getByName("127.0.0.1");
      hostAddresses = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName() );

	}
  catch ( UnknownHostException ue )
  { 
		System.err.println("Caught UnknownHostException: " + ue.getMessage());   
		okbound1 = true;
	}

	try 
	{
		// one bind per address of the local host name
		if( hostAddresses != null )
		{
	  	// Every pass binds the wildcard address with backlog 0, not hostAddresses[ip]. The first
	  	// IOException jumps to the catch and skips every later bind.
	  	for( int ip = 0; ip < hostAddresses.length; ++ip)
	  	{
      	soczy = new ServerSocket(port, 0);
				okbound1 = true;
				soczy.close();
				soczy = null;
      	System.gc();
    	}
		}

		// loopback
		if( loopback != null )
		{
      	// This bind is restricted to the loopback address, so a listener bound only to loopback is
      	// caught here.
      	soczy = new ServerSocket(port, 0, loopback);
				okbound2 = true;
				soczy.close();
      	soczy = null;
      	System.gc();
    }

		// INADDR_ANY case
      soczy = new ServerSocket(port);
      		okbound3 = true;
      		soczy.close();
      	soczy = null;
      	System.gc();
  } catch( IOException e ) 
  {
  } 
			
	soczy = null;

	boolean isrootfree = false;
	// The connect check runs whether or not the binds succeeded. A free port must both bind and
	// refuse a connection.
	isrootfree = isRootPortFree(port);

	if ( okbound2 == false || okbound1 == false || okbound3 == false) 
	{
		return (false);
	} 

	if (! isrootfree)
	{
		return (false);
	} 

	return (true);
} 


// return true if nothing accepts connections on the port
private boolean isRootPortFree(final int port) 
{
	Socket socz = null;
	boolean isfree = false;

 // A successful connect to the local host address proves something accepts on the port. Any
 // exception, including a refused connection or an unresolvable host, counts as free.
 try 
 {
      InetAddress inet = InetAddress.getLocalHost();	
      socz = new Socket(inet, port);
      isfree = false;
      socz.close();
 } catch( Exception e ) 
 {
			isfree = true;
    }

		return (isfree);
} 

// return true if port is free
private boolean isRootUDPPortFree(final int port) 
{
	DatagramSocket socz = null;
	boolean isfree = true;

 // Binds a DatagramSocket to the local host address rather than the wildcard. Any exception counts
 // as taken, the opposite default to isRootPortFree.
 try 
 {
		InetAddress inet = InetAddress.getLocalHost();
      socz = new DatagramSocket(port, inet );
      isfree = true;
      socz.close();
 } catch( Exception e ) 
 {
			isfree = false;
    }

		return (isfree);
} 

// reads the staticports.ini for reserved ports
private String getAssignedPort(final File inputFile, final String portName) throws IOException
{

	FileInputStream fileInput = null;
	BufferedReader bufferedInput = null;
	String line = null;
	String returnValue = null;
	// Both the name and each line are lowercased, so matching ignores case.
	String searchfor = portName.toLowerCase();

	try
	{

		fileInput = new FileInputStream(inputFile);
		bufferedInput = 
			new BufferedReader(new InputStreamReader(fileInput));

    // The whole file is read and returnValue is overwritten on each match, so the last matching
    // line wins.
    do
    {

      line = bufferedInput.readLine();

      if (line != null)
      {
				line = line.toLowerCase();
				// indexOf is only a prefilter. The trimmed text before the last '=' must equal the
				// name exactly, so "web port" does not match a line "web port ssl = 4443".
				if (line.indexOf(searchfor) != -1 && line.lastIndexOf("=") != -1)
				{
					// the part before the last '=' must be the port name itself
					String entryName = line.substring(0,line.lastIndexOf("="));
					entryName = entryName.trim();
					if ( entryName.equals(searchfor))
					{
						// Example: "Web Port = 7777" with portName "web port" yields "7777". The
						// value is returned as text and is never checked to be a number.
						returnValue = line.substring(line.lastIndexOf("=")+1);
						returnValue = returnValue.trim();
					}
				}

      }
    }
    while (line != null);

    bufferedInput.close();
	}
	catch (FileNotFoundException fnfe)
	{
		// since we are just reading..we can be lax .
	}

  // Null when the file is missing or no line matches. IOExceptions other than
  // FileNotFoundException propagate to performQuery.
  return(returnValue);
} // end getAssignedPort




//parse configFile for the attributeName tag and collect port value entries ...
private void parseConfigFile(final String configFile, final String attributeName, Vector usedPorts) throws IOException
{

	FileInputStream fileInput = null;
	BufferedReader bufferedInput = null;
	String line = null;
	String searchfor = attributeName.toLowerCase();
	StringBuffer portNumber1 ;
	StringReader srReader;
	int foundStart;
	boolean digitfound = false;

	try
	{

		fileInput = new FileInputStream(configFile);
		bufferedInput = 
			new BufferedReader(new InputStreamReader(fileInput));

    do
    {

      line = bufferedInput.readLine();

      if (line != null)
      {
				line = line.toLowerCase();
				// Only the first occurrence of the attribute name on a line is used.
				foundStart = line.indexOf(searchfor);
				if (foundStart != -1 )
				{
					portNumber1 = new StringBuffer("");
					//we have found something!
					int foundLen = line.length() - searchfor.length();
					foundLen = foundLen - foundStart;
					// one extra char, left as '\0', ends a number at the end of the line
					char[] fstr = new char[foundLen+1];
					String fstr1 = line.substring(searchfor.length()+foundStart);
					srReader = new StringReader(fstr1);
					srReader.read(fstr,0,foundLen);
					srReader.close();

					// Each maximal run of digits becomes one entry, ended by a non-digit.
					// "=80,443" yields "80" and "443", and the trailing '\0' flushes a run at the
					// end of the line.
					for (int x = 0; x < fstr.length ; ++x)
					{
						if (Character.isDigit(fstr[x]))
						{
							digitfound = true;
							portNumber1.append(fstr[x]);
						}
						else
						{
							if (digitfound)
							{
								//add a portnumber , but do not allow repeats
								if (!usedPorts.contains(portNumber1.toString())) usedPorts.addElement(portNumber1.toString());
								portNumber1 = new StringBuffer("");
								digitfound = false;
							}
						}
					}

				}

      }
    }
    while (line != null);

    bufferedInput.close();
	}
	catch (FileNotFoundException fnfe)
	{
		// since we are just reading..we can be lax ...
	}


} // end parseConfigFile



/* Finds a free port. A port assigned in the static ports file is returned
 * first, otherwise the range is probed, skipping the ports found in the
 * config files of the other oracle homes and the ports handed out before.
 *
 * @param OiilQueryInput Vector : The input Vector for this query.
 */
public Object performQuery(Vector OiilQueryInput)
	throws OiilQueryException
{
	// Set only by a static-file match. That match skips the whole probing branch.
	boolean portNumberFound = false;

	/* Free port finding parameters */
	String[] oracleHomes ;
	String configurationPath ;
	String attributeName ;
	String retValue = null;

	//ports that must not be handed out
	Vector usedPorts = new Vector();

	String portName = (String) retItem(OiilQueryInput,"portName");

	String currentOracleHome;
	String seed = null;
	String usageMessage = "";
	int startValue;
	int endValue;
	int homesfound = 0;

	// If either bound is missing, both stay 0 and the search range is the single value 0.
	startValue = endValue = 0;

	String lowerPortNumber = (String) retItem(OiilQueryInput,"lowerPortNumber");
	String upperPortNumber = (String) retItem(OiilQueryInput,"upperPortNumber");
	currentOracleHome = (String) retItem(OiilQueryInput,"currentOracleHome");


	//		Input elements:
	//		portName          : unique name of the service using the port number
	//		lowerPortNumber   : lower bound of the search for a free port
	//		upperPortNumber   : upper bound of the search for a free port
	//		currentOracleHome : location of the product about to be installed
	//		configurationPath : optional, file location that contains port information
	//		attributeName     : optional, attribute name that stores the port information
	//		oracleHomes       : optional, other oracle homes whose files at that location are parsed
	//		UDPFlag           : optional, search a free UDP port instead of a TCP port

	// these are optional fields for doing complex searches
	oracleHomes = (String[]) retItem(OiilQueryInput,"oracleHomes");
	configurationPath = (String) retItem(OiilQueryInput,"configurationPath");
	attributeName = (String) retItem(OiilQueryInput,"attributeName");

	// these are optional fields to indicate checking only UDP port
	Boolean udpFlag = null;
	udpFlag = (Boolean) retItem(OiilQueryInput,"UDPFlag");

  // A missing UDPFlag makes the call below throw. The catch replaces the flag with false, so TCP
  // is the default.
  try
   { 
      // throws when the flag is missing
      udpFlag.booleanValue();
   }
   catch (java.lang.NullPointerException npe)
   {
      udpFlag = new Boolean(false);
   }

	if (lowerPortNumber != null && upperPortNumber != null)
	{
		// A non-numeric bound throws NumberFormatException, which is not caught here and leaves
		// performQuery unchecked.
		startValue = Integer.parseInt(lowerPortNumber);
		endValue = Integer.parseInt(upperPortNumber);
	}

	// end optional field checks

		try 
		{
			// throw new Exception only jumps to the catch below, which turns usageMessage into an
			// OiilQueryException with code 2.
			if (startValue > endValue)
			{
				usageMessage = "Begin port must be less than end port.";
				throw new Exception();
			}
			if (startValue < 0 || endValue > 65535)
			{
				usageMessage = "Port numbers must be within range 1-65535";
				throw new Exception();
			}
		} catch (Exception ex)
    {
			int portErrorQueryExceptionCode = 2;
        	String portErrorExceptionTokens[] = new String[1];
        	String portErrorExceptionTokenValues[] = new String[1];
        	portErrorExceptionTokens[0] = "%1%";
        	portErrorExceptionTokenValues[0] = "";
        	String gportError = "Usage Exception";
        	// The message is run through processString with the token %1% mapped to an empty
        	// string.
        	String gportErrorException = OiixInstantiateString.processString(
            	usageMessage,
            	portErrorExceptionTokens, portErrorExceptionTokenValues);

        throw new OiilQueryException(gportError, gportErrorException,
            portErrorQueryExceptionCode);
    }

		if (oracleHomes != null && configurationPath != null && attributeName != null)
		{
			
			// path of the config file relative to the oracle home
			if (oracleHomes.length != 0 && !configurationPath.equals("") && !attributeName.equals("") )
			{
				// seed is configurationPath with everything up to and including the current home
				// removed. Example: home "/a/home1" and path "/a/home1/conf/ports.xml" give
				// "/conf/ports.xml", which is later appended to each other home.
				seed = configurationPath.substring(configurationPath.indexOf(currentOracleHome)+currentOracleHome.length());
				// A nonzero homesfound enables the per-home scan, and it guarantees that
				// oracleHomes is non-null there.
				homesfound = 1;
			}
   	}

		// Default path is <currentOracleHome>/install/staticports.ini. Because it is stored in the
		// field, later queries on this instance reuse it.
		if( staticFilePath == null) staticFilePath = currentOracleHome+File.separator+"install"+File.separator+"staticports.ini";

		File staticPortsFile = new File ( staticFilePath );
		// A missing or unreadable static file skips the lookup silently and falls through to
		// probing.
		if (staticPortsFile.exists() && staticPortsFile.canRead())
		{
			try
			{
			retValue = getAssignedPort(staticPortsFile,portName);
			}
			catch (IOException iox)
			{
				int portErrorQueryExceptionCode = 2;
        		String portErrorExceptionTokens[] = new String[1];
        		String portErrorExceptionTokenValues[] = new String[1];
        		portErrorExceptionTokens[0] = "%1%";
        		portErrorExceptionTokenValues[0] = "";
        		String gportError = "IOException";
        		String gportErrorException = OiixInstantiateString.processString(
					OiGeneralPortQueryRes.getString("IOException_desc"),portErrorExceptionTokens, portErrorExceptionTokenValues);

        		throw new OiilQueryException(gportError, gportErrorException, portErrorQueryExceptionCode);

			}

		}

		// A static entry is returned without any probe and without a range check.
		if (retValue != null)
		{
			// found a default port ..
			portNumberFound = true;
			storedValues = storedValues+retValue+"\n";
		}


		// find a free port not assigned in defaultports file
		if (!portNumberFound)
		{
			// the services files are read, but their ports are not added to the used ports
			try
			{
				File etcServicesFile = new File ("/etc/services");
				if (etcServicesFile.exists() && etcServicesFile.canRead())
				{
					FileInputStream fileInput = new FileInputStream(etcServicesFile);
					BufferedReader bufferedInput = new BufferedReader(new InputStreamReader(fileInput));
					StreamTokenizer parser = new StreamTokenizer(bufferedInput);
					parser.commentChar('#');
					parser.parseNumbers();
					while ( StreamTokenizer.TT_EOF != parser.nextToken() )
					{
						if (StreamTokenizer.TT_NUMBER == parser.ttype)
						{
							Double nv = new Double(parser.nval);
							if (! usedPorts.contains(Integer.toString(nv.intValue()))) {}
						}
					}
					bufferedInput.close();
				}

				// Any exception while reading either services file is swallowed by the catch
				// below, so the search continues.
				String sysdir = null;
				File serviceFile = null;
				if (sysRoot != null)
				{
					// Windows path built from sysRoot. On Unix sysRoot is null, so the fixed
					// default path is checked instead.
					sysdir = sysRoot+"\\drivers\\etc\\Services";
					serviceFile = new File(sysdir);
					
				}
				else
				{
					// default path
					serviceFile = new File("c:\\winnt\\system32\\drivers\\etc\\Services");
				}

				  
				if (serviceFile != null && serviceFile.exists() && serviceFile.canRead())
				{
					FileInputStream fileInput = new FileInputStream(serviceFile);
					BufferedReader bufferedInput = new BufferedReader(new InputStreamReader(fileInput));
					StreamTokenizer parser = new StreamTokenizer(bufferedInput);
					parser.commentChar('#');
					parser.parseNumbers();
					while ( StreamTokenizer.TT_EOF != parser.nextToken() )
					{
						if (StreamTokenizer.TT_NUMBER == parser.ttype)
						{
							Double nv = new Double(parser.nval);
							if (! usedPorts.contains(Integer.toString(nv.intValue()))) {}
						}
					}
					bufferedInput.close();
				}
			}
			catch (Exception esc)
			{
				//file not found or permission problems, continue
			}

			//parse the  ORACLE_HOMES for config files with port  information 
			try 
			{
				if (homesfound != 0 && oracleHomes.length != 0 )
				{

					for (int home = 0; home < (oracleHomes.length); ++home)
					{
						String oiHome = oracleHomes[home];
						// drop a trailing comma
						if (oiHome.endsWith(",")) oracleHomes[home] = oracleHomes[home].substring(0,oracleHomes[home].length()-1);
						// the current oracle home is excluded from the search
						if (!currentOracleHome.equals(oracleHomes[home]))
						{
						// Example: "/a/home2" + "/conf/ports.xml" gives "/a/home2/conf/ports.xml".
						// Homes without a readable file there are skipped.
						String homeConfigPath = oracleHomes[home]+seed;
						homeConfigPath = homeConfigPath.trim();
						File file = new File(homeConfigPath);
						if (file.exists() && file.canRead())
						{
							// The suffix of configurationPath, not of homeConfigPath, decides between the
							// DOMParserQuery results and the plain-text scan in parseConfigFile.
							if( configurationPath.endsWith("xml"))
							{
      					DOMParserQuery dpq = new DOMParserQuery(homeConfigPath, attributeName);
      					dpq.performDOMQuery();
      					Vector dpqRets = dpq.getQueryResults();
      					String ds;
      					if (dpqRets.size() != 0)
      					{
         				for (int elem = 0; elem < dpqRets.size() ; ++elem)
         				{
            				ds = (String) dpqRets.elementAt(elem);
            				if ( ds.length() > 0) 
            				{
							String m = ds.trim();

                           // Entries that do not parse as integers are skipped by continue.
                           // Numeric ones are excluded as their trimmed text.
                           int w = -1;
                          try
                          {
                             w  = Integer.parseInt(m);
                          }
                          catch( NumberFormatException ef)	
                          {
                              continue;
                          }


								if ( (w < 65535 || w > 0) && !usedPorts.contains(m))
								{
									usedPorts.addElement(m);
								}
							}
							else
							{
								System.err.println("Element "+elem+" is an empty element");
							}
            			}
         			}
   					}
   					else
   					{
      					// FileNotFoundException is handled inside parseConfigFile. Other
      					// IOExceptions reach the IOException catch at the end of this block.
      					parseConfigFile(homeConfigPath,attributeName,usedPorts);
   					}
						}
						}
					}
				}

		if (! firstInstall)
		{
	   // ports handed out before are kept and excluded
	   storedValues = System.getProperty(propertyID);
	   // Default StringTokenizer delimiters include whitespace, which splits on the "\n"
	   // separators.
	   StringTokenizer st = new StringTokenizer(storedValues);
	   while(st.hasMoreTokens())
	   {
             String nextToken = st.nextToken();
             if (!usedPorts.contains(nextToken))
             {
                   usedPorts.addElement(nextToken);
             }
     }
 
	}// end checking for init state
		
	//pick the first in range port not in exclude list
	for (int xr = startValue;xr <= endValue ; ++xr)
	{
		if (!usedPorts.contains(Integer.toString(xr)) )
		{ 
			if (udpFlag.equals(new Boolean(false)))
			{
				// On Unix, ports below 1024 only get the connect check. A bind there usually needs
				// root privileges.
				if ( xr < 1024 && isUnix )
				{
					// ports below 1024 on unix are only checked by connecting to them
					if ( isRootPortFree(xr) == true)
					{
						// we found a free port in the range num
						usedPorts.addElement(Integer.toString(xr));
						retValue = Integer.toString(xr);
						storedValues = storedValues+retValue+"\n";
						break;
					}
				}
				else
				{
					// not in the used list, possible free , check by probing
					if(isTCPPortFree(xr) == true)
					{
						// we found a free port
						usedPorts.addElement(Integer.toString(xr));
						retValue = Integer.toString(xr);
						storedValues = storedValues+retValue+"\n";
						break;
					}	
					else
					{
						// attempt to set this port as potentially in use
						if (isTCPPortFree(xr) == false)
						{	
							usedPorts.addElement(Integer.toString(xr));
						}
					}
				}

			}
			else
			{
				if ( xr < 1024 && isUnix )
				{
					// UDP ports below 1024 on Unix are bound to the local host address instead of
					// the wildcard.
					if ( isRootUDPPortFree(xr) == true)
					{
						// we found a free port in the range
						usedPorts.addElement(Integer.toString(xr));
						retValue = Integer.toString(xr);
						storedValues = storedValues+retValue+"\n";
						break;
					}
				}
				else
				{
					if(isUDPPortFree(xr) == true)
					{
						// we found a free port
						usedPorts.addElement(Integer.toString(xr));
						retValue = Integer.toString(xr);
						storedValues = storedValues+retValue+"\n";
						break;
					}	
					else
					{
						// attempt to set this port as potentially in use

						if (isUDPPortFree(xr) == false)
						{	
							usedPorts.addElement(Integer.toString(xr));
						}
					}
				}
			}
		}
	}

	//store the handed out ports back in the environment
	//as a reference 
	System.setProperty(propertyID, storedValues);
	firstInstall = false;
	// Returns null when no port in the range passed. The property is still rewritten.
	return (retValue);

			} 
			catch (FileNotFoundException ex1)
			{
     int portErrorQueryExceptionCode = 2;
        String portErrorExceptionTokens[] = new String[1];
        String portErrorExceptionTokenValues[] = new String[1];
        portErrorExceptionTokens[0] = "%1%";
        portErrorExceptionTokenValues[0] = "";
        String gportError = "FileNotFoundException";
        String gportErrorException = OiixInstantiateString.processString(
				OiGeneralPortQueryRes.getString("FileNotFoundException_desc"),
            portErrorExceptionTokens, portErrorExceptionTokenValues);

        throw new OiilQueryException(gportError, gportErrorException,
            portErrorQueryExceptionCode);
			} catch (IOException ex2)
			{
       int portErrorQueryExceptionCode = 2;
        String portErrorExceptionTokens[] = new String[1];
        String portErrorExceptionTokenValues[] = new String[1];
        portErrorExceptionTokens[0] = "%1%";
        portErrorExceptionTokenValues[0] = "";
        String gportError = "IOException";
        String gportErrorException = OiixInstantiateString.processString(
				OiGeneralPortQueryRes.getString("IOException_desc"),portErrorExceptionTokens, portErrorExceptionTokenValues);

       throw new OiilQueryException(gportError, gportErrorException, portErrorQueryExceptionCode);
			}
		}

	// Reached only when the static ports file supplied the port. The system property is not
	// updated on this path.
	return (retValue);

}


  /*
   * Method which returns the object stored under the given id in the Vector.
   *
   * @param OiilActionInputElementVector Takes in a vector that is being used.
   *
   * Returns
   *
   * @null Returns a null if the id is not in the vector.
   */

  Object retItem (Vector OiilActionInputElementVector, String id)
  {
    Object retO; // Hold the returned vector value
    int vectIndex; // Holds the index value from the vector

    // The index of the id is looked up in the passed in Vector.
    // If it is not found a null object is passed back to the invoker.

    vectIndex = OiixVectorOps.vectIndexOf(OiilActionInputElementVector ,id);

    if (vectIndex == -1)
    {

      return null;
    }
    else
    {
      // Returned as a plain Object. Callers cast it, so an entry of the wrong type surfaces as a
      // ClassCastException there.
      retO = ((OiilActionInputElement)
      OiilActionInputElementVector.elementAt(vectIndex)).getObject();

      return retO;
    }

  }

  // main for testing in the command line
	public static void main (String[] args) 
	{
		boolean siUDP = false;
		String port = null;
		getFreePort query =  new getFreePort();
		Vector inV = new Vector();

		String configurationPath = null;
		String attributeName = null;
		String oracleHomes = null;
		// Arguments are lower bound, upper bound, current home and port name. They can be followed
		// by configurationPath, attributeName, comma-separated homes and a UDP flag.
		String lowerPortNumber = args[0];
		String upperPortNumber = args[1];
		String currentOracleHome = args[2];
		String portName = args[3];

		Boolean udpFlag = new Boolean(false);

		if (args.length > 4)
		{
		// With more than four arguments, args 4 to 6 must all be present, or indexing throws.
		if (!args[4].equals(null)) configurationPath = args[4];
		if (!args[5].equals(null)) attributeName = args[5];
		if (!args[6].equals(null)) oracleHomes = args[6];
		if (args.length == 8) 
		{
			// Boolean(String) is true only for "true" in any case. Any eighth argument still adds
			// UDPFlag.
			udpFlag = new Boolean(args[7]);
			siUDP = true;
		}

		StringTokenizer parser = new StringTokenizer(oracleHomes,",");
		int elem,tokens;
		tokens = parser.countTokens();
		String[] oraHomes = new String[tokens];

		for( elem=0; elem< tokens; ++elem ) 
		{
			 oraHomes[elem] = parser.nextToken();
		}

		inV.addElement(new OiilActionInputElement ("configurationPath",configurationPath));
		inV.addElement(new OiilActionInputElement ("attributeName",attributeName));
		inV.addElement(new OiilActionInputElement ("oracleHomes",oraHomes));

		}



		inV.addElement(new OiilActionInputElement ("portName",portName));
		inV.addElement(new OiilActionInputElement ("currentOracleHome",currentOracleHome));
		inV.addElement(new OiilActionInputElement ("lowerPortNumber",lowerPortNumber));
		inV.addElement(new OiilActionInputElement ("upperPortNumber",upperPortNumber));

		if (siUDP)
		{
			inV.addElement(new OiilActionInputElement ("UDPFlag",udpFlag));
		}

		try
		{
    		// An OiilQueryException is swallowed, so a failed query prints nothing.
    		port =   (String) query.performQuery(inV);
    		System.out.println("That port is: "+port);
		}catch(OiilQueryException e)
		{
		}
	}
}
