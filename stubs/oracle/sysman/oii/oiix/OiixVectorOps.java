/*
 * Stand-in for the query API of the installer that loads these queries: lookups in the Vector of
 * input elements.
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
	// index of the first input element with that name, -1 when none
	public static int vectIndexOf(Vector vect, String name)
	{
		for (int i = 0; i < vect.size(); ++i)
		{
			if (name.equals(((OiilActionInputElement) vect.elementAt(i)).getName()))
			{
				return i;
			}
		}
		return -1;
	}
}
