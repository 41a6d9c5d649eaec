/*
 * Supplies English display text for a port-checking library as a Java resource bundle. The bundle
 * maps string keys to labels and messages. Most keys come in pairs: a "_name" entry holding a
 * short label and a "_desc" entry holding a longer description, for each function, parameter and
 * exception. Callers load the bundle through the standard ResourceBundle lookup using the base
 * name libRes and then read values by key.
 */
import java.util.ListResourceBundle;

/**
 * Because ListResourceBundle resolves keys from getContents, a lookup for a key absent here, and
 * absent from any parent bundle, throws MissingResourceException rather than returning null.
 * Locale-specific variants would be sibling classes named with a locale suffix on libRes.
 */
public class libRes extends ListResourceBundle
{
    /**
     * Each row is a key followed by its value, and keys must stay unique. The IOException and
     * FileNotFoundException descriptions keep a literal %1% token, because this class does no
     * substitution and that is left to whoever reads the text. The exception keys use the
     * exception's name as their prefix, so renaming a key breaks lookups that build keys that way.
     */
    static final Object[][] contents = {
        { "Name",                                "Port Verification Library" },
        { "Description",                         "Query for checking port number" },
        { "isPortInUse_desc",                    "Verify whether a specified port if free for use" },
        { "portNumber_name",                     "port" },
        { "portNumber_desc",                     "Integer string for port number above 1024" },
        { "getFreePort_desc",                    "Get first available port within port range" },
        { "lowerPortNumber_name",                "Begin port" },
        { "lowerPortNumber_desc",                "Start of port range" },
        { "upperPortNumber_name",                "End port" },
        { "upperPortNumber_desc",                "End of port range" },
        { "currentOracleHome_name",              "Current Oracle Home" },
        { "currentOracleHome_desc",              "Current Oracle Home" },
        { "oracleHomes_name",                    "Oracle Homes" },
        { "oracleHomes_desc",                    "String list of all Oracle Homes" },
        { "configurationPath_name",              "Configuration path" },
        { "configurationPath_desc",              "Path to configuration file" },
        { "attributeName_name",                  "Attribute name" },
        { "attributeName_desc",                  "String representing TCP port attribute in configuration file" },
        { "portName_name",                       "Port name" },
        { "portName_desc",                       "String that uniquely identifies the use of this port" },
        { "UDPorNot_name",                       "UDP Search" },
        { "UDPorNot_desc",                       "Set to true to search UDP ports instead of TCP ports" },
        { "silentInstall_name",                  "Silent install switch" },
        { "silentInstall_desc",                  "Set to true if running silent install. Throws exception if port value returned." },
        { "arePortsInUse_name",                  "arePortsInUse" },
        { "arePortsInUse_desc",                  "Query for checking port numbers against a list of Portnames and Portnumbers. Lists which ones are in use." },
        { "filePath_name",                       "filePath" },
        { "filePath_desc",                       "Path to the text file containing the Portname=Portnumber values (include filename.ext)." },
        { "IOException_name",                    "IOException" },
        { "IOException_desc",                    "Error reading file %1%" },
        { "FileNotFoundException_name",          "FileNotFoundException" },
        { "FileNotFoundException_desc",          "Error finding file %1%" },
        { "portValueOutOfRangeException_name",   "portValueOutOfRangeException" },
        { "portValueOutOfRangeException_desc",   "Port value must be between 1 and 65536. Please check your input file and click Retry" },
        { "NumberFormatException_name",          "NumberFormatException" },
        { "NumberFormatException_desc",          "Port values can only contain numbers, please check your input file." },
        { "portValueReturnedException_name",     "portValueReturnedException" },
        { "portValueReturnedException_desc",     "A port you are trying to assign is already in use." },
        { "DuplicatePortValueException_name",     "DuplicatePortValueException" },
        { "DuplicatePortValueException_desc",     "Duplicate entries have been found in the ini file.  Please refer to the documentation regarding the correct static port definitions. " },
        { "StringIndexOutOfBoundsException_name",     "StringIndexOutOfBoundsException" },
        { "StringIndexOutOfBoundsException_desc",     "Syntax error: There must be a Portname, an =, and a number" }
      };

      /**
       * Hands back the shared static array itself rather than a copy. ListResourceBundle reads it
       * once to build its key table, so any later change to the array's rows would not show up in
       * lookups already cached.
       */
      public Object [][] getContents() {
        return contents;
      }
}
