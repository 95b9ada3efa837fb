/*
 * Sends one form POST and turns the JSON reply into an object. The form entries are URL-encoded
 * and joined with "&" in the map's iteration order. Extra headers are added after Content-Type,
 * and the send blocks until a reply comes. The status code is not read, so the caller judges
 * success from the parsed body. I/O and interrupt failures come out as unchecked exceptions.
 */
package com.ruoyi.common.utils.http;

import com.alibaba.fastjson2.JSON;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 通用http发送方法
 */
public class HttpUtils {

    /**
     * One client is shared by every call and is pinned to HTTP/1.1.
     */
    private static final HttpClient HTTP_CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

    /**
     * POSTs the form url-encoded in UTF-8, with the headers when not null, and parses the JSON
     * body of the reply into the given type.
     */
    public static <T> T doPostFormUrlEncoded(String url, Map<String, String> form, Map<String, String> headers, Class<T> type) {
        // A null key or value makes URLEncoder throw NullPointerException before anything is sent.
        String body = form.entrySet().stream()
            .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
            .collect(Collectors.joining("&"));
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url))
            .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .POST(HttpRequest.BodyPublishers.ofString(body));
        if (headers != null) {
            // header() adds a value rather than replacing one, so a Content-Type here adds a
            // second value.
            headers.forEach(builder::header);
        }
        try {
            HttpResponse<String> response = HTTP_CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
            return JSON.parseObject(response.body(), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
