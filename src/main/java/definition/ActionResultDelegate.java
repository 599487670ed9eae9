/*
 * Callback that receives a finished query's type together with its RestResponse result.
 */
package definition;

import object.RestResponse;

public interface ActionResultDelegate {
	
    public abstract void completedWithResult(QBQueries.QBQueryType queryType, RestResponse result);

}
