/*
 * Lists receipt kinds for the client models; READ is the only value.
 */
package games.kapow.apollo_client.models

enum class ApolloReceiptType {
    READ;
}
