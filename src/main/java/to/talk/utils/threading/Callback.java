/*
 * Callback base with no-op success and string-error failure hooks.
 */
package to.talk.utils.threading;

@SuppressWarnings("unchecked")
public abstract class Callback<T>
{
    public void onSuccess(T result){}
    public void onFailure(String error) {}
}
