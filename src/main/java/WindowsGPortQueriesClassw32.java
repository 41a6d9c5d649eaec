/*
 * Windows lookups of the port queries. getFreePort calls it only where os.name starts with
 * "Windows", to find the folder that holds drivers\etc\Services.
 */
import oracle.sysman.oii.oiil.OiilNativeException;

public class WindowsGPortQueriesClassw32
{
	// the Windows system directory, %SystemRoot%\system32
	public String ssgetWindowsSystemDirectoryw32() throws OiilNativeException
	{
		String sysRoot = System.getenv("SystemRoot");
		if (sysRoot == null)
		{
			throw new OiilNativeException();
		}
		return sysRoot + "\\system32";
	}
}
