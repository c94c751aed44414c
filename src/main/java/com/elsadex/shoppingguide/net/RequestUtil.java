package com.elsadex.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: every value goes out Base64-encoded (the protocol's encoding).
 */
public class RequestUtil {

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Turns already encoded values into the query map of a request.
     */
    public static Map<String, String> buildRequest(Map<String, Object> params, Context context) {
        Map<String, String> request = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return request;
    }

    /**
     * The request of a route, with its parameters given as name, value pairs.
     */
    public static Map<String, String> buildRequest(Context context, String route, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], encode(pairs[i + 1]));
        }
        return buildRequest(params, context);
    }
}
