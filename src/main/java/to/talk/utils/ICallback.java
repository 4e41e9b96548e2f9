/*
 * Callback base whose success and failure hooks do nothing unless overridden.
 */
package to.talk.utils;

public abstract class ICallback<T,U>
{
    public void success(T result){}
    public void failure(U result){}
}
