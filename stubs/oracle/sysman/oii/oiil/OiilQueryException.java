/*
 * Stand-in for the query API of the installer that loads these queries: the error a query hands
 * back to the host. getMessage gives the message; the error name and code are not read here.
 */
package oracle.sysman.oii.oiil;

public class OiilQueryException extends Exception
{
	public OiilQueryException(String error, String message, int code)
	{
		super(message);
	}
}
