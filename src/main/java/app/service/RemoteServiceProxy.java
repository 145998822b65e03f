/*
 * Abstract holder whose single method returns a RemoteService and may throw RemoteException.
 */
package app.service;

import android.os.RemoteException;

public abstract class RemoteServiceProxy {

    public abstract RemoteService getRemoteService() throws RemoteException;

}
