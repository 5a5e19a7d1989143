/*
 * Base fragment that inflates its subclass's view binding by reflection and runs initData once the
 * view exists, with subclass hooks on resume and on view destruction. Like BaseActivity, it builds
 * JSON bodies with getRequestBody and reads the base URL from preferences in apiStores, falling
 * back to the application context when detached. receviceLogout clears the SDK's local data,
 * broadcasts the same in-package exit action each BaseActivity listens for, opens the login screen
 * and then finishes the host.
 */
package com.valdavio.link.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.aidriving.library_core.ZtAppSdk;
import com.alibaba.fastjson.JSONObject;
import com.valdavio.link.ValdavioApplication;
import com.valdavio.link.activity.sw_login;
import com.valdavio.link.retrofit.ApiCallback;
import com.valdavio.link.retrofit.ApiClient;
import com.valdavio.link.retrofit.ApiStores;
import com.valdavio.link.utils.SpUtils;
import com.valdavio.link.utils.SysUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB viewBinding;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState ) {
        // As in BaseActivity, the subclass must name a concrete binding type directly as its type
        // argument.
        Class<VB> entityClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Uses the three-argument inflate with attachToParent false, because the fragment
            // manager adds the returned root to the container itself.
            viewBinding=	(VB) entityClass.getDeclaredMethod("inflate",LayoutInflater.class,ViewGroup.class,  boolean.class).invoke(null,inflater, container,false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 首先请务必调用 super 方法
        super.onViewCreated(view, savedInstanceState);
        System.out.println("=======initData=======");
        // Runs after super.onViewCreated, so viewBinding is set and subclasses can touch views.
        initData();
    }
    public abstract void initData();
    protected abstract void ResumeEvent();

    public RequestBody getRequestBody(JSONObject obj) {
        return RequestBody.create(MediaType.parse("application/json"), obj.toString());
    }

    public ApiStores apiStores() {
        // Falls back to the application context when the fragment is detached, so the stored
        // domain can still be read.
        String domainurl = SpUtils.get(getActivity() == null ? ValdavioApplication.getInstance() .getApplicationContext() : getActivity(),"swdomainurl","");
        return ApiClient.retrofit(domainurl).create(ApiStores.class);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 在这里添加 onDestroyView 时需要执行的操作
        System.out.println("=======onDestroyView=======");
        // Runs after super.onDestroyView, while the fragment's view is being torn down.
        DestroyViewEvent();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 在这里添加 onResume 时需要执行的操作
        System.out.println("=======onResume=======");
        ResumeEvent();
    }
    protected abstract void DestroyViewEvent();
    public  void setBottomAreaResColor(int res){

    }
    /**
     * Same payload and code mapping as BaseActivity.setAdReport, with preferences and app metadata
     * read through the host activity.
     */
    public void setAdReport(int advPlatform,int advType,int action){
        JSONObject json = new JSONObject();
        json.put("username",SpUtils.get(getActivity(),"swusername",""));
        json.put("os","Android"+ Build.VERSION.RELEASE);
        if (advPlatform == 1){
            json.put("advPlat","mediatom");
        } else{
            json.put("advPlat","adscope");
        }
        json.put("appCode", SysUtils.getMetaValue(getActivity(),"APP_CODE"));
        //获取APP的版本号
        json.put("appVersion", SysUtils.getVersionName(getActivity()));
        json.put("reportDate", SysUtils.getNowTimeWithYMD());
        if(action == 1){
            json.put("action","display");
        }
        else if(action == 2){
            json.put("action","click");
        }
        else if(action == 3){
            json.put("action","loadfail");
        }
        json.put("advType",advType);
        json.put("phoneBrand", Build.BRAND + " " + Build.MODEL);
        apiStores().net_adReport(getRequestBody(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        System.out.println("------adReport--->>>>>>onSuccess");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        System.out.println("------adReport--->>>>>>onError");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /*清除本地用户信息并退出登录*/
    public void receviceLogout(){
        ZtAppSdk.getInstance().getUserManager().deleteAllLocalInfo();
        // This literal equals BaseActivity.exit, so every open BaseActivity finishes on it.
        Intent exitIntent = new Intent("exit");
        exitIntent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(exitIntent);
        SysUtils.toActivity(getActivity(),sw_login.class,null);
        /*退出*/
        getActivity().runOnUiThread(() -> {
            // Finishing is posted 100 ms later on the main looper and skipped if the fragment has
            // detached or the host is already finishing, for example because the exit broadcast
            // reached it first.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (getActivity()!=null && getActivity().isFinishing() == false)
                    getActivity().finish();
            }, 100);
        });
    }
}
