/*
 * Passes incoming JSON objects through a type check that each subclass supplies. It then parses
 * accepted objects into T and hands them to a listener. An object that fails the check or fails to
 * parse is dropped quietly.
 */
package to.talk.droid.json.util;

import com.google.common.base.Optional;

import org.json.JSONObject;

public abstract class JsonFilter<T> extends JsonParser<T> implements IJsonFilter {


    public interface Listener<T> {
        public void onStanzaReceived(T pojo);
    }

    private final Listener<T> listener;

    /**
     * With this constructor there is no listener, so parsed objects go nowhere unless a subclass
     * overrides fireStanzaReceived.
     */
    public JsonFilter(Class<T> tClass) {
        super(tClass);
        listener = null;
    }

    public JsonFilter(Listener<T> listener, Class<T> tClass) {
        super(tClass);
        this.listener = listener;
    }

    @Override
    public void onIncomingJson(JSONObject jsonObject) {
        if(isValidType(jsonObject)) {
            // The object is turned back into text because the parsing path takes a string. A parse
            // failure gives absent, so the listener is not called.
            Optional<T> pojoOptional = deserialize(jsonObject.toString());
            if(pojoOptional.isPresent()) {
                T pojo = pojoOptional.get();
                fireStanzaReceived(pojo);
            }
        }
    }

    protected void fireStanzaReceived(T pojo) {
        if(null!=listener) {
            listener.onStanzaReceived(pojo);
        }
    }

    protected abstract boolean isValidType(JSONObject jsonObject);

}
