package app.service;

/**
 * The remote service a RemoteServiceProxy hands out.
 */
public interface RemoteService {
}
