/*
 * Retrofit callback that closes the shared RequestDialog on every outcome and then sorts the
 * result. An HTTP success whose BaseBean code is 200 goes to onSuccess. Any other body code, or an
 * HTTP error status, goes to onFailure(int), which defers to CommonUtils. A transport failure goes
 * to CommonUtils.serviceError.
 */
package com.zenraren.luckybike.utils;

import android.content.Context;
import android.util.Log;

import com.zenraren.luckybike.googlemap.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallBack<T extends BaseBean> implements Callback<T> {

    private static final String TAG = "RetrofitCallBack";
    private Context context;

    public RetrofitCallBack(Context context){
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        RequestDialog.dismiss(context);
        if (response.isSuccessful()){
            BaseBean body = response.body();
            if (body.getCode()==200){
                onSuccess(response.body());
            }else{
                onFailure(body.getCode());
            }

        }else{
            // For an HTTP error, the raw status is logged with its message and passed on as the
            // failure code; a 404, for example, arrives as 404.
            int code = response.raw().code();
            String msg = response.raw().message();
            Log.i(TAG, "onResponse:http code=" + code + "---msg=" + msg);
            onFailure(code);
        }
    }

    public void onFailure(int code){
        CommonUtils.onFailure(context, code, TAG);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        RequestDialog.dismiss(context);
        CommonUtils.serviceError(context, t);
    }

    public abstract void onSuccess(T t);
}
