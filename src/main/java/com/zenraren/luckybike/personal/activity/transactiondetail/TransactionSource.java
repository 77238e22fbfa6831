/*
 * Fetches the user's transaction history page by page from the personal service, using the stored
 * token. getLastRelevantTransaction runs a page loop: a BehaviorSubject feeds page numbers into
 * searchTransaction, which fetches one page through getTransactionsByPage, pushes matches to the
 * result subject and emits either END_OF_SEARCH or the page it searched, which the loop turns into
 * the next page number. requestAllTransactions chains callback-based requests, carrying the
 * gathered list and page counter between them in static fields until a page holds fewer than ten
 * items; getTransactionsObservable wraps it in a ReplaySubject. requestTransactions fetches a
 * single page with a caller-supplied token.
 */
package com.zenraren.luckybike.personal.activity.transactiondetail;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.personal.service.DataRequestCallback;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.BasicNetworkResponse;
import com.zenraren.luckybike.utils.Filter;
import com.zenraren.luckybike.utils.ListNetworkResponse;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.RxSchedulers;
import com.zenraren.luckybike.utils.deserializer.ListResponseDeserializer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransactionSource {

    /**
     * Sentinel that stops the search loop; it cannot clash with a real page index because pages
     * start at 1.
     */
    private static final int END_OF_SEARCH = -1;

    private static final int DEFAULT_STARTING_PAGE = 1;

    /**
     * A page with exactly this many items is taken to have more after it. For example, pages of
     * 10, 10 and 3 items make three requests and deliver 23 items.
     */
    private static final int ITEMS_ON_FULL_PAGE_COUNT = 10;

    /**
     * Hand-off from one request to its own follow-up request; it is null between runs.
     */
    private static List<TransactionDetailBean> sAllTransactionsList;

    /**
     * Page to request next, read only when a follow-up request picks up sAllTransactionsList.
     */
    private static int sCurrentPage;

    private TransactionSource() {
        // empty constructor
    }

    /**
     * The loop starts as soon as this method runs, not when the caller subscribes, and because the
     * result is a PublishSubject a subscriber only sees matches emitted after it subscribed.
     */
    public static Observable<NetworkResponse<TransactionDetailBean>> getLastRelevantTransaction(Filter<TransactionDetailBean> filter) {
        PublishSubject<NetworkResponse<TransactionDetailBean>> resultSubject = PublishSubject.create();
        // Seeding with page 1 makes flatMap request the first page immediately.
        BehaviorSubject<Integer> startingPageSubject = BehaviorSubject.createDefault(DEFAULT_STARTING_PAGE);

        // The disposable is not kept, so the loop ends only when END_OF_SEARCH arrives.
        startingPageSubject.flatMap(startingPage ->
                searchTransaction(startingPage, resultSubject, filter))
                .compose(RxSchedulers.observeSubscribeOnIO())
                .subscribe(nextPageIndex -> {
                    // Only a match, an empty page or a failed request stops the loop, so a short
                    // page without a match still leads to a request for the next page.
                    if (nextPageIndex == END_OF_SEARCH) {
                        resultSubject.onComplete();
                        // Completing the page subject also ends the flatMap source, so no further
                        // page is requested.
                        startingPageSubject.onComplete();
                    } else {
                        // searchTransaction emits the page it just searched, so adding one moves
                        // on: page 1 without a match emits 1, and the loop requests page 2.
                        startingPageSubject.onNext(nextPageIndex + 1);
                    }
                });
        return resultSubject;
    }

    /**
     * Failures are turned into networkFailure responses instead of errors, so the search loop
     * always gets a value and its subscriber never sees onError.
     */
    public static Observable<ListNetworkResponse<TransactionDetailBean>> getTransactionsByPage(int pageIndex) {
        String token = Storage.getInstance().getToken();
        Type responseType = TypeToken.getParameterized(ListNetworkResponse.class, TransactionDetailBean.class)
                .getType();

        return RetrofitHttp.getRetrofit(responseType, new ListResponseDeserializer(null))
                .create(PersonalService.class)
                .getTransactionsRx(PersonalParameter.getDealDetailsMap(token, Integer.toString(pageIndex)))
                .onErrorReturn(ListNetworkResponse::networkFailure);
    }

    /**
     * A ReplaySubject lets a late subscriber still receive the single outcome; each callback
     * method maps to exactly one emission, and the subject is never completed.
     */
    public static Observable<NetworkResponse<List<TransactionDetailBean>>> getTransactionsObservable() {
        ReplaySubject<NetworkResponse<List<TransactionDetailBean>>> observable = ReplaySubject.create();

        requestAllTransactions(new DataRequestCallback<List<TransactionDetailBean>>() {

            @Override
            public void onResponseParseFailure() {
                observable.onNext(BasicNetworkResponse.parseError());
            }

            @Override
            public void onSourceFailure(@NonNull Throwable t) {
                observable.onNext(BasicNetworkResponse.networkFailure(t));
            }

            @Override
            public void onSuccessfulResponse(@NonNull List<TransactionDetailBean> data) {
                observable.onNext(BasicNetworkResponse.success(data));
            }

            @Override
            public void onUnsuccessfulResponse(int code) {
                observable.onNext(BasicNetworkResponse.negativeResponse(code));
            }
        });
        return observable;
    }

    public static void requestAllTransactions(@NonNull DataRequestCallback<List<TransactionDetailBean>> callback) {
        // A null list marks the start of a new run. Each call takes the static list and page
        // counter for itself and leaves null behind, so only its own next page request, which
        // sets them again, carries them on; another call or a later run starts from page 1.
        if (sAllTransactionsList == null) {
            sAllTransactionsList = new ArrayList<>();
            sCurrentPage = 1;
        }
        final List<TransactionDetailBean> allTransactionsList = sAllTransactionsList;
        final int currentPage = sCurrentPage;
        sAllTransactionsList = null;
        // 使用静态属性接收不同page的数据
        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .getTransactionDetail(PersonalParameter.getDealDetailsMap(
                        Storage.getInstance().getToken(),
                        Integer.toString(currentPage)))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit leaves the body null for non-2xx responses, so the HTTP status
                        // code is reported here.
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            callback.onUnsuccessfulResponse(response.code());
                            return;
                        }
                        List<TransactionDetailBean> data;
                        try {
                            // The code field in the JSON is checked apart from the HTTP status;
                            // only 200 goes on to parse the data array.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                Gson gson = new GsonBuilder().create();
                                data = gson.fromJson(jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<List<TransactionDetailBean>>(){}.getType());

                                // The page is appended before deciding whether to continue, so the
                                // last, shorter page is included too.
                                allTransactionsList.addAll(data);
                                // A full page puts the list and page + 1 back into the statics
                                // just before the recursive call, which takes them up as its own.
                                // Page 2 full, for example, leads to a request for page 3 with the
                                // same list.
                                if (data.size() == ITEMS_ON_FULL_PAGE_COUNT) {
                                    sAllTransactionsList = allTransactionsList;
                                    sCurrentPage = currentPage + 1;
                                    requestAllTransactions(callback);
                                    return;
                                }
                            } else {
                                // On this path and on parse failure the run ends here, and the
                                // next call starts a new list from page 1.
                                callback.onUnsuccessfulResponse(code);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onResponseParseFailure();
                            return;
                        }

                        // 数据添加完成，将sAllTransactionsList传递给最上层
                        try {
                            // Reached only when the last page held fewer than ten items, including
                            // an empty page after a run of full ones.
                            callback.onSuccessfulResponse(allTransactionsList);
                        } finally {
                            // This call already took the list, so this only keeps it cleared and
                            // the next call starts again from page 1.
                            sAllTransactionsList = null;
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A transport failure on a later page drops the items gathered so far; the
                        // statics are already null, so the next call starts again from page 1.
                        callback.onSourceFailure(t);
                    }
                });

    }

    /**
     * Fetches one page with no shared state and maps the outcome to the callback the same way as
     * requestAllTransactions: null body to the HTTP code, JSON code other than 200 to that code,
     * and JSON errors to a parse failure.
     */
    public static void requestTransactions(@NonNull DataRequestCallback<List<TransactionDetailBean>> callback,
                                           @NonNull String token,
                                           int page) {

        RetrofitHttp.getRetrofit(0)
                .create(PersonalService.class)
                .getTransactionDetail(PersonalParameter.getDealDetailsMap(token, Integer.toString(page)))
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            callback.onUnsuccessfulResponse(response.code());
                            return;
                        }
                        try {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                Gson gson = new GsonBuilder().create();
                                List<TransactionDetailBean> transactionDetailBeanList =
                                        gson.fromJson(jsonObject.getJSONArray("data").toString(),
                                                new TypeToken<List<TransactionDetailBean>>(){}.getType());
                                callback.onSuccessfulResponse(transactionDetailBeanList);
                            } else {
                                callback.onUnsuccessfulResponse(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onResponseParseFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        callback.onSourceFailure(t);
                    }
                });

    }

    /**
     * Emits END_OF_SEARCH once a match is found, a page comes back empty or the request fails,
     * otherwise the page just searched. Matches go straight to resultSubject.
     */
    private static Observable<Integer> searchTransaction(int page,
                                                         PublishSubject<NetworkResponse<TransactionDetailBean>> resultSubject,
                                                         Filter<TransactionDetailBean> filter) {
        // A new subject for each page emits exactly one value for that page, which flatMap passes
        // on to the loop in getLastRelevantTransaction.
        PublishSubject<Integer> nextPageSubject = PublishSubject.create();

        getTransactionsByPage(page)
                .compose(RxSchedulers.observeSubscribeOnIO())
                .subscribe(response -> {
                    boolean matchFound = false;

                    // Any unsuccessful response, including a network failure from
                    // getTransactionsByPage, is reported to the result subject as a parse error.
                    if (response.isSuccessful()) {
                        List<TransactionDetailBean> data = response.getData();
                        // iterate through list and search for data
                        for (int i = 0; i < data.size(); ++i) {
                            // Every matching item on the page is emitted, not only the first. For
                            // example, two matches give two success items and then END_OF_SEARCH.
                            if (filter.matches(data.get(i))) {
                                matchFound = true;
                                resultSubject.onNext(BasicNetworkResponse.success(data.get(i)));
                            }
                        }
                        // Once per page: END_OF_SEARCH after a match or an empty page, else the
                        // page just searched.
                        if (matchFound || data.isEmpty()) {
                            nextPageSubject.onNext(END_OF_SEARCH);
                        } else {
                            nextPageSubject.onNext(page);
                        }
                    } else {
                        resultSubject.onNext(BasicNetworkResponse.parseError());
                        nextPageSubject.onNext(END_OF_SEARCH);
                    }
                });

        return nextPageSubject;
    }

}
