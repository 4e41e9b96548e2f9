/*
 * Returns a conversation's messages by first emitting what the local MessageStore holds, then
 * paging newer ones from the history server through HistoryDoorClient. Each fetched page is
 * written to the store before its messages are emitted. A full page triggers a request for the
 * next page, starting from its last message uid. convertHistoryMessageToDbEntity maps server
 * messages to store entities, both for saving and for emitting.
 */
package games.kapow.history;

import games.kapow.apollo_client.utils.SidUtils;
import games.kapow.db_stores.MessageStore;
import games.kapow.db_stores.entities.IMessages;
import games.kapow.db_stores.entities.Messages;
import games.kapow.history.models.Direction;
import games.kapow.history.models.HistoryMessage;
import games.kapow.history.models.responses.FetchRequestResponse;
import games.kapow.olympus_commons.businessObjects.Jid;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class HistoryService {

    private static final Logger logger = LoggerFactory.getTrimmer(HistoryService.class, "messaging");

    private final HistoryDoorClient historyClient;
    private final MessageStore messageStore;

    HistoryService(HistoryDoorClient historyClient, MessageStore messageStore) {
        this.historyClient = historyClient;
        this.messageStore = messageStore;
    }

    /**
     * Stored messages come first, in store order. The network fetch is deferred, so it starts only
     * after every stored message has been emitted, and it asks for all messages newer than the
     * last stored one.
     */
    public Observable<IMessages> getOrFetchAllMessages(Jid jid) {
        return getStoredMessages(jid, null, null)
            .doOnSuccess(messagesList -> {
                if (messagesList.size() != 0) {
                    logger.debug("First message: " + messagesList.get(0).getServerId());
                    logger.debug("Last message: " + messagesList.get(messagesList.size() - 1).getServerId());
                }
            })
            .flatMapObservable(messagesList -> Observable.concat(
                Observable.fromIterable(messagesList),
                Observable.defer(() -> {
                    // With stored messages the fetch resumes from the last element's server id;
                    // with none it starts from the sid "0".
                    if (messagesList.size() > 0) {
                        return fetchHistoryMessages(messagesList.get(messagesList.size() - 1)
                            .getServerId(), jid, Integer.MAX_VALUE, Direction.LATEST);
                    } else {
                        return fetchHistoryMessages("0", jid, Integer.MAX_VALUE, Direction.LATEST);
                    }
                }))
            );
    }

    /**
     * Integer.MAX_VALUE as count means keep paging until the server returns a short page.
     */
    private Observable<IMessages> fetchHistoryMessages(String sid, Jid jid, int count, Direction direction) {
        logger.info("need to fetch from history: jid:{}, sid:{}, count:{}, direction:{}", jid, sid, count, direction);

        // Ends the recursion once the remaining count reaches zero.
        if (count <= 0) {
            return Observable.empty();
        }

        //Fetch in pages of at most 25 messages
        final int countToRequestFromHistory = Math.min(25, count);

        // Saving runs in doOnSuccess ahead of flatMapObservable, so each page is inserted into the
        // store before its messages reach the subscriber.
        return historyClient
            .getRequest(jid.getFullJid(), sid, countToRequestFromHistory, direction)
            .doAfterSuccess(fetchRequestResponse -> {
                List<HistoryMessage> historyMessagesList = fetchRequestResponse.getHistoryMessages();
                if (historyMessagesList.size() != 0) {
                    logger.debug("Total messages: " + historyMessagesList.size() + ". " +
                        "First messageId: " + historyMessagesList.get(0).getUid() + ". " +
                        "Last messageId: " + historyMessagesList.get(historyMessagesList.size() - 1).getUid());
                } else {
                    logger.debug("No messages received for " + jid.getBareJid());
                }
            })
            .doOnSuccess(fetchRequestResponse -> saveMessagesToStore(sid, jid, fetchRequestResponse))
            .flatMapObservable(fetchRequestResponse -> {
                List<HistoryMessage> messageList = fetchRequestResponse.getHistoryMessages();

                // A page shorter than requested means the server has no more. For example, with
                // count 60, full pages of 25 and 25 recurse with 35 and then 10 left; a third
                // request asks for 10 and stops if fewer come back, or else recurses once more
                // with 0, which returns empty. Each next page starts from this page's last uid,
                // and concat emits this page fully before the next request is subscribed.
                if (messageList.size() < countToRequestFromHistory) {
                    //We have got all messages. Don't recurse
                    return Observable.fromIterable(messageList)
                        .map(this::convertHistoryMessageToDbEntity);
                } else {
                    //We didn't get all messages. We need to recurse again
                    return Observable.concat(
                        Observable.fromIterable(messageList)
                            .map(this::convertHistoryMessageToDbEntity),
                        fetchHistoryMessages(messageList.get(messageList.size() - 1).getUid(), jid, count - messageList.size(), direction));
                }

            });
    }

    /**
     * Chooses a store query by direction: null returns every stored message for the endpoint,
     * while PREVIOUS and LATEST query before or after the timestamp SidUtils reads from msgSid.
     */
    private Single<List<IMessages>> getStoredMessages(Jid remoteEndpoint, String msgSid,
                                                      Direction direction) {
        logger.info("get all " + direction + " messages: jid:{}, sid:{}, maxCount:{}.", remoteEndpoint, msgSid);

        if (direction == null) {
            return messageStore.getAllMessages(remoteEndpoint)
                .observable()
                .toList();

        } else if (direction == Direction.PREVIOUS) {
            long time = SidUtils.getTimeStampFromSid(msgSid);
            return messageStore.getMessagesBefore(remoteEndpoint, time)
                .observable()
                .toList();
        } else if (direction == Direction.LATEST) {
            long time = SidUtils.getTimeStampFromSid(msgSid);
            return messageStore.getMessagesAfter(remoteEndpoint, time)
                .observable()
                .toList();
        }

        return null;
    }

    /**
     * Converts every message of a non-empty response and inserts them in one insertMessages call;
     * an empty response is only logged.
     */
    private void saveMessagesToStore(String sid, Jid jid, FetchRequestResponse fetchRequestResponse) {
        if (fetchRequestResponse.getHistoryMessages().isEmpty()) {
            logger.info("No messages received from history: jid:{}, sid:{}", jid, sid);
        } else {
            List<IMessages> messagesList = new ArrayList<>();
            for (HistoryMessage historyMessage : fetchRequestResponse.getHistoryMessages()) {
                logger.debug("Inserting: " + historyMessage.getUid());
                messagesList.add(convertHistoryMessageToDbEntity(historyMessage));
            }
            messageStore.insertMessages(messagesList);
        }
    }

    /**
     * Copies fields one to one: the message id becomes the client id and uid becomes the server
     * id, and the enum type and data type are stored by name.
     */
    private IMessages convertHistoryMessageToDbEntity(HistoryMessage historyMessage) {
        Messages messages = new Messages();

        messages.setClientId(historyMessage.getId());
        messages.setServerId(historyMessage.getUid());
        messages.setToJid(historyMessage.getTo());
        messages.setFromJid(historyMessage.getFrom());
        messages.setTimestamp(historyMessage.getTimestampInMillis());
        messages.setType(historyMessage.getType().name());
        messages.setText(historyMessage.getData());
        // When the data type is absent, the entity's data type is left unset.
        if (historyMessage.getDataType() != null) {
            messages.setDataType(historyMessage.getDataType().name());
        }

        return messages;
    }

}
