/*
 * Checks how ApiCallback turns one response into callbacks. body feeds a parsed JSON object
 * through onNext then onComplete, and failure feeds a Throwable through onError. Recorder logs
 * each callback as a string, so comparing lists checks both values and order. Every path ends with
 * one onFinish, last.
 */
package com.valdavio.link.retrofit;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApiCallbackTest {

    /** Records every callback in the order it arrives. */
    private static class Recorder extends ApiCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onError(int code, String msg) {
            calls.add("error " + code + " " + msg);
        }

        @Override
        public void onSuccess(String data, String message) {
            calls.add("success " + data + " " + message);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    private static List<String> body(String json) {
        Recorder recorder = new Recorder();
        recorder.onNext(JsonParser.parseString(json).getAsJsonObject());
        recorder.onComplete();
        return recorder.calls;
    }

    private static List<String> failure(Throwable e) {
        Recorder recorder = new Recorder();
        // No onComplete follows, yet the expected lists still end with finish, so onError itself
        // ends with onFinish.
        recorder.onError(e);
        return recorder.calls;
    }

    /**
     * The body is an empty JSON object, so only the status code can choose the message.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code,
                ResponseBody.create("{}", MediaType.get("application/json"))));
    }

    @Test
    public void bodiesAreUnwrappedByTheirCode() {
        // Code 200 passes data as JSON text and the message to onSuccess.
        assertEquals(List.of("success {\"id\":7} ok", "finish"),
                body("{\"code\":200,\"data\":{\"id\":7},\"message\":\"ok\"}"));
        // Any other code goes to onError with the body's code and message.
        assertEquals(List.of("error 10101011 wrong password", "finish"),
                body("{\"code\":10101011,\"message\":\"wrong password\"}"));
        JsonObject whole = JsonParser.parseString("{\"list\":[1,2]}").getAsJsonObject();
        // Without a code field the whole object is the data and the message is empty.
        assertEquals(List.of("success " + whole + " ", "finish"), body(whole.toString()));
    }

    @Test
    public void httpAndOtherErrorsGetTheirMessages() {
        // 500 and 404 share one server-error message and 504 gets its own; an IOException maps to
        // a fixed code and text instead of its own message.
        assertEquals(List.of("error 500 服务器异常，请稍后再试", "finish"), failure(http(500)));
        assertEquals(List.of("error 404 服务器异常，请稍后再试", "finish"), failure(http(404)));
        assertEquals(List.of("error 504 网络不给力", "finish"), failure(http(504)));
        assertEquals(List.of("error 10191010 无网络连接", "finish"), failure(new IOException("refused")));
    }
}
