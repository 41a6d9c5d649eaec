/*
 * Stand-in for the query API of the installer that loads these queries: one named input element
 * of the Vector handed to performQuery.
 */
package oracle.sysman.oii.oiil;

public class OiilActionInputElement
{
	private String name;
	private Object value;

	public OiilActionInputElement(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public Object getObject()
	{
		return value;
	}
}
