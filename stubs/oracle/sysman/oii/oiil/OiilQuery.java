/*
 * Stand-in for the query API of the installer that loads these queries: the type the host calls
 * each query through.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
	Object performQuery(Vector OiilQueryInput) throws OiilQueryException;
}
