/*
 * Reads an XML config file for getFreePort. performDOMQuery parses the file and collects the value
 * of every attribute named attributeName, in document order; getQueryResults hands them back as a
 * Vector of String. An attribute present but empty gives "". A file that does not parse is
 * reported on System.err and gives no values.
 */
import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DOMParserQuery
{
	private String fileName;
	private String attributeName;
	private Vector results = new Vector();

	public DOMParserQuery(String fileName, String attributeName)
	{
		this.fileName = fileName;
		this.attributeName = attributeName;
	}

	public void performDOMQuery()
	{
		try
		{
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(fileName)).getElementsByTagName("*");
			for (int i = 0; i < elements.getLength(); ++i)
			{
				Element element = (Element) elements.item(i);
				if (element.hasAttribute(attributeName))
				{
					results.addElement(element.getAttribute(attributeName));
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("Could not parse " + fileName + ": " + e.getMessage());
		}
	}

	public Vector getQueryResults()
	{
		return results;
	}
}
