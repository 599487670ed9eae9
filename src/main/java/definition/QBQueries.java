package definition;

/**
 * The web service's addresses. Query appends "name=value&..." to each. The server is the system
 * property lanvatro.server, this machine's port 8080 by default.
 */
public class QBQueries {

	public enum QBQueryType {
		QBQueryTypeGetAddUser
	}

	static final String SERVER = System.getProperty("lanvatro.server", "http://localhost:8080/");

	public static final String GET_ADDUSER = SERVER + "addUser?";
	public static final String GET_SAVESESSION = SERVER + "saveSession?";
	public static final String GET_UPDATEUSER = SERVER + "updateUser?";
	public static final String GET_FINDUSER = SERVER + "findUser?";
}
