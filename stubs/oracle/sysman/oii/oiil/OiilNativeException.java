/*
 * Stand-in for the query API of the installer that loads these queries: the error of a native
 * system lookup.
 */
package oracle.sysman.oii.oiil;

public class OiilNativeException extends Exception
{
}
