/*
 * Stand-in for the query API of the installer that loads these queries: fills the tokens of a
 * message text.
 */
package oracle.sysman.oii.oiix;

public class OiixInstantiateString
{
	// the text with each token replaced by its value
	public static String processString(String text, String[] tokens, String[] values)
	{
		for (int i = 0; i < tokens.length; ++i)
		{
			text = text.replace(tokens[i], values[i]);
		}
		return text;
	}
}
