/*
 * Fetches the user's trip list page by page and exposes it as RxJava streams. getTripsByPage
 * builds one request per page; fillListFromTripsPage turns its reply into either the page number
 * or an end marker while pushing the reply onto a shared subject. getTripsPagesBroadcast feeds
 * each returned page number back in to request the next page until the marker appears, and
 * getAllTripsObservable gathers the data of all pages into one list emitted at the end. Request
 * failures become failure responses rather than stream errors.
 */
package com.zenraren.luckybike.personal.activity.account;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.zenraren.luckybike.Storage;
import com.zenraren.luckybike.personal.bean.MyTripBean;
import com.zenraren.luckybike.personal.service.PersonalParameter;
import com.zenraren.luckybike.personal.service.PersonalService;
import com.zenraren.luckybike.utils.ListNetworkResponse;
import com.zenraren.luckybike.utils.NetworkResponse;
import com.zenraren.luckybike.utils.RetrofitHttp;
import com.zenraren.luckybike.utils.RxSchedulers;
import com.zenraren.luckybike.utils.deserializer.ListResponseDeserializer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class TripsSource {
    private static final String TAG = "TripsSource";
    /**
     * Returned in place of a page number to stop paging; pages start at STARTING_PAGE and only
     * grow, so -1 never matches a real page.
     */
    private static final int END_OF_SEARCH = -1;
    public static final int STARTING_PAGE = 1;

    @NonNull
    private static Observable<Integer> fillListFromTripsPage(final int page,
                                                             @NonNull final PublishSubject<ListNetworkResponse<MyTripBean>> subject) {
        Observable<ListNetworkResponse<MyTripBean>> source = getTripsByPage(page);
        return source.compose(RxSchedulers.observeSubscribeOnIO())
                .onErrorReturn(ListNetworkResponse::networkFailure)
                .map(response -> {
                    // A page with data is pushed to the subject and returns its own number so the
                    // caller asks for the next; an empty successful page ends paging without being
                    // pushed, and a failed page is pushed and then ends paging, so one failure
                    // stops all later pages.
                    if (response.isSuccessful()) {
                        List<MyTripBean> list = response.getData();
                        if (list.isEmpty()) {
                            return END_OF_SEARCH;
                        }
                        subject.onNext(response);
                        return page;
                    } else {
                        // Only network failures carry a throwable to print; other failed results
                        // are forwarded without logging.
                        if (response.getResult() == NetworkResponse.Result.NETWORK_FAILURE) {
                            Throwable throwable = response.getThrowable();
                            throwable.printStackTrace();
                        }
                        subject.onNext(response);
                        return END_OF_SEARCH;
                    }
                });
    }

    @NonNull
    public static Observable<ListNetworkResponse<MyTripBean>> getAllTripsObservable() {
        // 发射完所有的页面(叠加)
        PublishSubject<ListNetworkResponse<MyTripBean>> subject = PublishSubject.create();
        // Collects successful pages in arrival order; it is wrapped in a single success response
        // only once the page stream completes.
        List<MyTripBean> list = new ArrayList<>();
        getTripsPagesBroadcast().compose(RxSchedulers.observeSubscribeOnIO())
                .doOnNext(
                        response -> {
                            // Example: pages 1 and 2 succeed and page 3 fails, so observers get
                            // page 3's failure at once, then one success holding the trips of
                            // pages 1 and 2, then completion.
                            if (response.isSuccessful()) {
                                list.addAll(response.getData());
                            } else {
                                subject.onNext(response);
                            }
                        })
                .doOnComplete(() -> subject.onNext(ListNetworkResponse.success(list)))
                .doOnComplete(subject::onComplete)
                .subscribe();
        return subject;
    }

    // 获取指定页面的rx信息
    @NonNull
    public static Observable<ListNetworkResponse<MyTripBean>> getTripsByPage(final int page) {
        String token = Storage.getInstance().getToken();
        // A new Retrofit instance is built for every page, configured with the list response type
        // and a ListResponseDeserializer.
        Retrofit retrofit = RetrofitHttp.getRetrofit(new TypeToken<ListNetworkResponse<MyTripBean>>() {
        }.getType(), new ListResponseDeserializer<>(null));
        PersonalService service = retrofit.create(PersonalService.class);
        Observable<ListNetworkResponse<MyTripBean>> observable = service.getTripListRx(
                PersonalParameter.getTripDataMap(token, Integer.toString(page)));
        // Turns any request error into a failure response, so downstream code sees an item instead
        // of onError.
        return observable.onErrorReturn(ListNetworkResponse::networkFailure);
    }

    @NonNull
    public static Observable<ListNetworkResponse<MyTripBean>> getTripsPagesBroadcast() {
        // 持续发射每页行程
        final PublishSubject<ListNetworkResponse<MyTripBean>> subject = PublishSubject.create();
        // Holds the next page to fetch, starting at 1; each value emitted into it triggers the
        // flatMap below, so pages are requested one at a time, each only after the previous result
        // arrives.
        final BehaviorSubject<Integer> pageSubject = BehaviorSubject.createDefault(STARTING_PAGE);
        pageSubject.flatMap(page -> fillListFromTripsPage(page, subject))
                .compose(RxSchedulers.observeSubscribeOnIO())
                .subscribe(p -> {
                    // Trace: page 1 with trips yields 1, so page 2 is requested; page 2 empty
                    // yields END_OF_SEARCH, which completes the trip subject and also the page
                    // subject, so no further page is fetched.
                    if (p == END_OF_SEARCH) {
                        subject.onComplete();
                        pageSubject.onComplete();
                    } else {
                        pageSubject.onNext(p + 1);
                    }
                });
        return subject;
    }
}
