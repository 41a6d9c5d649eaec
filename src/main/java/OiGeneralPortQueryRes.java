/*
 * Display text of the port queries. getFreePort reads its error texts here; they come from the
 * libRes bundle, loaded through the standard ResourceBundle lookup by its base name.
 */
import java.util.ResourceBundle;

public class OiGeneralPortQueryRes
{
	public static String getString(String key)
	{
		return ResourceBundle.getBundle("libRes").getString(key);
	}
}
