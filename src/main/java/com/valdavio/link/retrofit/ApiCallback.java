/*
 * Turns an RxJava stream of Gson JSON responses into onSuccess, onError(code, msg) and onFinish
 * calls. onNext unwraps a body by its "code" field, and a non-200 code goes to onError without
 * onFinish. Stream errors and normal completion both end in onFinish.
 */
package com.valdavio.link.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 * 网络回调Api
 */
public abstract class ApiCallback extends DisposableObserver<JsonObject> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            String msg = exception.getMessage();
            // 404 and 500 share one server message and 504 gets a network message; any other HTTP
            // code keeps the exception's own message.
            if (code == 500 || code == 404) {
                msg = "服务器异常，请稍后再试";
            } else if (code == 504) {
                msg = "网络不给力";
            }
            onError(code, msg);
        } else {
            // Any throwable other than HttpException gets the fixed code 10191010.
            onError(10191010, "无网络连接");
        }
        onFinish();
    }

    @Override
    public void onNext(JsonObject jsonObject) {
        JSONObject body = JSON.parseObject(jsonObject.toString());
        if (body.containsKey("code")){
            int code = body.getIntValue("code");
            if(code == 200) {
                onSuccess(body.getString("data"),body.getString("message"));
            } else {
                onError(code, body.getString("message"));
            }
        } else {
            // When there is no "code" key, the whole response text is the data and the message is
            // empty.
            onSuccess(jsonObject.toString(), "");
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onError(int code, String msg);

    public abstract void onSuccess(String data, String message);

    public abstract void onFinish();

}
