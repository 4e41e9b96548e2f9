/*
 * Signs each outgoing OkHttp request. intercept() makes a six-character nonce and builds the
 * signed text from the request. It HMACs that text with the token and adds an Authorization header
 * that carries an id, the nonce and the hash. The token is both the HMAC key and, through its
 * first four characters, part of the id.
 */
package games.kapow.utils;

import android.net.Uri;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HMACInterceptor implements Interceptor {
    private final String guid;
    private final String token;

    public HMACInterceptor(String guid, String token) {
        this.guid = guid;
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        String nonce = generateNonce();
        String headerInfo = buildHeaderInfo(originalRequest, nonce, token);
        String hash = HMACGenerator.computeHash(token, headerInfo);

        // The id is the guid followed by the token's first four characters; a token shorter than
        // four characters throws StringIndexOutOfBoundsException here, before the request is sent.
        String id = guid + token.substring(0, 4);
        String authHeader = String.format("PAuth id=\"%s\", nonce=\"%s\", hash=\"%s\"",
                id, nonce, hash);

        Request.Builder requestBuilder = originalRequest.newBuilder()
                .addHeader("Authorization", authHeader);
        Request newRequest = requestBuilder.build();

        return chain.proceed(newRequest);
    }

    private static String generateNonce() {
        // Takes the first six characters of a random UUID string, which are hex digits, for
        // example 3f9a1c.
        return UUID.randomUUID().toString().substring(0, 6);
    }

    /*
        Builds the signed text, one line each, separated by CRLF:
        PAuth 1.0, nonce, method with path and query, Host,
        then X-UA-Info, Content-Type and Content-Hash where present.
     */
    private String buildHeaderInfo(Request req, String nonce, String token) throws IOException {
        String method = req.method();
        Uri uri = Uri.parse(req.url().toString());
        String path = uri.getPath();
        String queryString = uri.getQuery();
        Headers headers = req.headers();
        String host = uri.getHost();
        String uaInfo = headers.get("X-UA-Info");
        String contentType = headers.get("Content-Type");

        StringBuilder headerInfo = new StringBuilder();
        headerInfo.append("PAuth 1.0");
        headerInfo.append("\r\nnonce: ").append(nonce);
        headerInfo.append("\r\n").append(method).append(" ").append(path);
        // A null or empty query adds no "?", so a query is signed only when it is non-empty.
        if(queryString != null && !queryString.equals(""))
            headerInfo.append("?").append(queryString);
        headerInfo.append("\r\n").append("Host: ").append(host);
        if(uaInfo != null) {
            headerInfo.append("\r\n").append("X-UA-Info: ").append(uaInfo);
        }
        RequestBody body = req.body();

        // When there is no explicit Content-Type header, the body's own media type is signed
        // instead.
        if(contentType == null && body != null && body.contentType() != null) {
            contentType = body.contentType().toString();
        }

        if(contentType != null) {
            headerInfo.append("\r\n").append("Content-Type: ").append(contentType);
        }

        // Only bodies with a known, positive length are hashed; an empty body, or one of unknown
        // length (-1), adds no Content-Hash line.
        if(body != null && body.contentLength() > 0) {
            Buffer b = new Buffer();
            // Writes the body into a buffer, then HMACs its UTF-8 text with the same token.
            body.writeTo(b);
            String requestBodyString = b.readByteString().utf8();
            String hash = HMACGenerator.computeHash(token, requestBodyString);
            headerInfo.append("\r\n").append("Content-Hash: ").append(hash);
        }
        return headerInfo.toString();
    }
}
