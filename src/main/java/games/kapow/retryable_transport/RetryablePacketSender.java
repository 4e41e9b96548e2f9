/*
 * Sends packets and keeps each one pending until an incoming packet satisfies its PacketProcessor.
 * sendPacket stores a Request under a random id and calls resumeRequests, which attaches the
 * packet and stream-readiness listeners and, when the stream can send, dispatches every idle
 * request. A successful transport send starts a 30-second timer whose expiry calls retryRequest,
 * and a failed send calls retryRequest directly. A matching incoming packet completes the request,
 * cancels its timer and removes it, and the listeners are detached once the map is empty. When the
 * stream reports it cannot send, timers are cancelled and requests marked idle, so the next
 * readiness callback dispatches them again.
 */
package games.kapow.retryable_transport;

import android.util.Pair;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import games.kapow.door.TransportService;
import games.kapow.stream.StreamService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.parser.IPacket;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.utils.threading.ExecutorUtils;

public class RetryablePacketSender
{
    /**
     * Retries after the first send: with 5, a request is sent at most six times, and the seventh
     * failure or timeout fails its future.
     */
    private static final int MAX_RETRIES = 5;
    private static final int TIMEOUT_IN_SECONDS = 30;

    private final TransportService _transportService;
    private final StreamService _streamService;

    private StreamService.StreamServiceDataReadinessListener _accountServiceDataReadinessListener;

    private TransportService.IPacketListener _packetListener;

    private RetryablePacketSenderListener _listener;

    /**
     * Pending requests keyed by the id returned from sendPacket.
     */
    private final Map<String, Request> _requestToFutureMap;

    private final Object _lock = new Object();

    public RetryablePacketSender(TransportService transportService, StreamService streamService)
    {
        this._transportService = transportService;
        this._streamService = streamService;
        // A synchronized map still needs manual locking on itself while iterating, which is why
        // every loop over it holds the map's monitor.
        this._requestToFutureMap = Collections.synchronizedMap(new HashMap<String, Request>(2));
    }

    public Pair<String, ListenableFuture<Void>> sendPacket(IPacket packet, PacketProcessor packetProcessor)
    {
        return sendPacket(packet, packetProcessor, null);
    }

    public Pair<String, ListenableFuture<Void>> sendPacket(IPacket packet, PacketProcessor packetProcessor, DoorEnvelopeType type)
    {
        SettableFuture<Void> f = SettableFuture.create();
        // If a random id repeats, put replaces the earlier Request and the earlier future is never
        // completed by this class.
        String reqId = UniqueIdUtils.generateUniqueId();
        _requestToFutureMap.put(reqId, new Request(f, packet, type, packetProcessor));
        // The request is stored first, so the scan in resumeRequests sees it and dispatches it at
        // once if the stream is ready.
        resumeRequests();
        return new Pair<>(reqId, f);
    }

    private void resumeRequests()
    {
        // Listeners are attached even when the stream is not ready, so the readiness callback can
        // dispatch stored requests later.
        attachListenersIfRequired();
        if (_streamService.isReadyToSendData())
        {
            List<String> reqIds;
            // Requests are picked and flagged under the map lock so concurrent calls cannot
            // dispatch the same request twice, and sends happen after the lock is released.
            synchronized (_requestToFutureMap)
            {
                reqIds = new ArrayList<>(_requestToFutureMap.size());
                for (Map.Entry<String, Request> requestEntry : _requestToFutureMap.entrySet())
                {
                    if (!requestEntry.getValue().isProcessing())
                    {
                        requestEntry.getValue().setIsProcessing(true);
                        reqIds.add(requestEntry.getKey());
                    }
                }
            }

            for (String reqId : reqIds)
            {
                dispatchRequest(reqId);
            }
        }
    }

    private void dispatchRequest(final String requestId)
    {
        // The request may already have been removed by a reply or by running out of retries
        // between being picked and reaching this point.
        final Request request = _requestToFutureMap.get(requestId);
        if (request != null)
        {
            ListenableFuture<Void> f = _transportService.sendPacket(request.getPacket(), request.getType(), null);
            CrashOnExceptionFutures.addCallback(f, new FutureCallback<Void>()
            {
                @Override
                public void onSuccess(Void result)
                {
                    // The timeout starts only once the transport accepted the packet, and it runs
                    // on the app thread.
                    request.setTimeOutFuture(ExecutorUtils.onAppThreadAt(getTimeOutRunnable(requestId), TIMEOUT_IN_SECONDS, TimeUnit.SECONDS));
                }

                @Override
                public void onFailure(Throwable t)
                {
                    retryRequest(requestId);
                }
            }, ExecutorUtils.getSingleThreadedAppExecutor());
        }
    }

    private void retryRequest(String reqId)
    {
        // When the stream is not ready this does nothing and the request stays in the map.
        if (_streamService.isReadyToSendData())
        {
            Request request = _requestToFutureMap.get(reqId);
            if (request != null)
            {
                // Example: after four resends the count is 4, so this branch runs once more and
                // raises it to 5, and the next call takes the failure branch.
                if (request.getRetryCount() < MAX_RETRIES)
                {
                    synchronized (_requestToFutureMap)
                    {
                        request.incrementRetryCount();
                        request.setIsProcessing(true);
                    }
                    dispatchRequest(reqId);
                }
                else
                {
                    // The future fails first, and the request is then dropped so a late reply
                    // cannot complete it.
                    request.getRequestFuture().setException(new Exception("Request couldn't be onTransferProgress in max attempts"));
                    cancelRequestTimer(request);
                    _requestToFutureMap.remove(reqId);
                    removeListenersIfNotNeeded();
                }
            }
        }
    }

    private void attachListenersIfRequired()
    {
        synchronized (_lock)
        {
            if (_packetListener == null)
            {
                // Created once and reused until removeListenersIfNotNeeded clears it.
                _packetListener = new TransportService.IPacketListener()
                {
                    @Override
                    public void onPacketReceived(IPacket packet)
                    {
                        synchronized (_requestToFutureMap)
                        {
                            Iterator<Map.Entry<String, Request>> iterator = _requestToFutureMap.entrySet().iterator();
                            while (iterator.hasNext())
                            {
                                Map.Entry<String, Request> requestEntry = iterator.next();
                                Request request = requestEntry.getValue();
                                // Every pending request is tested against every incoming packet,
                                // so one packet can complete several requests.
                                boolean processed = request.getPacketProcessor().isProcessed(packet);
                                if (processed)
                                {
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException during the loop.
                                    iterator.remove();
                                    cancelRequestTimer(request);
                                    request.getRequestFuture().set(null);
                                }
                            }
                        }

                        // Called after the map lock is released, because that method takes _lock
                        // and may remove listeners.
                        removeListenersIfNotNeeded();
                    }
                };
            }
            _transportService.addPacketListener(_packetListener);
        }

        if (_accountServiceDataReadinessListener == null)
        {
            _accountServiceDataReadinessListener = new StreamService.StreamServiceDataReadinessListener()
            {
                @Override
                public void onReadyToSendData()
                {
                    resumeRequests();
                }

                @Override
                public void onCannotSendData(Throwable throwable)
                {
                    cancelRequests();
                }
            };
        }

        // Readiness callbacks run on the background pool, so resumeRequests and cancelRequests can
        // run concurrently with app-thread timers.
        _streamService.addDataReadinessListener(_accountServiceDataReadinessListener, ExecutorUtils.getBackgroundPoolExecutor());
    }

    /**
     * Requests stay in the map with their retry counts kept; only timers and processing flags are
     * reset, so the next ready event dispatches them again without counting a retry.
     */
    private void cancelRequests()
    {
        synchronized (_requestToFutureMap)
        {
            for (Map.Entry<String, Request> requestEntry : _requestToFutureMap.entrySet())
            {
                cancelRequestTimer(requestEntry.getValue());
                requestEntry.getValue().setIsProcessing(false);
            }
        }
    }

    private Runnable getTimeOutRunnable(final String requestId)
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                retryRequest(requestId);
            }
        };
    }

    private void removeListenersIfNotNeeded()
    {
        // A later sendPacket attaches fresh listeners, because both fields are reset to null here.
        // The emptiness check and the removal hold _lock, so a concurrent attach waits for them.
        synchronized (_lock)
        {
            if (_requestToFutureMap.isEmpty())
            {
                if (_accountServiceDataReadinessListener != null)
                {
                    _streamService.removeDataReadinessListener(_accountServiceDataReadinessListener);
                    _accountServiceDataReadinessListener = null;
                }

                if (_packetListener != null)
                {
                    _transportService.removePacketListener(_packetListener);
                    _packetListener = null;
                }

                if (_listener != null)
                {
                    _listener.onShutDown();
                }
            }
        }
    }

    /**
     * The timer is null when no send has succeeded yet, and cancel(true) allows interruption if
     * the retry is already running.
     */
    private static void cancelRequestTimer(Request request)
    {
        if (request.getTimeOutFuture() != null)
        {
            request.getTimeOutFuture().cancel(true);
        }
    }

    public interface RetryablePacketSenderListener
    {
        void onShutDown();
    }

    /**
     * Called with the map lock held, once for each pending request and incoming packet; true
     * completes and removes that request.
     */
    public interface PacketProcessor
    {
        boolean isProcessed(IPacket packet);
    }
}
