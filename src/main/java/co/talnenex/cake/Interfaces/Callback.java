package co.talnenex.cake.Interfaces;

/**
 * Generic callback that receives a single result value through done.
 */
public interface Callback<T> {

    void done(T obj);

}
