/*
 * Holds one pending send for RetryablePacketSender, with its packet, envelope type, reply matcher,
 * the caller's future and mutable retry state. Its methods do no locking, and the sender changes
 * the retry count and processing flag only while holding its request map's lock.
 */
package games.kapow.retryable_transport;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ScheduledFuture;

import olympus.clients.commons.door.DoorEnvelopeType;

import to.talk.droid.parser.IPacket;

/**
 * Keeps track of request status
 */
class Request
{
    /**
     * Completes with null on a matching reply, or fails once retries run out.
     */
    private final SettableFuture<Void> requestFuture;

    private final IPacket _packet;

    private RetryablePacketSender.PacketProcessor _packetProcessor;

    /**
     * Counts resends after a send failure or a timeout; dispatches made when the stream becomes
     * ready do not add to it.
     */
    private int _retryCount;

    /**
     * Set when the request is picked for sending and cleared by cancelRequests, so a rescan skips
     * requests already in flight.
     */
    private boolean _isProcessing;

    /**
     * Stays null until a send succeeds, and each later successful send replaces it.
     */
    private ScheduledFuture<?> _requestTimeOutFuture;

    private final DoorEnvelopeType _type;

    Request(SettableFuture<Void> f, IPacket packet, DoorEnvelopeType type, RetryablePacketSender.PacketProcessor packetProcessor)
    {
        this.requestFuture = f;
        this._packet = packet;
        this._packetProcessor = packetProcessor;
        this._retryCount = 0;
        this._isProcessing = false;
        _type = type;
    }

    SettableFuture<Void> getRequestFuture()
    {
        return requestFuture;
    }

    int getRetryCount()
    {
        return _retryCount;
    }

    void incrementRetryCount()
    {
        this._retryCount++;
    }
    
    IPacket getPacket()
    {
        return _packet;
    }

    RetryablePacketSender.PacketProcessor getPacketProcessor()
    {
        return _packetProcessor;
    }

    void setIsProcessing(boolean isProcessing)
    {
        this._isProcessing = isProcessing;
    }

    boolean isProcessing()
    {
        return _isProcessing;
    }

    ScheduledFuture<?> getTimeOutFuture()
    {
        return _requestTimeOutFuture;
    }

    void setTimeOutFuture(ScheduledFuture<?> timer)
    {
        this._requestTimeOutFuture = timer;
    }

    public DoorEnvelopeType getType()
    {
        return _type;
    }
}
