/*
 * Keeps the current stream id under one key in a private key-value store named stream_store.
 */
package games.kapow.stream;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import games.kapow.kvstore.BasicKVStore;

public class StreamStore {
    private final BasicKVStore _store;

    StreamStore(final Context context) {
        _store = new BasicKVStore(context, "stream_store", Context.MODE_PRIVATE);
    }

    Optional<String> getStreamId() {
        // Absent when the key is missing.
        return _store.contains("streamId") ? Optional.of(_store.getString("streamId")) : Optional.absent();
    }

    void setStreamId(String streamId) {
        // A null or empty id is ignored and the previous one is kept.
        if (!Strings.isNullOrEmpty(streamId)) {
            _store.putString("streamId", streamId);
        }
    }

    void clearStreamId() {
        _store.remove("streamId");
    }
}
